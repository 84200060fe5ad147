/*
 * Maps the activity_main layout: a title include and a RadioGroup tab bar holding five
 * RadioButtons, inside a LinearLayout root. The constructor gets there only through bind's tag
 * check or the mapper. It collects an eight-slot array from mapBindings and casts each slot to its
 * field. No values are bound here, so invalidateAll, hasPendingBindings and executeBindings only
 * manage a dirty mask and forward to the title binding.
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
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.calvomex.coupon.R;

/**
 * Binding for R.layout.activity_main; the included activity_title is activityTitle.
 */
public class ActivityMainBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Eight slots: 1 root + 1 include + 6 ids. The tab bar sits at 2 and the five buttons at 3
        // to 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // Records that activity_title is included under slot 0 and that its binding is stored at
        // slot 1.
        sIncludes.setIncludes(0, new String[]{"activity_title"}, new int[]{1}, new int[]{R.layout.activity_title});
        sViewsWithIds = new SparseIntArray();
        // The tab bar's slot, 2, comes just before its buttons in this list. The constructor
        // relies on that order: slot 3 becomes mainButton and slot 7 becomes userCenterButton.
        sViewsWithIds.put(R.id.tab_bar, 2);
        sViewsWithIds.put(R.id.main, 3);
        sViewsWithIds.put(R.id.play, 4);
        sViewsWithIds.put(R.id.preference, 5);
        sViewsWithIds.put(R.id.brand, 6);
        sViewsWithIds.put(R.id.user_center, 7);
    }

    @Nullable
    public final TitleBinding activityTitle;
    @NonNull
    public final RadioButton brandButton;
    @NonNull
    public final RadioButton mainButton;
    @NonNull
    public final RadioButton playButton;
    @NonNull
    public final RadioButton preferenceButton;
    @NonNull
    public final RadioGroup tabBar;
    @NonNull
    public final RadioButton userCenterButton;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Starts with all bits set and becomes 0x2 once the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;

    public ActivityMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The final argument sets up one observable slot, numbered 0, and onFieldChange checks for
        // that number.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        // The root is a LinearLayout here, so the cast only succeeds if the layout's top element
        // is a LinearLayout.
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the plain tag that bind matched, now that it has served its purpose.
        this.rootLayout.setTag(null);
        this.activityTitle = (TitleBinding) bindings[1];
        // Links the included title binding to this one.
        setContainedBinding(this.activityTitle);
        this.tabBar = (RadioGroup) bindings[2];
        this.mainButton = (RadioButton) bindings[3];
        this.playButton = (RadioButton) bindings[4];
        this.preferenceButton = (RadioButton) bindings[5];
        this.brandButton = (RadioButton) bindings[6];
        this.userCenterButton = (RadioButton) bindings[7];
        // Stores this binding on the root view for later lookup from that view.
        setRootTag(root);
        // Runs only after every field is set, because it reaches activityTitle.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The full-invalidate bit is 0x2, which is distinct from the 0x1 field-change bit.
            mDirtyFlags = 0x2L;
        }
        activityTitle.invalidateAll();
        // Asks the base class to run executeBindings later instead of immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                // Returns early when any bit is set. Otherwise the answer depends on the title.
                return true;
            }
        }
        return activityTitle.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id is accepted and no value is kept.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 with field id 0 counts. Anything else returns false, and no rebind is
        // requested.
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
        // Bindings of this layout write no views themselves; the only thing that runs is the
        // title's pending bindings.
        executeBindingsOn(activityTitle);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The mapper maps R.layout.activity_main to this binding class, which the return type
        // depends on.
        return DataBindingUtil.inflate(inflater, R.layout.activity_main, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so the root receives no layout params. The tag is checked in bind.
        return bind(inflater.inflate(R.layout.activity_main, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A wrong tag, or a null one, throws a RuntimeException that includes the tag it found.
        if (!"layout/activity_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMainBinding(bindingComponent, view);
    }
}
