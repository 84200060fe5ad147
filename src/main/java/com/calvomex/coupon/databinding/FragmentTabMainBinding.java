/*
 * Exposes the fragment_tab_main layout as typed fields: a RefreshLayout root and its RecyclerView.
 * The static inflate and bind overloads delegate until the constructor receives a tagged root. The
 * constructor maps the root to slot 0 and the recycleview to slot 1, then marks the binding dirty.
 * dirtyFlags is the only shared state; every read or write of it holds the instance lock.
 */
package com.calvomex.coupon.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvomex.coupon.R;
import com.calvomex.coupon.widget.RefreshLayout;

public class FragmentTabMainBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.recycleview, 1);
    }

    @NonNull
    public final RecyclerView recycleView;
    @NonNull
    public final RefreshLayout refreshLayout;

    /**
     * All bits set at first; invalidateAll in the constructor narrows it to 0x1 and
     * executeBindings takes it to 0.
     */
    private long dirtyFlags = -1;

    public FragmentTabMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // A two-slot array fits the root and the single mapped id; the count must grow whenever a
        // slot is added to viewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, includes, viewsWithIds);
        this.recycleView = (RecyclerView) bindings[1];
        this.refreshLayout = (RefreshLayout) bindings[0];
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough here because the layout has no bound expressions to track one
            // by one.
            dirtyFlags = 0x1L;
        }
        requestRebind();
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
    protected void executeBindings() {
        // the layout has no bound expressions, so only the dirty flags are cleared
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentTabMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentTabMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentTabMainBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_tab_main, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentTabMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentTabMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is supplied, so layout params from a container are not applied; bind verifies
        // the tag next.
        return bind(inflater.inflate(R.layout.fragment_tab_main, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentTabMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentTabMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag fails this check just like a wrong one, so only a root inflated from
        // fragment_tab_main is accepted.
        if (!"layout/fragment_tab_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentTabMainBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
