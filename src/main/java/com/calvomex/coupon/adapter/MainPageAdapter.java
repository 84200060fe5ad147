/*
 * Builds the main tab pager. A fixed "today's picks" tab is prepended to the features, and that
 * first tab always maps to one cached TabMainFragment. Every other tab gets a new TabFragment
 * carrying its Feature.
 */
package com.calvomex.coupon.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.calvomex.coupon.bean.Feature;
import com.calvomex.coupon.ui.fragment.TabFragment;
import com.calvomex.coupon.ui.fragment.TabMainFragment;
import com.calvomex.coupon.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class MainPageAdapter extends FragmentPagerAdapter {

    private List<Feature> features = new ArrayList<>();

    /**
     * Created on first request and returned for every later request for the type -1 tab.
     */
    private TabMainFragment mainFragment;

    public MainPageAdapter(FragmentManager fm, List<Feature> data) {
        super(fm);
        if (!CommonUtils.isEmpty(data)) {
            // The synthetic type -1 feature goes in only when real data exists, so an empty list
            // leaves no tabs at all. With data, feature i from the list sits at position i + 1.
            features.add(0, new Feature("今日推荐", -1));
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

    private Fragment createFragment(Feature feature) {
        // Type -1 is the marker for the prepended tab. Reusing the cached instance means the same
        // fragment object is handed back if the pager asks again.
        if (feature.type == -1) {
            if (mainFragment == null) {
                mainFragment = new TabMainFragment();
            }
            return mainFragment;
        } else {
            Bundle bundle = new Bundle();
            bundle.putParcelable("feature", feature);
            TabFragment fragment = new TabFragment();
            fragment.setArguments(bundle);
            return fragment;
        }

    }

    @Override
    public CharSequence getPageTitle(int position) {
        return features.get(position).text;
    }
}
