/*
 * Gives typed access to the single id'd ImageView in the item_product_zone layout. The static
 * table puts R.id.image in slot 1, mapBindings fills a two-slot array whose slot 0 is the
 * RelativeLayout root, and the constructor casts slot 1 into the image field. Every inflate
 * overload ends in DataBindingUtil or in bind, and bind checks the layout tag before constructing.
 * The lock-guarded dirty flags go from -1 to 1 in the constructor and back to 0 in
 * executeBindings.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.calvomex.coupon.R;

public class ItemProductZoneBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds just one entry, sending R.id.image to slot 1.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    public final ImageView image;
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout mRoot;

    static {
        sViewsWithIds.put(R.id.image, 1);
    }

    public ItemProductZoneBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Two slots: root at 0 and the image at 1.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.image = (ImageView) bindings[1];
        // Slot 0 must be a RelativeLayout; any other root type makes this cast throw.
        this.mRoot = (RelativeLayout) bindings[0];
        // Clears the layout tag so the same root cannot pass bind a second time.
        this.mRoot.setTag(null);
        // Stores this binding on the root for later lookup through DataBindingUtil.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings zeroes the flags, and again after each
            // invalidateAll.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @NonNull
    public static ItemProductZoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemProductZoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // When attachToRoot is false, root only supplies layout parameters and the item is not
        // added to it.
        return (ItemProductZoneBinding)DataBindingUtil.inflate(inflater, R.layout.item_product_zone, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemProductZoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemProductZoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent leaves the view unattached; bind then enforces the layout tag.
        return bind(inflater.inflate(R.layout.item_product_zone, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static ItemProductZoneBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemProductZoneBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // For example, a view inflated from item_product carries "layout/item_product_0" and is
        // rejected here with a RuntimeException.
        if (!"layout/item_product_zone_0".equals(view.getTag())) throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        return new ItemProductZoneBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            // Once cleared, the flags stay 0 until invalidateAll sets them to 1 again.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Returns true for every variable id, whatever value is passed.
        return true;
    }
}
