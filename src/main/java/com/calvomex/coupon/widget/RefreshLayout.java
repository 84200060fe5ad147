/*
 * Places the header in the strip just above its own top and the content over its whole area. It
 * reveals the header by scrolling to a negative y as the finger drags down. A drag moves through
 * RESET, PULL and RELEASE and reports each step to the header through RefreshCallback. Lifting in
 * RELEASE pins the header fully in view, enters REFRESHING and notifies the header and then the
 * listener. While REFRESHING, every touch is passed on until refreshComplete() scrolls back.
 */
package com.calvomex.coupon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Pull-to-refresh container around one content child. The header sits above the content and is
 * pulled into sight; releasing past its height starts a refresh until refreshComplete().
 */
public class RefreshLayout extends ViewGroup {

    public enum State { RESET, PULL, RELEASE, REFRESHING }

    public interface RefreshListener {
        void onRefreshBegin();
    }

    private View header;
    private RefreshCallback callback;
    private RefreshListener listener;
    private State state = State.RESET;
    private final int touchSlop;
    private float downX, downY, lastY;

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * The header must implement RefreshCallback, because it is cast here and then called without a
     * null check during a pull. A replaced header is removed first, so only one is ever a child.
     */
    public void setRefreshHeader(View header) {
        if (this.header != null) removeView(this.header);
        this.header = header;
        callback = (RefreshCallback) header;
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setRefreshListener(RefreshListener listener) {
        this.listener = listener;
    }

    /** Ends a running refresh and hides the header. */
    public void refreshComplete() {
        // onRefreshEnd is sent only for a running refresh, but reset runs in any state, so calling
        // this in the middle of a pull also snaps the layout back.
        if (state == State.REFRESHING && callback != null) callback.onRefreshEnd();
        reset();
    }

    private void reset() {
        state = State.RESET;
        scrollTo(0, 0);
        if (callback != null) callback.onReset();
    }

    private int headerHeight() {
        return header == null ? 0 : header.getMeasuredHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Children are measured with this layout's own specs; the header's measured height then
        // sets both its layout strip and the refresh threshold.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == header) {
                child.layout(0, -headerHeight(), r - l, 0);
            } else {
                child.layout(0, 0, r - l, b - t);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (header == null || state == State.REFRESHING) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = lastY = ev.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // Takes over only for a downward drag that passes the touch slop and is steeper
                // than it is wide, and only while the first child cannot scroll further up. This
                // assumes the content was added before the header, so that it sits at index 0.
                return dy > touchSlop && dy > Math.abs(ev.getX() - downX)
                        && !getChildAt(0).canScrollVertically(-1);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (header == null || state == State.REFRESHING) return false;
        switch (ev.getActionMasked()) {
            // Intercepted gestures reach this method without an ACTION_DOWN, so downY usually
            // comes from onInterceptTouchEvent and the offset includes the slop travelled before
            // takeover.
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Half the finger's travel, so the pull feels resisted
                int offset = (int) Math.max(0, (ev.getY() - downY) / 2);
                scrollTo(0, -offset);
                // A 300 px drag gives an offset of 150; with a 120 px header that is a ratio of
                // 1.25 and RELEASE, while a 200 px drag gives 100, a ratio of 0.83 and PULL.
                float ratio = (float) offset / headerHeight();
                state = offset == 0 ? State.RESET : ratio >= 1 ? State.RELEASE : State.PULL;
                callback.onPullChanged(0, offset, ratio, ev.getY() > lastY, state);
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // UP and CANCEL share this branch, so a cancelled gesture in RELEASE also starts a
                // refresh.
                if (state == State.RELEASE) {
                    state = State.REFRESHING;
                    scrollTo(0, -headerHeight());
                    callback.onRefreshBegin();
                    if (listener != null) listener.onRefreshBegin();
                } else {
                    reset();
                }
                return true;
        }
        return false;
    }
}
