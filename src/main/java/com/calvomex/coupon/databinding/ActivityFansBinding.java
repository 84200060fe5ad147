/*
 * Binds the activity_fans layout, holding the refresh container, recycler list, empty view with
 * its image and invite text, and the included title binding, all taken from one mapBindings array.
 * Title changes arrive as local field 0 and set bit 0x1, and invalidateAll sets 0x2; each of
 * invalidateAll, hasPendingBindings and executeBindings also forwards to the title binding. The
 * static inflate and bind methods build it after the root's layout tag is checked.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvomex.coupon.R;
import com.calvomex.coupon.widget.RefreshLayout;

public class ActivityFansBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Seven slots: 0 the root, 1 the included activity_title binding, 2 to 6 the views listed
        // below.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(
                0,
                new String[]{"activity_title"},
                new int[]{1},
                new int[]{R.layout.activity_title});
        // For example R.id.empty_view takes slot 4, which becomes the RelativeLayout emptyView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresh, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
        sViewsWithIds.put(R.id.empty_view, 4);
        sViewsWithIds.put(R.id.image, 5);
        sViewsWithIds.put(R.id.invite, 6);
    }

    @NonNull
    public final RelativeLayout emptyView;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView invite;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RefreshLayout refresh;
    @Nullable
    public final TitleBinding titleBinding;
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Fully dirty until invalidateAll in the constructor replaces it with 0x2.
     */
    private long mDirtyFlags = -1;

    public ActivityFansBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // The count 7 matches the IncludedLayouts size and must stay in step with the id table.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.emptyView = (RelativeLayout) bindings[4];
        this.image = (ImageView) bindings[5];
        this.invite = (TextView) bindings[6];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[3];
        this.refresh = (RefreshLayout) bindings[2];
        this.titleBinding = (TitleBinding) bindings[1];
        // Set after the field is assigned so this binding holds the title binding and can run it
        // through executeBindingsOn.
        setContainedBinding(this.titleBinding);
        setRootTag(root);
        // Last step, as invalidateAll calls titleBinding, which is assigned above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // Both bindings are marked dirty, then one rebind is requested.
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
        // Work pending in the title binding alone is enough to report true.
        if (titleBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Any local field other than 0 is not observed and yields false.
            case 0:
                return onChangeTitleBinding((TitleBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTitleBinding(TitleBinding TitleBinding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Records a title change in bit 0x1 and returns true; field ids other than 0
                    // change nothing.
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
            // The flags are copied and zeroed while locked, so hasPendingBindings sees 0 right
            // after.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Pushes the title binding's pending values in the same pass.
        executeBindingsOn(titleBinding);
    }

    @NonNull
    public static ActivityFansBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFansBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityFansBinding) DataBindingUtil.inflate(inflater, R.layout.activity_fans, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityFansBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFansBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent, then checked by bind like any other root.
        return bind(inflater.inflate(R.layout.activity_fans, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityFansBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFansBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws unless the root's tag is exactly layout/activity_fans_0; a null tag fails too.
        if (!"layout/activity_fans_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityFansBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): titleBinding
    flag mapping end*/
}
