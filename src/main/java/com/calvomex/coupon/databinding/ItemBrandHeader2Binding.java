/*
 * Binds the item_brand_header2 layout, a RelativeLayout root holding a background image, a shop
 * icon and name and description text views, all exposed as public fields. The id table assigns
 * each child a slot in the array that mapBindings fills, and the constructor casts each slot into
 * its field. No data is bound. One dirty bit is set at construction, the rebind it triggers only
 * clears it, and every view value must be set by the code holding this binding.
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

public class ItemBrandHeader2Binding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    public final ImageView brandBg;
    @NonNull
    public final TextView desc;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final TextView name;
    @NonNull
    public final ImageView shopIcon;
    /**
     * Starts at -1L in the constructor, becomes 1L when invalidated, and returns to zero after
     * each rebind.
     */
    private long dirtyFlags;

    static {
        viewsWithIds = new SparseIntArray();
        // Slot 1 holds the background, then name, desc and shop icon at 2, 3 and 4; slot 0 is
        // reserved for the root.
        viewsWithIds.put(R.id.brand_bg, 1);
        viewsWithIds.put(R.id.name, 2);
        viewsWithIds.put(R.id.desc, 3);
        viewsWithIds.put(R.id.shop_icon, 4);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With no child bindings, invalidation is just this bit plus a rebind request.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Only the single flag matters, so any non-zero value means a rebind is still owed.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object object) {
        // Accepts any variable id as handled without storing it.
        return true;
    }

    public ItemBrandHeader2Binding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No observed local fields are declared, so no observable can flag this binding.
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        // Five slots cover the root and four ids. For example, R.id.shop_icon maps to 4, so
        // shopIcon is objects[4].
        Object[] objects = mapBindings(bindingComponent, root, 5, includes, viewsWithIds);
        this.brandBg = (ImageView) objects[1];
        // desc is read from slot 3 and name from slot 2, matching the table; swapping them would
        // swap the two TextViews silently, since both have the same type.
        this.desc = (TextView) objects[3];
        this.rootLayout = (RelativeLayout) objects[0];
        // The root's layout tag is cleared now that mapping is done.
        this.rootLayout.setTag((Object) null);
        this.name = (TextView) objects[2];
        this.shopIcon = (ImageView) objects[4];
        setRootTag(root);
        // Replaces the all-ones initial flags with 1L and queues the first rebind.
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            // Clearing the flag under the lock completes the rebind; views are left as they are.
            this.dirtyFlags = 0L;
        }
    }

    @NonNull
    public static ItemBrandHeader2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBrandHeader2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil maps this layout id to this class; with attachToRoot true the inflated
        // root is also added to the parent.
        return DataBindingUtil.inflate(inflater, R.layout.item_brand_header2, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemBrandHeader2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBrandHeader2Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Detached inflation followed by bind keeps the tag check in place.
        return bind(inflater.inflate(R.layout.item_brand_header2, null, false), bindingComponent);
    }

    @NonNull
    public static ItemBrandHeader2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBrandHeader2Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The check rejects any view that is not the root of item_brand_header2, including a view
        // with a null tag.
        if (!"layout/item_brand_header2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemBrandHeader2Binding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields to route, so this always answers false.
        return false;
    }
}
