/*
 * Binds the dialog_mobile layout: a RelativeLayout root with a title, a content text, two text
 * inputs, two dividers and cancel and confirm texts. The id table gives the eight children slots 1
 * to 8, and the constructor casts each slot of the mapBindings result into a field. The two inputs
 * are EditText fields, so their text is read and written on the widgets directly. The flag methods
 * keep one pending bit, and each static inflate and bind overload ends in the constructor.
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
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvomex.coupon.R;

public class DialogMobileBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots: title 1, title_divider 2, content 3, mobile 4, name 5, content_divider 6, cancel 7,
     * confirm 8; root is slot 0.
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
     * Private; only the child widgets are exposed as public fields.
     */
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final EditText mobile;
    @NonNull
    public final EditText name;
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
        sViewsWithIds.put(R.id.mobile, 4);
        sViewsWithIds.put(R.id.name, 5);
        sViewsWithIds.put(R.id.content_divider, 6);
        sViewsWithIds.put(R.id.cancel, 7);
        sViewsWithIds.put(R.id.confirm, 8);
    }

    public DialogMobileBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 says no local fields are observed, matching the empty switch in onFieldChange.
        super(bindingComponent, root, 0);
        // All bits stay set until invalidateAll() runs at the end of the constructor.
        mDirtyFlags = -1;
        // Nine slots: the root and the eight ids in the table.
        Object[] objects = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        cancel = (TextView) objects[7];
        confirm = (TextView) objects[8];
        content = (TextView) objects[3];
        // Content divider comes from slot 6 because the two inputs occupy 4 and 5 in the table.
        contentDivider = (View) objects[6];
        rootLayout = (RelativeLayout) objects[0];
        // The layout marker tag is cleared now that mapping is done.
        rootLayout.setTag(null);
        mobile = (EditText) objects[4];
        name = (EditText) objects[5];
        title = (TextView) objects[1];
        titleDivider = (View) objects[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single pending bit; hasPendingBindings() reports true until executeBindings() clears it.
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
        // Reports any variable id as accepted while storing nothing; the class has no variable
        // fields.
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
            // Reading and resetting under the same lock keeps a concurrent invalidateAll from
            // being lost between the two steps.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static DialogMobileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogMobileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast depends on DataBindingUtil returning this class for the dialog_mobile id.
        return (DialogMobileBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_mobile, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DialogMobileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogMobileBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached, with a null parent, and hands the view to bind for validation.
        return bind(inflater.inflate(R.layout.dialog_mobile, null, false), bindingComponent);
    }
    @NonNull
    public static DialogMobileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogMobileBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws unless the tag equals the dialog_mobile marker; a null tag throws too.
        if (!"layout/dialog_mobile_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogMobileBinding(bindingComponent, view);
    }
}
