/*
 * Fetches the list of features from the data API and shows one page per feature in a ViewPager,
 * with tabs linked to it. loadData shows the loading view, and on success builds the pager. If the
 * error handler finishes, the default fail view is shown instead.
 */
package com.calvomex.coupon.ui.fragment;

import com.calvomex.coupon.R;
import com.calvomex.coupon.adapter.GuangPageAdapter;
import com.calvomex.coupon.bean.Feature;
import com.calvomex.coupon.databinding.FragmentTabGuangBinding;
import com.calvomex.coupon.net.ApiClient;
import com.calvomex.coupon.net.ErrorConsumer;
import com.calvomex.coupon.net.Response;
import com.calvomex.coupon.net.ResponseObserver;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.schedulers.Schedulers;

import java.util.List;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class TabGuangFragment extends BaseFragment<FragmentTabGuangBinding> {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab_guang;
    }

    @Override
    public void initView() {
    }


    @Override
    public void loadData(boolean refresh) {
        // The loading view covers the screen until the feature list arrives or the request fails.
        showLoading();
        ApiClient.getInstance().createDataApi()
                .getForyouFeatures()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<Response<List<Feature>>>(this) {
                    @Override
                    public void onSuccess(Response<List<Feature>> featureResponse) {
                        showFeatures(featureResponse.data);
                    }
                }, new ErrorConsumer(this) {
                    @Override
                    public void onFinish() {
                        showDefaultFailView();
                    }
                });
    }

    private void showFeatures(List<Feature> features) {
        // Pages are built by the child fragment manager, so each page's fragment belongs to this
        // fragment.
        GuangPageAdapter adapter = new GuangPageAdapter(getChildFragmentManager(), features);
        binding.viewPager.setAdapter(adapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        // Keeps up to features.size() pages alive on each side of the current one. For example,
        // with 5 features the limit is 5, so no page is destroyed and reloaded when the user
        // switches tabs.
        binding.viewPager.setOffscreenPageLimit(features.size());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause so the analytics library tracks time spent on this
        // page.
        MobclickAgent.onPageStart("TabGuangFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("TabGuangFragment");
    }
}
