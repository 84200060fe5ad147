/*
 * Resolves the three tiles of item_main_coupon into final fields once, when the binding is built
 * from a tagged root. No variables or observables are involved. The flag only records that a
 * rebind was requested, and executeBindings just resets it. The static inflate and bind methods
 * are the way to get an instance.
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
 * Views of item_main_coupon. Three entry tiles: women, 9.9 and brand coupons.
 */
public class ItemMainCouponBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the three tile ids to slots 1 to 3. Slot 0 stays for the root, which is why mapBindings
     * is asked for 4.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(com.calvomex.coupon.R.id.women, 1);
        sViewsWithIds.put(com.calvomex.coupon.R.id.layout_9k9, 2);
        sViewsWithIds.put(com.calvomex.coupon.R.id.brand_layout, 3);
    }

    @NonNull
    public final android.widget.LinearLayout brandLayout;
    @NonNull
    public final android.widget.LinearLayout layout9k9;
    @NonNull
    public final android.widget.LinearLayout women;
    /**
     * Starts at -1, then the constructor's invalidateAll sets it to 1.
     */
    private long dirtyFlags = -1L;

    public ItemMainCouponBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // Fields are read by slot, not by declaration order: brandLayout is slot 3 and women is
        // slot 1.
        this.brandLayout = (android.widget.LinearLayout) bindings[3];
        this.layout9k9 = (android.widget.LinearLayout) bindings[2];
        this.women = (android.widget.LinearLayout) bindings[1];
        // The root's marker tag is not needed once mapping is done.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the flag rather than ORing it, since 1 is the only bit. requestRebind then schedules
     * executeBindings.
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
     * No variables are defined, so every id is ignored and true is still returned.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Never reacts, because the super constructor was given zero observed slots.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemMainCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMainCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Delegates to DataBindingUtil, whose mapping for item_main_coupon must yield this class
        // for the cast to succeed.
        return (ItemMainCouponBinding) DataBindingUtil.inflate(inflater, com.calvomex.coupon.R.layout.item_main_coupon, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemMainCouponBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMainCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Parentless inflation, routed through bind so the layout tag is verified.
        return bind(inflater.inflate(com.calvomex.coupon.R.layout.item_main_coupon, null, false), bindingComponent);
    }

    @NonNull
    public static ItemMainCouponBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMainCouponBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/item_main_coupon_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMainCouponBinding(bindingComponent, view);
    }
}
