/*
 * Binds item_main_other, whose one mapped view is the recycler; the root has no field of its own.
 * The constructor maps a tagged root once, and after that the class only tracks whether a rebind
 * pass is pending. That pass clears the flag and changes no view.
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
 * Views of item_main_other. The grid of configured ads.
 */
public class ItemMainOtherBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only recycler_view is mapped, to slot 1, so mapBindings needs 2 slots with the root at 0.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(com.calvomex.coupon.R.id.recycler_view, 1);
    }

    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    /**
     * Nonzero means a pass is due: 1 comes from invalidateAll and 0 from executeBindings.
     */
    private long dirtyFlags = -1L;

    public ItemMainOtherBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[1];
        // Clears the root's layout marker after the recycler is mapped.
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
     * Reads the flag under the lock; there is no included binding whose state would also count.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Every id is accepted and ignored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * No observed slots were registered, so every change is declined with false.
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
    public static ItemMainOtherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMainOtherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast assumes DataBindingUtil maps item_main_other to this class.
        return (ItemMainOtherBinding) DataBindingUtil.inflate(inflater, com.calvomex.coupon.R.layout.item_main_other, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemMainOtherBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMainOtherBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so the root comes back unattached and is then checked by bind.
        return bind(inflater.inflate(com.calvomex.coupon.R.layout.item_main_other, null, false), bindingComponent);
    }

    @NonNull
    public static ItemMainOtherBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMainOtherBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws if the view's tag is not this layout's root marker, for example a view from
        // item_main_other_item.
        if (!"layout/item_main_other_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMainOtherBinding(bindingComponent, view);
    }
}
