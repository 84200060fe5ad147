/*
 * Binds the dialog_install layout: a RelativeLayout root with a title, a content text, two divider
 * views and cancel and confirm texts. The id table assigns the six children slots 1 to 6, and
 * mapBindings returns them with the root in slot 0. The constructor casts each slot into a field.
 * There are no includes or observed fields, so the flag methods only track one pending bit. The
 * static inflate overloads and bind all end by building an instance from a root whose tag bind has
 * checked.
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

public class DialogInstallBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives title slot 1, title_divider 2, content 3, content_divider 4, cancel 5 and confirm 6;
     * the constructor reads the array with these same indices.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView cancel;
    @NonNull
    public final TextView confirm;
    @NonNull
    public final TextView content;
    @NonNull
    public final View contentDivider;
    /**
     * Kept private; callers reach the dialog's texts and dividers through the public fields.
     */
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final TextView title;
    @NonNull
    public final View titleDivider;
    private long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.title_divider, 2);
        sViewsWithIds.put(R.id.content, 3);
        sViewsWithIds.put(R.id.content_divider, 4);
        sViewsWithIds.put(R.id.cancel, 5);
        sViewsWithIds.put(R.id.confirm, 6);
    }

    public DialogInstallBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 means no local fields are observed, matching the empty switch in onFieldChange.
        super(bindingComponent, root, 0);
        // All bits stay set until invalidateAll() narrows them to one pending bit.
        mDirtyFlags = -1;
        // Seven slots: the root plus the six ids in the table.
        Object[] objects = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        cancel = (TextView) objects[5];
        confirm = (TextView) objects[6];
        content = (TextView) objects[3];
        contentDivider = (View) objects[4];
        rootLayout = (RelativeLayout) objects[0];
        // Clears the layout marker tag once the root has been mapped.
        rootLayout.setTag(null);
        title = (TextView) objects[1];
        titleDivider = (View) objects[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single pending bit; hasPendingBindings() keeps returning true until executeBindings() clears it.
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
        // Accepts any variable id without storing it, since the class has no variable fields.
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
        synchronized (this) {
            // The lock covers the read and the reset together, so hasPendingBindings cannot see a
            // half-updated value.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static DialogInstallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogInstallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast depends on DataBindingUtil producing this class for the dialog_install layout
        // id.
        return (DialogInstallBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_install, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DialogInstallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogInstallBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then binds the result after checking its tag.
        return bind(inflater.inflate(R.layout.dialog_install, null, false), bindingComponent);
    }
    @NonNull
    public static DialogInstallBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogInstallBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null or mismatched tag makes equals false and throws before any construction happens.
        if (!"layout/dialog_install_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogInstallBinding(bindingComponent, view);
    }
}
