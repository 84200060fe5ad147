/*
 * Shares vertical dragging between this web view and an outer ScrollView set through
 * bindScrollView; without one, it behaves as a plain WebView.
 */
package com.calvomex.coupon.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.ScrollView;

/**
 * Web view placed inside a ScrollView: while touched it scrolls itself, and at its top or bottom
 * edge it hands the gesture back to the bound scroll view.
 */
public class CustomWebView extends WebView {

    private ScrollView scrollView;

    public CustomWebView(Context context) {
        super(context);
    }

    public void bindScrollView(ScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (scrollView != null && event.getAction() == MotionEvent.ACTION_DOWN) {
            // On touch-down the parent is told not to intercept, so the following moves scroll the
            // page.
            scrollView.requestDisallowInterceptTouchEvent(true);
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        // clampedY means the page could not scroll further that way, so interception is allowed
        // again and the outer view continues the drag.
        if (scrollView != null && clampedY) {
            scrollView.requestDisallowInterceptTouchEvent(false);
        }
    }
}
