/*
 * Wraps the inflated order-detail screen, holding a typed reference to each identified view plus a
 * nested TitleBinding for the included title bar. The constructor has ViewDataBinding.mapBindings
 * walk the view tree into a 31-slot array, using the static sIncludes and sViewsWithIds tables to
 * decide which slot each view lands in, and then casts each slot into its field. No variables are
 * bound, so the only work a rebind does is forward to the nested title binding, and mDirtyFlags
 * records whether that forwarding is pending. Instances come from the static inflate and bind
 * factories, and bind first checks the root view's layout tag.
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
import android.widget.ScrollView;
import android.widget.TextView;

import com.calvomex.coupon.R;

public class ActivityOrderDetailBinding extends ViewDataBinding {
    /**
     * Describes the single include in the layout; it is read only by mapBindings in the
     * constructor, and static initialisation fills it before any instance can exist.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view's resource id to its slot in the bindings array; a view with no entry here is
     * not captured into any field.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView image;
    /**
     * Filled from slot 1 by the include declared in sIncludes; invalidateAll, hasPendingBindings
     * and executeBindings all dereference it directly.
     */
    @Nullable
    public final TitleBinding activityTitle;
    /**
     * Slot 0, which is the root view itself; it is used only to clear its layout tag during
     * construction.
     */
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final TextView orderCreateTime;
    @NonNull
    public final View orderCreateTimeDivider;
    @NonNull
    public final TextView orderEarnTime;
    @NonNull
    public final TextView orderId;
    @NonNull
    public final View orderIdDivider;
    @NonNull
    public final TextView orderNum;
    @NonNull
    public final View orderNumDivider;
    @NonNull
    public final TextView orderPayPrice;
    @NonNull
    public final View orderPayPriceDivider;
    @NonNull
    public final View orderRebateDivider;
    @NonNull
    public final View orderRebateTextDivider;
    @NonNull
    public final TextView orderRefund;
    @NonNull
    public final View orderRefundDivider;
    @NonNull
    public final TextView orderStatus;
    @NonNull
    public final View orderStatusDivider;
    @NonNull
    public final TextView orderText;
    @NonNull
    public final View orderTextDivider;
    @NonNull
    public final TextView price;
    @NonNull
    public final RelativeLayout productLayout;
    @NonNull
    public final TextView rebate;
    @NonNull
    public final View rebateMobileDivider;
    @NonNull
    public final TextView rebateMobileTime;
    @NonNull
    public final TextView rebateReceiveStatus;
    @NonNull
    public final TextView rebateReceiveTime;
    @NonNull
    public final View rebateReceiveTimeDivider;
    @NonNull
    public final TextView rebateText;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final TextView title;
    // bit 1: included title changed, bit 2: full rebind requested
    private long mDirtyFlags;

    /**
     * The 1 passed to super reserves one local field id, and onFieldChange treats id 0 as the
     * nested title binding.
     */
    public ActivityOrderDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Every bit is set while the fields are being assigned; invalidateAll at the end of the
        // constructor replaces this with exactly 2.
        this.mDirtyFlags = -1L;
        // Produces 31 entries: slot 0 is the root, slot 1 the included TitleBinding, and slots 2
        // to 30 the views listed in sViewsWithIds. The count must equal the IncludedLayouts size
        // in the static block.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds);
        this.image = (ImageView) bindings[4];
        this.activityTitle = (TitleBinding) bindings[1];
        // Links the title binding to this one, so a rebind request from the title is routed
        // through this binding's pass.
        this.setContainedBinding(this.activityTitle);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the layout marker tag that bind() checked, leaving the root free to carry this
        // binding through setRootTag below.
        this.rootLayout.setTag(null);
        this.orderCreateTime = (TextView) bindings[17];
        this.orderCreateTimeDivider = (View) bindings[18];
        this.orderEarnTime = (TextView) bindings[19];
        this.orderId = (TextView) bindings[15];
        this.orderIdDivider = (View) bindings[16];
        this.orderNum = (TextView) bindings[13];
        // Slot numbers follow sViewsWithIds rather than field order; for example, orderNumDivider
        // is slot 12 and orderNum is slot 13. Change both tables together when the layout changes.
        this.orderNumDivider = (View) bindings[12];
        this.orderPayPrice = (TextView) bindings[11];
        this.orderPayPriceDivider = (View) bindings[10];
        this.orderRebateDivider = (View) bindings[25];
        this.orderRebateTextDivider = (View) bindings[23];
        this.orderRefund = (TextView) bindings[21];
        this.orderRefundDivider = (View) bindings[20];
        this.orderStatus = (TextView) bindings[9];
        this.orderStatusDivider = (View) bindings[14];
        this.orderText = (TextView) bindings[7];
        this.orderTextDivider = (View) bindings[8];
        this.price = (TextView) bindings[6];
        this.productLayout = (RelativeLayout) bindings[3];
        this.rebate = (TextView) bindings[24];
        this.rebateMobileDivider = (View) bindings[29];
        this.rebateMobileTime = (TextView) bindings[30];
        this.rebateReceiveStatus = (TextView) bindings[26];
        this.rebateReceiveTime = (TextView) bindings[28];
        this.rebateReceiveTimeDivider = (View) bindings[27];
        this.rebateText = (TextView) bindings[22];
        this.scrollView = (ScrollView) bindings[2];
        this.title = (TextView) bindings[5];
        // Records this binding on the root view so it can later be found from that view; this runs
        // after the setTag(null) above.
        this.setRootTag(root);
        // Marks everything dirty and schedules the first rebind, which only forwards to the title
        // binding.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.activityTitle.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        if (this.activityTitle.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean result = false;
        switch (localFieldId) {
            case 0:
                result = this.onChangeActivityTitle((TitleBinding) object, fieldId);
            default:
                return result;
        }
    }

    /**
     * Only fieldId 0 sets bit 1 and returns true to ask for a rebind; every other field id is
     * ignored and returns false.
     */
    private boolean onChangeActivityTitle(TitleBinding activityTitle, int fieldId) {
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
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        this.executeBindingsOn(this.activityTitle);
    }

    @NonNull
    public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityOrderDetailBinding) DataBindingUtil.inflate(inflater, R.layout.activity_order_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's XML layout parameters are not applied, and then
        // sends the view through the tag check in bind.
        return bind(inflater.inflate(R.layout.activity_order_detail, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityOrderDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOrderDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_order_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityOrderDetailBinding(bindingComponent, view);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    static {
        // Sized 31 to match mapBindings. setIncludes declares that the root (slot 0) holds one
        // include tagged activity_title, that its binding goes to slot 1, and that it inflates
        // R.layout.activity_title.
        sIncludes = new ViewDataBinding.IncludedLayouts(31);
        sIncludes.setIncludes(0, new String[]{"activity_title"}, new int[]{1}, new int[]{R.layout.activity_title});
        // Holds 29 id entries for slots 2 to 30; together with the root and the include, that
        // makes the 31 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll_view, 2);
        sViewsWithIds.put(R.id.product_layout, 3);
        sViewsWithIds.put(R.id.image, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.price, 6);
        sViewsWithIds.put(R.id.order_text, 7);
        sViewsWithIds.put(R.id.order_text_divider, 8);
        sViewsWithIds.put(R.id.order_status, 9);
        sViewsWithIds.put(R.id.order_pay_price_divider, 10);
        sViewsWithIds.put(R.id.order_pay_price, 11);
        sViewsWithIds.put(R.id.order_num_divider, 12);
        sViewsWithIds.put(R.id.order_num, 13);
        sViewsWithIds.put(R.id.order_status_divider, 14);
        sViewsWithIds.put(R.id.order_id, 15);
        sViewsWithIds.put(R.id.order_id_divider, 16);
        sViewsWithIds.put(R.id.order_create_time, 17);
        sViewsWithIds.put(R.id.order_create_time_divider, 18);
        sViewsWithIds.put(R.id.order_earn_time, 19);
        sViewsWithIds.put(R.id.order_refund_divider, 20);
        sViewsWithIds.put(R.id.order_refund, 21);
        sViewsWithIds.put(R.id.rebate_text, 22);
        sViewsWithIds.put(R.id.order_rebate_text_divider, 23);
        sViewsWithIds.put(R.id.rebate, 24);
        sViewsWithIds.put(R.id.order_rebate_divider, 25);
        sViewsWithIds.put(R.id.rebate_receive_status, 26);
        sViewsWithIds.put(R.id.rebate_receiveTime_divider, 27);
        sViewsWithIds.put(R.id.rebate_receive_time, 28);
        sViewsWithIds.put(R.id.rebate_mobile_divider, 29);
        sViewsWithIds.put(R.id.rebate_mobile_time, 30);
    }
}
