/*
 * Binds the item_main_today layout to typed view fields. The static id table gives five view ids
 * slots 1 through 5, and the constructor has mapBindings fill a six-slot array from the inflated
 * tree, with the RelativeLayout root in slot 0. Each slot is then cast into a field. The inflate
 * overloads either go through DataBindingUtil or inflate without a parent and pass the view to
 * bind, which checks the root's layout tag before constructing. One dirty-flag long, read and
 * written only under the instance lock, ties invalidateAll, hasPendingBindings and executeBindings
 * together.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvomex.coupon.R;

public class ItemMainTodayBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array mapBindings returns. Every slot must stay below
     * the count passed in the constructor (6 here); for example, R.id.today_container lands in
     * slot 5 and becomes todayContainer.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    public final ImageView brand;
    @NonNull
    public final LinearLayout textLayout;
    @NonNull
    public final TextView todayBuyText;
    @NonNull
    public final LinearLayout todayContainer;
    @NonNull
    public final HorizontalScrollView todayScrollView;
    /**
     * Starts with every bit set, so the binding reports pending work even before the constructor's
     * invalidateAll narrows the value to 1.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout mRoot;

    static {
        sViewsWithIds.put(R.id.brand, 1);
        sViewsWithIds.put(R.id.text_layout, 2);
        sViewsWithIds.put(R.id.today_buy_text, 3);
        sViewsWithIds.put(R.id.todayScrollView, 4);
        sViewsWithIds.put(R.id.today_container, 5);
    }

    public ItemMainTodayBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root. Each cast below throws ClassCastException if the layout declares a
        // different widget type for that id.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.brand = (ImageView) bindings[1];
        this.mRoot = (RelativeLayout) bindings[0];
        // Clears the "layout/item_main_today_0" tag that bind checked, so handing this same root
        // to bind a second time fails the tag test.
        this.mRoot.setTag(null);
        this.textLayout = (LinearLayout) bindings[2];
        this.todayBuyText = (TextView) bindings[3];
        this.todayContainer = (LinearLayout) bindings[5];
        this.todayScrollView = (HorizontalScrollView) bindings[4];
        // Records this binding on the root view so DataBindingUtil can find it from the view
        // later.
        setRootTag(root);
        // Marks everything dirty and schedules the first executeBindings pass.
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
    public static ItemMainTodayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMainTodayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemMainTodayBinding)DataBindingUtil.inflate(inflater, R.layout.item_main_today, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemMainTodayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMainTodayBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_main_today, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static ItemMainTodayBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMainTodayBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from another layout, or one whose tag is null, throws a RuntimeException that
        // names the tag actually found.
        if (!"layout/item_main_today_0".equals(view.getTag())) throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        return new ItemMainTodayBinding(bindingComponent, view);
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
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return true;
    }
}
