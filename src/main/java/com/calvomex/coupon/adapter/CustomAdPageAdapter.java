/*
 * Supplies one CustomAdFragment page per category. The category's type is passed as the "cid"
 * argument and its text is used as the tab title.
 */
package com.calvomex.coupon.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.calvomex.coupon.bean.Category;
import com.calvomex.coupon.ui.fragment.CustomAdFragment;
import com.calvomex.coupon.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class CustomAdPageAdapter extends FragmentPagerAdapter {

    private List<Category> categories = new ArrayList<>();

    public CustomAdPageAdapter(FragmentManager fm, List<Category> data) {
        super(fm);
        // The categories are copied into this adapter's own list. Data that isEmpty rejects
        // leaves the pager with no pages.
        if (!CommonUtils.isEmpty(data)) {
            categories.addAll(data);
        }
    }

    @Override
    public Fragment getItem(int position) {
        return createFragment(categories.get(position));
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    /**
     * FragmentPagerAdapter calls getItem only when it holds no fragment for a position, so the
     * arguments are fixed when the fragment is first created.
     */
    private Fragment createFragment(Category category) {
        Bundle bundle = new Bundle();
        bundle.putInt("cid", category.type);
        CustomAdFragment fragment = new CustomAdFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The tab title is the category text at the same index the page was built from.
        return categories.get(position).text;
    }
}
