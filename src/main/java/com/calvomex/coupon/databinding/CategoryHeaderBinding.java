/*
 * Holds typed references to the views of the category_header layout: a CustomGridView, a container
 * and two dividers. The constructor pulls these views out of the root by id. The static inflate
 * and bind methods create an instance only for a root tagged as this layout. With no binding
 * variables, executeBindings only clears the dirty flags, and setVariable returns true without
 * keeping the value.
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
import android.widget.LinearLayout;

import com.calvomex.coupon.R;
import com.calvomex.coupon.widget.CustomGridView;

public class CategoryHeaderBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final View divider0;
    @NonNull
    public final View divider1;
    @NonNull
    public final CustomGridView gridView;
    /**
     * Begins at -1, which hasPendingBindings treats as pending until executeBindings clears it.
     */
    private long dirtyFlags = -1;
    @NonNull
    private final LinearLayout rootLayout;

    static {
        // The view with id category fills slot 1, which the constructor stores as gridView. Slot 0
        // is the root, so the array passed to mapBindings has 5 entries.
        sViewsWithIds.put(R.id.category, 1);
        sViewsWithIds.put(R.id.divider0, 2);
        sViewsWithIds.put(R.id.container, 3);
        sViewsWithIds.put(R.id.divider1, 4);
    }

    public CategoryHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.gridView = (CustomGridView) bindings[1];
        this.container = (LinearLayout) bindings[3];
        this.divider0 = (View) bindings[2];
        this.divider1 = (View) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's layout tag is removed once the views are found, and setRootTag then ties this
        // binding to the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero value, the initial -1 or the 1 from invalidateAll, reports a pending
            // rebind.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long flags = this.dirtyFlags;
            // Clearing the flags is the whole bind step, as no variables or expressions are
            // attached.
            this.dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @NonNull
    public static CategoryHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CategoryHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflation through DataBindingUtil honours the given parent and attach flag. The
        // inflater-only overloads inflate with no parent and rely on bind's tag check.
        return (CategoryHeaderBinding) DataBindingUtil.inflate(inflater, R.layout.category_header, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static CategoryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CategoryHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.category_header, null, false), bindingComponent);
    }

    @NonNull
    public static CategoryHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CategoryHeaderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view not tagged as category_header, including an untagged one, throws a
        // RuntimeException that shows the tag it carried.
        if ("layout/category_header_0".equals(view.getTag())) {
            return new CategoryHeaderBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
