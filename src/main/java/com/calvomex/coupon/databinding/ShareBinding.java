/*
 * Holds direct references to the views of the activity_share layout, including an embedded
 * activity_title section that has its own TitleBinding. The static block fixes which array slot
 * each view id lands in. The constructor asks mapBindings to fill a 22-slot array, casts each slot
 * to its field, then calls invalidateAll so that the first rebind runs. Dirty bits live in
 * mDirtyFlags under the object's lock, and executeBindings clears them and forwards the pass to
 * the title include. The static inflate and bind overloads are the ways in; the detached ones
 * reach the constructor through bind's tag check.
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
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvomex.coupon.R;

public class ShareBinding extends ViewDataBinding {
    /**
     * Describes the one included layout: the root at slot 0 contains activity_title, and that
     * include's binding is stored in slot 1.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding-array slots 2 through 21. Each slot must match the cast in the
     * constructor, or that cast throws a ClassCastException or hands a field the wrong view of the
     * same type.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView codeImage;
    @NonNull
    public final LinearLayout containerLayout;
    @NonNull
    public final TextView copyText;
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final View dividerView;
    @NonNull
    public final View dividerMainPicView;
    @NonNull
    public final TextView mainPicText;
    /**
     * Binding of the included title bar, taken from slot 1. invalidateAll and hasPendingBindings
     * call it without a null check, so the layout must contain the include.
     */
    @Nullable
    public final TitleBinding titleInclude;
    @NonNull
    public final TextView otherPicText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView productTitleText;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final HorizontalScrollView scrollViewImages;
    @NonNull
    public final View selectedView;
    @NonNull
    public final LinearLayout shareContainer;
    @NonNull
    public final EditText shareContentEdit;
    @NonNull
    public final TextView shareDescText;
    @NonNull
    public final View shareDividerView;
    @NonNull
    public final RelativeLayout shareLayout;
    @NonNull
    public final TextView shareTitleText;
    @NonNull
    public final TextView tipText;
    /**
     * Bit 0 records a change reported by the title include and bit 1 the full invalidation set by
     * invalidateAll. Outside the constructor it is read and written only inside synchronized
     * (this).
     */
    private long mDirtyFlags;
    @NonNull
    private final RelativeLayout rootView;

    public ShareBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 tells the base class to keep one local field observer, which is the slot that
        // onFieldChange handles as id 0.
        super(bindingComponent, root, 1);
        // All bits are set until invalidateAll below replaces them with 2.
        this.mDirtyFlags = -1L;
        // Walks the inflated tree and fills 22 slots (0 to 21): the root goes to 0, the include's
        // binding to 1, and each id from sViewsWithIds to its mapped slot. For example, R.id.cover
        // goes to 9 and is read back as coverImage.
        Object[] bindings = mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds);
        this.codeImage = (ImageView) bindings[13];
        this.containerLayout = (LinearLayout) bindings[19];
        this.copyText = (TextView) bindings[21];
        this.coverImage = (ImageView) bindings[9];
        this.dividerView = (View) bindings[11];
        this.dividerMainPicView = (View) bindings[15];
        this.mainPicText = (TextView) bindings[7];
        this.rootView = (RelativeLayout) bindings[0];
        // Drops the layout tag that bind checked, now that the root has been mapped.
        this.rootView.setTag(null);
        this.otherPicText = (TextView) bindings[16];
        this.priceText = (TextView) bindings[10];
        this.productTitleText = (TextView) bindings[12];
        this.rootLayout = (RelativeLayout) bindings[8];
        this.scrollViewImages = (HorizontalScrollView) bindings[18];
        this.selectedView = (View) bindings[17];
        this.shareContainer = (LinearLayout) bindings[6];
        this.shareContentEdit = (EditText) bindings[20];
        this.shareDescText = (TextView) bindings[5];
        this.shareDividerView = (View) bindings[3];
        this.shareLayout = (RelativeLayout) bindings[2];
        this.shareTitleText = (TextView) bindings[4];
        this.tipText = (TextView) bindings[14];
        this.titleInclude = (TitleBinding) bindings[1];
        // Registers this binding as the container of the title binding.
        setContainedBinding(this.titleInclude);
        setRootTag(root);
        // Must come last: it touches titleInclude and schedules the first rebind, so every field
        // has to be assigned first.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.titleInclude.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.titleInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return this.onChangeTitle((TitleBinding) object, fieldId);
            }
        }
        return false;
    }

    /**
     * Field id 0 sets bit 0 and returns true so that a rebind follows. Other field ids leave the
     * flags alone and return false.
     */
    private boolean onChangeTitle(TitleBinding Title, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        this.executeBindingsOn(this.titleInclude);
    }

    @NonNull
    public static ShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_share, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent, so no container layout params are applied, then hands the view to
     * bind for the tag check.
     */
    @NonNull
    public static ShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_share, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static ShareBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ShareBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_share_0"
                .equals(view.getTag())) {
            throw new RuntimeException(
                    "view tag isn't correct on view:" + view.getTag());
        }
        return new ShareBinding(bindingComponent, view);
    }

    static {
        (sIncludes = new IncludedLayouts(22)).setIncludes(0, new String[]{"activity_title"}, new int[]{1}, new int[]{R.layout.activity_title});
        (sViewsWithIds = new SparseIntArray()).put(R.id.share_layout, 2);
        ShareBinding.sViewsWithIds.put(R.id.share_divider, 3);
        ShareBinding.sViewsWithIds.put(R.id.share_title, 4);
        ShareBinding.sViewsWithIds.put(R.id.share_desc, 5);
        ShareBinding.sViewsWithIds.put(R.id.share_container, 6);
        ShareBinding.sViewsWithIds.put(R.id.main_pic_text, 7);
        ShareBinding.sViewsWithIds.put(R.id.root_layout, 8);
        ShareBinding.sViewsWithIds.put(R.id.cover, 9);
        ShareBinding.sViewsWithIds.put(R.id.price, 10);
        ShareBinding.sViewsWithIds.put(R.id.divider, 11);
        ShareBinding.sViewsWithIds.put(R.id.product_title, 12);
        ShareBinding.sViewsWithIds.put(R.id.code, 13);
        ShareBinding.sViewsWithIds.put(R.id.tip, 14);
        ShareBinding.sViewsWithIds.put(R.id.divider_main_pic, 15);
        ShareBinding.sViewsWithIds.put(R.id.other_pic, 16);
        ShareBinding.sViewsWithIds.put(R.id.selected, 17);
        ShareBinding.sViewsWithIds.put(R.id.scroll_view_images, 18);
        ShareBinding.sViewsWithIds.put(R.id.container, 19);
        ShareBinding.sViewsWithIds.put(R.id.share_content, 20);
        ShareBinding.sViewsWithIds.put(R.id.copy, 21);
    }
}
