/*
 * Binds the item_brand layout, a LinearLayout holding a header with background and logo images,
 * several text views and three parallel groups of picture, title, coupon and price views, plus a
 * count. Every child is located by id into a fixed slot, and the public fields expose those views
 * so other code can fill them directly. No variable or observable is bound. The dirty flag only
 * tracks whether the first rebind has run, and executeBindings clears it without writing to any
 * view. Construction order is: map views, read slots into fields, clear and re-tag the root, then
 * invalidate.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.calvomex.coupon.R;

public class ItemBrandBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    public final RoundedImageView brandBg;
    @NonNull
    public final LinearLayout brandItems;
    @NonNull
    public final TextView brandName;
    @NonNull
    public final TextView brief;
    @NonNull
    public final LinearLayout commBrand;
    @NonNull
    public final TextView count;
    @NonNull
    public final TextView coupon;
    @NonNull
    public final TextView coupon1;
    @NonNull
    public final TextView coupon2;
    @NonNull
    public final TextView couponInfo;
    @NonNull
    public final TextView desc;
    @NonNull
    public final RelativeLayout expBrandLayout;
    @NonNull
    public final RelativeLayout header;
    @NonNull
    public final View lineTop;
    @NonNull
    public final RoundedImageView logo;
    /**
     * The root LinearLayout is kept private; outside code reaches it through the base binding's
     * root view.
     */
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * It is -1L while the constructor runs, then 1L after invalidateAll, and zero once a rebind
     * has cleared it.
     */
    private long dirtyFlags;
    @NonNull
    public final TextView name;
    @NonNull
    public final ImageView pic;
    @NonNull
    public final ImageView pic1;
    @NonNull
    public final ImageView pic2;
    @NonNull
    public final TextView price;
    @NonNull
    public final TextView price1;
    @NonNull
    public final TextView price2;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView title1;
    @NonNull
    public final TextView title2;

    static {
        // Each of the 25 ids gets its own slot, 1 through 25. Slot 0 is left for the root, which
        // is why mapBindings is asked for 26 slots.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.header, 1);
        viewsWithIds.put(R.id.brand_bg, 2);
        viewsWithIds.put(R.id.exp_brand_layout, 3);
        viewsWithIds.put(R.id.line_top, 4);
        viewsWithIds.put(R.id.name, 5);
        viewsWithIds.put(R.id.brief, 6);
        viewsWithIds.put(R.id.couponInfo, 7);
        viewsWithIds.put(R.id.logo, 8);
        viewsWithIds.put(R.id.comm_brand, 9);
        viewsWithIds.put(R.id.brand_name, 10);
        viewsWithIds.put(R.id.desc, 11);
        viewsWithIds.put(R.id.brand_items, 12);
        // The three product groups take consecutive runs of four slots in the order pic, title,
        // coupon, price: 13 to 16, then 17 to 20, then 21 to 24.
        viewsWithIds.put(R.id.pic, 13);
        viewsWithIds.put(R.id.title, 14);
        viewsWithIds.put(R.id.coupon, 15);
        viewsWithIds.put(R.id.price, 16);
        viewsWithIds.put(R.id.pic1, 17);
        viewsWithIds.put(R.id.title1, 18);
        viewsWithIds.put(R.id.coupon1, 19);
        viewsWithIds.put(R.id.price1, 20);
        viewsWithIds.put(R.id.pic2, 21);
        viewsWithIds.put(R.id.title2, 22);
        viewsWithIds.put(R.id.coupon2, 23);
        viewsWithIds.put(R.id.price2, 24);
        viewsWithIds.put(R.id.count, 25);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit, 1L, stands for "rebind everything"; no finer flags exist.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings first runs, and again after each
            // invalidateAll.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object object) {
        // Reports success for any id while storing nothing.
        return true;
    }

    public ItemBrandBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed local fields are declared, matching an onFieldChange that handles none.
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        // The array length 26 must equal the highest slot in the table plus one, or slot 25
        // (count) would fall outside it.
        Object[] objects = mapBindings(bindingComponent, root, 26, includes, viewsWithIds);
        // Fields are assigned in name order, not slot order, so each index must match the table.
        // For example, brandBg reads slot 2 because R.id.brand_bg maps to 2. A wrong index yields
        // the wrong view or a ClassCastException.
        this.brandBg = (RoundedImageView) objects[2];
        this.brandItems = (LinearLayout) objects[12];
        this.brandName = (TextView) objects[10];
        this.brief = (TextView) objects[6];
        this.commBrand = (LinearLayout) objects[9];
        this.count = (TextView) objects[25];
        this.coupon = (TextView) objects[15];
        this.coupon1 = (TextView) objects[19];
        this.coupon2 = (TextView) objects[23];
        this.couponInfo = (TextView) objects[7];
        this.desc = (TextView) objects[11];
        this.expBrandLayout = (RelativeLayout) objects[3];
        this.header = (RelativeLayout) objects[1];
        this.lineTop = (View) objects[4];
        this.logo = (RoundedImageView) objects[8];
        this.rootLayout = (LinearLayout) objects[0];
        // Clearing the root tag removes the layout marker after mapping has used it.
        this.rootLayout.setTag((Object) null);
        this.name = (TextView) objects[5];
        this.pic = (ImageView) objects[13];
        this.pic1 = (ImageView) objects[17];
        this.pic2 = (ImageView) objects[21];
        this.price = (TextView) objects[16];
        this.price1 = (TextView) objects[20];
        this.price2 = (TextView) objects[24];
        this.title = (TextView) objects[14];
        this.title1 = (TextView) objects[18];
        this.title2 = (TextView) objects[22];
        // Stores this binding on the root so it can be looked up from the view again.
        setRootTag(root);
        // Narrows the all-ones flags to 1L and schedules the first rebind.
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            // Clearing under the lock is the whole rebind; no view is written.
            this.dirtyFlags = 0L;
        }
    }

    @NonNull
    public static ItemBrandBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBrandBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the binding class from the layout id, so this cast matches only
        // R.layout.item_brand.
        return DataBindingUtil.inflate(inflater, R.layout.item_brand, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemBrandBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBrandBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflation with no parent is followed by bind, which still checks the layout tag.
        return bind(inflater.inflate(R.layout.item_brand, null, false), bindingComponent);
    }

    @NonNull
    public static ItemBrandBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBrandBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view that is not the root of item_brand, or has no tag, throws here instead of being
        // mapped into the 26 slots.
        if (!"layout/item_brand_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemBrandBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, change reports never mark this binding dirty.
        return false;
    }
}
