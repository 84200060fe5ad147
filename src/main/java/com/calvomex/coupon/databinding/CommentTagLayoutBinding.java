/*
 * Binds the comment_tag_layout layout, whose root is a single TextView. With no includes and no id
 * table, mapBindings fills only slot 0, and the constructor stores that view. The dirty-flag cycle
 * keeps one bit: invalidateAll sets it and executeBindings clears it, with no values to bind. The
 * static inflate overloads either go through DataBindingUtil or inflate the layout directly and
 * call bind, which checks the root tag before constructing.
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
import android.widget.TextView;

import com.calvomex.coupon.R;

public class CommentTagLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final TextView textView;
    private long mDirtyFlags;

    public CommentTagLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed local fields, so onFieldChange has no cases to handle.
        super(bindingComponent, root, 0);
        // Every bit stays set until invalidateAll() runs at the end of the constructor.
        mDirtyFlags = -1;
        // One slot only: the TextView root at index 0.
        Object[] objects = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        textView = (TextView) objects[0];
        // Clears the layout marker tag now that the view has been mapped.
        textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single pending bit; hasPendingBindings() stays true until executeBindings() clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any variable id is reported as accepted; the class has no variable fields to set.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swapping the flags to zero under the lock means hasPendingBindings returns false right
        // after this runs.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static CommentTagLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CommentTagLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast depends on DataBindingUtil creating this class for the comment_tag_layout id.
        return (CommentTagLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.comment_tag_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static CommentTagLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CommentTagLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflating with a null parent and false yields a detached view, which bind then validates
        // by tag.
        return bind(inflater.inflate(R.layout.comment_tag_layout, null, false), bindingComponent);
    }
    @NonNull
    public static CommentTagLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CommentTagLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A missing or different tag throws, which rejects views that were not inflated from this
        // layout.
        if (!"layout/comment_tag_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CommentTagLayoutBinding(bindingComponent, view);
    }
}
