/*
 * Shows one custom ad as tabs, with one pager page for each of its categories and the ad's title
 * in the bar. The "customAd" extra must be present and must carry a categories list.
 */
package com.calvomex.coupon.ui;

import android.view.View;

import com.calvomex.coupon.R;
import com.calvomex.coupon.adapter.CustomAdPageAdapter;
import com.calvomex.coupon.bean.CustomAd;
import com.calvomex.coupon.databinding.ActivityRankBinding;

/**
 * 自定义广告的分类页
 */

public class CustomAdActivity extends BaseActivity<ActivityRankBinding> {

    private CustomAd customAd;

    @Override protected int getLayoutId() {
        return R.layout.activity_rank;
    }

    @Override protected void initView() {
        customAd = getIntent().getParcelableExtra("customAd");
        binding.activityTitle.appTitleText.setText(customAd.title);
        binding.activityTitle.backImage.setVisibility(View.VISIBLE);
        binding.activityTitle.backImage.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });

        setupPager();
    }

    private void setupPager() {
        binding.viewPager.setAdapter(new CustomAdPageAdapter(getSupportFragmentManager(), customAd.categories));
        binding.tab.setupWithViewPager(binding.viewPager);
        // Keeps every category's page alive: with 5 categories the limit is 5, so swiping between
        // tabs does not rebuild them.
        binding.viewPager.setOffscreenPageLimit(customAd.categories.size());
    }
}
