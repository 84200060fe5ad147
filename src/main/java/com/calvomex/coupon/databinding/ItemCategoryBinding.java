/*
 * Holds typed references to the views of the item_category layout, a rounded icon and a label
 * under a relative-layout root. Every static inflate or bind path ends in the constructor, which
 * maps the view tree into an array, clears the root's layout tag and schedules a rebind. The dirty
 * flags only track whether that rebind is still pending.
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

public class ItemCategoryBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings builds; slot 0 is reserved for
     * the root, so the two ids take slots 1 and 2.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(com.calvomex.coupon.R.id.cat_icon, 1);
        sViewsWithIds.put(com.calvomex.coupon.R.id.cat_text, 2);
    }

    @NonNull
    public final com.makeramen.roundedimageview.RoundedImageView catIcon;
    @NonNull
    public final android.widget.TextView catText;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    private long dirtyFlags = -1L;

    public ItemCategoryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {


        super(bindingComponent, root, 0);
        // The count 3 is the root plus the two id-mapped views, giving indexes 0 to 2, which the
        // casts below read.
        final Object[] flatBindingNodes = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.catIcon = (com.makeramen.roundedimageview.RoundedImageView) flatBindingNodes[1];
        this.catText = (android.widget.TextView) flatBindingNodes[2];
        this.rootLayout = (android.widget.RelativeLayout) flatBindingNodes[0];
        // Clears the layout tag once the root has been mapped, so a later static bind call on this
        // same view fails its tag check.
        this.rootLayout.setTag(null);
        setRootTag(root);

        // Replaces the initial -1 flags with 1 and queues executeBindings, so hasPendingBindings
        // reports true until that pass runs.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The layout has no observable fields (the super constructor got 0), so no change ever
        // triggers a rebind.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reads and clears the flags under the lock; with nothing bound, setting them to 0 is
            // the whole effect of a rebind.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable DataBindingComponent bindingComponent) {
        return (ItemCategoryBinding) DataBindingUtil.inflate(inflater, com.calvomex.coupon.R.layout.item_category, parent, attachToParent, bindingComponent);
    }

    @NonNull
    public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.calvomex.coupon.R.layout.item_category, null, false), bindingComponent);

    }

    @NonNull
    public static ItemCategoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCategoryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not the one the item_category layout puts on its root, so
        // bind cannot attach to a different layout.
        if (!"layout/item_category_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCategoryBinding(bindingComponent, view);
    }
}
