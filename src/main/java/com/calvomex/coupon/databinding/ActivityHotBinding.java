/*
 * Maps the activity_hot views into typed fields once, when the binding is constructed. inflate and
 * bind both reach the constructor only for a root that carries this layout's tag. mapBindings then
 * fills an index-ordered array, and each field is cast from its slot. With no variables of its
 * own, the rebind cycle only tracks a dirty mask and passes the work to the included title
 * binding.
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
import com.calvomex.coupon.widget.RefreshLayout;

/**
 * Binding for R.layout.activity_hot; the included activity_title is activityTitle.
 */
public class ActivityHotBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are four slots: the root at 0, the include at 1, and the two views found by id at
        // 2 and 3 (1 + 1 + 2 = 4). This matches the count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The include tagged activity_title lies under the root view (index 0), and its binding is
        // stored in slot 1.
        sIncludes.setIncludes(0, new String[]{"activity_title"}, new int[]{1}, new int[]{R.layout.activity_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresh, 2);
        sViewsWithIds.put(R.id.recycleview, 3);
    }

    @Nullable
    public final TitleBinding activityTitle;
    @NonNull
    public final RecyclerView recycleView;
    @NonNull
    public final RefreshLayout refreshLayout;
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x2 straight
     * away.
     */
    private long mDirtyFlags = -1;

    public ActivityHotBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // mapBindings stores the include's binding object in this slot, not a view, which is why
        // it is cast to TitleBinding.
        this.activityTitle = (TitleBinding) bindings[1];
        setContainedBinding(this.activityTitle);
        this.refreshLayout = (RefreshLayout) bindings[2];
        this.recycleView = (RecyclerView) bindings[3];
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // The title is invalidated along with this binding, so the next pass refreshes both.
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
        // Bindings are pending if this mask is nonzero or if the title still has unfinished work.
        return activityTitle.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Nothing is stored for any id, and the method always reports true.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local slot 0 with field id 0 sets bit 0x1. Returning true lets the base class
        // schedule a rebind; returning false leaves everything unchanged.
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
        // The flags are cleared before the title runs its pending bindings. No view of this layout
        // is written here.
        executeBindingsOn(activityTitle);
    }

    @NonNull
    public static ActivityHotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityHotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_hot, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityHotBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityHotBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_hot, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityHotBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityHotBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root from another layout fails this check, and so does a root that was already bound,
        // because the constructor cleared its tag. A null tag produces the message "view tag isn't
        // correct on view:null".
        if (!"layout/activity_hot_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityHotBinding(bindingComponent, view);
    }
}
