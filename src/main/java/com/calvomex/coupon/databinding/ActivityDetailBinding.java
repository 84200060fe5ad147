/*
 * Binds the activity_detail layout, keeping typed references to forty-seven views plus the binding
 * of an included title layout, all pulled from one array built by mapBindings. The title binding
 * is tracked as local field 0, so its changes flow through onFieldChange into bit 0x1 of
 * mDirtyFlags, while bit 0x2 marks a full invalidation. invalidateAll, hasPendingBindings and
 * executeBindings each pass through to the title binding, keeping the pair in step. Instances come
 * from the inflate overloads or from bind, which checks the root's layout tag first.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.calvomex.coupon.R;
import com.calvomex.coupon.widget.BannerLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ActivityDetailBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Sized to the same 49 slots as mapBindings. The include entry says that inside slot 0,
        // the root, the include tagged activity_title is inflated from R.layout.activity_title and
        // its binding stored in slot 1, which is why the mapped views begin at 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(49);
        sIncludes.setIncludes(
                0,
                new String[]{"activity_title"},
                new int[]{1},
                new int[]{R.layout.activity_title});
        // Maps each view id to a slot from 2 to 48; for example R.id.buy goes to slot 42, which
        // the constructor casts to the TextView buyButton.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 2);
        sViewsWithIds.put(R.id.banner, 3);
        sViewsWithIds.put(R.id.price, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.coupon_layout, 6);
        sViewsWithIds.put(R.id.coupon, 7);
        sViewsWithIds.put(R.id.go_coupon, 8);
        sViewsWithIds.put(R.id.location_text, 9);
        sViewsWithIds.put(R.id.location, 10);
        sViewsWithIds.put(R.id.volumn, 11);
        sViewsWithIds.put(R.id.promise_text, 12);
        sViewsWithIds.put(R.id.promise, 13);
        sViewsWithIds.put(R.id.shop_layout, 14);
        sViewsWithIds.put(R.id.shop_divider, 15);
        sViewsWithIds.put(R.id.logo, 16);
        sViewsWithIds.put(R.id.shop_name, 17);
        sViewsWithIds.put(R.id.shop_type, 18);
        sViewsWithIds.put(R.id.view_shop, 19);
        sViewsWithIds.put(R.id.score_desc, 20);
        sViewsWithIds.put(R.id.score_service, 21);
        sViewsWithIds.put(R.id.score_flow, 22);
        sViewsWithIds.put(R.id.comment_layout, 23);
        sViewsWithIds.put(R.id.comment_divider, 24);
        sViewsWithIds.put(R.id.comment_count, 25);
        sViewsWithIds.put(R.id.view_comment_more, 26);
        sViewsWithIds.put(R.id.tag_layout, 27);
        sViewsWithIds.put(R.id.comment_profile, 28);
        sViewsWithIds.put(R.id.comment_name, 29);
        sViewsWithIds.put(R.id.comment_content, 30);
        sViewsWithIds.put(R.id.guess_layout, 31);
        sViewsWithIds.put(R.id.divider, 32);
        sViewsWithIds.put(R.id.recommend_text, 33);
        sViewsWithIds.put(R.id.container, 34);
        sViewsWithIds.put(R.id.more, 35);
        sViewsWithIds.put(R.id.divider_container, 36);
        sViewsWithIds.put(R.id.detail_text, 37);
        sViewsWithIds.put(R.id.web_container, 38);
        sViewsWithIds.put(R.id.bottom_layout, 39);
        sViewsWithIds.put(R.id.fav, 40);
        sViewsWithIds.put(R.id.share, 41);
        sViewsWithIds.put(R.id.buy, 42);
        sViewsWithIds.put(R.id.notice_layout, 43);
        sViewsWithIds.put(R.id.notice, 44);
        sViewsWithIds.put(R.id.fail_view, 45);
        sViewsWithIds.put(R.id.fail_image, 46);
        sViewsWithIds.put(R.id.fail_text, 47);
        sViewsWithIds.put(R.id.open_tb, 48);
    }

    @NonNull
    public final BannerLayout banner;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final TextView buyButton;
    @NonNull
    public final TextView commentContent;
    @NonNull
    public final TextView commentCount;
    @NonNull
    public final View commentDivider;
    @NonNull
    public final RelativeLayout commentLayout;
    @NonNull
    public final TextView commentName;
    @NonNull
    public final RoundedImageView commentProfile;
    @NonNull
    public final LinearLayout containerLayout;
    @NonNull
    public final TextView coupon;
    @NonNull
    public final LinearLayout couponLayout;
    @NonNull
    public final TextView detailText;
    @NonNull
    public final View divider;
    @NonNull
    public final View dividerContainer;
    @NonNull
    public final View failImage;
    @NonNull
    public final TextView failText;
    @NonNull
    public final RelativeLayout failView;
    @NonNull
    public final TextView favButton;
    @NonNull
    public final TextView goCoupon;
    @NonNull
    public final LinearLayout guessLayout;
    /**
     * Binding of the included title layout, taken from slot 1; invalidateAll and
     * hasPendingBindings call straight into it, so the layout must contain the include.
     */
    @Nullable
    public final TitleBinding titleBinding;
    @NonNull
    public final TextView location;
    @NonNull
    public final TextView locationText;
    @NonNull
    public final ImageView logo;
    @NonNull
    public final TextView more;
    @NonNull
    public final TextView notice;
    @NonNull
    public final FrameLayout noticeLayout;
    @NonNull
    public final TextView openTb;
    @NonNull
    public final TextView price;
    @NonNull
    public final LinearLayout promise;
    @NonNull
    public final TextView promiseText;
    @NonNull
    public final TextView recommendText;
    @NonNull
    public final TextView scoreDesc;
    @NonNull
    public final TextView scoreFlow;
    @NonNull
    public final TextView scoreService;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final TextView share;
    @NonNull
    public final View shopDivider;
    @NonNull
    public final RelativeLayout shopLayout;
    @NonNull
    public final TextView shopName;
    @NonNull
    public final TextView shopType;
    @NonNull
    public final TagFlowLayout tagLayout;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView viewCommentMore;
    @NonNull
    public final TextView viewShop;
    @NonNull
    public final TextView volumn;
    @NonNull
    public final LinearLayout webContainer;
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Starts at -1 so every bit reads as dirty until the constructor's invalidateAll sets it to
     * 0x2; bit 0x1 later marks a title change.
     */
    private long mDirtyFlags = -1;

    public ActivityDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one local field slot, which onFieldChange treats as the title binding at
        // id 0.
        super(bindingComponent, root, 1);
        // Returns 49 entries: the root, the title binding and the 47 ids in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 49, sIncludes, sViewsWithIds);
        this.banner = (BannerLayout) bindings[3];
        this.bottomLayout = (LinearLayout) bindings[39];
        this.buyButton = (TextView) bindings[42];
        this.commentContent = (TextView) bindings[30];
        this.commentCount = (TextView) bindings[25];
        this.commentDivider = (View) bindings[24];
        this.commentLayout = (RelativeLayout) bindings[23];
        this.commentName = (TextView) bindings[29];
        this.commentProfile = (RoundedImageView) bindings[28];
        this.containerLayout = (LinearLayout) bindings[34];
        this.coupon = (TextView) bindings[7];
        this.couponLayout = (LinearLayout) bindings[6];
        this.detailText = (TextView) bindings[37];
        this.divider = (View) bindings[32];
        this.dividerContainer = (View) bindings[36];
        this.failImage = (View) bindings[46];
        this.failText = (TextView) bindings[47];
        this.failView = (RelativeLayout) bindings[45];
        this.favButton = (TextView) bindings[40];
        this.goCoupon = (TextView) bindings[8];
        this.guessLayout = (LinearLayout) bindings[31];
        this.titleBinding = (TitleBinding) bindings[1];
        // Marks the title binding as held by this one; its pending work then runs from this
        // binding's executeBindings via executeBindingsOn.
        setContainedBinding(this.titleBinding);
        this.location = (TextView) bindings[10];
        this.locationText = (TextView) bindings[9];
        this.logo = (ImageView) bindings[16];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the layout tag on the root once mapping has read it; setRootTag at the end links
        // this binding to the root view.
        this.rootLayout.setTag(null);
        this.more = (TextView) bindings[35];
        this.notice = (TextView) bindings[44];
        this.noticeLayout = (FrameLayout) bindings[43];
        this.openTb = (TextView) bindings[48];
        this.price = (TextView) bindings[4];
        this.promise = (LinearLayout) bindings[13];
        this.promiseText = (TextView) bindings[12];
        this.recommendText = (TextView) bindings[33];
        this.scoreDesc = (TextView) bindings[20];
        this.scoreFlow = (TextView) bindings[22];
        this.scoreService = (TextView) bindings[21];
        this.scrollView = (ScrollView) bindings[2];
        this.share = (TextView) bindings[41];
        this.shopDivider = (View) bindings[15];
        this.shopLayout = (RelativeLayout) bindings[14];
        this.shopName = (TextView) bindings[17];
        this.shopType = (TextView) bindings[18];
        this.tagLayout = (TagFlowLayout) bindings[27];
        this.title = (TextView) bindings[5];
        this.viewCommentMore = (TextView) bindings[26];
        this.viewShop = (TextView) bindings[19];
        this.volumn = (TextView) bindings[11];
        this.webContainer = (LinearLayout) bindings[38];
        setRootTag(root);
        // Called last, after every field is assigned, because invalidateAll reaches into
        // titleBinding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-invalidate bit, distinct from 0x1, which only title changes set.
            mDirtyFlags = 0x2L;
        }
        // Resets the included title binding too, before the single rebind request, so both are
        // refreshed together.
        titleBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Still pending when only the title binding has work, even if this binding's own flags are
        // 0.
        if (titleBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables belong to this binding; any id is reported as set and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the title binding, is observed; any other id returns false and marks
        // nothing.
        switch (localFieldId) {
            case 0:
                return onChangeTitleBinding((TitleBinding) object, fieldId);
        }
        return false;
    }

    /**
     * The changed title binding arrives as the parameter, but only the field id decides the
     * outcome.
     */
    private boolean onChangeTitleBinding(TitleBinding TitleBinding, int fieldId) {
        // Field id 0 sets bit 0x1 and returns true, so with flags at 0 a title change leaves 0x1
        // and hasPendingBindings turns true; other field ids are ignored.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and reset under the lock, so a change landing after this point sets fresh
            // bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the title binding's own pending bindings within this pass.
        executeBindingsOn(titleBinding);
    }

    @NonNull
    public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil; the other overloads below do the same
        // when no component is given.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate activity_detail into the given parent and build the
        // binding; the result is cast to this class.
        return (ActivityDetailBinding) DataBindingUtil.inflate(inflater, R.layout.activity_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root is not attached to any container, then goes through
        // bind for the tag check.
        return bind(inflater.inflate(R.layout.activity_detail, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged layout/activity_detail_0 is accepted; a null or other tag throws a
        // RuntimeException naming the tag it found.
        if (!"layout/activity_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityDetailBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): titleBinding
    flag mapping end*/
}
