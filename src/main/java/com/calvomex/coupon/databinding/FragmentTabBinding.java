/*
 * Exposes the fragment_tab layout through typed fields. The layout is a RelativeLayout root
 * holding a RefreshLayout with its RecyclerView, plus an empty-state RelativeLayout with an image
 * and a text. The static factories inflate or check a view and hand it to the constructor. The
 * constructor gathers six views by slot, casts them and requests the first rebind. The dirtyFlags
 * word, guarded by the instance lock, tells hasPendingBindings whether executeBindings still has
 * to run. Because no data is bound, executeBindings only resets that word.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvomex.coupon.R;
import com.calvomex.coupon.widget.RefreshLayout;

public class FragmentTabBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // Slots follow the order of the puts, 1 through 5; slot 0 is left for the root. For
        // example, a view with id empty_view ends up at bindings[3].
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.refresh, 1);
        viewsWithIds.put(R.id.recycleview, 2);
        viewsWithIds.put(R.id.empty_view, 3);
        viewsWithIds.put(R.id.image, 4);
        viewsWithIds.put(R.id.invite, 5);
    }

    @NonNull
    public final RelativeLayout emptyView;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView inviteText;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final RecyclerView recycleView;
    @NonNull
    public final RefreshLayout refreshLayout;

    /**
     * Holds -1 only until the constructor's invalidateAll sets it to 0x1.
     */
    private long dirtyFlags = -1;

    public FragmentTabBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots: one for the root and one for each of the five mapped ids, the highest being
        // 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, includes, viewsWithIds);
        this.emptyView = (RelativeLayout) bindings[3];
        this.imageView = (ImageView) bindings[4];
        this.inviteText = (TextView) bindings[5];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recycleView = (RecyclerView) bindings[2];
        // Slot 1 is the view mapped from the refresh id; the cast fails at construction if that
        // view is not a RefreshLayout.
        this.refreshLayout = (RefreshLayout) bindings[1];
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
            // Stays true from construction or any invalidateAll until executeBindings has cleared
            // the flags.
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
        // Reading and clearing share a lock with invalidateAll, so a flag set at the same moment
        // is either cleared now or kept for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentTabBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_tab, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with a null parent, so no parent layout params apply; bind then checks the
        // root's tag.
        return bind(inflater.inflate(R.layout.fragment_tab, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentTabBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentTabBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/fragment_tab_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentTabBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
