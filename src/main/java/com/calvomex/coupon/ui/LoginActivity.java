/*
 * Signs the user in through the Alibc login SDK, then registers the resulting profile with the
 * app's server via synUserInfo. When the server replies without a rid, the Taobao authorization
 * page is opened in the embedded WebView. Its redirect sets authTokenReceived and triggers another
 * sync. Further syncs are retried through the handler until a rid arrives. Once one does,
 * saveUserAndEnter stores the user and either opens MainActivity or closes this screen. The fields
 * below are shared by the login callback, the network observer, the WebView client and the
 * handler, all of which run on the main thread.
 */
package com.calvomex.coupon.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ali.auth.third.core.model.Session;
import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.alibaba.fastjson.JSON;
import com.calvomex.coupon.R;
import com.calvomex.coupon.bean.User;
import com.calvomex.coupon.databinding.ActivityLoginBinding;
import com.calvomex.coupon.net.ApiClient;
import com.calvomex.coupon.net.ErrorConsumer;
import com.calvomex.coupon.net.Response;
import com.calvomex.coupon.net.ResponseObserver;
import com.calvomex.coupon.utils.CommonUtils;
import com.calvomex.coupon.utils.ProductCache;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.net.URLEncoder;

public class LoginActivity extends BaseActivity<ActivityLoginBinding> {
    /**
     * Set once the WebView reaches the token redirect. From then on an empty rid schedules a retry
     * instead of reopening the authorization page.
     */
    private boolean authTokenReceived = false;
    /**
     * Profile built from the Alibc session. It is re-sent on every sync and retry, and it lets
     * loadData skip the login dialog when it is already set.
     */
    private User cachedUser = null;
    /**
     * Chosen by the caller through the intent extra. If true, a successful login launches
     * MainActivity; otherwise this screen just finishes.
     */
    private boolean gotoMainPage = false;
    /**
     * Counts handler retries and is never reset, so at most 15 delayed re-syncs happen per
     * activity instance.
     */
    private int retryCount = 0;
    // Re-syncs the user after the authorization redirect, at most 15 times
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each retry is queued 200 ms after a sync returns an empty rid, so the 15 retries add
            // at least 3 seconds of delay in total.
            if (retryCount < 15) {
                retryCount++;
                synUserInfo(cachedUser);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        // Defaults to false when the extra is absent, which makes the activity finish after login
        // instead of opening MainActivity.
        gotoMainPage = getIntent().getBooleanExtra("gotoMainPage", false);
        binding.activityTitle.appTitleText.setText("登录");
        binding.activityTitle.backImage.setVisibility(View.VISIBLE);
        binding.activityTitle.backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void showLogin() {
        // Copies the SDK session into a new User. deviceId comes from CommonUtils rather than from
        // the session. The user is cached before syncing so that later retries and the WebView
        // redirect can resend the same data.
        AlibcLogin.getInstance().showLogin(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int i, String s, String s1) {
                Session session = AlibcLogin.getInstance().getSession();
                User user = new User();
                user.name = session.nick;
                user.profile = session.avatarUrl;
                user.uid = session.userid;
                user.deviceId = CommonUtils.getDeviceId();
                user.openId = session.openId;
                cachedUser = user;
                synUserInfo(user);
            }

            @Override
            public void onFailure(int i, String s) {
                CommonUtils.showMessage("登录失败");
                showDefaultFailView();
            }
        });
    }

    @Override
    protected void loadData() {
        // On a reload after a failure, an already cached user is re-synced without showing the
        // login dialog again.
        if (cachedUser == null) showLogin();
        else synUserInfo(cachedUser);
    }

    @Override
    protected void fetchProductByKouling(String kouling) {

    }

    /**
     * Sends the user as fastjson JSON on the io scheduler and handles the reply on the main
     * thread. A non-200 code or missing data shows the fail view. An empty rid leads either to
     * authorization or to a delayed retry, depending on authTokenReceived. A present rid finishes
     * the login. Transport errors show a message and the fail view.
     */
    public void synUserInfo(final User user) {
        showLoading();
        ApiClient.getInstance().createApiService().saveUserInfo(JSON.toJSONString(user))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<Response<User>>(this) {
                    @Override
                    public void onSuccess(Response<User> response) {
                        if (response.code != 200 || response.data == null) {
                            showDefaultFailView();
                            return;
                        }
                        String rid = response.data.rid;
                        // Without a rid the Taobao account still has to be authorized
                        if (CommonUtils.isEmpty(rid)) {
                            if (authTokenReceived) {
                                handler.sendEmptyMessageDelayed(0, 200);
                            } else {
                                // The server's openId, not the one from the cached session, is
                                // what gets passed on as the OAuth state.
                                openAuthPage(response.data.openId);
                            }
                        } else {
                            saveUserAndEnter(response.data);
                        }
                    }
                }, new ErrorConsumer(this) {
                    @Override
                    public void onFinish() {
                        CommonUtils.showMessage("登录失败，请重试");
                        showDefaultFailView();
                    }
                });
    }

    /**
     * The server's reply replaces the locally built user in App and in ProductCache. The mobile
     * number is also stored under its own key.
     */
    private void saveUserAndEnter(final User user) {
        App.getInstance().user = user;
        ProductCache.saveObject("mobile", user.mobile);
        ProductCache.saveObject("user", user);
        CommonUtils.showMessage("登录成功");
        if (gotoMainPage) {
            startMainActivity();
        } else {
            // Only in the non-main-page path, a user without a parentId is also sent to
            // CodeActivity before this screen closes.
            if (CommonUtils.isEmpty(user.parentId)) {
                startActivity(new Intent(this, CodeActivity.class));
            }
            finish();
        }
    }

    private void startMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is set before this screen finishes, so MainActivity is launched
        // as a fresh task entry.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Sets up the WebView: JavaScript and DOM storage are on, while file access and mixed content
     * are off. It then loads the authorization URL through AlibcTrade so that the redirect can be
     * watched by the WebViewClient below.
     */
    private void openAuthPage(String openId) {
        binding.webView.requestFocusFromTouch();
        binding.webView.setVerticalScrollBarEnabled(false);
        binding.webView.setHorizontalScrollBarEnabled(false);
        binding.webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        binding.webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        WebSettings webSettings = binding.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            webSettings.setPluginState(WebSettings.PluginState.ON);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            binding.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSettings.setUseWideViewPort(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // The host comes from the ApiClient.BASE_URL_PROPERTY system property, falling back to the
        // fixed OAuth host. The URL-encoded openId travels as the state parameter. The
        // redirect_uri's path is the one the WebViewClient matches.
        String authUrl = System.getProperty(ApiClient.BASE_URL_PROPERTY, "https://oauth.taobao.com/") + "authorize?response_type=code&client_id=YOUR_APP_KEY&view=wap&redirect_uri=http%3a%2f%2fapi.coupon.example%2ffen%2fapi%2ftao%2fv1%2ftoken&state=" + URLEncoder.encode(openId);
        AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams("", "", "");
        String PID = "YOUR_PID";
        alibcTaokeParams.setPid(PID);
        AlibcShowParams alibcShowParams = new AlibcShowParams();
        alibcShowParams.setOpenType(OpenType.Native);
        alibcShowParams.setClientType("taobao");
        // If the native client cannot open the page, the SDK falls back to the H5 page inside the
        // given WebView.
        alibcShowParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpH5);
        alibcShowParams.setBackUrl("fenxiang://open");
        AlibcLogin.getInstance().turnOnDebug();
        AlibcTrade.openByUrl(this, "detail", authUrl, binding.webView,
                new WebViewClient() {

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                        // A match means authorization finished and the server has been handed the
                        // code. Re-syncing now should return a rid, or else it starts the handler
                        // retries. Returning false lets the WebView load the redirect itself.
                        if (url.contains("api/tao/v1/token")) {
                            authTokenReceived = true;
                            synUserInfo(cachedUser);
                        }
                        return false;
                    }
                },
                new WebChromeClient(), alibcShowParams, alibcTaokeParams, null, new AlibcTradeCallback() {
                    @Override
                    public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
                        CommonUtils.noOp("onTradeSuccess");
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        CommonUtils.noOp("error,i = " + i + "  s = " + s);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Drops any pending retry so that handleMessage cannot sync after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        handler = null;
        super.onDestroy();
    }
}
