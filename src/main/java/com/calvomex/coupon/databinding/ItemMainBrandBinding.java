/*
 * Caches the update-time text and the container of item_main_brand, with the root itself kept as
 * rootLayout. It binds no variables and observes nothing, so its flag only tracks whether the
 * empty rebind pass is still due. The factories below produce instances and check the root's
 * layout tag first.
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
 * Views of item_main_brand. Ten products with their refresh countdown.
 */
public class ItemMainBrandBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers for mapBindings. With no includes, slots 1 and 2 follow the root at slot 0,
     * which gives an array of 3.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(com.calvomex.coupon.R.id.update_time, 1);
        sViewsWithIds.put(com.calvomex.coupon.R.id.ten_container, 2);
    }

    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.LinearLayout tenContainer;
    @NonNull
    public final android.widget.TextView updateTime;
    /**
     * Nonzero means a pass is pending; invalidateAll sets 1 and executeBindings resets it to 0.
     */
    private long dirtyFlags = -1L;

    public ItemMainBrandBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed slots, which is why onFieldChange can always return false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.tenContainer = (android.widget.LinearLayout) bindings[2];
        this.updateTime = (android.widget.TextView) bindings[1];
        // Clears the layout marker on the root after mapping; bind checked it before this
        // constructor ran.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * Only the local flag counts, since there is no contained binding to ask.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Nothing is bound here beyond clearing the pending flag, so this pass changes no view.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemMainBrandBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMainBrandBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast trusts that DataBindingUtil returns this class for item_main_brand; a different
        // mapping fails here with a ClassCastException.
        return (ItemMainBrandBinding) DataBindingUtil.inflate(inflater, com.calvomex.coupon.R.layout.item_main_brand, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemMainBrandBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMainBrandBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.calvomex.coupon.R.layout.item_main_brand, null, false), bindingComponent);
    }

    @NonNull
    public static ItemMainBrandBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMainBrandBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root inflated without this layout's marker tag, such as one from another layout,
        // throws a RuntimeException before any field is set.
        if (!"layout/item_main_brand_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMainBrandBinding(bindingComponent, view);
    }
}
