/*
 * Wraps the toast_layout view tree, exposing one TextView inside a root RelativeLayout. inflate
 * and bind create the binding, and bind rejects any root without this layout's tag. The
 * constructor maps the root and the text view into slots, swaps the root tag for this binding and
 * marks it dirty. Nothing is bound from variables, so a rebind only clears the dirty bit and the
 * caller sets the message text.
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
import android.widget.TextView;

import com.calvomex.coupon.R;

public class ToastLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final TextView text;
    private long dirtyFlags;

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        return true;
    }

    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.text, 1);
    }

    public ToastLayoutBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // No observed local fields, which matches onFieldChange returning false.
        super(bindingComponent, root, 0);
        // Every bit starts set until invalidateAll below leaves only bit 1.
        this.dirtyFlags = -1L;
        // Two slots: 0 for the root and 1 for the text view from the id table.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, ToastLayoutBinding.sIncludes, ToastLayoutBinding.sViewsWithIds);
        (this.rootLayout = (RelativeLayout)bindings[0]).setTag(null);
        this.text = (TextView)bindings[1];
        // Stores this binding on the root view in place of the layout tag cleared just above, so
        // bind will no longer accept the same root.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The one bit is the whole pending state; requestRebind schedules executeBindings to
            // clear it.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Guarded by the lock that invalidateAll and executeBindings also take.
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
            // Resetting the flags completes the rebind here.
            this.dirtyFlags = 0L;
        }
    }

    @NonNull
    public static ToastLayoutBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ToastLayoutBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // With attachToRoot true the inflated view is added to root.
        return DataBindingUtil.<ToastLayoutBinding>inflate(inflater, R.layout.toast_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ToastLayoutBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ToastLayoutBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates detached with no parent, then runs bind's tag check.
        return bind(inflater.inflate(R.layout.toast_layout, null, false), bindingComponent);
    }

    @NonNull
    public static ToastLayoutBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ToastLayoutBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Any other tag, including null, throws with the tag in the message.
        if ("layout/toast_layout_0".equals(view.getTag())) {
            return new ToastLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
