/*
 * Wraps the share_item view tree: an ImageView icon and a TextView under a root RelativeLayout.
 * inflate and bind lead to the constructor, with bind rejecting any root that lacks this layout's
 * tag. The constructor reads each view from its slot, moves the root tag to this binding and marks
 * it dirty. With no variables bound, executeBindings only clears the dirty bit, and the caller
 * sets the icon and text.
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

public class ShareItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView icon;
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
        (sViewsWithIds = new SparseIntArray()).put(R.id.icon, 1);
        // icon takes slot 1 and text slot 2; slot 0 is the root.
        ShareItemBinding.sViewsWithIds.put(R.id.text, 2);
    }

    public ShareItemBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Zero observed local fields, so onFieldChange returns false.
        super(bindingComponent, root, 0);
        // Starts with all bits set; invalidateAll below narrows it to bit 1.
        this.dirtyFlags = -1L;
        // Three slots, the root plus two ids, matching the casts that follow.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, ShareItemBinding.sIncludes, ShareItemBinding.sViewsWithIds);
        this.icon = (ImageView)bindings[1];
        (this.rootLayout = (RelativeLayout)bindings[0]).setTag(null);
        this.text = (TextView)bindings[2];
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit tracks pending work; requestRebind schedules executeBindings, which
            // clears it.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock as the writes.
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
            // Clearing the flags is the whole rebind, since no view values depend on them.
            this.dirtyFlags = 0L;
        }
    }

    @NonNull
    public static ShareItemBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ShareItemBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // With attachToRoot true the inflated item is added to root.
        return DataBindingUtil.<ShareItemBinding>inflate(inflater, R.layout.share_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ShareItemBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ShareItemBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates with no parent and not attached, then applies bind's tag check.
        return bind(inflater.inflate(R.layout.share_item, null, false), bindingComponent);
    }

    @NonNull
    public static ShareItemBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ShareItemBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Any other tag, including null, throws with the tag in the message.
        if ("layout/share_item_0".equals(view.getTag())) {
            return new ShareItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
