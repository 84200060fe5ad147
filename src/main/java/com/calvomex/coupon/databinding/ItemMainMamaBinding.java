/*
 * Resolves five views of item_main_mama into final fields when built from a tagged root, then
 * keeps only a pending-rebind flag. Nothing is observed and no variables exist, so a rebind pass
 * just clears that flag. Callers reach the views through the public fields after creating an
 * instance through inflate or bind.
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

/**
 * Views of item_main_mama. The flash sale tile on the left, two entry tiles on the right.
 */
public class ItemMainMamaBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The five ids take slots 1 to 5 in declaration order. Slot 0 is the root, so the array has 6
     * entries.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(com.calvomex.coupon.R.id.hot_buy_layout, 1);
        sViewsWithIds.put(com.calvomex.coupon.R.id.hot_image, 2);
        sViewsWithIds.put(com.calvomex.coupon.R.id.other_layout, 3);
        sViewsWithIds.put(com.calvomex.coupon.R.id.preference_layout, 4);
        sViewsWithIds.put(com.calvomex.coupon.R.id.video_layout, 5);
    }

    @NonNull
    public final android.widget.LinearLayout hotBuyLayout;
    @NonNull
    public final android.widget.ImageView hotImage;
    @NonNull
    public final android.widget.LinearLayout otherLayout;
    @NonNull
    public final android.widget.LinearLayout preferenceLayout;
    @NonNull
    public final android.widget.LinearLayout videoLayout;
    /**
     * Pending-rebind marker; after construction it only takes the values 0 and 1.
     */
    private long dirtyFlags = -1L;

    public ItemMainMamaBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed slots are registered, so there is nothing for onFieldChange to react to.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.hotBuyLayout = (android.widget.LinearLayout) bindings[1];
        this.hotImage = (android.widget.ImageView) bindings[2];
        this.otherLayout = (android.widget.LinearLayout) bindings[3];
        this.preferenceLayout = (android.widget.LinearLayout) bindings[4];
        this.videoLayout = (android.widget.LinearLayout) bindings[5];
        // Removes the layout marker from the root now that bind has checked it and the views are
        // mapped.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the flag to 1 before requestRebind, so hasPendingBindings reports true until the
     * scheduled pass runs.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Ignores both arguments and returns true, since there is no variable field to assign.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The pass only resets the flag under the lock; no view property is changed.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemMainMamaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMainMamaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Casts DataBindingUtil's result, which holds only while item_main_mama maps to this
        // class.
        return (ItemMainMamaBinding) DataBindingUtil.inflate(inflater, com.calvomex.coupon.R.layout.item_main_mama, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemMainMamaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMainMamaBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.calvomex.coupon.R.layout.item_main_mama, null, false), bindingComponent);
    }

    @NonNull
    public static ItemMainMamaBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMainMamaBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Tag check that guards the constructor. Only a root inflated from item_main_mama passes;
        // any other tag, null included, throws.
        if (!"layout/item_main_mama_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMainMamaBinding(bindingComponent, view);
    }
}
