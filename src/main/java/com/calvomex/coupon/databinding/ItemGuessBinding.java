/*
 * Holds typed references to the views of the item_guess layout, which repeats one product cell
 * three times. Each cell is a relative layout with an image, title, price and coupon text. The
 * static factories all reach the constructor, which fills the fields from a mapped array, tags the
 * root with this binding and schedules a rebind. That rebind only clears the dirty flags.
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

public class ItemGuessBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Ids come in groups of five per cell, so cell n (1 to 3) occupies slots 5n-4 to 5n; cell
        // 2, for example, takes slot 6 for its layout through slot 10 for its coupon.
        sViewsWithIds.put(com.calvomex.coupon.R.id.product_layout1, 1);
        sViewsWithIds.put(com.calvomex.coupon.R.id.image1, 2);
        sViewsWithIds.put(com.calvomex.coupon.R.id.title1, 3);
        sViewsWithIds.put(com.calvomex.coupon.R.id.price1, 4);
        sViewsWithIds.put(com.calvomex.coupon.R.id.coupon1, 5);
        sViewsWithIds.put(com.calvomex.coupon.R.id.product_layout2, 6);
        sViewsWithIds.put(com.calvomex.coupon.R.id.image2, 7);
        sViewsWithIds.put(com.calvomex.coupon.R.id.title2, 8);
        sViewsWithIds.put(com.calvomex.coupon.R.id.price2, 9);
        sViewsWithIds.put(com.calvomex.coupon.R.id.coupon2, 10);
        sViewsWithIds.put(com.calvomex.coupon.R.id.product_layout3, 11);
        sViewsWithIds.put(com.calvomex.coupon.R.id.image3, 12);
        sViewsWithIds.put(com.calvomex.coupon.R.id.title3, 13);
        sViewsWithIds.put(com.calvomex.coupon.R.id.price3, 14);
        sViewsWithIds.put(com.calvomex.coupon.R.id.coupon3, 15);
    }

    @NonNull
    public final android.widget.TextView coupon1;
    @NonNull
    public final android.widget.TextView coupon2;
    @NonNull
    public final android.widget.TextView coupon3;
    @NonNull
    public final android.widget.ImageView image1;
    @NonNull
    public final android.widget.ImageView image2;
    @NonNull
    public final android.widget.ImageView image3;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.TextView price1;
    @NonNull
    public final android.widget.TextView price2;
    @NonNull
    public final android.widget.TextView price3;
    @NonNull
    public final android.widget.RelativeLayout productLayout1;
    @NonNull
    public final android.widget.RelativeLayout productLayout2;
    @NonNull
    public final android.widget.RelativeLayout productLayout3;
    @NonNull
    public final android.widget.TextView title1;
    @NonNull
    public final android.widget.TextView title2;
    @NonNull
    public final android.widget.TextView title3;
    /**
     * -1 marks all bits dirty, but invalidateAll in the constructor overwrites it, so only 0 and 1
     * are seen afterwards.
     */
    private long dirtyFlags = -1L;

    public ItemGuessBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {


        super(bindingComponent, root, 0);
        // Sixteen slots are the root plus fifteen registered ids, three cells of five each.
        final Object[] flatBindingNodes = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        // The coupon views sit last in each group, at slots 5, 10 and 15.
        this.coupon1 = (android.widget.TextView) flatBindingNodes[5];
        this.coupon2 = (android.widget.TextView) flatBindingNodes[10];
        this.coupon3 = (android.widget.TextView) flatBindingNodes[15];
        // Images sit second in each group, one past the cell layout, at slots 2, 7 and 12.
        this.image1 = (android.widget.ImageView) flatBindingNodes[2];
        this.image2 = (android.widget.ImageView) flatBindingNodes[7];
        this.image3 = (android.widget.ImageView) flatBindingNodes[12];
        this.rootLayout = (android.widget.LinearLayout) flatBindingNodes[0];
        // Clearing the marker tag means this view no longer passes the tag check in bind, so a
        // given view can go through bind only once.
        this.rootLayout.setTag(null);
        // Prices sit fourth in each group, at slots 4, 9 and 14.
        this.price1 = (android.widget.TextView) flatBindingNodes[4];
        this.price2 = (android.widget.TextView) flatBindingNodes[9];
        this.price3 = (android.widget.TextView) flatBindingNodes[14];
        // Cell layouts open each group, at slots 1, 6 and 11.
        this.productLayout1 = (android.widget.RelativeLayout) flatBindingNodes[1];
        this.productLayout2 = (android.widget.RelativeLayout) flatBindingNodes[6];
        this.productLayout3 = (android.widget.RelativeLayout) flatBindingNodes[11];
        // Titles sit third in each group, at slots 3, 8 and 13.
        this.title1 = (android.widget.TextView) flatBindingNodes[3];
        this.title2 = (android.widget.TextView) flatBindingNodes[8];
        this.title3 = (android.widget.TextView) flatBindingNodes[13];
        setRootTag(root);

        // Ends construction with one pending rebind, so hasPendingBindings is true until the
        // scheduled executeBindings runs.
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
        // Queues executeBindings rather than running it, so the flags stay 1 until the library
        // performs the pass.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
        // Swaps the flags to 0 under the same lock that invalidateAll uses to set them, so the two
        // cannot interleave.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemGuessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGuessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable DataBindingComponent bindingComponent) {
        return (ItemGuessBinding) DataBindingUtil.inflate(inflater, com.calvomex.coupon.R.layout.item_guess, parent, attachToParent, bindingComponent);
    }

    @NonNull
    public static ItemGuessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGuessBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent and passes the root to bind, so the tag check guards
        // this path as well.
        return bind(inflater.inflate(com.calvomex.coupon.R.layout.item_guess, null, false), bindingComponent);

    }

    @NonNull
    public static ItemGuessBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGuessBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws for a view from any other layout or with no tag, and names the tag it found in
        // the message.
        if (!"layout/item_guess_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemGuessBinding(bindingComponent, view);
    }
}
