/*
 * Gives adapter code the four views of a record row as final fields: a rounded avatar image from
 * the roundedimageview library and three text views. Construction runs in a fixed order: map the
 * tree, cast each slot to its field, clear the layout tag, register the binding on the root, then
 * mark it dirty and request a rebind. The binding declares no variables, so it never writes into
 * the views; callers set text and images through the fields. All factory methods funnel into
 * either bind's tag check or DataBindingUtil.inflate.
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

/**
 * Views of item_record. One settled record: avatar, remark, time and money.
 */
public class RecordItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot indexes follow the views' order in the layout: avatar 1, remark 2, time 3, money 4.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(com.calvomex.coupon.R.id.avatar_image, 1);
        sViewsWithIds.put(com.calvomex.coupon.R.id.remark_text, 2);
        sViewsWithIds.put(com.calvomex.coupon.R.id.time_text, 3);
        sViewsWithIds.put(com.calvomex.coupon.R.id.money_text, 4);
    }

    @NonNull
    public final com.makeramen.roundedimageview.RoundedImageView avatarImage;
    @NonNull
    public final android.widget.TextView moneyText;
    @NonNull
    public final android.widget.TextView remarkText;
    @NonNull
    public final android.widget.TextView timeText;
    private long dirtyFlags = -1L;

    public RecordItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots: index 0 for the root plus the four ids above. The fields below are assigned
        // in alphabetical order, so each one must read the slot given in sViewsWithIds; for
        // example, moneyText reads slot 4, not 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.avatarImage = (com.makeramen.roundedimageview.RoundedImageView) bindings[1];
        this.moneyText = (android.widget.TextView) bindings[4];
        this.remarkText = (android.widget.TextView) bindings[2];
        this.timeText = (android.widget.TextView) bindings[3];
        root.setTag(null);
        setRootTag(root);
        // Called only after every field is assigned, so the binding is complete before it is
        // marked dirty.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings clears the single bit.
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observed object exists whose change could mark this binding
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @NonNull
    public static RecordItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RecordItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (RecordItemBinding) DataBindingUtil.inflate(inflater, com.calvomex.coupon.R.layout.item_record, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static RecordItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RecordItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The root is inflated detached, with no parent, and then passes the same tag check as any
        // view handed to bind.
        return bind(inflater.inflate(com.calvomex.coupon.R.layout.item_record, null, false), bindingComponent);
    }

    @NonNull
    public static RecordItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RecordItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root that still carries this layout's marker tag is accepted; anything else
        // throws before a binding is built.
        if (!"layout/item_record_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RecordItemBinding(bindingComponent, view);
    }
}
