/*
 * Wraps the inflated poster screen, giving typed references to its header, code and copy texts,
 * steps and description, bottom actions and an MZBannerView, plus a nested TitleBinding for the
 * included title bar. mapBindings fills a 12-slot array from the static sIncludes and
 * sViewsWithIds tables, and the constructor casts each slot into its field. No variables are
 * bound, so a rebind only forwards to the title binding, and mDirtyFlags tracks whether that is
 * pending. The static inflate and bind factories create instances, and bind first checks the
 * root's layout tag.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvomex.coupon.R;
import com.zhouwei.mzbanner.MZBannerView;

public class ActivityPosterBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final MZBannerView banner;
    @NonNull
    public final TextView code;
    @NonNull
    public final TextView codeText;
    @NonNull
    public final TextView copy;
    @NonNull
    public final TextView copyLink;
    @NonNull
    public final TextView desc;
    @NonNull
    public final LinearLayout layoutBottom;
    @NonNull
    public final RelativeLayout layoutHeader;
    /**
     * Slot 0, the root view itself; it is used only to clear its layout tag during construction.
     */
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final TextView sharePoster;
    @NonNull
    public final TextView steps;
    /**
     * Filled from slot 1 by the include in sIncludes; the lifecycle methods below call it without
     * a null check.
     */
    @Nullable
    public final TitleBinding activityTitle;
    // bit 1: included title changed, bit 2: full rebind requested
    private long mDirtyFlags;

    public ActivityPosterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves a single local field id, which onFieldChange maps to the title binding.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1L;
        // Produces 12 entries: root in slot 0, the TitleBinding in slot 1, and the ten views of
        // sViewsWithIds in slots 2 to 11. The count must equal the IncludedLayouts size.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.banner = (MZBannerView) bindings[11];
        this.code = (TextView) bindings[4];
        this.codeText = (TextView) bindings[3];
        this.copy = (TextView) bindings[5];
        this.copyLink = (TextView) bindings[9];
        this.desc = (TextView) bindings[7];
        this.layoutBottom = (LinearLayout) bindings[8];
        this.layoutHeader = (RelativeLayout) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the layout marker that bind() checks, so the root can carry this binding through
        // setRootTag.
        this.rootLayout.setTag(null);
        this.sharePoster = (TextView) bindings[10];
        this.steps = (TextView) bindings[6];
        this.activityTitle = (TitleBinding) bindings[1];
        // Links the title so its rebind requests go through this binding's pass.
        this.setContainedBinding(this.activityTitle);
        this.setRootTag(root);
        // Sets the flags to 2 and schedules the first pass.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A plain assignment replaces any pending bit 1, since the full rebind covers the title
        // change too.
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        // The title is invalidated before requestRebind so that its work is part of the scheduled
        // pass.
        this.activityTitle.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are checked under the lock and the title afterwards outside it; either one
        // pending yields true.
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
            // Falls through to default, which returns this case's result; other ids return false.
            case 0:
                result = this.onChangeActivityTitle((TitleBinding) object, fieldId);
            default:
                return result;
        }
    }

    private boolean onChangeActivityTitle(TitleBinding activityTitle, int fieldId) {
        // Only fieldId 0 sets bit 1 and reports that a rebind is needed.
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
        // Resets the flags under the lock before working, so changes during the pass trigger a new
        // one; the pass itself only runs the title's bindings.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        this.executeBindingsOn(this.activityTitle);
    }

    @NonNull
    public static ActivityPosterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPosterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil creates the binding for R.layout.activity_poster after inflating it into
        // root as attachToRoot directs.
        return (ActivityPosterBinding) DataBindingUtil.inflate(inflater, R.layout.activity_poster, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityPosterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPosterBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent, the root's XML layout parameters are not applied; the view then goes
        // through bind's tag check.
        return bind(inflater.inflate(R.layout.activity_poster, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityPosterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPosterBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any tag other than the exact marker string, including null, throws. A root this class
        // already bound has had its tag cleared and so is rejected.
        if (!"layout/activity_poster_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityPosterBinding(bindingComponent, view);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    static {
        // Sized 12 to match mapBindings; the include tagged activity_title sits in the root (slot
        // 0) and binds into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, new String[]{"activity_title"}, new int[]{1}, new int[]{R.layout.activity_title});
        // Ten id entries for slots 2 to 11, plus the root and the include, give the 12 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_header, 2);
        sViewsWithIds.put(R.id.code_text, 3);
        sViewsWithIds.put(R.id.code, 4);
        sViewsWithIds.put(R.id.copy, 5);
        sViewsWithIds.put(R.id.steps, 6);
        sViewsWithIds.put(R.id.desc, 7);
        sViewsWithIds.put(R.id.layout_bottom, 8);
        sViewsWithIds.put(R.id.copy_link, 9);
        sViewsWithIds.put(R.id.share_poster, 10);
        sViewsWithIds.put(R.id.banner, 11);
    }
}
