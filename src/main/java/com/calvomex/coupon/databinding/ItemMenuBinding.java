/*
 * Wraps a view tree inflated from item_menu and exposes its icon ImageView and text TextView as
 * final fields, resolved once in the constructor. The id table sends R.id.icon to slot 1 and
 * R.id.text to slot 2 of a three-slot array whose slot 0 is the RelativeLayout root. Construction
 * always ends in invalidateAll, which sets the dirty flags and requests a rebind. executeBindings
 * later zeroes the flags, and after that hasPendingBindings reports false. setVariable returns
 * true for any id, and onFieldChange reports no change.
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
import android.widget.TextView;

import com.calvomex.coupon.R;

public class ItemMenuBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView text;
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout mRoot;

    static {
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.text, 2);
    }

    public ItemMenuBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 tells the base class there are no observable fields to watch, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0);
        // Three slots: the root at 0 plus the two id'd views, filled by mapBindings as it walks
        // the tree under root.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.icon = (ImageView) bindings[1];
        this.mRoot = (RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        this.text = (TextView) bindings[2];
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
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @NonNull
    public static ItemMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemMenuBinding)DataBindingUtil.inflate(inflater, R.layout.item_menu, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then relies on bind to confirm the tag before
        // any cast runs.
        return bind(inflater.inflate(R.layout.item_menu, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static ItemMenuBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMenuBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view whose tag is exactly "layout/item_menu_0" passes. A null tag, or a root
        // already bound and so stripped of its tag in the constructor, throws.
        if (!"layout/item_menu_0".equals(view.getTag())) throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        return new ItemMenuBinding(bindingComponent, view);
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
            // Reading and clearing under the lock means an invalidateAll from another thread
            // either lands before the clear and is consumed here, or lands after it and leaves the
            // flags non-zero for another pass.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return true;
    }
}
