/*
 * Holds typed references to the rank screen's TabLayout and ViewPager and a nested TitleBinding
 * for its included title bar. The constructor has mapBindings walk the view tree into four slots,
 * guided by the static sIncludes and sViewsWithIds tables, and casts each slot into a field.
 * Nothing else is bound, so a rebind only forwards to the title binding, with mDirtyFlags
 * recording whether that is pending. Instances come from the static inflate and bind factories,
 * and bind first checks the root's layout tag.
 */
package com.calvomex.coupon.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.calvomex.coupon.R;

public class ActivityRankBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final TabLayout tab;
    /**
     * Filled from slot 1 by the include in sIncludes; invalidateAll, hasPendingBindings and
     * executeBindings use it without a null check.
     */
    @Nullable
    public final TitleBinding activityTitle;
    @NonNull
    public final ViewPager viewPager;
    // bit 1: included title changed, bit 2: full rebind requested
    private long mDirtyFlags;

    public ActivityRankBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The single reserved local field id is the one onFieldChange handles as id 0, the title
        // binding.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1L;
        // Four entries: root in slot 0, the TitleBinding in slot 1, tab in slot 2 and viewPager in
        // slot 3. The count must match IncludedLayouts(4) below.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the layout marker that bind() looked for, before setRootTag stores this binding
        // on the same view.
        this.rootLayout.setTag(null);
        this.tab = (TabLayout) bindings[2];
        this.activityTitle = (TitleBinding) bindings[1];
        // Ties the title to this binding so its rebind requests are routed through this one.
        this.setContainedBinding(this.activityTitle);
        this.viewPager = (ViewPager) bindings[3];
        this.setRootTag(root);
        // Leaves the flags at 2 with a pass scheduled.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assignment rather than OR, so a pending bit 1 is absorbed into the full rebind.
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        // The title is invalidated before requestRebind so its work joins the scheduled pass.
        this.activityTitle.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks its own flags under the lock, then the title's pending state outside it.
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
                // Falls through to default, returning this result; any other localFieldId gives
                // false.
                result = this.onChangeActivityTitle((TitleBinding) object, fieldId);
            default:
                return result;
        }
    }

    private boolean onChangeActivityTitle(TitleBinding activityTitle, int fieldId) {
        // Only fieldId 0 marks bit 1 and returns true; other ids leave the flags alone.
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
        // Flags are zeroed under the lock before the work, so a change during the pass schedules
        // another one.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        this.executeBindingsOn(this.activityTitle);
    }

    @NonNull
    public static ActivityRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityRankBinding) DataBindingUtil.inflate(inflater, R.layout.activity_rank, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityRankBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent means the root's XML layout parameters are not applied; bind then checks
        // the tag.
        return bind(inflater.inflate(R.layout.activity_rank, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityRankBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRankBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any tag other than the exact marker string throws, including null and a root whose tag
        // this class already cleared.
        if (!"layout/activity_rank_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityRankBinding(bindingComponent, view);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    static {
        // Sized 4 to match mapBindings, with the activity_title include in the root binding into
        // slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"activity_title"}, new int[]{1}, new int[]{R.layout.activity_title});
        // Two id entries for slots 2 and 3, which with the root and the include give the 4 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tab, 2);
        sViewsWithIds.put(R.id.viewPager, 3);
    }
}
