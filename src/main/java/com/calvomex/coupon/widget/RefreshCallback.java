/*
 * Listener for RefreshLayout events: refresh start and end, pull progress, load-more and reset.
 */
package com.calvomex.coupon.widget;

public interface RefreshCallback {

    void onRefreshBegin();
    void onPullChanged(float distanceX, float distanceY, float ratio, boolean toward, RefreshLayout.State state);
    void onRefreshEnd();
    void onLoadMore();
    void onReset();
}
