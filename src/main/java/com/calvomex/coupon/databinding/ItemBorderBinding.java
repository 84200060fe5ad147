/*
 * Keeps direct references to the three id-tagged children of the item_border layout, two TextViews
 * and a plain View, so that screen or adapter code can set them by hand. There are no bound
 * variables and no observed fields. The dirty flag only records that a first rebind is owed, and
 * executeBindings clears it without touching any view. Construction maps the views by id into
 * slots, stores them, marks the root with this binding and requests that rebind.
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

public class ItemBorderBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    private final RelativeLayout rootLayout;
    private long dirtyFlags;
    @NonNull
    public final View desc;
    @NonNull
    public final TextView text;
    @NonNull
    public final TextView value;

    static {
        viewsWithIds = new SparseIntArray();
        // Slots 1 to 3 are fixed here and read back by index in the constructor; slot 0 is always
        // the root.
        viewsWithIds.put(R.id.text, 1);
        viewsWithIds.put(R.id.desc, 2);
        viewsWithIds.put(R.id.value, 3);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit, 1L, is the only flag this binding ever sets.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object object) {
        // The call stores nothing and reports success for any id.
        return true;
    }

    public ItemBorderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed local fields, so nothing is ever routed to onFieldChange.
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        // There are four slots, the root plus three ids. For example, R.id.desc maps to 2, so desc
        // is read from objects[2].
        Object[] objects = mapBindings(bindingComponent, root, 4, includes, viewsWithIds);
        this.desc = (View) objects[2];
        this.rootLayout = (RelativeLayout) objects[0];
        // Clearing the root tag drops the layout marker once mapping no longer needs it.
        this.rootLayout.setTag((Object) null);
        this.text = (TextView) objects[1];
        this.value = (TextView) objects[3];
        // The root now points back to this binding, so DataBindingUtil can recover it from the
        // view later.
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            // Zeroing the flag under the lock is the whole rebind; after it hasPendingBindings
            // returns false.
            this.dirtyFlags = 0L;
        }
    }

    @NonNull
    public static ItemBorderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBorderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_border, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemBorderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBorderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then reuses bind, so the layout tag is still checked.
        return bind(inflater.inflate(R.layout.item_border, null, false), bindingComponent);
    }

    @NonNull
    public static ItemBorderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBorderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the item_border root carries this tag. Any other view throws before a constructor
        // could cast the wrong children.
        if (!"layout/item_border_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemBorderBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no change can mark this binding dirty.
        return false;
    }
}
