/*
 * Holds typed references to the views of the item_guang_header layout. Its linear-layout root
 * holds a custom grid, a title, a horizontal scroll view, two nested linear containers and an ad
 * image. The static factories reach the constructor, which maps the tree into seven slots,
 * replaces the root's layout marker with this binding and queues a rebind.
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

public class ItemGuangHeaderBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots follow this order, category 1 through ad 6. If a view is added, its slot and the
        // count passed to mapBindings must both change.
        sViewsWithIds.put(com.calvomex.coupon.R.id.category, 1);
        sViewsWithIds.put(com.calvomex.coupon.R.id.container, 2);
        sViewsWithIds.put(com.calvomex.coupon.R.id.cat_title, 3);
        sViewsWithIds.put(com.calvomex.coupon.R.id.scrollView, 4);
        sViewsWithIds.put(com.calvomex.coupon.R.id.ren_container, 5);
        sViewsWithIds.put(com.calvomex.coupon.R.id.ad, 6);
    }

    @NonNull
    public final android.widget.ImageView ad;
    @NonNull
    public final android.widget.TextView catTitle;
    @NonNull
    public final com.calvomex.coupon.widget.CustomGridView category;
    @NonNull
    public final android.widget.LinearLayout container;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.LinearLayout renContainer;
    @NonNull
    public final android.widget.HorizontalScrollView scrollView;
    private long dirtyFlags = -1L;

    public ItemGuangHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {


        super(bindingComponent, root, 0);
        // Seven is the root at slot 0 plus the six registered ids; ad, for example, is registered
        // as 6 and is read from the last slot.
        final Object[] flatBindingNodes = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.ad = (android.widget.ImageView) flatBindingNodes[6];
        this.catTitle = (android.widget.TextView) flatBindingNodes[3];
        // The cast assumes the category view in the layout is this custom grid type; any other
        // view class throws ClassCastException here.
        this.category = (com.calvomex.coupon.widget.CustomGridView) flatBindingNodes[1];
        this.container = (android.widget.LinearLayout) flatBindingNodes[2];
        this.rootLayout = (android.widget.LinearLayout) flatBindingNodes[0];
        this.rootLayout.setTag(null);
        this.renContainer = (android.widget.LinearLayout) flatBindingNodes[5];
        this.scrollView = (android.widget.HorizontalScrollView) flatBindingNodes[4];
        setRootTag(root);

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
        // Every localFieldId falls to the default branch, since the binding watches no observable
        // fields.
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
            dirtyFlags = this.dirtyFlags;
            // Resets the flags to 0 under the lock; that is the only effect of a rebind here, and
            // it turns hasPendingBindings false.
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemGuangHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Delegates with the default component, which may be null; the four-argument overload
        // casts the result of DataBindingUtil.inflate back to this type.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGuangHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable DataBindingComponent bindingComponent) {
        return (ItemGuangHeaderBinding) DataBindingUtil.inflate(inflater, com.calvomex.coupon.R.layout.item_guang_header, parent, attachToParent, bindingComponent);
    }

    @NonNull
    public static ItemGuangHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGuangHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.calvomex.coupon.R.layout.item_guang_header, null, false), bindingComponent);

    }

    @NonNull
    public static ItemGuangHeaderBinding bind(@NonNull View view) {
        // Uses the library's default component, the same one the inflate overloads pass.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGuangHeaderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for item_guang_header passes; any other tag, including null, throws
        // before the constructor runs.
        if (!"layout/item_guang_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemGuangHeaderBinding(bindingComponent, view);
    }
}
