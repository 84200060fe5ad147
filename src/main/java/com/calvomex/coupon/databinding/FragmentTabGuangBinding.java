/*
 * Exposes the fragment_tab_guang layout, a LinearLayout root with a TabLayout and a ViewPager, as
 * typed fields. All inflate and bind paths create the binding through the constructor. The
 * constructor fills a three-slot view array, assigns the fields and schedules a rebind.
 * hasPendingBindings reports whether dirtyFlags is nonzero, and executeBindings zeroes it under
 * the same lock, since no expressions are bound.
 */
package com.calvomex.coupon.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.calvomex.coupon.R;

public class FragmentTabGuangBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tab, 1);
        viewsWithIds.put(R.id.viewPager, 2);
    }

    @NonNull
    private final LinearLayout tabContainer;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager viewPager;

    private long dirtyFlags = -1;

    public FragmentTabGuangBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 3 matches the root at slot 0 plus tab and viewPager at 1 and 2; it must stay
        // one above the highest slot in viewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewsWithIds);
        this.tabContainer = (LinearLayout) bindings[0];
        // Clears the root's layout tag after mapping has consumed it; setRootTag below then
        // records this binding on the root view.
        this.tabContainer.setTag(null);
        this.tabLayout = (TabLayout) bindings[1];
        this.viewPager = (ViewPager) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // the layout has no bound expressions, so only the dirty flags are cleared
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentTabGuangBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentTabGuangBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Unlike the inflater-only overloads, this path honours the given parent and attachToRoot
        // flag; the cast holds because fragment_tab_guang maps to this binding class.
        return (FragmentTabGuangBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_tab_guang, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentTabGuangBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentTabGuangBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_tab_guang, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentTabGuangBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentTabGuangBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any other tag, including none at all, throws, because the literal's equals rejects null.
        if (!"layout/fragment_tab_guang_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentTabGuangBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Answers true for any variable id and keeps nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
