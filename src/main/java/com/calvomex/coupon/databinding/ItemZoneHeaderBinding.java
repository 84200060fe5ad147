/*
 * Wraps the item_zone_header view tree in typed fields: a root LinearLayout, two ImageViews and a
 * TextView, found through an id-to-slot table. Callers get an instance from inflate or bind, which
 * checks the root's tag before constructing. The constructor fills the fields from the mapped
 * slots and marks the binding dirty. There are no variables or observed fields, so a rebind only
 * clears the single dirty bit and leaves the view contents to the caller.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvomex.coupon.R;

public class ItemZoneHeaderBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView desc;
    @NonNull
    public final ImageView iconZone;
    @NonNull
    public final ImageView image;
    @NonNull
    private final LinearLayout rootLayout;
    private long dirtyFlags;

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        return true;
    }

    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.image, 1);
        // Each id maps to a slot in the array from mapBindings: image to 1, icon_zone to 2 and
        // desc to 3, while slot 0 is the root.
        ItemZoneHeaderBinding.sViewsWithIds.put(R.id.icon_zone, 2);
        ItemZoneHeaderBinding.sViewsWithIds.put(R.id.desc, 3);
    }

    public ItemZoneHeaderBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Zero observed local fields, which is why onFieldChange returns false.
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        // Four slots, the root plus three ids. The casts below read slots by index, so changing
        // the table without changing them would put views in the wrong fields.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, ItemZoneHeaderBinding.sIncludes, ItemZoneHeaderBinding.sViewsWithIds);
        this.desc = (TextView)bindings[3];
        this.iconZone = (ImageView)bindings[2];
        this.image = (ImageView)bindings[1];
        (this.rootLayout = (LinearLayout)bindings[0]).setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is the whole pending state. requestRebind schedules executeBindings,
            // which clears it.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads under the same lock the writers hold, so a concurrent invalidateAll is never
            // half seen.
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
            // The flags are reset and nothing further is applied, since no view values depend on
            // them.
            this.dirtyFlags = 0L;
        }
    }

    @NonNull
    public static ItemZoneHeaderBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemZoneHeaderBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemZoneHeaderBinding>inflate(inflater, R.layout.item_zone_header, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemZoneHeaderBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemZoneHeaderBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates detached, with no parent, then applies the same tag check as bind.
        return bind(inflater.inflate(R.layout.item_zone_header, null, false), bindingComponent);
    }

    @NonNull
    public static ItemZoneHeaderBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemZoneHeaderBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Any other tag, including null, throws with the tag in the message.
        if ("layout/item_zone_header_0".equals(view.getTag())) {
            return new ItemZoneHeaderBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
