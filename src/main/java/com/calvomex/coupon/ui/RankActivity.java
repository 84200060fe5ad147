/*
 * Shows rank pages in tabs, one per feature that the server returns for the given type. initView
 * reads the "title" and "type" extras and sets up the title bar. loadData asks for the rank
 * features of that type and builds the pager from them, or shows the fail view when the request
 * fails.
 */
package com.calvomex.coupon.ui;

import android.view.View;

import com.calvomex.coupon.R;
import com.calvomex.coupon.adapter.RankPageAdapter;
import com.calvomex.coupon.bean.Feature;
import com.calvomex.coupon.databinding.ActivityRankBinding;
import com.calvomex.coupon.net.ApiClient;
import com.calvomex.coupon.net.ErrorConsumer;
import com.calvomex.coupon.net.Response;
import com.calvomex.coupon.net.ResponseObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import io.reactivex.schedulers.Schedulers;

public class RankActivity extends BaseActivity<ActivityRankBinding> {
    private int type;
    private String title;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rank;
    }

    @Override
    protected void initView() {
        title = getIntent().getStringExtra("title");
        // type defaults to 0 when the extra is absent; it is sent with the request and also passed
        // to the page adapter.
        type = getIntent().getIntExtra("type", 0);
        binding.activityTitle.appTitleText.setText(title);
        binding.activityTitle.backImage.setVisibility(View.VISIBLE);
        binding.activityTitle.backImage.setOnClickListener(view -> finish());
    }

    private void setupPager(List<Feature> features) {
        binding.viewPager.setAdapter(new RankPageAdapter(getSupportFragmentManager(), features, type));
        binding.tab.setupWithViewPager(binding.viewPager);
        // The offscreen limit equals the feature count, so every tab page stays in memory once
        // created; for example, 5 features keep all 5 pages.
        binding.viewPager.setOffscreenPageLimit(features.size());
    }

    @Override
    protected void loadData() {
        showLoading();
        ApiClient.getInstance().createDataApi().getRankFeatures(type, "cat")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<Response<List<Feature>>>(this) {
                    @Override
                    public void onSuccess(Response<List<Feature>> response) {
                        // response.data goes straight to setupPager, which calls size on it, so
                        // the list must be non-null.
                        setupPager(response.data);
                    }
                }, new ErrorConsumer(RankActivity.this) {
                    @Override
                    public void onFinish() {
                        showDefaultFailView();
                    }
                });
    }
}
