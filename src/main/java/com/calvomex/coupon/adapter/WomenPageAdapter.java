/*
 * Supplies a view pager with one WomenFragment page per feature, each titled by the feature's
 * text. The features are copied once in the constructor, so a null or empty list gives no pages.
 */
package com.calvomex.coupon.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.calvomex.coupon.bean.Feature;
import com.calvomex.coupon.ui.fragment.WomenFragment;
import com.calvomex.coupon.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class WomenPageAdapter extends FragmentPagerAdapter {
    private List<Feature> features = new ArrayList<>();

    private int attrType;

    public WomenPageAdapter(FragmentManager manager, List<Feature> features) {
        super(manager);
        if (!CommonUtils.isEmpty(features)) {
            this.features.addAll(features);
        }
        attrType = android.R.attr.type;
    }

    @Override
    public Fragment getItem(int position) {
        return createFragment(features.get(position));
    }

    @Override
    public int getCount() {
        return features.size();
    }

    /**
     * Each page gets a new fragment whose only argument is the feature's type, stored under the
     * key fid. FragmentPagerAdapter calls getItem only when its fragment manager does not already
     * hold that page's fragment.
     */
    private Fragment createFragment(Feature feature) {
        Bundle bundle = new Bundle();
        bundle.putInt("fid", feature.type);
        Fragment fragment = new WomenFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return features.get(position).text;
    }
}
