/*
 * Holds the views of the activity_tip layout: a RecyclerView, the root LinearLayout, and an
 * embedded activity_title section with its own TitleBinding. The static block assigns the include
 * to slot 1 and recycler_view to slot 2, and the constructor casts those slots to its fields.
 * Dirty state is a long guarded by the object's lock: bit 0 marks a change reported by the title
 * include and bit 1 a full invalidation. executeBindings clears both and forwards the pass to the
 * include, since this class binds no values itself.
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

import com.calvomex.coupon.R;

public class TipBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * invalidateAll and hasPendingBindings dereference this without a check, so the layout must
     * contain the include.
     */
    @Nullable
    public final TitleBinding titleInclude;
    @NonNull
    private final LinearLayout rootLayout;
    private long mDirtyFlags;

    public TipBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One local field observer, matching the single case in onFieldChange.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1L;
        // An array of three: slot 0 holds the root, slot 1 the title binding and slot 2 the
        // RecyclerView.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[2];
        this.titleInclude = (TitleBinding) bindings[1];
        setContainedBinding(this.titleInclude);
        setRootTag(root);
        // Runs after every field is set, because it calls into titleInclude.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.titleInclude.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.titleInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return this.onChangeTitle((TitleBinding) object, fieldId);
            }
        }
        return false;
    }

    /**
     * Sets bit 0 only for field id 0, returning true so the base class schedules a rebind.
     */
    private boolean onChangeTitle(TitleBinding Title, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        this.executeBindingsOn(this.titleInclude);
    }

    @NonNull
    public static TipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_tip, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static TipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates detached from any parent and relies on bind to verify the layout tag.
     */
    @NonNull
    public static TipBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_tip, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static TipBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TipBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_tip_0"
                .equals(view.getTag())) {
            throw new RuntimeException(
                    "view tag isn't correct on view:" + view.getTag());
        }
        return new TipBinding(bindingComponent, view);
    }

    static {
        (sIncludes = new IncludedLayouts(3)).setIncludes(0, new String[]{"activity_title"}, new int[]{1}, new int[]{R.layout.activity_title});
        (sViewsWithIds = new SparseIntArray()).put(R.id.recycler_view, 2);
    }
}
