/*
 * Shows a tabbed pager of features fetched once from the data API and, when the wifi receiver is
 * registered, closes itself once wifi is switched on or off after the page opened. initView sets
 * up the title bar and possibly the receiver; loadData then shows the loading view and requests
 * the list, whose success builds the pager and whose error shows the default fail view. The
 * receiver registered in initView is the one unregistered in onDestroy, and its first-event flag
 * is state kept on the activity.
 */
package com.calvomex.coupon.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.view.View;

import com.calvomex.coupon.R;
import com.calvomex.coupon.adapter.WomenPageAdapter;
import com.calvomex.coupon.bean.Feature;
import com.calvomex.coupon.databinding.ActivityRankBinding;
import com.calvomex.coupon.net.ApiClient;
import com.calvomex.coupon.net.ErrorConsumer;
import com.calvomex.coupon.net.Response;
import com.calvomex.coupon.net.ResponseObserver;

import io.reactivex.schedulers.Schedulers;

import java.util.List;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Shows feature tabs in a pager. The title comes from the "title" extra, and the wifi receiver is
 * registered only under the config condition in registerWifiReceiver.
 */
public class WomenActivity extends BaseActivity<ActivityRankBinding> {

    /**
     * Stays null when registerWifiReceiver skips registration; onDestroy relies on that to avoid
     * unregistering a receiver that was never registered, which Android rejects with
     * IllegalArgumentException.
     */
    private WifiStateReceiver wifiReceiver;
    /**
     * Starts true so the receiver ignores the first wifi broadcast it gets, since registering for
     * the sticky WIFI_STATE_CHANGED_ACTION delivers the current state right away.
     */
    private boolean firstWifiEvent = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rank;
    }

    @Override
    protected void initView() {
        binding.activityTitle.appTitleText.setText(getIntent().getStringExtra("title"));
        binding.activityTitle.backImage.setVisibility(View.VISIBLE);
        binding.activityTitle.backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        registerWifiReceiver();
    }

    @Override
    protected void loadData() {
        showLoading();
        loadFeatures();
    }


    private void showFeatures(List<Feature> features) {
        binding.viewPager.setAdapter(new WomenPageAdapter(getSupportFragmentManager(),
                features));
        binding.tab.setupWithViewPager(binding.viewPager);
        // A limit equal to the tab count keeps every page alive once created, e.g. with 5 tabs and
        // a limit of 5, swiping never destroys a page.
        binding.viewPager.setOffscreenPageLimit(features.size());
    }

    private void loadFeatures() {
        ApiClient.getInstance().createDataApi().getWomenFeatures("cat", 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<Response<List<Feature>>>(this) {
                    @Override
                    public void onSuccess(Response<List<Feature>> response) {
                        showFeatures(response.data);
                    }
                }, new ErrorConsumer(this) {
                    @Override
                    public void onFinish() {
                        showDefaultFailView();
                    }
                });
    }

    private void registerWifiReceiver() {
        if (App.getInstance().config == null || App.getInstance().config.isUseLocal) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            wifiReceiver = new WifiStateReceiver();
            registerReceiver(wifiReceiver, filter);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (wifiReceiver != null) {
            unregisterReceiver(wifiReceiver);
        }
    }

    private class WifiStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                // 第一次收到不关闭页面
                if (firstWifiEvent) {
                    firstWifiEvent = false;
                    return;
                }

                // A missing extra reads as 0, which is WIFI_STATE_DISABLING, so it falls through
                // both branches just as the ENABLING and UNKNOWN states do.
                int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
                // Only the settled states act, and both close the activity and tell the app to
                // switch its data-load status, so any later toggle that reaches DISABLED or
                // ENABLED ends this page.
                if (wifiState == WifiManager.WIFI_STATE_DISABLED) {
                    finish();
                    App.getInstance().switchDataLoadStatus();
                } else if (wifiState == WifiManager.WIFI_STATE_ENABLED) {
                    finish();
                    App.getInstance().switchDataLoadStatus();
                }
            }
        }
    }
}
