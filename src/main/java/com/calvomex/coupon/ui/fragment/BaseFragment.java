/*
 * Base for pager fragments that inflate a data-bound layout and load their data only when first
 * shown to the user. onCreateView resets the flags, binds the layout and calls initView and then
 * initListeners. Whichever of onViewCreated or setUserVisibleHint first finds the view created and
 * the fragment visible calls lazyLoad, once per view. Loading views are delegated to the host
 * activity, which must be a BaseActivity, and failures are shown as a dialog whose retry reloads
 * through loadData.
 */
package com.calvomex.coupon.ui.fragment;

import android.app.Dialog;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvomex.coupon.R;
import com.calvomex.coupon.callback.ResourceCloser;
import com.calvomex.coupon.databinding.FailLayoutBinding;
import com.calvomex.coupon.ui.BaseActivity;
import com.calvomex.coupon.utils.CommonUtils;
import android.databinding.DataBindingUtil;

/**
 * Fragment基类,已处理加载时布局保持
 */
public abstract class BaseFragment<T extends ViewDataBinding> extends Fragment implements ResourceCloser {
    protected T binding;
    /**
     * 是否已通知用户可见
     */
    private boolean visibleNotified;
    /**
     * 是否使用缓存的view
     */
    private boolean useCachedView;
    /**
     * 是否需要首次加载数据
     */
    private boolean needsInitialLoad;
    /**
     * 缓存的fragment view
     */
    private View cachedView;
    /**
     * Page counter shared with subclasses, starting at 0; each subclass decides when it advances
     * or resets.
     */
    protected int pageNumber = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Resetting on every new view makes a recreated view load its data again on its next
        // showing.
        resetState();
        View view = inflater.inflate(getLayoutId(), null);
        binding = DataBindingUtil.bind(view);
        initView();
        initListeners();
        return view;
    }

    @Override
    public void closeResource() {
        dismissLoading();
    }

    public void showLoading() {
        // The host must be a BaseActivity, and with no activity attached the call is skipped.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showLoading();
        }
    }

    public void dismissLoading() {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).dismissLoading();
        }
    }

    public void showFailView(int imageResId, String message, String buttonText) {
        // The dialog is not cancelable: only the retry view, shown when buttonText is non-empty,
        // dismisses it, and buttonText is only tested for emptiness.
        final Dialog dialog = new Dialog(getActivity(), R.style.failDialog);
        dialog.setCancelable(false);
        View v = View.inflate(getActivity(), R.layout.fail_layout, null);
        FailLayoutBinding binding = DataBindingUtil.bind(v);
        binding.image.setImageResource(imageResId);
        if (!CommonUtils.isEmpty(buttonText)) {
            binding.retryText.setVisibility(View.VISIBLE);
            binding.retryText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    // Retry reloads through onRetry, which by default calls loadData(false).
                    onRetry();
                }
            });
        }
        binding.tip.setText(message);
        dialog.setContentView(v);
        dialog.show();
    }

    public void showDefaultFailView() {
        showFailView(R.mipmap.icon_failed, "加载遇到了一丢丢问题", "点击重试");
    }

    protected void onRetry() {
        loadData(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before the view exists only the hint is recorded; onViewCreated later checks it and does
        // the first load.
        if (cachedView == null) {
            return;
        }
        // 视图未初始化或数据未加载过
        if (needsInitialLoad && isVisibleToUser) {
            lazyLoad();
            // 数据加载完毕,恢复标记,防止重复加载
            needsInitialLoad = false;
        }

        // onUserVisible(true) fires on every visible hint, but onUserVisible(false) fires only
        // after a true was sent, so each hide pairs with an earlier show.
        if (isVisibleToUser) {
            onUserVisible(true);
            visibleNotified = true;
        } else {
            if (visibleNotified) {
                visibleNotified = false;
                onUserVisible(false);
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (cachedView == null) {
            cachedView = view;
            // 可见后才会被初始化和进行数据的加载
            if (getUserVisibleHint()) {
                if (needsInitialLoad) {
                    lazyLoad();
                    // 数据加载完毕,恢复标记,防止重复加载
                    needsInitialLoad = false;
                }
                onUserVisible(true);
                visibleNotified = true;
            }
        }

        // resetState clears cachedView for each new view, so cachedView here is the view just
        // created and passing it changes nothing.
        super.onViewCreated(useCachedView ? cachedView : view, savedInstanceState);
    }

    /**
     * 重置相关标识
     */
    private void resetState() {
        needsInitialLoad = true;
        visibleNotified = false;
        cachedView = null;
        useCachedView = true;
    }

    /** 懒加载 */
    protected void lazyLoad() {
        loadData(false);
    }

    /** 用户可见 */
    protected void onUserVisible(boolean visible) {
    }

    /** 获取布局id */
    public abstract int getLayoutId();

    /** 加载数据 */
    public abstract void loadData(boolean refresh);

    /** 初始化view */
    public abstract void initView();

    /** 初始化监听事件 */
    public void initListeners() {

    }
}
