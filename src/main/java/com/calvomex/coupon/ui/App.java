/*
 * Holds process-wide state as a singleton that getInstance returns, and activities read and change
 * its public fields directly. onCreate restores the user, mode, open_ad_days and protocol flag
 * from ProductCache, starts the trade SDK and the X5 web environment, and caps media volume. It
 * then sends two independent requests: fetchCheckStatus stores the check result and may replace
 * the user, and refreshUser reloads the cached user's profile and saves it back. Both deliver on
 * the main thread, but they can finish in either order, so a profile that arrives last overwrites
 * a user set by the check. initMainOther is not run at startup and fills other only when it is
 * invoked.
 */
package com.calvomex.coupon.ui;

import android.app.Application;
import android.content.Context;
import android.media.AudioManager;

import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.calvomex.coupon.bean.Category;
import com.calvomex.coupon.bean.Check;
import com.calvomex.coupon.bean.Config;
import com.calvomex.coupon.bean.MainOther;
import com.calvomex.coupon.bean.Product;
import com.calvomex.coupon.bean.User;
import com.calvomex.coupon.callback.ValueReceiver;
import com.calvomex.coupon.net.ApiClient;
import com.calvomex.coupon.net.Response;
import com.calvomex.coupon.utils.CommonUtils;
import com.calvomex.coupon.utils.ProductCache;
import com.orhanobut.hawk.Hawk;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.commonsdk.UMConfigure;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import io.reactivex.schedulers.Schedulers;

public class App extends Application {

    public boolean showCommentRedPacket;

    public int redPacketOfComment;

    public String hotPic;

    /**
     * Assigned in onCreate, so getInstance returns null before the Application has been created.
     */
    private static App instance;

    public boolean isStartMainActivity = false;

    public Check check;

    public User user;

    /**
     * Null at start; switchDataLoadStatus reads config.isUseLocal, so this must be assigned before
     * that call.
     */
    public Config config = null;

    public Map<String, List<String>> cachePages = new HashMap<>();

    public List<Category> brandHotCats = new ArrayList<>();

    public Set<Long> viewedProducts = new HashSet<>();

    public String mDetailUrl = "https://h5.m.taobao.com/app/detail/fulldesc.html#!ext=&fromMobile=1&id=";

    /**
     * BaseActivity.onResume skips any clipboard text contained here, so listed strings are never
     * sent for kouling lookup; contains is a linear scan.
     */
    public List<String> dirtyKouLing = new ArrayList<>();

    /**
     * Restored from key "mode", 0 when absent; days below comes from key "open_ad_days", also 0 by
     * default.
     */
    public int mode;

    public int days;

    public boolean hasReadPrivateProtocol;

    /**
     * Null until initMainOther receives a response.
     */
    public MainOther other;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else because initTradeSdk and the request callbacks reach this
        // object through getInstance.
        instance = this;
        Hawk.init(this).build();
        loadPreferences();

        initTradeSdk();
        QbSdk.initX5Environment(this, null);
        /*调低媒体音量*/
        AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // A nonzero music volume is forced to absolute step 4 without showing UI; a muted stream
        // (0) is left as is.
        final int vol = am.getStreamVolume(AudioManager.STREAM_MUSIC);
        if (vol > 0) {
            am.setStreamVolume(AudioManager.STREAM_MUSIC, 4, 0);
        }
        // fetchCheckStatus reads the user restored by loadPreferences, so preferences must be
        // loaded first.
        fetchCheckStatus();
        refreshUser();
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, "");
    }

    private void initTradeSdk() {
        AlibcTradeSDK.asyncInit(App.getInstance(), new AlibcTradeInitCallback() {
            @Override
            public void onFailure(int code, String msg) {
                // Only failure gives feedback, a toast; success is silent.
                CommonUtils.showMessage("初始化失败");
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    /**
     * Stores the response body in other and then calls receiver with null rather than a product,
     * so the receiver learns only that loading finished; on error the trace is printed and the
     * receiver is never called.
     */
    public void initMainOther(final ValueReceiver<Product> receiver) {
        ApiClient.getInstance().createDataApi().getMainOther()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<Response<MainOther>>() {
                            @Override
                            public void accept(Response<MainOther> data) throws Exception {
                                other = data.data;
                                if (receiver != null) {
                                    receiver.onValue(null);
                                }
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                throwable.printStackTrace();
                            }
                        }
                );
    }

    private void loadPreferences() {
        // Defaults are null, 0, 0 and false. A cached user whose uid equals the fixed uid that
        // fetchCheckStatus assigns is deleted from cache and memory, so that user is not restored
        // on launch.
        user = ProductCache.loadObjectOrDefault("user", null);
        mode = ProductCache.loadObjectOrDefault("mode", 0);
        days = ProductCache.loadObjectOrDefault("open_ad_days", 0);
        hasReadPrivateProtocol = ProductCache.loadObjectOrDefault("hasReadPrivateProtocol", false);
        if (user != null && user.uid.equals("3107757435")) {
            ProductCache.removeObject("user");
            user = null;
        }
    }

    /**
     * Flips isLocalLoad only when config.isUseLocal is true, otherwise nothing changes.
     */
    public void switchDataLoadStatus() {
        if (App.this.config.isUseLocal) {
            App.getInstance().isLocalLoad = !App.getInstance().isLocalLoad;
        }
    }

    public boolean isLocalLoad;

    private void fetchCheckStatus() {
        // With no cached user the check request is sent with an empty uid.
        String uid = "";
        if (App.getInstance().user != null) {
            uid = App.getInstance().user.uid;
        }
        ApiClient.getInstance().createApiService().getCheck(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<Check>>() {
                               @Override
                               public void accept(Response<Check> resp) throws Exception {
                                   App.getInstance().check = resp.data;
                                   // When isCheck is set the in-memory user becomes a new User
                                   // with only the fixed uid; it is not written to ProductCache.
                                   if (resp.data.isCheck) {
                                       User u = new User();
                                       u.uid = "3107757435";
                                       App.getInstance().user = u;
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                throwable.printStackTrace();
                            }
                        }
                );
    }

    private void refreshUser() {
        // Only a user restored from cache is refreshed; with none, no request is made.
        if (user == null) {
            return;
        }
        ApiClient.getInstance().createApiService().getUserInfo(user.uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<User>>() {
                               @Override
                               public void accept(Response<User> resp) throws Exception {
                                   // A null body keeps the current user; otherwise the new one
                                   // replaces it and is saved under "user", the key
                                   // loadPreferences reads.
                                   if (resp.data != null) {
                                       user = resp.data;
                                       ProductCache.saveObject("user", resp.data);
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            // Errors are swallowed, leaving the current user unchanged.
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                            }
                        }
                );
    }
}
