/*
 * Holds typed references to the views of the ad_header_item layout: a title, a count, a divider,
 * and a horizontal scroll view with a top container. Its constructor gathers these views by id.
 * The static inflate and bind methods accept only a root whose tag names this layout. No binding
 * variables exist, so executeBindings just clears the dirty flags and setVariable ignores its
 * value.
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
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvomex.coupon.R;

public class AdHeaderItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final TextView count;
    @NonNull
    public final View divider;
    /**
     * -1 is non-zero, so the binding counts as pending from construction until executeBindings
     * sets it to 0.
     */
    private long dirtyFlags = -1;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final HorizontalScrollView scrollView;
    @NonNull
    public final LinearLayout topContainer;
    @NonNull
    public final TextView title;

    static {
        // Ids map to slots 1 through 5 of the mapBindings array, with the root at slot 0, hence
        // the size of 6 passed in the constructor.
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.count, 2);
        sViewsWithIds.put(R.id.divider, 3);
        sViewsWithIds.put(R.id.scrollView, 4);
        sViewsWithIds.put(R.id.top_container, 5);
    }

    public AdHeaderItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.count = (TextView) bindings[2];
        this.divider = (View) bindings[3];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's layout tag once the views are collected; setRootTag then attaches this
        // binding to the root.
        this.rootLayout.setTag(null);
        this.scrollView = (HorizontalScrollView) bindings[4];
        this.title = (TextView) bindings[1];
        this.topContainer = (LinearLayout) bindings[5];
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
            // Any non-zero value, including the initial -1 and the 1 set by invalidateAll, means a
            // rebind is pending.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are read but not used, since there is nothing to bind; clearing them ends
            // the pending state.
            long flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @NonNull
    public static AdHeaderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates through DataBindingUtil with the default component, so a parent and attach flag
        // can be given. The inflater-only overloads below inflate without a parent and then go
        // through bind.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdHeaderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (AdHeaderItemBinding) DataBindingUtil.inflate(inflater, R.layout.ad_header_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AdHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdHeaderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.ad_header_item, null, false), bindingComponent);
    }

    @NonNull
    public static AdHeaderItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdHeaderItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from any other layout, or with no tag, fails here with a RuntimeException showing
        // the tag it had.
        if ("layout/ad_header_item_0".equals(view.getTag())) {
            return new AdHeaderItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
