/*
 * Creates one MaterialFragment page per Feature, with the tab title taken from the feature's text.
 * The features are copied into the adapter's own list when it is constructed. Each page receives
 * its Feature through its arguments under the key "feature".
 */
package com.calvomex.coupon.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.calvomex.coupon.bean.Feature;
import com.calvomex.coupon.ui.fragment.MaterialFragment;
import com.calvomex.coupon.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class MaterialPageAdapter extends FragmentPagerAdapter {

    private List<Feature> features = new ArrayList<>();

    public MaterialPageAdapter(FragmentManager fm, List<Feature> data) {
        super(fm);

        // Data that AppUtils.isEmpty reports as empty leaves the list empty, so the pager shows
        // zero pages.
        if (!AppUtils.isEmpty(data)) {
            features.addAll(data);
        }
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only for positions that have no fragment yet, so each
        // call builds a new fragment.
        return createFragment(features.get(position));
    }

    @Override
    public int getCount() {
        return features.size();
    }

    private Fragment createFragment(Feature feature) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("feature", feature);

        MaterialFragment fragment = new MaterialFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return features.get(position).text;
    }
}
