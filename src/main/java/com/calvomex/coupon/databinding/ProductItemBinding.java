/*
 * Wraps the product_item view tree in typed fields: a LabelImageView and five TextViews under a
 * root RelativeLayout. Instances come from the inflate overloads or from bind, which rejects a
 * root without this layout's tag. The constructor pulls each view from a seven-slot array built
 * from the id table, moves the root's tag to this binding and marks it dirty. No values are bound
 * here, so a rebind only clears the dirty bit and the caller writes the title, prices, volume and
 * coupon text itself.
 */
package com.calvomex.coupon.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvomex.coupon.R;
import com.calvomex.coupon.widget.LabelImageView;

public class ProductItemBinding extends ViewDataBinding {
    /**
     * No included layouts, so null is given to mapBindings in place of an include table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView coupon;
    @NonNull
    public final LabelImageView icon;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final TextView promotionPrice;
    @NonNull
    public final TextView tbPrice;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView volume;
    private long dirtyFlags;

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        return true;
    }

    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.icon, 1);
        // Slots follow this table: icon 1, title 2, tb_price 3, volume 4, promotionPrice 5 and
        // coupon 6, with slot 0 as the root.
        ProductItemBinding.sViewsWithIds.put(R.id.title, 2);
        ProductItemBinding.sViewsWithIds.put(R.id.tb_price, 3);
        ProductItemBinding.sViewsWithIds.put(R.id.volume, 4);
        ProductItemBinding.sViewsWithIds.put(R.id.promotionPrice, 5);
        ProductItemBinding.sViewsWithIds.put(R.id.coupon, 6);
    }

    public ProductItemBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Zero observed local fields, so onFieldChange returns false for any input.
        super(bindingComponent, root, 0);
        // Every bit starts set, and invalidateAll at the end of the constructor reduces this to
        // bit 1.
        this.dirtyFlags = -1L;
        // Seven slots, the root plus six ids. Each cast below reads a fixed index, so the table
        // and the casts must change together.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, ProductItemBinding.sIncludes, ProductItemBinding.sViewsWithIds);
        this.coupon = (TextView)bindings[6];
        this.icon = (LabelImageView)bindings[1];
        (this.rootLayout = (RelativeLayout)bindings[0]).setTag(null);
        this.promotionPrice = (TextView)bindings[5];
        this.tbPrice = (TextView)bindings[3];
        this.title = (TextView)bindings[2];
        this.volume = (TextView)bindings[4];
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit covers all pending work; requestRebind schedules executeBindings, which
            // clears it.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads under the lock shared with invalidateAll and executeBindings.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            final long dirtyFlags = this.dirtyFlags;
            // Clearing the flags completes the rebind because no view takes a value from a
            // variable.
            this.dirtyFlags = 0L;
        }
    }

    @NonNull
    public static ProductItemBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ProductItemBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // With attachToRoot true the inflated row is added to root; otherwise root only supplies
        // layout parameters.
        return DataBindingUtil.<ProductItemBinding>inflate(inflater, R.layout.product_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ProductItemBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ProductItemBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates detached with no parent, then applies bind's tag check.
        return bind(inflater.inflate(R.layout.product_item, null, false), bindingComponent);
    }

    @NonNull
    public static ProductItemBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ProductItemBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Any other tag, including null, throws with the tag in the message.
        if ("layout/product_item_0".equals(view.getTag())) {
            return new ProductItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
