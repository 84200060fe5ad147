/*
 * Binds the red-packet screen: a title bar from an included layout plus text views for money,
 * status and countdown, two button views, today's total, a record list and an empty-state view.
 * Unlike the row bindings, it owns a child binding, titleBar, and forwards its own lifecycle calls
 * to it: invalidateAll invalidates the child, hasPendingBindings asks it, and executeBindings runs
 * it after clearing this binding's own flags. Its own dirty state uses two bits: 0x2 for a full
 * invalidation and 0x1 for a change reported on observed field 0. Bind and the inflate overloads
 * reach the constructor the same way as in the row bindings.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvomex.coupon.R;

/**
 * Binding for R.layout.activity_red_packet; the included activity_title is titleBar.
 */
public class RedPacketBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Ten slots: 0 is the root, 1 is the included title layout, and 2 to 9 are the views by id
        // listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // Within the layout at binding index 0, the include named activity_title goes to slot 1
        // and is inflated from R.layout.activity_title, so slot 1 receives a TitleBinding rather
        // than a View.
        sIncludes.setIncludes(0, new String[]{"activity_title"}, new int[]{1}, new int[]{R.layout.activity_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.money_text, 2);
        sViewsWithIds.put(R.id.status_text, 3);
        sViewsWithIds.put(R.id.countdown_text, 4);
        sViewsWithIds.put(R.id.receive_button, 5);
        sViewsWithIds.put(R.id.share_button, 6);
        sViewsWithIds.put(R.id.today_send_text, 7);
        sViewsWithIds.put(R.id.record_list, 8);
        sViewsWithIds.put(R.id.empty_view, 9);
    }

    @NonNull
    public final TextView countdownText;
    @NonNull
    public final TextView emptyView;
    @NonNull
    public final TextView moneyText;
    @NonNull
    public final TextView receiveButton;
    @NonNull
    public final RecyclerView recordList;
    @NonNull
    public final TextView shareButton;
    @NonNull
    public final TextView statusText;
    @Nullable
    public final TitleBinding titleBar;
    @NonNull
    public final TextView todaySendText;
    @NonNull
    private final RelativeLayout rootLayout;
    private long mDirtyFlags = -1;

    public RedPacketBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observed local field, the one that onFieldChange tests as
        // localFieldId 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleBar = (TitleBinding) bindings[1];
        // Records this binding as titleBar's container, so a rebind the title bar requests is
        // forwarded here.
        setContainedBinding(this.titleBar);
        this.moneyText = (TextView) bindings[2];
        this.statusText = (TextView) bindings[3];
        this.countdownText = (TextView) bindings[4];
        this.receiveButton = (TextView) bindings[5];
        this.shareButton = (TextView) bindings[6];
        this.todaySendText = (TextView) bindings[7];
        this.recordList = (RecyclerView) bindings[8];
        this.emptyView = (TextView) bindings[9];
        // The plain tag was already cleared through rootLayout, which is slot 0 and therefore the
        // root view itself.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 marks a full invalidation and replaces the flags rather than ORing in 0x1,
            // because a full rebind covers that bit as well.
            mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so a single pass on this binding refreshes both.
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Even with no bit of its own set, pending work can remain in the title bar. For example,
        // flags of 0 here combined with a pending change inside titleBar still return true.
        return titleBar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only the pair local field 0 and field id 0 is handled: it sets 0x1 and reports a change.
        // Any other pair is ignored and returns false.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // The flags are cleared before the child runs, so a change flagged while the title bar
        // binds is kept for the next pass instead of being lost.
        executeBindingsOn(titleBar);
    }

    @NonNull
    public static RedPacketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RedPacketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate infers its generic return type from this method's return type,
        // so no cast is needed here, unlike in the row bindings.
        return DataBindingUtil.inflate(inflater, R.layout.activity_red_packet, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static RedPacketBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RedPacketBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_red_packet, null, false), bindingComponent);
    }

    @NonNull
    public static RedPacketBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RedPacketBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view not tagged as the root of activity_red_packet before the include and id
        // lookup runs.
        if (!"layout/activity_red_packet_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RedPacketBinding(bindingComponent, view);
    }
}
