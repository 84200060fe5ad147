/*
 * Wraps the inflated search screen: a title row with back, search and an EditText, a sort row with
 * default, volume, commission, price and coupon controls, two RecyclerViews, and a nested
 * SearchBaseHeaderBinding for the included header. The constructor has mapBindings walk the view
 * tree into 19 slots, guided by the static sIncludes and sViewsWithIds tables, and casts each slot
 * into its field. No variables are bound, so a rebind only forwards to the header binding, and
 * mDirtyFlags records whether that is pending. The static inflate and bind factories create
 * instances, and bind first checks the root's layout tag.
 */
package com.calvomex.coupon.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvomex.coupon.R;

public class ActivitySearchBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView back;
    @NonNull
    public final EditText content;
    @NonNull
    public final RelativeLayout couponLayout;
    @NonNull
    public final View couponSwitch;
    @NonNull
    public final View dividerSort;
    /**
     * Filled from slot 1 by the search_base_header include; the lifecycle methods below call it
     * without a null check.
     */
    @Nullable
    public final SearchBaseHeaderBinding searchBaseHeader;
    @NonNull
    public final View iconCoupon;
    @NonNull
    public final View iconPrice;
    @NonNull
    public final RelativeLayout layoutTitle;
    /**
     * Slot 0, the root view itself; it is used only to clear its layout tag.
     */
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final RelativeLayout priceLayout;
    @NonNull
    public final RecyclerView recommendRecyclerView;
    @NonNull
    public final TextView search;
    @NonNull
    public final RecyclerView searchRecyclerView;
    @NonNull
    public final TextView sortCommission;
    @NonNull
    public final TextView sortDefault;
    @NonNull
    public final RelativeLayout sortLayout;
    @NonNull
    public final TextView sortPrice;
    @NonNull
    public final TextView sortVolume;
    // bit 1: included header changed, bit 2: full rebind requested
    private long mDirtyFlags;

    public ActivitySearchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The one reserved local field id is the header binding, which onFieldChange handles as id
        // 0.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1L;
        // Produces 19 entries: root in slot 0, the header binding in slot 1, and the 17 views of
        // sViewsWithIds in slots 2 to 18. The count must equal IncludedLayouts(19).
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.back = (ImageView) bindings[3];
        this.content = (EditText) bindings[5];
        this.couponLayout = (RelativeLayout) bindings[14];
        this.couponSwitch = (View) bindings[16];
        this.dividerSort = (View) bindings[13];
        this.searchBaseHeader = (SearchBaseHeaderBinding) bindings[1];
        // Links the header so its rebind requests are routed through this binding's pass.
        this.setContainedBinding(this.searchBaseHeader);
        this.iconCoupon = (View) bindings[15];
        this.iconPrice = (View) bindings[12];
        this.layoutTitle = (RelativeLayout) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Removes the layout marker that bind() checked, so setRootTag can record this binding on
        // the root.
        this.rootLayout.setTag(null);
        this.priceLayout = (RelativeLayout) bindings[10];
        this.recommendRecyclerView = (RecyclerView) bindings[17];
        this.search = (TextView) bindings[4];
        this.searchRecyclerView = (RecyclerView) bindings[18];
        this.sortCommission = (TextView) bindings[9];
        this.sortDefault = (TextView) bindings[7];
        this.sortLayout = (RelativeLayout) bindings[6];
        this.sortPrice = (TextView) bindings[11];
        // Slots follow sViewsWithIds, not field order; for example, sortVolume is slot 8 and
        // sortCommission is slot 9.
        this.sortVolume = (TextView) bindings[8];
        this.setRootTag(root);
        // Ends with the flags at 2 and a first pass scheduled, which only runs the header's
        // bindings.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigning 2 drops any pending bit 1, because the full rebind covers the header change.
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        // The header is invalidated before requestRebind so its work belongs to the same scheduled
        // pass.
        this.searchBaseHeader.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are read under the lock; the header's pending state is asked for afterwards
        // outside it, and either one being pending yields true.
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        if (this.searchBaseHeader.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean result = false;
        switch (localFieldId) {
            // Falls through to default, which returns the handler's result; any other localFieldId
            // returns false.
            case 0:
                result = this.onChangeSearchBaseHeader((SearchBaseHeaderBinding) object, fieldId);
            default:
                return result;
        }
    }

    private boolean onChangeSearchBaseHeader(SearchBaseHeaderBinding searchBaseHeader, int fieldId) {
        // Only fieldId 0 sets bit 1 and requests a rebind; other field ids return false and change
        // nothing.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        // Zeroes the flags under the lock before working, so an update arriving mid-pass sets new
        // bits and triggers another pass; the pass only runs the header's bindings.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        this.executeBindingsOn(this.searchBaseHeader);
    }

    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates R.layout.activity_search and creates the matching binding,
        // attaching to root as attachToRoot says.
        return (ActivitySearchBinding) DataBindingUtil.inflate(inflater, R.layout.activity_search, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflating without a parent leaves the root's XML layout parameters unapplied; the result
        // must then pass bind's tag check.
        return bind(inflater.inflate(R.layout.activity_search, null, false), bindingComponent);
    }

    @NonNull
    public static ActivitySearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySearchBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any tag other than the exact marker string, including null, with the tag in the
        // exception message; a root this class already bound has a cleared tag and is rejected
        // too.
        if (!"layout/activity_search_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivitySearchBinding(bindingComponent, view);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    static {
        // Sized 19 to match mapBindings; the root (slot 0) holds one include tagged
        // search_base_header that binds into slot 1 and inflates R.layout.search_base_header.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(0, new String[]{"search_base_header"}, new int[]{1}, new int[]{R.layout.search_base_header});
        // Seventeen id entries fill slots 2 to 18; with the root and the include, that gives the
        // 19 slots mapBindings expects.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_title, 2);
        sViewsWithIds.put(R.id.back, 3);
        sViewsWithIds.put(R.id.search, 4);
        sViewsWithIds.put(R.id.content, 5);
        sViewsWithIds.put(R.id.sort_layout, 6);
        sViewsWithIds.put(R.id.sort_default, 7);
        sViewsWithIds.put(R.id.sort_volume, 8);
        sViewsWithIds.put(R.id.sort_commission, 9);
        sViewsWithIds.put(R.id.price_layout, 10);
        sViewsWithIds.put(R.id.sort_price, 11);
        sViewsWithIds.put(R.id.icon_price, 12);
        sViewsWithIds.put(R.id.divider_sort, 13);
        sViewsWithIds.put(R.id.coupon_layout, 14);
        sViewsWithIds.put(R.id.icon_coupon, 15);
        sViewsWithIds.put(R.id.coupon_switch, 16);
        sViewsWithIds.put(R.id.recommend_recycleview, 17);
        // The resource ids here are spelled recycleview while the fields are named recyclerView,
        // so search for the id spelling when editing the layout.
        sViewsWithIds.put(R.id.search_recycleview, 18);
    }
}
