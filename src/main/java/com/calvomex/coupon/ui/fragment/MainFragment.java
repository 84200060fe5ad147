/*
 * Fetches the app config for this channel from the server, keeps it on the App singleton and
 * builds a tabbed pager from its features list. When a config is already held in App, initView
 * builds the pager at once and lazyLoad skips the base class's loading, so no request is made. A
 * successful response also stores cachePages and saves the launcher object through ProductCache.
 * Page start and end are reported to the analytics agent in onResume and onPause.
 */
package com.calvomex.coupon.ui.fragment;

import com.calvomex.coupon.R;
import com.calvomex.coupon.databinding.FragmentMainBinding;
import com.calvomex.coupon.adapter.MainPageAdapter;
import com.calvomex.coupon.bean.Config;
import com.calvomex.coupon.net.ApiClient;
import com.calvomex.coupon.net.ErrorConsumer;
import com.calvomex.coupon.net.Response;
import com.calvomex.coupon.net.ResponseObserver;
import com.calvomex.coupon.ui.App;
import com.calvomex.coupon.utils.CommonUtils;
import com.calvomex.coupon.utils.ProductCache;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MainFragment extends BaseFragment<FragmentMainBinding> {

    @Override
    public void initView() {
        // A config loaded earlier is reused directly; lazyLoad below skips the request in this
        // same case.
        if (App.getInstance().config != null) {
            setupPager();
        }
    }

    @Override
    protected void lazyLoad() {
        // only load when no config is cached yet
        if (App.getInstance().config == null) {
            super.lazyLoad();
        }
    }

    /**
     * Precondition: App config and its features list are set, since both are read without a null
     * check.
     */
    private void setupPager() {
        binding.viewPager.setAdapter(new MainPageAdapter(getChildFragmentManager(),
                App.getInstance().config.features));
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        // The offscreen limit equals the tab count, so no created page is destroyed on swiping;
        // e.g. 5 features give a limit of 5.
        binding.viewPager.setOffscreenPageLimit(App.getInstance().config.features.size());
    }

    @Override
    public void loadData(boolean isRefresh) {
        showLoading();
        ApiClient.getInstance().createDataApi().getConfig(CommonUtils.getChannelName())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<Response<Config>>(this) {
                    @Override
                    public void onSuccess(Response<Config> response) {
                        // An empty features list counts as failure like a non-200 code, so App
                        // config stays null and lazyLoad will still call the base class next time.
                        if (response.code == 200 && response.data != null && !CommonUtils.isEmpty(response.data.features)) {
                            // The config must be stored before setupPager, which reads it from App
                            // rather than from the response.
                            App.getInstance().config = response.data;
                            App.getInstance().cachePages = response.data.cachePages;
                            setupPager();
                            // Saved under the key "launcher" for readers of ProductCache.
                            ProductCache.saveObject("launcher", response.data.launcher);
                        } else {
                            showDefaultFailView();
                        }
                    }
                }, new ErrorConsumer(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause so the analytics agent times each visit.
        MobclickAgent.onPageStart("MainFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MainFragment");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main;
    }
}
