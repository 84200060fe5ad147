/*
 * Binds the item_brand_header layout, a RelativeLayout root containing an inner RelativeLayout
 * with text and dot TextViews and a LinearLayout container. All four children are exposed as
 * public fields so callers can fill or add to them. mapBindings places each child in the slot
 * given by the id table, and the constructor casts the slots into fields. No values are bound, so
 * the single dirty flag set at construction is merely cleared when the rebind runs.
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

public class ItemBrandHeaderBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView dot;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final TextView text;
    @NonNull
    public final RelativeLayout textLayout;
    /**
     * It is -1L during construction, then 1L until the first rebind sets it to zero.
     */
    private long dirtyFlags;

    static {
        viewsWithIds = new SparseIntArray();
        // textLayout takes slot 1, text slot 2, dot slot 3 and container slot 4; slot 0 is always
        // the root.
        viewsWithIds.put(R.id.text_layout, 1);
        viewsWithIds.put(R.id.text, 2);
        viewsWithIds.put(R.id.dot, 3);
        viewsWithIds.put(R.id.container, 4);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // No child bindings exist, so only this bit is set before the rebind is requested.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Non-zero means invalidateAll has run since the last executeBindings.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object object) {
        // Any id is reported as handled and nothing is kept.
        return true;
    }

    public ItemBrandHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 means there are no observed local fields.
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        // Five slots: the root plus four ids. For example, R.id.container maps to 4, so container
        // is objects[4].
        Object[] objects = mapBindings(bindingComponent, root, 5, includes, viewsWithIds);
        // The cast to LinearLayout relies on slot 4 holding the container; a wrong index here
        // would throw on first construction.
        this.container = (LinearLayout) objects[4];
        this.dot = (TextView) objects[3];
        this.rootLayout = (RelativeLayout) objects[0];
        // The layout marker is removed from the root once mapping has read it.
        this.rootLayout.setTag((Object) null);
        this.text = (TextView) objects[2];
        this.textLayout = (RelativeLayout) objects[1];
        setRootTag(root);
        // The all-ones flags become 1L and the first rebind is scheduled.
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            // Resetting the flag is the whole rebind; no view changes.
            this.dirtyFlags = 0L;
        }
    }

    @NonNull
    public static ItemBrandHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBrandHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The layout id leads DataBindingUtil to this class; the parent may be null when
        // attachToRoot is false.
        return DataBindingUtil.inflate(inflater, R.layout.item_brand_header, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemBrandHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBrandHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then calls bind, which checks the tag.
        return bind(inflater.inflate(R.layout.item_brand_header, null, false), bindingComponent);
    }

    @NonNull
    public static ItemBrandHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBrandHeaderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of item_brand_header passes; anything else throws before any view is cast.
        if (!"layout/item_brand_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemBrandHeaderBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Having no observed fields, it never marks itself dirty on a change report.
        return false;
    }
}
