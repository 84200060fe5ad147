/*
 * Binds the item_tag layout, whose root is itself the only view the binding exposes, a TextView.
 * With no id table, mapBindings returns a one-slot array holding just the root, and the
 * constructor stores it as text. The inflate overloads either go through DataBindingUtil or
 * inflate without a parent and call bind, which requires the root's layout tag. A lock-guarded
 * dirty-flag long records whether a rebind is pending.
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
import android.widget.TextView;

import com.calvomex.coupon.R;

public class ItemTagBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no child views carry ids; the only binding is the root.
     */
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final TextView text;
    private long mDirtyFlags = -1L;

    public ItemTagBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // A count of 1 means slot 0, the root, is the sole entry.
        Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        // The root itself must be a TextView, or this cast throws.
        this.text = (TextView) bindings[0];
        // Clears the "layout/item_tag_0" tag on the root, so this view cannot be bound twice
        // through bind.
        this.text.setTag(null);
        setRootTag(root);
        // Leaves the flags at 1 with a rebind requested.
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
            // Non-zero means pending; the initial -1 and the value 1 set by invalidateAll both
            // count.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @NonNull
    public static ItemTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemTagBinding)DataBindingUtil.inflate(inflater, R.layout.item_tag, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent before the tag check in bind.
        return bind(inflater.inflate(R.layout.item_tag, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static ItemTagBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemTagBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root's tag must equal "layout/item_tag_0" exactly; a mismatch or null throws before
        // the constructor runs.
        if (!"layout/item_tag_0".equals(view.getTag())) throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        return new ItemTagBinding(bindingComponent, view);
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
            // Taking and zeroing the flags under one lock keeps a concurrent invalidateAll from
            // being lost.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return true;
    }
}
