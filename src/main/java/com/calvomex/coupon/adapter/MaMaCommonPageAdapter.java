/*
 * Supplies one MaMaCommonFragment page per Feature and passes the feature type as "fid". Tab
 * titles are shortened for the "baby" type.
 */
package com.calvomex.coupon.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.calvomex.coupon.bean.Feature;
import com.calvomex.coupon.ui.fragment.MaMaCommonFragment;
import com.calvomex.coupon.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class MaMaCommonPageAdapter extends FragmentPagerAdapter {

    private List<Feature> features = new ArrayList<>();

    /**
     * The title logic compares this with "baby" through type.equals, so it is read on every title
     * request.
     */
    private String type;
    private String key;

    public MaMaCommonPageAdapter(FragmentManager fm, List<Feature> data, String key, String type) {
        super(fm);
        if (!CommonUtils.isEmpty(data)) {
            features.addAll(data);
        }
        this.type = type;
        this.key = key;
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
     * Each page receives only the feature's type, under the "fid" key.
     */
    private Fragment createFragment(Feature feature) {
        Bundle bundle = new Bundle();
        bundle.putInt("fid", feature.type);
        MaMaCommonFragment fragment = new MaMaCommonFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String title = features.get(position).text;
        // For the "baby" type, only the text before the first slash is kept, so "A/B" becomes "A".
        // Other types keep the full text.
        if (type.equals("baby") && title.contains("/")) {
            title = title.split("/")[0];
        }
        return title;
    }
}
