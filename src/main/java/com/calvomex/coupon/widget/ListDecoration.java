/*
 * Gives every list item the offsets that CommonUtils computes from the item's adapter position,
 * written into the Rect that RecyclerView passes in.
 */
package com.calvomex.coupon.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calvomex.coupon.utils.CommonUtils;

/**
 * List spacing from CommonUtils for every item (the arguments are not used).
 */
public class ListDecoration extends RecyclerView.ItemDecoration {

    public ListDecoration(int space) {
    }

    public ListDecoration(int space, int orientation) {
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A view that is being removed can report RecyclerView.NO_POSITION (-1) here, and that
        // value is passed on unchanged.
        CommonUtils.applyListSpacing(outRect, parent.getChildAdapterPosition(view));
    }
}
