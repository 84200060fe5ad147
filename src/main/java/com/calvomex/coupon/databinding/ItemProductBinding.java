/*
 * Exposes the image, title, price and coupon views of the item_product layout as final fields,
 * resolved once when the binding is built. The static table maps those four ids to slots 1 to 4,
 * and mapBindings fills a five-slot array in which slot 0 holds the RelativeLayout root. Callers
 * get an instance from an inflate overload or from bind on an already inflated view, and bind
 * checks the root's layout tag first. The dirty flags, touched only inside synchronized blocks,
 * record whether a rebind is pending. invalidateAll sets them and executeBindings clears them.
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

public class ItemProductBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Keyed by view id, valued by slot; for example, R.id.product_coupon maps to 4 and is cast to
     * TextView as productCoupon.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView price;
    @NonNull
    public final TextView productCoupon;
    @NonNull
    public final TextView title;
    /**
     * -1 sets all bits, so hasPendingBindings is true from the moment the field is initialised.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout mRoot;

    static {
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.price, 3);
        sViewsWithIds.put(R.id.product_coupon, 4);
    }

    public ItemProductBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots cover the root plus four id'd views; a view missing from the layout leaves
        // its slot null.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.image = (ImageView) bindings[1];
        this.mRoot = (RelativeLayout) bindings[0];
        // Removing the tag that bind matched means a later bind call on this same root throws.
        this.mRoot.setTag(null);
        this.price = (TextView) bindings[3];
        this.productCoupon = (TextView) bindings[4];
        this.title = (TextView) bindings[2];
        setRootTag(root);
        // The constructor's last step, so a fresh binding always starts dirty with a rebind
        // requested.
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
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @NonNull
    public static ItemProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default binding component, as the other single-component overloads do.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemProductBinding)DataBindingUtil.inflate(inflater, R.layout.item_product, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemProductBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the returned root is detached, and bind then verifies its
        // tag.
        return bind(inflater.inflate(R.layout.item_product, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static ItemProductBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemProductBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag must equal "layout/item_product_0" exactly; anything else, including null,
        // throws before the constructor runs.
        if (!"layout/item_product_0".equals(view.getTag())) throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        return new ItemProductBinding(bindingComponent, view);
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
            // Clearing under the lock pairs with invalidateAll and hasPendingBindings, which also
            // read or write the flags only while holding it.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return true;
    }
}
