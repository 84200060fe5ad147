/*
 * Wraps the search_base_header view tree: an ImageView and a TagFlowLayout under a root
 * RelativeLayout, exposed as typed fields. bind accepts a root only if it carries this layout's
 * tag, and the inflate overloads feed into it or into DataBindingUtil. The constructor maps views
 * into slots, replaces the root tag with this binding and marks it dirty. Nothing is bound from
 * variables, so a rebind just clears the dirty bit and the caller fills the tag layout.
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

import com.calvomex.coupon.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchBaseHeaderBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView icon;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final TagFlowLayout tagFlowLayout;
    private long dirtyFlags;

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        return true;
    }

    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.icon_hot, 1);
        // The icon field is looked up by the icon_hot id in slot 1 and tagFlowLayout by its id in
        // slot 2; slot 0 is the root.
        SearchBaseHeaderBinding.sViewsWithIds.put(R.id.tagFlowLayout, 2);
    }

    public SearchBaseHeaderBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // No observed local fields, so onFieldChange returns false.
        super(bindingComponent, root, 0);
        // All bits start set until invalidateAll below leaves only bit 1.
        this.dirtyFlags = -1L;
        // Three slots, the root plus two ids, matching the casts below.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, SearchBaseHeaderBinding.sIncludes, SearchBaseHeaderBinding.sViewsWithIds);
        this.icon = (ImageView)bindings[1];
        (this.rootLayout = (RelativeLayout)bindings[0]).setTag(null);
        this.tagFlowLayout = (TagFlowLayout)bindings[2];
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is the whole pending state, and requestRebind schedules executeBindings to
            // clear it.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Uses the same lock as the methods that write the flags.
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
            // Resetting the flags is all a rebind does here.
            this.dirtyFlags = 0L;
        }
    }

    @NonNull
    public static SearchBaseHeaderBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SearchBaseHeaderBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // With attachToRoot true the inflated header is added to root.
        return DataBindingUtil.<SearchBaseHeaderBinding>inflate(inflater, R.layout.search_base_header, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static SearchBaseHeaderBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SearchBaseHeaderBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through bind's tag check.
        return bind(inflater.inflate(R.layout.search_base_header, null, false), bindingComponent);
    }

    @NonNull
    public static SearchBaseHeaderBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SearchBaseHeaderBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Any other tag, including null, throws with the tag in the message.
        if ("layout/search_base_header_0".equals(view.getTag())) {
            return new SearchBaseHeaderBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
