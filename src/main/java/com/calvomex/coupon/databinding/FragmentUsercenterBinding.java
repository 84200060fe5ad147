/*
 * Exposes the fragment_usercenter layout as typed fields: a ScrollView root with a header image, a
 * rounded profile image, text fields for name, code, remain and three today figures, two dividers
 * and a series of LinearLayout sections. The static inflate and bind overloads all end in the
 * constructor. The constructor maps the tree into nineteen slots, casts each slot to its field and
 * requests the first rebind. dirtyFlags, guarded by the instance lock, is the only state that
 * changes after construction, and no data is bound.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.calvomex.coupon.R;

public class FragmentUsercenterBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // Ids take slots 1 to 18 in the order of these puts; slot 0 is left for the root, so the
        // array needs 19 entries.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.header_bg, 1);
        viewsWithIds.put(R.id.profile, 2);
        viewsWithIds.put(R.id.name, 3);
        viewsWithIds.put(R.id.code, 4);
        viewsWithIds.put(R.id.copy, 5);
        viewsWithIds.put(R.id.data_bord_bg, 6);
        viewsWithIds.put(R.id.remain, 7);
        viewsWithIds.put(R.id.today_income, 8);
        // divider_income (slot 9) and divider_orders (slot 11) sit between the today figures at
        // slots 8, 10 and 12.
        viewsWithIds.put(R.id.divider_income, 9);
        viewsWithIds.put(R.id.today_orders, 10);
        viewsWithIds.put(R.id.divider_orders, 11);
        viewsWithIds.put(R.id.today_active_fans, 12);
        viewsWithIds.put(R.id.container, 13);
        viewsWithIds.put(R.id.common_service, 14);
        viewsWithIds.put(R.id.tools, 15);
        viewsWithIds.put(R.id.other_service, 16);
        viewsWithIds.put(R.id.other, 17);
        viewsWithIds.put(R.id.other_more, 18);
    }

    @NonNull
    public final TextView codeText;
    @NonNull
    public final LinearLayout commonServiceLayout;
    @NonNull
    public final LinearLayout containerLayout;
    @NonNull
    public final TextView copyButton;
    @NonNull
    public final RelativeLayout dataBordBg;
    @NonNull
    public final View dividerIncome;
    @NonNull
    public final View dividerOrders;
    @NonNull
    public final ImageView headerBg;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final LinearLayout otherLayout;
    @NonNull
    public final LinearLayout otherMoreLayout;
    @NonNull
    public final LinearLayout otherServiceLayout;
    @NonNull
    public final RoundedImageView profileImage;
    @NonNull
    public final TextView remainText;
    @NonNull
    public final TextView todayActiveFansText;
    @NonNull
    public final TextView todayIncomeText;
    @NonNull
    public final TextView todayOrdersText;
    @NonNull
    public final LinearLayout toolsLayout;
    /**
     * The ScrollView root is kept private; callers reach the views through the public fields or
     * the binding's root.
     */
    @NonNull
    private final ScrollView rootScroll;

    /**
     * Begins as -1 and becomes 0x1 when the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1;

    public FragmentUsercenterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 19 is one more than the highest slot mapped (18); a new id added to the map needs this
        // count raised, or its slot would not fit in the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 19, includes, viewsWithIds);
        this.codeText = (TextView) bindings[4];
        this.commonServiceLayout = (LinearLayout) bindings[14];
        this.containerLayout = (LinearLayout) bindings[13];
        this.copyButton = (TextView) bindings[5];
        this.dataBordBg = (RelativeLayout) bindings[6];
        // The dividers are cast to plain View, so any view type in the layout satisfies the cast;
        // the other fields fail with a ClassCastException if the layout changes their type.
        this.dividerIncome = (View) bindings[9];
        this.dividerOrders = (View) bindings[11];
        this.headerBg = (ImageView) bindings[1];
        this.rootScroll = (ScrollView) bindings[0];
        // The root's tag is cleared only after mapBindings has read it, and before setRootTag
        // stores this binding on the root.
        this.rootScroll.setTag(null);
        this.nameText = (TextView) bindings[3];
        this.otherLayout = (LinearLayout) bindings[17];
        this.otherMoreLayout = (LinearLayout) bindings[18];
        this.otherServiceLayout = (LinearLayout) bindings[16];
        this.profileImage = (RoundedImageView) bindings[2];
        this.remainText = (TextView) bindings[7];
        this.todayActiveFansText = (TextView) bindings[12];
        this.todayIncomeText = (TextView) bindings[8];
        this.todayOrdersText = (TextView) bindings[10];
        this.toolsLayout = (LinearLayout) bindings[15];
        setRootTag(root);
        // Leaves the binding dirty, so hasPendingBindings reports true until the scheduled pass
        // runs.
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
            // Clearing under the lock pairs with invalidateAll, so a concurrent invalidation is
            // either absorbed here or left set for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentUsercenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentUsercenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentUsercenterBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_usercenter, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentUsercenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentUsercenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflating with a null parent and no attach skips any container's layout params; the
        // result still has to pass the tag check in bind.
        return bind(inflater.inflate(R.layout.fragment_usercenter, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentUsercenterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentUsercenterBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the tag given to a fragment_usercenter root passes; a missing tag is null and fails
        // too.
        if (!"layout/fragment_usercenter_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentUsercenterBinding(bindingComponent, view);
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
