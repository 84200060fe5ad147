/*
 * Supplies one RankFragment page per Feature. Each page gets the feature's type as "fid" plus the
 * adapter-wide type as "type", and the feature text is used as the tab title.
 */
package com.calvomex.coupon.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.calvomex.coupon.bean.Feature;
import com.calvomex.coupon.ui.fragment.RankFragment;
import com.calvomex.coupon.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class RankPageAdapter extends FragmentPagerAdapter {


    private List<Feature> features = new ArrayList<>();
    /**
     * One value shared by every page this adapter creates, fixed at construction.
     */
    private int type;

    public RankPageAdapter(FragmentManager fm, List<Feature> data, int type) {
        super(fm);
        // Data that isEmpty rejects leaves the pager with no pages.
        if (!CommonUtils.isEmpty(data)) {
            features.addAll(data);
        }
        this.type = type;
    }

    @Override
    public Fragment getItem(int position) {
        return createFragment( features.get(position));
    }

    @Override
    public int getCount() {
        return features.size();
    }

    /**
     * Each page's arguments combine its own feature id with the shared rank type.
     */
    private Fragment createFragment(Feature feature) {
        Bundle bundle = new Bundle();
        bundle.putInt("fid", feature.type);
        bundle.putInt("type", type);
        RankFragment fragment = new RankFragment();
        fragment.setArguments(bundle);
        return fragment;

    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The tab title is the feature text at that position.
        return features.get(position).text;
    }
}
