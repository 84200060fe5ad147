/*
 * Binds the activity_fav layout, holding the recycler list, an empty-state layout with a sync
 * text, and the included title binding, looked up once from the mapBindings array. Bit 0x2 of
 * mDirtyFlags marks a full invalidation and bit 0x1 a change in the title binding reported through
 * onFieldChange. invalidateAll, hasPendingBindings and executeBindings each forward to the title
 * binding, and bind checks the root tag before the constructor runs.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvomex.coupon.R;

public class ActivityFavBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Five slots: root at 0, the activity_title include at 1 inside the root, and three views
        // at 2 to 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(
                0,
                new String[]{"activity_title"},
                new int[]{1},
                new int[]{R.layout.activity_title});
        sViewsWithIds = new SparseIntArray();
        // R.id.recycleview takes slot 2, which the constructor casts to RecyclerView for
        // recycleView.
        sViewsWithIds.put(R.id.recycleview, 2);
        sViewsWithIds.put(R.id.empty_view, 3);
        sViewsWithIds.put(R.id.sync, 4);
    }

    @NonNull
    public final LinearLayout emptyView;
    @NonNull
    public final RecyclerView recycleView;
    @NonNull
    public final TextView sync;
    @Nullable
    public final TitleBinding titleBinding;
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * -1 marks every bit dirty until the constructor's invalidateAll leaves 0x2.
     */
    private long mDirtyFlags = -1;

    public ActivityFavBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One local field slot, used for the title binding.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.emptyView = (LinearLayout) bindings[3];
        this.rootLayout = (RelativeLayout) bindings[0];
        // The root's layout tag is cleared after mapping has read it; setRootTag below links the
        // binding to the view instead.
        this.rootLayout.setTag(null);
        this.recycleView = (RecyclerView) bindings[2];
        this.sync = (TextView) bindings[4];
        this.titleBinding = (TitleBinding) bindings[1];
        setContainedBinding(this.titleBinding);
        setRootTag(root);
        // Must follow the titleBinding assignment, as invalidateAll calls into it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any earlier bits with the full-invalidate bit 0x2.
            mDirtyFlags = 0x2L;
        }
        titleBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending title binding keeps the pair pending even when mDirtyFlags is 0.
        if (titleBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any variable id is accepted and reported as set; this binding stores none.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTitleBinding((TitleBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTitleBinding(TitleBinding TitleBinding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // A title change with field id 0 ORs in 0x1, so flags of 0x2 become 0x3; other
                    // ids return false.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copied and zeroed under the lock, so later changes set bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Also executes the title binding's pending work.
        executeBindingsOn(titleBinding);
    }

    @NonNull
    public static ActivityFavBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFavBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityFavBinding) DataBindingUtil.inflate(inflater, R.layout.activity_fav, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityFavBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFavBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent and no attach; bind then validates the tag.
        return bind(inflater.inflate(R.layout.activity_fav, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityFavBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFavBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Anything but the tag layout/activity_fav_0, including null, throws with the found tag in
        // the message.
        if (!"layout/activity_fav_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityFavBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): titleBinding
    flag mapping end*/
}
