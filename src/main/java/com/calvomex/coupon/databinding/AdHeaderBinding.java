/*
 * Holds typed references to the views of the ad_header layout: a horizontal scroll view, two top
 * containers and a further container. The constructor collects the views by id into fields. The
 * static inflate and bind methods build an instance only from a view whose tag marks it as this
 * layout. The layout has no binding variables, so executeBindings only clears the dirty flags and
 * setVariable accepts any id without storing anything.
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
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.calvomex.coupon.R;

public class AdHeaderBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final LinearLayout container;
    /**
     * Starts at -1, so hasPendingBindings reports true until the first executeBindings resets it
     * to 0.
     */
    private long dirtyFlags = -1;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final LinearLayout topContainer1;
    @NonNull
    public final LinearLayout topContainer2;
    @NonNull
    public final HorizontalScrollView topScrollView;

    static {
        // Maps each view id to its slot in the array filled by mapBindings. Slot 0 is the root,
        // hence an array size of 5.
        sViewsWithIds.put(R.id.top_scrollView, 1);
        sViewsWithIds.put(R.id.top_container1, 2);
        sViewsWithIds.put(R.id.top_container2, 3);
        sViewsWithIds.put(R.id.container, 4);
    }

    public AdHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.container = (LinearLayout) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's layout tag, which bind used to recognise the layout; setRootTag then
        // records this binding on the root view.
        this.rootLayout.setTag(null);
        this.topContainer1 = (LinearLayout) bindings[2];
        this.topContainer2 = (LinearLayout) bindings[3];
        this.topScrollView = (HorizontalScrollView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long flags = this.dirtyFlags;
            // Nothing is bound from the flags; reading and clearing them only ends the pending
            // state.
            this.dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @NonNull
    public static AdHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The three-argument inflate goes through DataBindingUtil with the parent and attach
        // choice. The inflater-only overloads below inflate with no parent and then check the tag
        // in bind.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (AdHeaderBinding) DataBindingUtil.inflate(inflater, R.layout.ad_header, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AdHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.ad_header, null, false), bindingComponent);
    }

    @NonNull
    public static AdHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdHeaderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged as the ad_header layout is accepted. Any other tag, or none, throws a
        // RuntimeException naming the tag found.
        if ("layout/ad_header_0".equals(view.getTag())) {
            return new AdHeaderBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
