/*
 * Maps the item_tip_answer layout onto two typed fields, with the LinearLayout root kept private.
 * The id table gives R.id.title slot 1 and R.id.item slot 2, mapBindings fills a three-slot array
 * with the root at slot 0, and the constructor casts each slot. bind guards construction by
 * checking the root's layout tag, and every inflate overload reaches either DataBindingUtil or
 * bind. The dirty flags, guarded by the instance lock, are set by invalidateAll and cleared by
 * executeBindings.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvomex.coupon.R;

public class ItemTipAnswerBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * R.id.title goes to slot 1 and R.id.item to slot 2; slots must stay under the constructor's
     * count of 3.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    public final TextView item;
    /**
     * All bits set at start, so hasPendingBindings is true even before the constructor finishes.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mRoot;
    /**
     * Typed as plain View, so the title slot accepts any widget the layout places there.
     */
    @NonNull
    public final View title;

    static {
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.item, 2);
    }

    public ItemTipAnswerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.item = (TextView) bindings[2];
        // Here the root must be a LinearLayout, unlike the RelativeLayout roots of the other item
        // bindings.
        this.mRoot = (LinearLayout) bindings[0];
        // Removing the layout tag means a second bind on this root throws.
        this.mRoot.setTag(null);
        this.title = (View) bindings[1];
        // Stores this binding on the root so it can be looked up from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @NonNull
    public static ItemTipAnswerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemTipAnswerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast relies on DataBindingUtil producing the binding class that matches
        // R.layout.item_tip_answer.
        return (ItemTipAnswerBinding)DataBindingUtil.inflate(inflater, R.layout.item_tip_answer, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemTipAnswerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemTipAnswerBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Parentless inflation, followed by bind's tag check.
        return bind(inflater.inflate(R.layout.item_tip_answer, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static ItemTipAnswerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemTipAnswerBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only "layout/item_tip_answer_0" passes; a view from item_tip, tagged
        // "layout/item_tip_0", throws.
        if (!"layout/item_tip_answer_0".equals(view.getTag())) throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        return new ItemTipAnswerBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            // Clearing here is the only path back to a non-pending state.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return true;
    }
}
