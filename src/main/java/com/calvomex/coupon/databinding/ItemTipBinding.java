/*
 * Exposes the title TextView and the container LinearLayout of the item_tip layout as typed
 * fields, with the RelativeLayout root kept private. The id table gives title slot 1 and container
 * slot 2, mapBindings fills a three-slot array with the root in slot 0, and the constructor casts
 * each slot into its field. The inflate overloads go through DataBindingUtil or through bind,
 * which throws unless the root carries the item_tip layout tag. A dirty-flag long under the
 * instance lock records pending rebinds between invalidateAll and executeBindings.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvomex.coupon.R;

public class ItemTipBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * R.id.title maps to 1 and R.id.container to 2; each slot indexes into the array mapBindings
     * returns.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    public final LinearLayout container;
    /**
     * Begins as -1 so the binding reads as dirty until executeBindings first clears it.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout mRoot;
    @NonNull
    public final TextView title;

    static {
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.container, 2);
    }

    public ItemTipBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root plus the title and container views.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        // The container must be a LinearLayout in the layout, or this cast throws.
        this.container = (LinearLayout) bindings[2];
        this.mRoot = (RelativeLayout) bindings[0];
        // Drops the layout tag once mapping is done, so this root passes bind only once.
        this.mRoot.setTag(null);
        this.title = (TextView) bindings[1];
        setRootTag(root);
        // Sets the flags to 1 and requests the first rebind.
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
            // Reports pending for any non-zero value, starting with the initial -1.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @NonNull
    public static ItemTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // When attachToRoot is true, the inflated item is added to root before the binding is
        // returned.
        return (ItemTipBinding)DataBindingUtil.inflate(inflater, R.layout.item_tip, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then lets bind confirm the tag before any field is cast.
        return bind(inflater.inflate(R.layout.item_tip, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static ItemTipBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemTipBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Compares against "layout/item_tip_0" exactly; a null tag, or one already cleared by an
        // earlier bind, throws.
        if (!"layout/item_tip_0".equals(view.getTag())) throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        return new ItemTipBinding(bindingComponent, view);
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
            // After this, hasPendingBindings returns false until the next invalidateAll.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Returns true for any variable id and stores nothing.
        return true;
    }
}
