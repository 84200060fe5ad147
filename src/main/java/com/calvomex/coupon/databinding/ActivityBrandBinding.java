/*
 * Binds the brand screen layout, which has a root RelativeLayout, a RecyclerView and an included
 * title layout whose own binding it holds, and exposes the list and the title to callers. The
 * static tables tell mapBindings which array slot each view lands in, and the constructor reads
 * its fields back from that array. It then links the title binding as a child and marks everything
 * dirty. A rebind here sets no view values: executeBindings only clears the flags and hands off to
 * the title binding, and change reports from the title only raise a flag.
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

public class ActivityBrandBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @Nullable
    public final TitleBinding activityTitle;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final RecyclerView recycleView;
    private long dirtyFlags;

    static {
        // Three slots match the view count given to mapBindings. Slot 0 (the root) holds one
        // include named activity_title, inflated from R.layout.activity_title, and its binding is
        // placed in slot 1.
        includes = new ViewDataBinding.IncludedLayouts(3);
        includes.setIncludes(0, new String[]{"activity_title"}, new int[]{1}, new int[]{R.layout.activity_title});
        viewsWithIds = new SparseIntArray();
        // The RecyclerView is found by its id and put in slot 2, so the constructor must read it
        // from objects[2].
        viewsWithIds.put(R.id.recycleview, 2);
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2L marks a full rebind; bit 1L is kept for changes reported by the title.
            // Invalidating also cascades into the title, so both rebind together.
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
        // With no flags of its own set, work can still be pending in the included title, so the
        // answer falls through to it.
        return this.activityTitle.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object object) {
        // Any variable id is reported as handled without anything being stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed field, the slot registered for the title binding (the
        // constructor declares one local field).
        if (localFieldId != 0) {
            return false;
        }
        return this.onChangeActivityTitle((TitleBinding) object, fieldId);
    }

    private boolean onChangeActivityTitle(TitleBinding activityTitle, int fieldId) {
        // Field id 0 means the whole title binding changed. ORing in 1L keeps an earlier 2L set,
        // giving 3L until the next rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    public ActivityBrandBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 passed up is the count of observed local fields. Setting -1L turns on every flag
        // bit until invalidateAll narrows it to 2L.
        super(bindingComponent, root, 1);
        this.dirtyFlags = -1L;
        Object[] objects = mapBindings(bindingComponent, root, 3, includes, viewsWithIds);
        this.rootLayout = (RelativeLayout) objects[0];
        // Clearing the root tag after mapping removes the layout marker that bind checks, so the
        // tag slot is free for setRootTag.
        this.rootLayout.setTag((Object) null);
        this.recycleView = (RecyclerView) objects[2];
        this.activityTitle = (TitleBinding) objects[1];
        // Registering the title as contained makes its rebind requests go through this binding.
        this.setContainedBinding(this.activityTitle);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Taking and zeroing the flags under the lock makes hasPendingBindings report false
            // afterwards, unless the title still has work.
            long fieldId = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // The title executes its own pending bindings here, after this binding's flags have been
        // cleared.
        executeBindingsOn(this.activityTitle);
    }

    @NonNull
    public static ActivityBrandBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBrandBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil resolves the binding class for this layout id. When attachToRoot is
        // false the parent only supplies layout params.
        return DataBindingUtil.inflate(inflater, R.layout.activity_brand, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityBrandBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBrandBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflating with no parent and then going through bind means the tag check below still
        // applies.
        return bind(inflater.inflate(R.layout.activity_brand, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityBrandBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBrandBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root of activity_brand carries this tag. Any other view, including one with no tag,
        // fails here instead of being mapped as the wrong layout.
        if (!"layout/activity_brand_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBrandBinding(bindingComponent, view);
    }
}
