/*
 * Resolves the id'd views of item_order into typed public fields once, in the constructor. The
 * static id table assigns slots 1 through 9, mapBindings fills a ten-slot array from the inflated
 * tree, and each slot is cast to its field while the RelativeLayout root stays private. Entry is
 * through an inflate overload or bind, and bind refuses any view whose tag is not the item_order
 * layout tag. After construction the only state is the lock-guarded dirty-flag long, which
 * invalidateAll sets, hasPendingBindings tests and executeBindings clears.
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

public class ItemOrderBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers follow the put calls below; for example, R.id.rebate maps to 8 and
     * R.id.red_info to 9. mapBindings sizes its array from the constructor's count, so adding a
     * view as slot 10 also means raising that count to 11.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    public final View dividerBase;
    @NonNull
    public final View dividerShop;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView orderStatus;
    @NonNull
    public final TextView productPrice;
    @NonNull
    public final TextView productTitle;
    @NonNull
    public final TextView rebate;
    @NonNull
    public final TextView redInfo;
    @NonNull
    public final TextView shopTitle;
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout mRoot;

    static {
        sViewsWithIds.put(R.id.shop_title, 1);
        sViewsWithIds.put(R.id.order_status, 2);
        sViewsWithIds.put(R.id.divider_shop, 3);
        sViewsWithIds.put(R.id.image, 4);
        sViewsWithIds.put(R.id.product_title, 5);
        sViewsWithIds.put(R.id.product_price, 6);
        sViewsWithIds.put(R.id.divider_base, 7);
        sViewsWithIds.put(R.id.rebate, 8);
        sViewsWithIds.put(R.id.red_info, 9);
    }

    public ItemOrderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 10 is root slot 0 plus nine id'd views.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        // Both dividers are typed as plain View, so the layout may use any widget for them without
        // breaking these casts.
        this.dividerBase = (View) bindings[7];
        this.dividerShop = (View) bindings[3];
        this.image = (ImageView) bindings[4];
        this.mRoot = (RelativeLayout) bindings[0];
        // Drops the root's layout tag once mapping is done, so this root can be bound only once
        // through bind.
        this.mRoot.setTag(null);
        this.orderStatus = (TextView) bindings[2];
        this.productPrice = (TextView) bindings[6];
        this.productTitle = (TextView) bindings[5];
        this.rebate = (TextView) bindings[8];
        this.redInfo = (TextView) bindings[9];
        this.shopTitle = (TextView) bindings[1];
        // Attaches this binding to the root so it can later be retrieved from the view.
        setRootTag(root);
        // Sets the flags to 1 and requests a rebind, moving the initial all-bits value to a single
        // pending pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value counts as pending, including the -1 the field starts with.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @NonNull
    public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds because DataBindingUtil creates the binding class registered for
        // R.layout.item_order.
        return (ItemOrderBinding)DataBindingUtil.inflate(inflater, R.layout.item_order, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_order, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static ItemOrderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemOrderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws for a view from a different layout or one whose tag was already cleared by an
        // earlier bind.
        if (!"layout/item_order_0".equals(view.getTag())) throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        return new ItemOrderBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            // After this, hasPendingBindings returns false until invalidateAll runs again.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return true;
    }
}
