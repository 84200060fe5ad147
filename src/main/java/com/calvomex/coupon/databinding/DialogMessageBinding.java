/*
 * Binds the dialog_message layout: a RelativeLayout root holding a title, a divider, an image, and
 * text views for product title, price, rebate and one more text. The static block leaves the
 * include table null and maps the seven child ids to slots 1 to 7. The constructor casts each slot
 * of the mapBindings result into a field. Nothing is bound, so the flag methods only track one
 * pending bit. Every static inflate and bind overload ends in the constructor after the root's tag
 * has been checked.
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

public class DialogMessageBinding extends ViewDataBinding {
    @NonNull
    public final View divider;
    /**
     * Null, because this layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots: title 1, divider 2, image 3, product_title 4, price 5, rebate 6, view 7, with the
     * root in 0.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView image;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final TextView price;
    @NonNull
    public final TextView productTitle;
    @NonNull
    public final TextView rebate;
    @NonNull
    public final TextView title;
    /**
     * A TextView despite its name, read from slot 7.
     */
    @NonNull
    public final TextView view;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.divider, 2);
        sViewsWithIds.put(R.id.image, 3);
        sViewsWithIds.put(R.id.product_title, 4);
        sViewsWithIds.put(R.id.price, 5);
        sViewsWithIds.put(R.id.rebate, 6);
        sViewsWithIds.put(R.id.view, 7);
    }

    public DialogMessageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No observed local fields, so onFieldChange never reports a change.
        super(bindingComponent, root, 0);
        mDirtyFlags = -1;
        // Eight slots: the root and the seven ids from the table.
        Object[] objects = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        divider = (View) objects[2];
        image = (ImageView) objects[3];
        rootLayout = (RelativeLayout) objects[0];
        // Clears the layout marker tag now that the root is mapped.
        rootLayout.setTag(null);
        price = (TextView) objects[5];
        productTitle = (TextView) objects[4];
        rebate = (TextView) objects[6];
        title = (TextView) objects[1];
        view = (TextView) objects[7];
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
        // Every variable id is accepted and ignored, as the class declares no variable fields.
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
            // Reading and clearing under one lock leaves hasPendingBindings false once this runs.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static DialogMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast depends on DataBindingUtil producing this class for the dialog_message layout
        // id.
        return (DialogMessageBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_message, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DialogMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then validates the result through bind.
        return bind(inflater.inflate(R.layout.dialog_message, null, false), bindingComponent);
    }
    @NonNull
    public static DialogMessageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogMessageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view parameter here shadows the field named view; a null or wrong tag throws.
        if (!"layout/dialog_message_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogMessageBinding(bindingComponent, view);
    }
}
