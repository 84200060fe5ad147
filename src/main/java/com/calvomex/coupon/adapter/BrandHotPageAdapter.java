/*
 * Pager adapter with one page per category. Each page is a new BrandHotFragment given the
 * category's type as "cid", and the tab title is the category's text.
 */
package com.calvomex.coupon.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.calvomex.coupon.bean.Category;
import com.calvomex.coupon.ui.fragment.BrandHotFragment;
import com.calvomex.coupon.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class BrandHotPageAdapter extends FragmentPagerAdapter {
    private List<Category> categories = new ArrayList();

    public BrandHotPageAdapter(FragmentManager fm, List<Category> categs) {
        super(fm);
        // A null or empty list (per CommonUtils.isEmpty) leaves zero pages. The elements are
        // copied into this adapter's own list, so later changes to the caller's list do not affect
        // it.
        if (!CommonUtils.isEmpty(categs)) {
            this.categories.addAll(categs);
        }
    }

    @Override
    public Fragment getItem(int position) {
        return createFragment(this.categories.get(position));
    }

    @Override
    public int getCount() {
        return this.categories.size();
    }

    private Fragment createFragment(Category category) {
        Bundle bundle = new Bundle();
        bundle.putInt("cid", category.type);
        BrandHotFragment fragment = new BrandHotFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return (this.categories.get(position)).text;
    }
}
