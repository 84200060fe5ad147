/*
 * Binds the item_cat_recommend layout, a RelativeLayout root holding a rounded image and a title
 * TextView, and exposes both as public fields. The id table gives each child its slot in the array
 * that mapBindings fills, and the constructor reads the two fields from that array. No data is
 * bound. A single dirty bit is raised at construction and cleared by executeBindings without
 * changing any view, so the image and title must be set by the code that holds the binding.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.calvomex.coupon.R;

public class ItemCatRecommendBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    public final RoundedImageView image;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final TextView title;
    /**
     * Set to -1L in the constructor, narrowed to 1L by invalidateAll, and zero after a rebind.
     */
    private long dirtyFlags;

    static {
        viewsWithIds = new SparseIntArray();
        // image takes slot 1 and title slot 2; slot 0 is kept for the root, giving three slots in
        // total.
        viewsWithIds.put(R.id.image, 1);
        viewsWithIds.put(R.id.title, 2);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Invalidation is just this bit plus a rebind request, since there are no child
            // bindings.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The check happens under the lock shared with executeBindings.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object object) {
        // Reports success for any variable id without storing it.
        return true;
    }

    public ItemCatRecommendBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No observed local fields, so onFieldChange has nothing to receive.
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        // Three slots: the root plus two ids. For example, R.id.title maps to 2, so title is
        // objects[2].
        Object[] objects = mapBindings(bindingComponent, root, 3, includes, viewsWithIds);
        this.image = (RoundedImageView) objects[1];
        this.rootLayout = (RelativeLayout) objects[0];
        // Clears the layout marker from the root after mapping.
        this.rootLayout.setTag((Object) null);
        this.title = (TextView) objects[2];
        setRootTag(root);
        // Changes the all-ones flags to 1L and queues the first rebind.
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            // Only the flag is reset; the rebind writes nothing to the image or the title.
            this.dirtyFlags = 0L;
        }
    }

    @NonNull
    public static ItemCatRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCatRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil matches the layout id to this class; attachToRoot controls whether the
        // parent gets the root view.
        return DataBindingUtil.inflate(inflater, R.layout.item_cat_recommend, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemCatRecommendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCatRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Detached inflation goes through bind so the tag is still verified.
        return bind(inflater.inflate(R.layout.item_cat_recommend, null, false), bindingComponent);
    }

    @NonNull
    public static ItemCatRecommendBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCatRecommendBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view that is not the item_cat_recommend root, or has no tag, throws here.
        if (!"layout/item_cat_recommend_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCatRecommendBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With nothing observed, change reports never request a rebind.
        return false;
    }
}
