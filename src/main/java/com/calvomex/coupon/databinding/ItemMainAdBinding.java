/*
 * Holds a binding for the item_main_ad layout, whose root view is itself the single rounded ad
 * image. With no inner ids to map, the constructor takes the root from slot 0, clears its marker
 * tag, attaches this binding to it and queues a rebind that only resets the dirty flags.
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

public class ItemMainAdBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because the layout has no id-mapped children; only the tagged root is collected.
     */
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final com.makeramen.roundedimageview.RoundedImageView adImage;
    private long dirtyFlags = -1L;

    public ItemMainAdBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {


        super(bindingComponent, root, 0);
        // A count of 1 holds only the root, which is why adImage below is read from slot 0.
        final Object[] flatBindingNodes = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.adImage = (com.makeramen.roundedimageview.RoundedImageView) flatBindingNodes[0];
        // adImage is the root, so clearing its tag removes the marker that bind checks; passing
        // the same view to bind again then throws.
        this.adImage.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero until executeBindings runs after the constructor's invalidateAll.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has only a default branch because no observable field is registered.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemMainAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses the default component and lets the four-argument overload inflate into the parent.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMainAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable DataBindingComponent bindingComponent) {
        return (ItemMainAdBinding) DataBindingUtil.inflate(inflater, com.calvomex.coupon.R.layout.item_main_ad, parent, attachToParent, bindingComponent);
    }

    @NonNull
    public static ItemMainAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMainAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with a null parent, so the image root gets no layout parameters derived from a
        // parent.
        return bind(inflater.inflate(com.calvomex.coupon.R.layout.item_main_ad, null, false), bindingComponent);

    }

    @NonNull
    public static ItemMainAdBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMainAdBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root carrying the item_main_ad marker is accepted.
        if (!"layout/item_main_ad_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMainAdBinding(bindingComponent, view);
    }
}
