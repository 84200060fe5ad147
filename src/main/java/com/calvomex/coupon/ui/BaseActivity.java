/*
 * Base for data-binding screens: onCreate removes the title bar, colours the status bar, inflates
 * getLayoutId into binding, then runs initView and initData, whose default calls loadData, so
 * views exist before loading starts. On each resume it reads the clipboard and, unless the text is
 * in App.dirtyKouLing, asks the server to resolve it as a kouling, showing a ProductDialog on
 * success or a KouLingSearchDialog on failure. It also gives subclasses one shared loading dialog,
 * a bottom fail sheet whose retry calls loadData again, hide-and-show fragment switching, and
 * volume keys that force media volume to 4 or 0.
 */
package com.calvomex.coupon.ui;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.calvomex.coupon.R;
import com.calvomex.coupon.bean.Product;
import com.calvomex.coupon.callback.ResourceCloser;
import com.calvomex.coupon.databinding.FailLayoutBinding;
import com.calvomex.coupon.net.ApiClient;
import com.calvomex.coupon.net.ErrorConsumer;
import com.calvomex.coupon.net.Response;
import com.calvomex.coupon.net.ResponseObserver;
import com.calvomex.coupon.utils.CommonUtils;
import com.calvomex.coupon.widget.KouLingSearchDialog;
import com.calvomex.coupon.widget.ProductDialog;
import com.calvomex.coupon.widget.ServiceDialog;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public abstract class BaseActivity<T extends ViewDataBinding> extends FragmentActivity implements ResourceCloser {

    protected FragmentManager fragmentManager = null;
    /**
     * Page counter for subclasses; BrandActivity sends it with each request and increments it
     * after a non-empty page.
     */
    protected int pageNo = 0;
    /**
     * Fragment last passed to showFragmentInContainer; null before the first call.
     */
    public Fragment mCurrentFragment;
    /**
     * 0 until setFragmentContainerId; checkFragmentContainer rejects any value of 0 or below.
     */
    protected int fragmentContainerId;

    protected T binding;
    /**
     * Non-null exactly while the loading dialog is shown, which lets showLoading ignore repeat
     * calls.
     */
    private Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        fragmentManager = getSupportFragmentManager();
        setupStatusBar();

        // binding is assigned before initView so subclasses can use it there.
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        initView();
        initData();
    }

    protected void initData() {
        loadData();
    }

    protected abstract int getLayoutId();

    protected void initView() {
    }

    protected void loadData() {
    }

    private void setupStatusBar() {
        // setStatusBarColor needs API 21, so older devices only get a translucent status bar.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.main_color));
        }
    }

    /**
     * Any success clears the clipboard so the same text is not looked up on the next resume; a
     * result whose productId equals getProductId shows no dialog. When ResponseObserver calls
     * onFailure the clipboard is kept, so the next resume tries the same text again.
     */
    protected void fetchProductByKouling(final String kouling) {
        ApiClient.getInstance().createApiService().getProductByKouling(kouling)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new ResponseObserver<Response<Product>>(this) {
                            @Override
                            public void onSuccess(Response<Product> resp) {
                                CommonUtils.clearClipboard();
                                if (getProductId() == resp.data.productId) {
                                    return;
                                }
                                ProductDialog dialog = new ProductDialog(BaseActivity.this);
                                dialog.setProduct(resp.data);
                                dialog.show();
                            }

                            @Override
                            protected void onFailure(Response<Product> resp) {
                                new KouLingSearchDialog(BaseActivity.this, kouling).show();
                            }
                        },
                        new ErrorConsumer(this)
                );
    }

    /**
     * Default 0; screens that show a product override this so their own product is not offered
     * again.
     */
    protected long getProductId() {
        return 0;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A non-text clip gives null from getText, so toString throws; the exception is printed
        // and resume carries on.
        try {
            ClipboardManager manager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            if (manager.hasPrimaryClip()) {
                android.content.ClipData data = manager.getPrimaryClip();
                ClipData.Item text = data.getItemAt(0);
                String clipbard = text.getText().toString();
                if (!TextUtils.isEmpty(clipbard)) {
                    if (!App.getInstance().dirtyKouLing.contains(clipbard)) {
                        fetchProductByKouling(clipbard);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even when the clipboard check threw, since that exception is caught above.
        MobclickAgent.onResume(this);
    }

    public void setFragmentContainerId(int id) {
        this.fragmentContainerId = id;
    }

    private void checkFragmentContainer() {
        // Checks the field, although showFragmentInContainer adds the fragment using its own id
        // argument.
        if (this.fragmentContainerId <= 0) {
            throw new RuntimeException("在调用replaceFragment函数之前请调用setFragmentContainerId函数来设置fragment container id");
        }
    }

    public void showFragmentInContainer(int fragmentContainerId, Fragment fragment) {
        checkFragmentContainer();
        // Selecting the current fragment again commits no transaction.
        if (mCurrentFragment == fragment) {
            return;
        }
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (mCurrentFragment != null) {
            ft.hide(mCurrentFragment);
        }
        // A fragment already added, or one whose class name is found as a tag, is shown; otherwise
        // it is added using its class name as the tag.
        if (fragmentManager.findFragmentByTag(fragment.getClass().getName()) != null || fragment.isAdded()) {
            ft.show(fragment);
        } else {
            ft.add(fragmentContainerId, fragment, fragment.getClass().getName());
        }
        // Does not throw after onSaveInstanceState, but the change can be lost if state is
        // restored.
        ft.commitAllowingStateLoss();
        // Updated right away, although the transaction runs asynchronously.
        mCurrentFragment = fragment;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume up sets music to step 4 and volume down sets it to 0; the event still goes on to
        // super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            am.setStreamVolume(AudioManager.STREAM_MUSIC, 4, 0);
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            am.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        }
        return super.onKeyDown(keyCode, event);
    }

    public void showLoading() {
        if (loadingDialog != null) {
            return;
        }
        // A 50dp square that cannot be cancelled; both the view and the window get the same size.
        int dimens = CommonUtils.dpToPxRounded(50);
        final Dialog dialog = new Dialog(this, R.style.NormalWarnDialog);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(dimens, dimens);
        dialog.setCancelable(false);
        View view = View.inflate(this, R.layout.loading_layout, null);
        view.setLayoutParams(params);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = dimens;
        layoutParams.height = dimens;
        window.setAttributes(layoutParams);
        loadingDialog = dialog;
        loadingDialog.show();
    }

    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // Cleared so the next showLoading creates a fresh dialog.
            loadingDialog = null;
        }
    }

    /**
     * Each call builds a new sheet and nothing keeps a reference, so repeated calls stack sheets.
     * Touches outside pass through to the activity because of FLAG_NOT_TOUCH_MODAL.
     */
    public void showFailView(int rId, String tip, final String buttonText, int backgroundColor) {
        final Dialog failDialog = new Dialog(this, R.style.failDialog);
        failDialog.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        failDialog.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
        failDialog.setCancelable(true);
        View view = View.inflate(this, R.layout.fail_layout, null);
        view.setBackgroundColor(backgroundColor);
        FailLayoutBinding failBinding = DataBindingUtil.bind(view);
        // rId 0 keeps the image set in the layout.
        if (rId != 0) {
            failBinding.image.setImageResource(rId);
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) failBinding.image.getLayoutParams();
        // Top margin is 36% of screen width: 1080 px gives 388 px.
        params.topMargin = (int) (CommonUtils.getScreenSize().x * 0.36);
        failBinding.image.setLayoutParams(params);
        // The button appears only for non-empty text; without it the sheet can only be cancelled.
        if (!CommonUtils.isEmpty(buttonText)) {
            failBinding.retryText.setVisibility(View.VISIBLE);
            failBinding.retryText.setText(buttonText);
            failBinding.retryText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The exact label text chooses between the customer-service dialog and a retry
                    // through loadData; either way the sheet is then dismissed.
                    if (buttonText.equals("联系客服")) {
                        new ServiceDialog(BaseActivity.this, "亲，立马将该问题反馈给客服小哥哥处理？").show();
                    } else {
                        loadData();
                    }
                    failDialog.dismiss();
                }
            });
        }
        failBinding.tip.setText(tip);
        failDialog.setContentView(view);
        int w = CommonUtils.getScreenSize().x;
        // Full width and 80% of screen height, pinned to the bottom: 1920 px height gives 1536 px.
        int h = (int) (CommonUtils.getScreenSize().y * 0.8);
        Window dialogWindow = failDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = w;
        lp.height = h;
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
        // Cancelling the sheet, for example with back, closes the whole activity.
        failDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });
        failDialog.show();
    }

    @Override
    public void closeResource() {
        dismissLoading();
    }

    public void showDefaultFailView() {
        // Colour 0 is fully transparent in ARGB.
        showFailView(R.mipmap.icon_failed, "加载遇到了一丢丢问题", "点击重试", 0);
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog window does not outlive the activity.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with MobclickAgent.onResume in onResume.
        MobclickAgent.onPause(this);
    }
}
