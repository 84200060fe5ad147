/*
 * Wraps the preference_header view tree in typed fields: a LinearLayout container and two
 * TextViews under a root RelativeLayout. inflate or bind produce an instance; bind accepts only a
 * root with this layout's tag. The constructor reads each view from a slot array built from the id
 * table, replaces the root tag with the binding itself and marks the binding dirty. There are no
 * variables, so executeBindings only clears the dirty flag and the caller fills the views.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvomex.coupon.R;

public class PreferenceHeaderBinding extends ViewDataBinding {
    /**
     * No includes, so null goes to mapBindings for the include table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout hotContainer;
    @NonNull
    public final TextView more;
    @NonNull
    public final TextView textHot;
    @NonNull
    private final RelativeLayout rootLayout;
    private long dirtyFlags;

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        return true;
    }

    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.text_hot, 1);
        // Slot order is text_hot 1, more 2 and hot_container 3, with slot 0 reserved for the root.
        PreferenceHeaderBinding.sViewsWithIds.put(R.id.more, 2);
        PreferenceHeaderBinding.sViewsWithIds.put(R.id.hot_container, 3);
    }

    public PreferenceHeaderBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Zero observed local fields, matching onFieldChange returning false.
        super(bindingComponent, root, 0);
        // Starts fully set until invalidateAll below narrows it to bit 1.
        this.dirtyFlags = -1L;
        // Four slots, the root plus three ids. The casts below depend on this order.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, PreferenceHeaderBinding.sIncludes, PreferenceHeaderBinding.sViewsWithIds);
        this.hotContainer = (LinearLayout)bindings[3];
        (this.rootLayout = (RelativeLayout)bindings[0]).setTag(null);
        this.more = (TextView)bindings[2];
        this.textHot = (TextView)bindings[1];
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit records all pending work; requestRebind schedules executeBindings to clear
            // it.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Guarded by the same lock as the writers in invalidateAll and executeBindings.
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
            // Resetting the flags is the whole rebind, since no view values depend on variables.
            this.dirtyFlags = 0L;
        }
    }

    @NonNull
    public static PreferenceHeaderBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PreferenceHeaderBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // With attachToRoot true the inflated tree is added to root.
        return DataBindingUtil.<PreferenceHeaderBinding>inflate(inflater, R.layout.preference_header, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static PreferenceHeaderBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PreferenceHeaderBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates with no parent and not attached, then runs the tag check in bind.
        return bind(inflater.inflate(R.layout.preference_header, null, false), bindingComponent);
    }

    @NonNull
    public static PreferenceHeaderBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PreferenceHeaderBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Any other tag, including null, throws with the tag in the message.
        if ("layout/preference_header_0".equals(view.getTag())) {
            return new PreferenceHeaderBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
