/*
 * Wraps the loading_layout view tree, exposing a SpinKitView spinner inside a root RelativeLayout.
 * The inflate overloads either go through DataBindingUtil or inflate a detached tree and call
 * bind. bind checks the root tag and constructs the binding. The constructor maps both views into
 * slots, moves the root's tag to this binding and flags a rebind. Rebinding only resets the dirty
 * flag, so showing, hiding or animating the spinner is left to the caller.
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
import android.widget.RelativeLayout;

import com.github.ybq.android.spinkit.SpinKitView;
import com.calvomex.coupon.R;

public class LoadingLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final SpinKitView loading;
    @NonNull
    private final RelativeLayout rootLayout;
    private long dirtyFlags;

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        return true;
    }

    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.loading, 1);
    }

    public LoadingLayoutBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // No observed local fields, so onFieldChange has nothing to dispatch and returns false.
        super(bindingComponent, root, 0);
        // All bits start set; invalidateAll below reduces this to the one bit this binding uses.
        this.dirtyFlags = -1L;
        // Two slots: 0 for the root and 1 for the spinner from the id table.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, LoadingLayoutBinding.sIncludes, LoadingLayoutBinding.sViewsWithIds);
        this.loading = (SpinKitView)bindings[1];
        (this.rootLayout = (RelativeLayout)bindings[0]).setTag(null);
        // Records this binding on the root view, replacing the layout tag cleared just above.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting the single bit and calling requestRebind schedules executeBindings, which
            // clears it.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The same lock guards every read and write of the flags.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            final long dirtyFlags = this.dirtyFlags;
            // Clearing is the whole rebind, since no view values come from variables.
            this.dirtyFlags = 0L;
        }
    }

    @NonNull
    public static LoadingLayoutBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LoadingLayoutBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // When attachToRoot is true the inflated tree is added to root; with a null component the
        // default is used by the overloads above.
        return DataBindingUtil.<LoadingLayoutBinding>inflate(inflater, R.layout.loading_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LoadingLayoutBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LoadingLayoutBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the tree is detached when it reaches bind.
        return bind(inflater.inflate(R.layout.loading_layout, null, false), bindingComponent);
    }

    @NonNull
    public static LoadingLayoutBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LoadingLayoutBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Any tag other than this layout's, including null, throws with the tag in the message.
        if ("layout/loading_layout_0".equals(view.getTag())) {
            return new LoadingLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
