/*
 * Shows a tabbed pager of hot brand categories, with a title bar and a back button. It takes the
 * category list from App.getInstance().brandHotCats, gives it to BrandHotPageAdapter for the
 * pages, links the tab bar to the pager, and keeps every page loaded.
 */
package com.calvomex.coupon.ui;

import android.view.View;

import com.calvomex.coupon.R;
import com.calvomex.coupon.adapter.BrandHotPageAdapter;
import com.calvomex.coupon.bean.Category;
import com.calvomex.coupon.databinding.ActivityRankBinding;

import java.util.List;

public class HotBrandActivity extends BaseActivity<ActivityRankBinding> {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_rank;
    }

    @Override
    protected void initView() {
        binding.activityTitle.appTitleText.setText("大牌爆款");
        binding.activityTitle.backImage.setVisibility(View.VISIBLE);
        binding.activityTitle.backImage.setOnClickListener(view -> finish());
        setupPager();
    }

    private void setupPager() {
        List<Category> cats = App.getInstance().brandHotCats;
        binding.viewPager.setAdapter(new BrandHotPageAdapter(getSupportFragmentManager(), cats));
        // The tab bar is linked after the adapter is set, so it builds one tab for each adapter
        // page.
        binding.tab.setupWithViewPager(binding.viewPager);
        // Setting the offscreen limit to the category count keeps every page alive once created,
        // so switching tabs does not rebuild the fragments.
        binding.viewPager.setOffscreenPageLimit(cats.size());
    }
}
