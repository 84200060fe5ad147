/*
 * Wraps the activity_category view tree in typed fields: the root RelativeLayout, a RecyclerView
 * and the binding of an included title layout. Callers get an instance from inflate or bind; bind
 * checks the root's tag and then runs the constructor. The constructor maps views into slots,
 * links the title binding as a child and marks everything dirty. Dirty bits are guarded by this
 * object's lock. executeBindings clears them and then runs the title binding's pending work, so
 * the title refreshes in the same pass as this binding.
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

public class ActivityCategoryBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    public final TitleBinding activityTitle;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    private final RelativeLayout rootLayout;
    private long dirtyFlags;

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        return true;
    }

    static {
        (sIncludes = new ViewDataBinding.IncludedLayouts(3)).setIncludes(0, new String[] { "activity_title" }, new int[] { 1 }, new int[] { R.layout.activity_title });
        (sViewsWithIds = new SparseIntArray()).put(R.id.recycleview, 2);
    }

    public ActivityCategoryBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // The 1 reserves one observed local field, the included title, which arrives in
        // onFieldChange as local field 0.
        super(bindingComponent, root, 1);
        // Every bit starts set; invalidateAll at the end of the constructor narrows this to the
        // full-rebind bit.
        this.dirtyFlags = -1L;
        final Object[] bindings = mapBindings(bindingComponent, root, 3, ActivityCategoryBinding.sIncludes, ActivityCategoryBinding.sViewsWithIds);
        this.activityTitle = (TitleBinding)bindings[1];
        // Registers the title as a child, so its changes reach onFieldChange as local field 0.
        this.setContainedBinding(this.activityTitle);
        (this.rootLayout = (RelativeLayout)bindings[0]).setTag(null);
        this.recyclerView = (RecyclerView)bindings[2];
        // Stores this binding on the root view so it can be looked up from the view later.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 means rebind everything and bit 0x1 is set by onChangeActivityTitle. The
            // call below cascades the invalidation to the title so both rebind together.
            this.dirtyFlags = 2L;
        }
        this.activityTitle.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the included title also counts, so the method reports true while either
        // binding holds dirty bits.
        if (this.activityTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }


    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0: {
                // Local field 0 is the title registered in the constructor; any other id is not
                // observed and reports no change.
                return this.onChangeActivityTitle((TitleBinding)object, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    private boolean onChangeActivityTitle(final TitleBinding activityTitle, final int fieldId) {
        // field id 0 stands for a change of the whole included binding
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // ORs in the title bit, so flags of 0 become 1 and hasPendingBindings reports true
            // until the next executeBindings.
            this.dirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            final long dirtyFlags = this.dirtyFlags;
            // The flags are read and reset under the lock, so a change that arrives during the
            // rebind sets fresh bits instead of being wiped.
            this.dirtyFlags = 0L;
        }
        // Runs the title binding's pending work now rather than leaving it for a separate pass.
        executeBindingsOn(this.activityTitle);
    }

    @NonNull
    public static ActivityCategoryBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCategoryBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityCategoryBinding>inflate(inflater, R.layout.activity_category, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityCategoryBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCategoryBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then sends the detached tree through the
        // same tag check as bind.
        return bind(inflater.inflate(R.layout.activity_category, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityCategoryBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCategoryBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Only a root that carries this layout's tag is accepted. Any other tag, including null,
        // throws with the tag in the message.
        if ("layout/activity_category_0".equals(view.getTag())) {
            return new ActivityCategoryBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
