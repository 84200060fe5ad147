/*
 * Draws the image first and then, while labelVisual is on, overlays a half-transparent black strip
 * with the label centered in white.
 */
package com.calvomex.coupon.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that can draw a text label on a dark strip along its bottom edge.
 */
public class LabelImageView extends ImageView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String labelText = "";
    private boolean labelVisual;

    public LabelImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Multiplying 12 by the display density gives 12 dp text, for example 36 px at density 3.
        paint.setTextSize(12 * getResources().getDisplayMetrics().density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setLabelText(String text) {
        labelText = text;
        invalidate();
    }

    public void setLabelVisual(boolean visual) {
        labelVisual = visual;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!labelVisual) return;
        // The strip is 1.8 times the text size tall; for example, 36 px text gives a 64.8 px
        // strip.
        float h = paint.getTextSize() * 1.8f;
        // One Paint is shared by the strip and the text, so its color is set before each draw.
        paint.setColor(0x80000000);
        canvas.drawRect(0, getHeight() - h, getWidth(), getHeight(), paint);
        paint.setColor(Color.WHITE);
        // ascent is negative, so this centers the glyphs in the strip. For example, with h 64.8,
        // ascent −33 and descent 9, the baseline is height − (64.8 − 33 + 9) / 2 = height − 20.4.
        canvas.drawText(labelText, getWidth() / 2f, getHeight() - (h + paint.ascent() + paint.descent()) / 2, paint);
    }
}
