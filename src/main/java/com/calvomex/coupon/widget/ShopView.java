/*
 * Draws a stroked arc and one line of text, both driven by the RefreshCallback events from
 * RefreshLayout. A pull sets the sweep from its ratio and picks the text by state, refresh begin
 * and end show a full circle, and reset empties the arc. Every event goes through show, which
 * stores the values and requests a redraw.
 */
package com.calvomex.coupon.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Refresh header: an arc that fills as the list is pulled, beside the pull state text.
 */
public class ShopView extends View implements RefreshCallback {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private String text = "下拉刷新";
    private float ratio;

    public ShopView(Context context) {
        this(context, null);
    }

    public ShopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        paint.setColor(Color.GRAY);
        paint.setStrokeWidth(2 * density);
        paint.setTextSize(14 * density);
    }

    private void show(String text, float ratio) {
        this.text = text;
        // RefreshLayout passes ratios above 1 once the pull passes the header's height, so the
        // sweep is capped at one full circle.
        this.ratio = Math.min(ratio, 1);
        invalidate();
    }

    @Override
    public void onRefreshBegin() {
        show("正在刷新", 1);
    }

    @Override
    public void onPullChanged(float distanceX, float distanceY, float ratio, boolean toward, RefreshLayout.State state) {
        show(state == RefreshLayout.State.RELEASE ? "释放刷新" : "下拉刷新", ratio);
    }

    @Override
    public void onRefreshEnd() {
        show("刷新完成", 1);
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onReset() {
        show("下拉刷新", 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height defaults to 60 dp and is reduced only when the parent's spec is exact or
        // smaller; at density 2 that is 120 px.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (60 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float textWidth = paint.measureText(text);
        float r = 10 * density;
        // cx + 2r equals (width − textWidth) / 2, so the text starts where centred text would, and
        // the arc's centre sits two radii to its left, one radius clear of the text.
        float cx = (getWidth() - textWidth) / 2 - 2 * r;
        float cy = getHeight() / 2f;
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawArc(cx - r, cy - r, cx + r, cy + r, -90, 360 * ratio, false, paint);
        paint.setStyle(Paint.Style.FILL);
        // Subtracting half of ascent plus descent centres the glyphs vertically on cy.
        canvas.drawText(text, cx + 2 * r, cy - (paint.ascent() + paint.descent()) / 2, paint);
    }
}
