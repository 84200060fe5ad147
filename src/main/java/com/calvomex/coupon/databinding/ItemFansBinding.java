/*
 * Holds typed references to the views of the item_fans layout: a rounded profile image and three
 * text views for name, active time and total rebate, under a relative-layout root. Instances come
 * from the static inflate and bind methods, which all reach the constructor. The constructor fills
 * the fields, tags the root with this binding and queues one rebind, and that rebind only clears
 * the pending flag.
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

public class ItemFansBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Registration order fixes the array slots: profile 1, name 2, active_time 3, total_rebate 4,
     * leaving 0 for the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(com.calvomex.coupon.R.id.profile, 1);
        sViewsWithIds.put(com.calvomex.coupon.R.id.name, 2);
        sViewsWithIds.put(com.calvomex.coupon.R.id.active_time, 3);
        sViewsWithIds.put(com.calvomex.coupon.R.id.total_rebate, 4);
    }

    @NonNull
    public final android.widget.TextView activeTime;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    public final android.widget.TextView name;
    @NonNull
    public final com.makeramen.roundedimageview.RoundedImageView profile;
    @NonNull
    public final android.widget.TextView totalRebate;
    /**
     * Starts with every bit set; the constructor's invalidateAll call lowers it to 1 before any
     * caller sees the object.
     */
    private long dirtyFlags = -1L;

    public ItemFansBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {


        super(bindingComponent, root, 0);
        // Five slots hold the root plus four id-mapped views, so activeTime reads slot 3 and
        // totalRebate reads slot 4, as registered above.
        final Object[] flatBindingNodes = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.activeTime = (android.widget.TextView) flatBindingNodes[3];
        this.rootLayout = (android.widget.RelativeLayout) flatBindingNodes[0];
        this.rootLayout.setTag(null);
        this.name = (android.widget.TextView) flatBindingNodes[2];
        this.profile = (com.makeramen.roundedimageview.RoundedImageView) flatBindingNodes[1];
        this.totalRebate = (android.widget.TextView) flatBindingNodes[4];
        // Stores this binding on the root view so the data binding library can later find it from
        // that view.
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
            // Written under the object's lock because hasPendingBindings and executeBindings read
            // and clear the same field; requestRebind runs outside the lock.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
    public static ItemFansBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFansBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable DataBindingComponent bindingComponent) {
        return (ItemFansBinding) DataBindingUtil.inflate(inflater, com.calvomex.coupon.R.layout.item_fans, parent, attachToParent, bindingComponent);
    }

    @NonNull
    public static ItemFansBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFansBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, so the root's layout parameters are not
        // resolved against any container before bind checks its tag.
        return bind(inflater.inflate(com.calvomex.coupon.R.layout.item_fans, null, false), bindingComponent);

    }

    @NonNull
    public static ItemFansBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFansBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view inflated from another layout carries a different tag, and a null tag also fails
        // this equals test, so both throw.
        if (!"layout/item_fans_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemFansBinding(bindingComponent, view);
    }
}
