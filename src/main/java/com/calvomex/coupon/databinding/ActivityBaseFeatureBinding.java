/*
 * Binds the activity_base_feature layout, a RelativeLayout root that holds an included title
 * layout and a RecyclerView. The static tables tell mapBindings which slot of its result array
 * each view fills. The constructor casts those slots into fields and registers the included
 * TitleBinding. invalidateAll, hasPendingBindings and executeBindings each also pass through to
 * that child binding. Each static inflate and bind method ends in the constructor, either directly
 * or through DataBindingUtil.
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
import android.widget.RelativeLayout;

import com.calvomex.coupon.R;

public class ActivityBaseFeatureBinding extends ViewDataBinding {
    /**
     * Describes the one include: inside slot 0, the root, the activity_title layout is placed, and
     * its binding lands in slot 1 of the mapped array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives the RecyclerView with R.id.recycleview slot 2, so the constructor can read it from the
     * mapped array by index.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final RelativeLayout rootLayout;
    @Nullable
    public final TitleBinding activityTitle;
    @NonNull
    public final RecyclerView recycleView;
    /**
     * Bit 0 is set when the included title reports field 0 changed, and bit 1 is set by
     * invalidateAll; zero means nothing is pending here.
     */
    private long mDirtyFlags;

    static {
        // The size 3 matches the slot count passed to mapBindings in the constructor, so every
        // include index fits.
        ViewDataBinding.IncludedLayouts includes = sIncludes = new ViewDataBinding.IncludedLayouts(3);
        includes.setIncludes(0, new String[]{"activity_title"}, new int[]{1}, new int[]{R.layout.activity_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycleview, 2);
    }

    public ActivityBaseFeatureBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of locally observed fields; onFieldChange receives that single field
        // as localFieldId 0.
        super(bindingComponent, root, 1);
        // All bits stay set until invalidateAll() runs, so the binding reads as dirty from construction on.
        mDirtyFlags = -1;
        // The result holds one object per slot: index 0 the root layout, 1 the title binding, 2
        // the RecyclerView.
        Object[] objects = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        rootLayout = (RelativeLayout) objects[0];
        // The layout marker tag has served its purpose once the root is mapped, so it is cleared
        // here.
        rootLayout.setTag(null);
        recycleView = (RecyclerView) objects[2];
        activityTitle = (TitleBinding) objects[1];
        // Links the included binding to this one as its container.
        setContainedBinding(activityTitle);
        setRootTag(root);
        // Must stay last, because invalidateAll() calls activityTitle.invalidateAll() and needs that field already
        // assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        // The child is invalidated as well, so a rebind of this layout also refreshes the title.
        activityTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title also counts, so this returns true even when this
        // binding's own flags are zero.
        if (activityTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is accepted and nothing is stored, as this class declares no variable
        // fields.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included title, is observed; any other id falls through and
        // reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeActivityTitle((TitleBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeActivityTitle(TitleBinding ActivityTitle, int fieldId) {
        // For field id 0 the flags gain bit 0, so 0 becomes 1 and 2 becomes 3, and returning true
        // lets the caller schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under one lock means a change that arrives while bindings run sets
        // a fresh bit instead of being wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings as part of this one.
        executeBindingsOn(activityTitle);
    }
    @NonNull
    public static ActivityBaseFeatureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBaseFeatureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil looks up the binding class for this layout id, and the cast depends on
        // that lookup yielding this class.
        return (ActivityBaseFeatureBinding) DataBindingUtil.inflate(inflater, R.layout.activity_base_feature, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityBaseFeatureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBaseFeatureBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent with attachToRoot false gives a detached view with no container layout
        // params, which bind then checks.
        return bind(inflater.inflate(R.layout.activity_base_feature, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityBaseFeatureBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBaseFeatureBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null or different tag fails equals and throws, so only a view inflated from this
        // layout is accepted.
        if (!"layout/activity_base_feature_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBaseFeatureBinding(bindingComponent, view);
    }
}
