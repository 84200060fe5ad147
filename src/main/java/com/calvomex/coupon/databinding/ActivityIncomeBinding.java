/*
 * Maps the activity_income layout: a header, five text views, three bordered rows and the included
 * title. Views are located once, through the tag checked in bind and the ids listed in the static
 * block. mapBindings returns an array indexed by those numbers, and the constructor casts each
 * slot into its field. A rebind does no view writes here: it clears a dirty mask and runs the
 * title binding's own pending work.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvomex.coupon.R;

/**
 * Binding for R.layout.activity_income; the included activity_title is activityTitle.
 */
public class ActivityIncomeBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are eleven slots: 1 root + 1 include + 9 id-only views. Changing the layout's id
        // list means changing this count and the constructor casts as well.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // Says that the activity_title include is a direct descendant of slot 0 and that its
        // binding goes into slot 1.
        sIncludes.setIncludes(0, new String[]{"activity_title"}, new int[]{1}, new int[]{R.layout.activity_title});
        sViewsWithIds = new SparseIntArray();
        // Each id is paired with the slot the constructor reads. For example, R.id.total_money
        // maps to 5, which becomes totalMoneyText.
        sViewsWithIds.put(R.id.layout_header, 2);
        sViewsWithIds.put(R.id.settle, 3);
        sViewsWithIds.put(R.id.remain, 4);
        sViewsWithIds.put(R.id.total_money, 5);
        sViewsWithIds.put(R.id.total_orders, 6);
        sViewsWithIds.put(R.id.total_fans, 7);
        sViewsWithIds.put(R.id.layout_border_today, 8);
        sViewsWithIds.put(R.id.layout_border_month, 9);
        sViewsWithIds.put(R.id.layout_border_last_month, 10);
    }

    @Nullable
    public final TitleBinding activityTitle;
    @NonNull
    public final RelativeLayout layoutBorderLastMonth;
    @NonNull
    public final RelativeLayout layoutBorderMonth;
    @NonNull
    public final RelativeLayout layoutBorderToday;
    @NonNull
    public final RelativeLayout layoutHeader;
    @NonNull
    public final TextView remainText;
    @NonNull
    public final TextView settleText;
    @NonNull
    public final TextView totalFansText;
    @NonNull
    public final TextView totalMoneyText;
    @NonNull
    public final TextView totalOrdersText;
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Set to -1 only until the constructor's call to invalidateAll, which stores 0x2.
     */
    private long mDirtyFlags = -1;

    public ActivityIncomeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 gives the base class a single observable slot, numbered 0, which is the only slot
        // that onFieldChange accepts.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        // The marker tag that bind matched is no longer needed after mapping, so it is cleared.
        this.rootLayout.setTag(null);
        this.activityTitle = (TitleBinding) bindings[1];
        // Registers the title binding as contained in this one, so the two act as parent and
        // child.
        setContainedBinding(this.activityTitle);
        this.layoutHeader = (RelativeLayout) bindings[2];
        // The slot numbers must match the static block. If the IDs were swapped there, these casts
        // would hand back the wrong view or throw ClassCastException.
        this.settleText = (TextView) bindings[3];
        this.remainText = (TextView) bindings[4];
        this.totalMoneyText = (TextView) bindings[5];
        this.totalOrdersText = (TextView) bindings[6];
        this.totalFansText = (TextView) bindings[7];
        this.layoutBorderToday = (RelativeLayout) bindings[8];
        this.layoutBorderMonth = (RelativeLayout) bindings[9];
        this.layoutBorderLastMonth = (RelativeLayout) bindings[10];
        setRootTag(root);
        // Called last, so the first rebind request happens only after every field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks a full invalidation. onFieldChange only ever ORs in 0x1.
            mDirtyFlags = 0x2L;
        }
        activityTitle.invalidateAll();
        // Schedules executeBindings instead of running it straight away.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return activityTitle.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and value without keeping either.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any other slot or field id returns false, so no rebind follows.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Bindings of this layout read no flag bits. The only work is to run the title's pending
        // bindings.
        executeBindingsOn(activityTitle);
    }

    @NonNull
    public static ActivityIncomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityIncomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil chooses the binding class from the layout id, so the result is of this
        // type.
        return DataBindingUtil.inflate(inflater, R.layout.activity_income, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityIncomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityIncomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so no container supplies layout params. bind then checks the
        // root tag.
        return bind(inflater.inflate(R.layout.activity_income, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityIncomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityIncomeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // If the tag does not match, including when it is null, a RuntimeException is thrown and
        // no binding is created.
        if (!"layout/activity_income_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityIncomeBinding(bindingComponent, view);
    }
}
