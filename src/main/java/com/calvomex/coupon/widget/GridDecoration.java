/*
 * Sets per-item offsets in a RecyclerView based on each view's adapter position and leaves the
 * sizes to CommonUtils.
 */
package com.calvomex.coupon.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calvomex.coupon.utils.CommonUtils;

/**
 * Two-column grid spacing from CommonUtils (the space argument is not used). With a header, position
 * 0 gets list spacing and the items after it are spaced as if it were not there.
 */
public class GridDecoration extends RecyclerView.ItemDecoration {
    private boolean hasHeader;

    public GridDecoration(int space, boolean includeEdge) {
        this(space, includeEdge, false);
    }

    public GridDecoration(int space, boolean includeEdge, boolean hasHeader) {
        this.hasHeader = hasHeader;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The adapter position, not the layout position, decides which spacing applies.
        int position = parent.getChildAdapterPosition(view);
        if (!hasHeader) {
            CommonUtils.applyGridSpacing(outRect, position);
        } else if (position == 0) {
            CommonUtils.applyListSpacing(outRect, position);
        } else {
            // Shifting by one makes the first grid item index 0; for example, adapter position 3
            // is spaced as grid item 2.
            CommonUtils.applyGridSpacing(outRect, position - 1);
        }
    }
}
