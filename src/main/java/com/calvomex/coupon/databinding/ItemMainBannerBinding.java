/*
 * Holds typed references to the views of the item_main_banner layout: a custom banner view, an
 * icon and a notice text under a relative-layout root. Every factory path ends in the constructor,
 * which maps the tree into four slots, clears the root's marker, attaches this binding to the root
 * and queues one rebind. No variables are bound, so the dirty flags only record whether that
 * rebind is still pending.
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

public class ItemMainBannerBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * banner, icon and notice take slots 1 to 3 in registration order; slot 0 stays reserved for
     * the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(com.calvomex.coupon.R.id.banner, 1);
        sViewsWithIds.put(com.calvomex.coupon.R.id.icon, 2);
        sViewsWithIds.put(com.calvomex.coupon.R.id.notice, 3);
    }

    @NonNull
    public final com.calvomex.coupon.widget.BannerLayout banner;
    @NonNull
    public final android.widget.ImageView icon;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    public final android.widget.TextView notice;
    private long dirtyFlags = -1L;

    public ItemMainBannerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {


        super(bindingComponent, root, 0);
        // Four is the root plus the three ids.
        final Object[] flatBindingNodes = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // Fails with ClassCastException if the banner id in the layout is not this custom view
        // type.
        this.banner = (com.calvomex.coupon.widget.BannerLayout) flatBindingNodes[1];
        this.icon = (android.widget.ImageView) flatBindingNodes[2];
        this.rootLayout = (android.widget.RelativeLayout) flatBindingNodes[0];
        this.rootLayout.setTag(null);
        this.notice = (android.widget.TextView) flatBindingNodes[3];
        // Attaches this binding to the root view, so the library can return it for that view.
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads the flags under the same lock that invalidateAll and executeBindings use to
            // write them.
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
            // After this reset, hasPendingBindings returns false until the next invalidateAll sets
            // the flags back to 1.
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemMainBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMainBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable DataBindingComponent bindingComponent) {
        return (ItemMainBannerBinding) DataBindingUtil.inflate(inflater, com.calvomex.coupon.R.layout.item_main_banner, parent, attachToParent, bindingComponent);
    }

    @NonNull
    public static ItemMainBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMainBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Builds the view tree without a parent and hands it to bind, reaching the same
        // constructor as the other overloads.
        return bind(inflater.inflate(com.calvomex.coupon.R.layout.item_main_banner, null, false), bindingComponent);

    }

    @NonNull
    public static ItemMainBannerBinding bind(@NonNull View view) {
        // Same as the two-argument bind, using the library's default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMainBannerBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // For example, a view inflated from item_main_ad carries the tag layout/item_main_ad_0,
        // fails this test and throws with that tag in the message.
        if (!"layout/item_main_banner_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMainBannerBinding(bindingComponent, view);
    }
}
