/*
 * Holds the image and title views of one promotion tile, found by id in the inflated layout. Every
 * inflate overload reaches the constructor, via DataBindingUtil or via bind, and bind first checks
 * the root's layout tag. The constructor maps the tree into three slots and leaves slot 0, the
 * root, without a field. It then records itself on the root and calls invalidateAll. No variable
 * or observed field exists, so requestRebind leads only to executeBindings setting dirtyFlags back
 * to zero.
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
 * Views of item_main_other_promotion_item. One promotion: image and title.
 */
public class ItemMainOtherPromotionItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array: R.id.image to 1 and R.id.text to 2.
     * Slot 0 stays reserved for the root, so the array needs 3 entries.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(com.calvomex.coupon.R.id.image, 1);
        sViewsWithIds.put(com.calvomex.coupon.R.id.text, 2);
    }

    @NonNull
    public final android.widget.ImageView image;
    @NonNull
    public final android.widget.TextView text;
    private long dirtyFlags = -1L;

    public ItemMainOtherPromotionItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count must be larger than the highest slot in sViewsWithIds. Passing 2 here would
        // leave no index 2 for the text view.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.image = (android.widget.ImageView) bindings[1];
        this.text = (android.widget.TextView) bindings[2];
        // The marker tag was only needed by bind's check and is cleared once every view is placed.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only dirty bit this binding uses, and hasPendingBindings stays true
            // until executeBindings sets it back to 0.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so nothing is stored for any id.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemMainOtherPromotionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMainOtherPromotionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemMainOtherPromotionItemBinding) DataBindingUtil.inflate(inflater, com.calvomex.coupon.R.layout.item_main_other_promotion_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemMainOtherPromotionItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMainOtherPromotionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent and relies on bind to confirm that the result carries
        // this layout's tag.
        return bind(inflater.inflate(com.calvomex.coupon.R.layout.item_main_other_promotion_item, null, false), bindingComponent);
    }

    @NonNull
    public static ItemMainOtherPromotionItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMainOtherPromotionItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view inflated from any other layout, or one whose tag was already cleared by an
        // earlier binding, fails here with its tag in the message.
        if (!"layout/item_main_other_promotion_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMainOtherPromotionItemBinding(bindingComponent, view);
    }
}
