/*
 * Shows two order tabs, the user's own orders and fans' orders, each an OrderFragment created with
 * its tab position.
 */
package com.calvomex.coupon.ui;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.calvomex.coupon.R;
import com.calvomex.coupon.databinding.ActivityOrderBinding;
import com.calvomex.coupon.ui.fragment.OrderFragment;

public class OrdersActivity extends BaseActivity<ActivityOrderBinding> {
    @Override
    public void initView() {
        binding.activityTitle.backImage.setVisibility(View.VISIBLE);
        binding.activityTitle.appTitleText.setText("我的订单");
        binding.activityTitle.backImage.setOnClickListener(v -> finish());
        binding.viewPager.setAdapter(new OrderPagerAdapter(getSupportFragmentManager()));
        binding.tab.setupWithViewPager(binding.viewPager);
        // A limit of 2 exceeds the page count, so neither page is destroyed when switching tabs.
        binding.viewPager.setOffscreenPageLimit(2);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order;
    }

    class OrderPagerAdapter extends FragmentPagerAdapter {

        public OrderPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The position, 0 or 1, tells the fragment which order list to show.
            return OrderFragment.newInstance(position);
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Position 0 gets the own-orders title, and every other position gets the fans' title.
            if (position == 0) {
                return "我的订单";
            }
            return "粉丝订单";
        }
    }
}
