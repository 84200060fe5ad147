/*
 * Supplies one GuangFragment page per Feature. The whole Feature goes in as a Parcelable argument
 * and its text is used as the tab title.
 */
package com.calvomex.coupon.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.calvomex.coupon.bean.Feature;
import com.calvomex.coupon.ui.fragment.GuangFragment;
import com.calvomex.coupon.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class GuangPageAdapter extends FragmentPagerAdapter {

    private List<Feature> features = new ArrayList<>();

    public GuangPageAdapter(FragmentManager fm, List<Feature> data) {
        super(fm);
        // Data that isEmpty rejects leaves the pager with no pages.
        if (!CommonUtils.isEmpty(data)) {
            features.addAll(data);
        }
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
     * The full Feature object is placed under the "feature" key, unlike the other pagers here that
     * pass only an int id.
     */
    private Fragment createFragment(Feature feature) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("feature", feature);
        GuangFragment fragment = new GuangFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The tab title is the feature text at that position.
        return features.get(position).text;
    }
}
