/*
 * Binds the dialog_bottom_sheet layout, a CoordinatorLayout root holding a LinearLayout and a
 * WebView. The static id table gives mapBindings the slots of the two children that carry ids. The
 * constructor casts the three slots into public fields. The dirty-flag methods track a single
 * pending bit with nothing to bind. Instances come from the static inflate and bind methods, each
 * of which finishes in the constructor.
 */
package com.calvomex.coupon.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.calvomex.coupon.R;

public class DialogBottomSheetBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout bottomSheet;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps R.id.bottom_sheet to slot 1 and R.id.web_view to slot 2; slot 0 is taken by the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final CoordinatorLayout root;
    private long mDirtyFlags;
    @NonNull
    public final WebView webView;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottom_sheet, 1);
        sViewsWithIds.put(R.id.web_view, 2);
    }

    public DialogBottomSheetBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No observed local fields, which is why onFieldChange has an empty switch.
        super(bindingComponent, root, 0);
        mDirtyFlags = -1;
        // Three slots: root, bottom sheet and web view, in that index order.
        Object[] objects = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        bottomSheet = (LinearLayout) objects[1];
        // The this prefix is needed because the constructor parameter is also named root; the
        // parameter is the raw View, the field its CoordinatorLayout cast.
        this.root = (CoordinatorLayout) objects[0];
        this.root.setTag(null);
        webView = (WebView) objects[2];
        // Tags the raw root parameter, so the binding can later be found from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single pending bit; hasPendingBindings() reports true until executeBindings() clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id while storing nothing, as there are no variable fields.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing together under the lock leaves hasPendingBindings false once
            // this returns.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static DialogBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast depends on DataBindingUtil producing this class for the dialog_bottom_sheet id.
        return (DialogBottomSheetBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_bottom_sheet, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DialogBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The layout is inflated without a parent and then handed to bind for the tag check.
        return bind(inflater.inflate(R.layout.dialog_bottom_sheet, null, false), bindingComponent);
    }
    @NonNull
    public static DialogBottomSheetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogBottomSheetBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws when the tag is null or differs, so only a view from this layout can be bound.
        if (!"layout/dialog_bottom_sheet_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogBottomSheetBinding(bindingComponent, view);
    }
}
