/*
 * Holds the views of the activity_webview layout: a RelativeLayout container, a tip text view, the
 * root, and an embedded activity_title bar with its own TitleBinding. Slot numbers come from the
 * static block, with the include at 1, container at 2 and show_tip at 3. The constructor fills a
 * four-slot array, casts each slot and then invalidates everything. Dirty bits live in a
 * lock-guarded long, with bit 0 for include changes and bit 1 for full invalidation, and
 * executeBindings clears them and passes control to the include.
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

public class WebviewBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final RelativeLayout containerLayout;
    /**
     * Comes from slot 1 and is dereferenced unchecked in invalidateAll and hasPendingBindings, so
     * the include must be present in the layout.
     */
    @Nullable
    public final TitleBinding titleInclude;
    @NonNull
    public final TextView showTipText;
    @NonNull
    private final RelativeLayout rootLayout;
    private long mDirtyFlags;

    public WebviewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One local field observer, corresponding to case 0 in onFieldChange.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1L;
        // Four slots: the root at 0, the title binding at 1, the container at 2 and the tip text
        // at 3.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.containerLayout = (RelativeLayout) bindings[2];
        this.titleInclude = (TitleBinding) bindings[1];
        // Registers this binding as the container of the title binding right after the field is
        // set.
        setContainedBinding(this.titleInclude);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the layout tag from the root once mapping is done.
        this.rootLayout.setTag(null);
        this.showTipText = (TextView) bindings[3];
        setRootTag(root);
        // Placed last because it calls titleInclude.invalidateAll and schedules the first pass.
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

    private boolean onChangeTitle(TitleBinding Title, int fieldId) {
        // Marks bit 0 and returns true for field id 0; other field ids return false with the flags
        // untouched.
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
    public static WebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_webview, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static WebviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent and verifies the result through bind.
     */
    @NonNull
    public static WebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_webview, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static WebviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WebviewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_webview_0"
                .equals(view.getTag())) {
            throw new RuntimeException(
                    "view tag isn't correct on view:" + view.getTag());
        }
        return new WebviewBinding(bindingComponent, view);
    }

    static {
        (sIncludes = new IncludedLayouts(4)).setIncludes(0, new String[]{"activity_title"}, new int[]{1}, new int[]{R.layout.activity_title});
        (sViewsWithIds = new SparseIntArray()).put(R.id.container, 2);
        WebviewBinding.sViewsWithIds.put(R.id.show_tip, 3);
    }
}
