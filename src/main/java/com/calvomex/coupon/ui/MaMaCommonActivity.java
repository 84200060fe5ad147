/*
 * Shows a tabbed pager whose tabs come from a cached feature list. The title, the cache type and a
 * page URL are all taken from the launching intent. loadData fetches the list, and setupPages
 * hands each Feature, together with url and type, to MaMaCommonPageAdapter.
 */
package com.calvomex.coupon.ui;

import android.view.View;

import com.calvomex.coupon.R;
import com.calvomex.coupon.adapter.MaMaCommonPageAdapter;
import com.calvomex.coupon.bean.Feature;
import com.calvomex.coupon.bean.ShareData;
import com.calvomex.coupon.databinding.ActivityRankBinding;
import com.calvomex.coupon.net.ApiClient;
import com.calvomex.coupon.net.ErrorConsumer;
import com.calvomex.coupon.net.Response;
import com.calvomex.coupon.net.ResponseObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MaMaCommonActivity extends BaseActivity<ActivityRankBinding> {
    /**
     * Used both as the cache key prefix and as the adapter's page type, so one extra drives both
     * the fetch and the page content.
     */
    private String type;
    private String title;
    private String url;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rank;
    }

    @Override
    protected void initView() {
        title = getIntent().getStringExtra("title");
        type = getIntent().getStringExtra("type");
        url = getIntent().getStringExtra("url");
        binding.activityTitle.appTitleText.setText(title);
        binding.activityTitle.backImage.setVisibility(View.VISIBLE);
        binding.activityTitle.backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The offscreen limit equals the tab count, so every tab's fragment stays alive once created
     * instead of being rebuilt on swipe.
     */
    private void setupPages(List<Feature> features) {
        binding.viewPager.setAdapter(new MaMaCommonPageAdapter(getSupportFragmentManager(), features, url, type));
        binding.tab.setupWithViewPager(binding.viewPager);
        binding.viewPager.setOffscreenPageLimit(features.size());
    }

    @Override
    protected void loadData() {
        loadFeatures();
    }

    private void loadFeatures() {
        // The key is type plus "0", so a type of "x" reads key "x0". A missing type extra gives
        // "null0".
        ApiClient.getInstance().createDataApi().getCache(type + "0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<Response<ShareData>>(this) {
                    @Override
                    public void onSuccess(Response<ShareData> response) {
                        // A non-200 reply returns without showing the fail view, so the page
                        // simply stays empty.
                        if (response.code != 200) return;
                        setupPages(response.data.features);
                    }
                }, new ErrorConsumer(this) {
                    @Override
                    public void onFinish() {
                        showDefaultFailView();
                    }
                });
    }
}
