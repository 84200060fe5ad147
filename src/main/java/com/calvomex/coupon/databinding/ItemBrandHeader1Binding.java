/*
 * Binds the item_brand_header1 layout, a RelativeLayout root with a background image, a rounded
 * logo and two text views, and exposes the four children as public fields for other code to
 * populate. The static id table assigns each child a slot, and the constructor reads the fields
 * from the array that mapBindings fills. No variables or observables are bound. The only state is
 * a dirty flag that requests one rebind after construction and is cleared by executeBindings
 * without any view being changed.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.calvomex.coupon.R;

public class ItemBrandHeader1Binding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    public final ImageView brandBg;
    @NonNull
    public final TextView brandDesc;
    @NonNull
    public final RoundedImageView brandLogo;
    @NonNull
    public final TextView brandName;
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * The constructor sets it to -1L, then invalidateAll sets 1L; zero means no rebind is pending.
     */
    private long dirtyFlags;

    static {
        viewsWithIds = new SparseIntArray();
        // Slots 1 to 4 follow this table and slot 0 is the root, giving the five slots requested
        // in the constructor.
        viewsWithIds.put(R.id.brand_bg, 1);
        viewsWithIds.put(R.id.brand_logo, 2);
        viewsWithIds.put(R.id.brand_name, 3);
        viewsWithIds.put(R.id.brand_desc, 4);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 1L and requesting a rebind is the entire invalidation, since there are no
            // child bindings.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock that executeBindings uses to clear the flag, so a rebind in
            // progress is seen consistently.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object object) {
        // Reports success for any variable id and keeps nothing.
        return true;
    }

    public ItemBrandHeader1Binding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 declares no observed local fields, so onFieldChange never has anything to handle.
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        // Five slots are needed: the root plus four ids. For example, brand_desc maps to 4, so
        // brandDesc is read from objects[4].
        Object[] objects = mapBindings(bindingComponent, root, 5, includes, viewsWithIds);
        this.brandBg = (ImageView) objects[1];
        this.brandDesc = (TextView) objects[4];
        // brandLogo must come from slot 2, which the table assigns to R.id.brand_logo; a different
        // slot would cast a non-rounded view and fail.
        this.brandLogo = (RoundedImageView) objects[2];
        this.brandName = (TextView) objects[3];
        this.rootLayout = (RelativeLayout) objects[0];
        // Clearing the tag removes the layout marker, which has no further use after mapping.
        this.rootLayout.setTag((Object) null);
        setRootTag(root);
        // Turns the all-ones initial flags into 1L and schedules the first rebind.
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            // Zeroing the flag is all this rebind does; no view values change.
            this.dirtyFlags = 0L;
        }
    }

    @NonNull
    public static ItemBrandHeader1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBrandHeader1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The layout id selects this binding class inside DataBindingUtil; attachToRoot decides
        // whether the parent receives the inflated root.
        return DataBindingUtil.inflate(inflater, R.layout.item_brand_header1, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemBrandHeader1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBrandHeader1Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached, then relies on bind to verify the layout tag.
        return bind(inflater.inflate(R.layout.item_brand_header1, null, false), bindingComponent);
    }

    @NonNull
    public static ItemBrandHeader1Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBrandHeader1Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view other than the item_brand_header1 root, or one without a tag, throws here.
        if (!"layout/item_brand_header1_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemBrandHeader1Binding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so change notices are ignored.
        return false;
    }
}
