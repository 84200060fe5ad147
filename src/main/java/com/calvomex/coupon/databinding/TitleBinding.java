/*
 * Holds the five identified views of the activity_title bar (the back, close, search and share
 * images and the title text) plus its root. Share, Tip, Topic and Webview bindings embed it as an
 * include and drive it through invalidateAll, hasPendingBindings and executeBindingsOn. It binds
 * no data, so its pass only clears a single dirty bit. The static inflate and bind overloads
 * create it directly, and bind checks the layout tag.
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

import com.calvomex.coupon.R;

public class TitleBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final TextView appTitleText;
    @NonNull
    public final ImageView backImage;
    @NonNull
    public final ImageView closeImage;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final ImageView searchImage;
    @NonNull
    public final ImageView shareImage;
    /**
     * Only bit 0 is used, and it stays set until executeBindings runs.
     */
    private long mDirtyFlags;

    public TitleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Six slots: the root at 0 plus one per id. For example, R.id.app_title maps to 3 and
        // becomes appTitleText.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.appTitleText = (TextView) bindings[3];
        this.backImage = (ImageView) bindings[1];
        this.closeImage = (ImageView) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.searchImage = (ImageView) bindings[4];
        this.shareImage = (ImageView) bindings[5];
        setRootTag(root);
        // Sets the dirty bit and schedules the first pass once all fields are in place.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
            return;
        }
    }

    @NonNull
    public static TitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_title, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static TitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_title, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static TitleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TitleBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_title_0"
                .equals(view.getTag())) {
            throw new RuntimeException(
                    "view tag isn't correct on view:" + view.getTag());
        }
        return new TitleBinding(bindingComponent, view);
    }

    static {
        TitleBinding.sViewsWithIds.put(R.id.back, 1);
        TitleBinding.sViewsWithIds.put(R.id.close, 2);
        TitleBinding.sViewsWithIds.put(R.id.app_title, 3);
        TitleBinding.sViewsWithIds.put(R.id.search, 4);
        TitleBinding.sViewsWithIds.put(R.id.share, 5);
    }
}
