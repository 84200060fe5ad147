/*
 * Holds typed references to the views of the item_jinkou_product layout: an image, a title, a
 * coupon and a price text under a relative-layout root. The inflate overloads go through bind or
 * DataBindingUtil, and both lead to the constructor. The constructor maps the tree, clears the
 * root's marker tag, attaches this binding to the root and queues a rebind that only resets the
 * dirty flags.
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

public class ItemJinkouProductBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot order is image 1, title 2, coupon 3, price 4; the casts below must read the same
     * indexes.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(com.calvomex.coupon.R.id.image, 1);
        sViewsWithIds.put(com.calvomex.coupon.R.id.title, 2);
        sViewsWithIds.put(com.calvomex.coupon.R.id.coupon, 3);
        sViewsWithIds.put(com.calvomex.coupon.R.id.price, 4);
    }

    @NonNull
    public final android.widget.TextView coupon;
    @NonNull
    public final android.widget.ImageView image;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    public final android.widget.TextView price;
    @NonNull
    public final android.widget.TextView title;
    private long dirtyFlags = -1L;

    public ItemJinkouProductBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {


        super(bindingComponent, root, 0);
        // Five is the root plus the four ids. The fields are assigned alphabetically, not in slot
        // order, so coupon reads slot 3 before image reads slot 1.
        final Object[] flatBindingNodes = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.coupon = (android.widget.TextView) flatBindingNodes[3];
        this.image = (android.widget.ImageView) flatBindingNodes[1];
        this.rootLayout = (android.widget.RelativeLayout) flatBindingNodes[0];
        // Drops the layout marker from the root after mapping, since bind tests for exactly that
        // tag.
        this.rootLayout.setTag(null);
        this.price = (android.widget.TextView) flatBindingNodes[4];
        this.title = (android.widget.TextView) flatBindingNodes[2];
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the single dirty bit; no variable has its own bit, so there is nothing finer to
            // invalidate.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every id, so no field change requests a rebind.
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
            // Clears the flags under the lock, the same one hasPendingBindings takes to read them.
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemJinkouProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemJinkouProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the item_jinkou_product layout and returns its binding; the
        // cast relies on that layout id mapping to this class.
        return (ItemJinkouProductBinding) DataBindingUtil.inflate(inflater, com.calvomex.coupon.R.layout.item_jinkou_product, parent, attachToParent, bindingComponent);
    }

    @NonNull
    public static ItemJinkouProductBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemJinkouProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.calvomex.coupon.R.layout.item_jinkou_product, null, false), bindingComponent);

    }

    @NonNull
    public static ItemJinkouProductBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemJinkouProductBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Checks the marker before constructing, so a wrong view fails at once with its actual tag
        // in the exception.
        if (!"layout/item_jinkou_product_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemJinkouProductBinding(bindingComponent, view);
    }
}
