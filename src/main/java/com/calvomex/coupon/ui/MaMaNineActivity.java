/*
 * Shows a fixed-title tabbed pager of categories returned by getK9Features("cat"). Every tab is
 * built by MaMaCommonPageAdapter with the URL_SUPPER address from the app config and the page type
 * "supper". loadData starts the fetch, and setupPages runs only when the list has items.
 */
package com.calvomex.coupon.ui;

import android.view.View;

import com.calvomex.coupon.R;
import com.calvomex.coupon.adapter.MaMaCommonPageAdapter;
import com.calvomex.coupon.bean.Feature;
import com.calvomex.coupon.databinding.ActivityRankBinding;
import com.calvomex.coupon.net.ApiClient;
import com.calvomex.coupon.net.ErrorConsumer;
import com.calvomex.coupon.net.Response;
import com.calvomex.coupon.net.ResponseObserver;
import com.calvomex.coupon.utils.CommonUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MaMaNineActivity extends BaseActivity<ActivityRankBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rank;
    }

    @Override
    protected void initView() {
        binding.activityTitle.appTitleText.setText("好货精选");
        binding.activityTitle.backImage.setVisibility(View.VISIBLE);
        binding.activityTitle.backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void setupPages(List<Feature> features) {
        // Unlike MaMaCommonActivity, the URL and page type are fixed here rather than read from
        // the intent.
        binding.viewPager.setAdapter(new MaMaCommonPageAdapter(getSupportFragmentManager(), features, App.getInstance().config.URL_SUPPER, "supper"));
        binding.tab.setupWithViewPager(binding.viewPager);
        // Keeps all tabs in memory by setting the offscreen limit to the number of features.
        binding.viewPager.setOffscreenPageLimit(features.size());
    }

    private void loadFeatures() {
        ApiClient.getInstance().createDataApi().getK9Features("cat")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<Response<List<Feature>>>(this) {
                    @Override
                    public void onSuccess(Response<List<Feature>> response) {
                        // A null or empty list is treated like a network failure, so the fail view
                        // appears instead of an empty pager.
                        if (CommonUtils.isEmpty(response.data)) {
                            showDefaultFailView();
                            return;
                        }
                        setupPages(response.data);
                    }
                }, new ErrorConsumer(this) {
                    @Override
                    public void onFinish() {
                        showDefaultFailView();
                    }
                });
    }

    @Override
    protected void loadData() {
        loadFeatures();
    }
}
