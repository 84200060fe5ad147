/*
 * Static helpers shared across the app: cached identity values (device id, channel, version,
 * package name), dp-to-pixel and screen-width scaling, network checks, styled toasts, clipboard
 * work, and launching other apps, market pages and the trade SDK's detail and cart pages. Most
 * helpers reach the system through the App singleton rather than a passed Context. Static caches
 * fill on first successful call and are reused after that. The two spacing fields are computed
 * when the class loads, so App.getInstance() must already return a live instance before anything
 * touches this class. ProductCache provides the persisted values read here, such as "lastTime" and
 * "comment_version". Server calls go through ApiClient with RxJava, running on the IO scheduler
 * and delivering results on the main thread.
 */
package com.calvomex.coupon.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcDetailPage;
import com.alibaba.baichuan.android.trade.page.AlibcMyCartsPage;
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.calvomex.coupon.R;
import com.calvomex.coupon.bean.User;
import com.calvomex.coupon.callback.ValueReceiver;
import com.calvomex.coupon.net.Response;
import com.calvomex.coupon.net.ApiClient;
import com.calvomex.coupon.ui.App;
import com.squareup.picasso.Picasso;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Pattern;

import org.json.JSONObject;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class CommonUtils {
    /**
     * Filled on the first getDeviceId call, either from SharedPreferences or freshly derived, and
     * returned directly on every later call.
     */
    private static String deviceId;
    private static String channelName;
    /**
     * Starts empty so getVersionName can treat an empty value as "not loaded yet".
     */
    private static String versionName = "";
    /**
     * Zero means not read yet; getVersionCode asks the PackageManager again on each call while it
     * stays zero.
     */
    private static int versionCode;
    private static String packageName = "";
    /**
     * Created on the first md5 call and reused; digest() resets it after each hash.
     */
    private static MessageDigest messageDigest;
    private static Set<String> cachedSet = new HashSet<>();
    /**
     * Computed during static initialisation through App.getInstance(). At density 2.0, 6dp gives
     * 12.5, which truncates to 12px; 12dp gives 24.5, which truncates to 24px.
     */
    private static int smallSpacing = CommonUtils.dpToPxRounded(6);
    private static int largeSpacing = CommonUtils.dpToPxRounded(12);

    /**
     * Reads the current display metrics, so width and height follow the present orientation.
     */
    public static Point getScreenSize() {
        DisplayMetrics displayMetrics = App.getInstance().getResources().getDisplayMetrics();
        return new Point(displayMetrics.widthPixels, displayMetrics.heightPixels);
    }

    /**
     * Removes whole script blocks first, then style blocks, then any remaining tag, so script and
     * style contents vanish while other element text stays. Matching is lazy:
     * "<script>a</script>x<script>b</script>" becomes "x". Entities are left undecoded. A null
     * html throws NullPointerException from matcher().
     */
    public static String stripHtml(String html) {
        String noScript = Pattern.compile("<script[^>]*?>[\\s\\S]*?<\\/script>", Pattern.CASE_INSENSITIVE).matcher(html).replaceAll("");
        String noStyle = Pattern.compile("<style[^>]*?>[\\s\\S]*?<\\/style>", Pattern.CASE_INSENSITIVE).matcher(noScript).replaceAll("");
        String noTag = Pattern.compile("<[^>]+>", Pattern.CASE_INSENSITIVE).matcher(noStyle).replaceAll("").trim();
        return noTag;
    }

    /**
     * Looks in three places in order: the memory cache, then the "deviceId" preferences file, then
     * a newly derived value. Synchronized so concurrent first callers cannot both derive an id and
     * write it. A derived id is a name-based UUID of the source bytes, so the same ANDROID_ID
     * always yields the same id.
     */
    public synchronized static String getDeviceId() {
        if (!TextUtils.isEmpty(deviceId))
            return deviceId;
        Context context = App.getInstance();
        SharedPreferences sharedPreferences = context.getSharedPreferences("deviceId", Context.MODE_PRIVATE);

        String id = sharedPreferences.getString("deviceId", null);
        if (!TextUtils.isEmpty(id)) {
            deviceId = id;
            return deviceId;
        }

        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        try {
            // Only when ANDROID_ID equals this fixed value does the code fall back to the
            // telephony device id. If that id is also null, it uses a random UUID.
            if (!"9774d56d682e549c".equals(androidId)) {
                deviceId = UUID.nameUUIDFromBytes(androidId.getBytes("utf8")).toString();
            } else {
                // This local variable shadows the static field, which is why the next line writes
                // through CommonUtils.deviceId.
                final String deviceId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
                CommonUtils.deviceId = deviceId != null ? UUID.nameUUIDFromBytes(deviceId.getBytes("utf8")).toString() : UUID.randomUUID().toString();
            }
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this only wraps a checked exception.
            throw new RuntimeException(e);
        }
        // commit() writes synchronously. The id is therefore stored before it is returned, and
        // later launches read it back instead of deriving it again. Without this, the random
        // fallback would change on every launch.
        sharedPreferences.edit().putString("deviceId", deviceId).commit();
        return deviceId;
    }

    /**
     * Rounds half up for positive values by adding 0.5 before truncating: 3dp at density 1.5 is
     * 4.5 + 0.5 = 5.0, giving 5px.
     */
    public static int dpToPx(float dp) {
        return (int) (dp * App.getInstance().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void hideKeyboard(View rootView) {
        InputMethodManager imm = (InputMethodManager) App.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
    }

    /**
     * Checks only the top entry of getRunningTasks(1). It returns true only when that task's top
     * activity belongs to another package. An empty task list returns false.
     */
    public static boolean isAppInBackground(final Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (!tasks.isEmpty()) {
            ComponentName topActivity = tasks.get(0).topActivity;
            if (!topActivity.getPackageName().equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks length only, after the null and empty test. Any 11-character string passes, and
     * digits are not checked.
     */
    public static boolean isPhoneNumber(String s) {
        if (isEmpty(s)) return false;
        return s.length() == 11;
    }

    /**
     * Reads the UMENG_CHANNEL application meta-data entry and caches it on success. A missing
     * metaData bundle or key throws inside the try, so the method returns "" without caching and
     * retries on the next call.
     */
    public static String getChannelName() {
        if (!TextUtils.isEmpty(channelName))
            return channelName;
        Context context=App.getInstance();
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            Object channelName = appInfo.metaData.get("UMENG_CHANNEL");
            CommonUtils.channelName = channelName.toString();
            return CommonUtils.channelName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Sends the feedback request and launches the chat intent independently. Neither the request's
     * result nor its error affects the launch. If no installed app handles the URI scheme,
     * startActivity throws and the exception is only printed.
     */
    public static void openQqChat(Activity activity) {
        try {
            ApiClient.getInstance().createDataApi()
                    .getFeedback()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Response<String>>() {
                                   @Override
                                   public void accept(Response<String> response) throws Exception {
                                       handleResponse(response);

                                   }

                                   public void handleResponse(Response<String> response) throws Exception {

                                   }
                               },
                            new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    handleError(throwable);
                                }

                                public void handleError(Throwable throwable) throws Exception {

                                }
                            });
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=10000001&version=1&src_type=web&web_src=null"));
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same round-half-up formula as dpToPx. The spacing fields and the drawable builders
     * rely on it.
     */
    public static int dpToPxRounded(float dp) {
        return (int) (dp * App.getInstance().getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Starts the market details page for this package. FLAG_ACTIVITY_NEW_TASK is required because
     * the start comes from the application context, not an Activity. The flag is true when the
     * stored "comment_version" (default 0) is below the current version code. Stored 5 with
     * version 7 gives true. If the version code cannot be read it is 0, and the flag is false.
     */
    public static void rateApp() {
        App context=App.getInstance();
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        Intent marketIntent = new Intent(Intent.ACTION_VIEW, uri);
        marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(marketIntent);
        context.showCommentRedPacket = ProductCache.loadObjectOrDefault("comment_version", 0) < CommonUtils.getVersionCode();
    }

    /**
     * Hashes the string's bytes in the platform default charset. BigInteger(1, …) treats the
     * digest as a positive number. A null string throws inside the try, so the method prints it
     * and returns null, the same as any other failure.
     */
    public static String md5(String string) {
        try {
            if (messageDigest == null) {
                messageDigest = MessageDigest.getInstance("MD5");
            }
            messageDigest.update(string.getBytes());
            // 32 hex digits, leading zeros kept.
            return String.format("%032x", new BigInteger(1, messageDigest.digest()));
        } catch (Exception e) {
            System.out.println("MD5异常：" + string);
            return null;
        }
    }

    /**
     * Formats with the default locale, so the decimal separator can differ by device. For example,
     * 3.14159f gives "3.14".
     */
    public static String formatFloat(float v) {
        return String.format("%.2f", v);
    }

    /**
     * Counts of 10000 and above are shown in units of ten thousand: 12345 becomes 1.2345 and is
     * printed as "1.23万". Negative counts stay as plain numbers.
     */
    public static String formatCount(int count) {
        if (count < 10000)
            return String.valueOf(count);
        return formatFloat(count / 10000f) + "万";
    }

    /**
     * A null active network means nothing is active, so the result is false. Otherwise only the
     * active network's type is checked.
     */
    public static boolean isWifiConnected() {
        ConnectivityManager cm = (ConnectivityManager) App.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        return ni != null && ni.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * Strings count as empty only at length zero, so " " is not empty. Collections, maps and
     * SparseArrays are checked by size. Any other non-null type throws a RuntimeException naming
     * the type, so callers must pass only these kinds.
     */
    public static boolean isEmpty(Object o) {
        if (o == null) {
            return true;
        }
        if (o instanceof CharSequence) {
            return TextUtils.isEmpty(o.toString());
        } else if (o instanceof Collection) {
            return ((Collection) o).isEmpty();
        } else if (o instanceof Map) {
            return ((Map) o).isEmpty();
        } else if (o instanceof SparseArray) {
            return ((SparseArray) o).size() == 0;
        }

        throw new RuntimeException("judge empty error,type = " + o.getClass().getSimpleName());
    }

    /**
     * Builds a JSON body from the current user's uid and the three values, then sends it through
     * sign(). The response reaches callback on the main thread. If the JSON fails to build, for
     * example because user is null, the exception is printed and the request is sent with whatever
     * fields were already set. On a network error the callback is never called; a retry toast is
     * shown instead.
     */
    public static void reportScore(final int score, final int type, final int code, final ValueReceiver<Response<User>> callback) {
        App context=App.getInstance();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("uid", context.user.uid);
            jsonObject.put("score", score);
            jsonObject.put("type", type);
            jsonObject.put("code", code);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiClient.getInstance().createApiService()
                .sign(jsonObject.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<User>>() {
                               @Override
                               public void accept(Response<User> response) throws Exception {
                                   handleResponse(response);

                               }

                               public void handleResponse(Response<User> response) throws Exception {
                                   callback.onValue(response);
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                handleError(throwable);
                            }

                            public void handleError(Throwable throwable) throws Exception {
                                throwable.printStackTrace();
                                showMessage("网络异常，请重试");
                            }
                        });
    }

    /**
     * Caches only positive results, so a failure returns 0 and is retried on the next call.
     */
    public static int getVersionCode() {
        if (versionCode > 0)
            return versionCode;
        try {
            versionCode = App.getInstance().getPackageManager().
                    getPackageInfo(App.getInstance().getPackageName(), 0).versionCode;
            return versionCode;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Returns "0.0" when the package lookup fails, and does not cache that value.
     */
    public static String getVersionName() {
        if (!TextUtils.isEmpty(CommonUtils.versionName))
            return CommonUtils.versionName;
        try {
            PackageManager pm = App.getInstance().getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(App.getInstance().getPackageName(), 0);
            CommonUtils.versionName = packageInfo.versionName;
            return CommonUtils.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "0.0";
        }
    }

    /**
     * Cached after the first call.
     */
    public static String getPackageName() {
        if (!TextUtils.isEmpty(packageName))
            return CommonUtils.packageName;
        packageName = App.getInstance().getPackageName();
        return packageName;
    }

    /**
     * A null launch intent means the package is missing or has no launcher; in that case it shows
     * a toast and stops. The tip is copied before launching so it is already on the clipboard when
     * the other app opens. FLAG_ACTIVITY_NEW_TASK is needed because the start comes from the
     * application context.
     */
    public static void openAlipayRedPacket() {
        try {
            Intent intent = App.getInstance().getPackageManager().getLaunchIntentForPackage("com.eg.android.AlipayGphone");
            if (intent == null) {
                showMessage("请安装支付宝查看红包哦~");
                return;
            }
            copyTipToClipboard();
            showMessage("打开支付宝中...");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            App.getInstance().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when the configured tip is empty or was already copied today. "lastTime" is
     * saved only after a real copy, which limits copying to once per calendar day.
     */
    private static void copyTipToClipboard() {
        if (CommonUtils.isEmpty(App.getInstance().config.tip)) return;
        if (isTipCopiedToday()) return;

        ClipboardManager clipboard = (ClipboardManager) App.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);

        //转化为ClipData对象
        ClipData clipData = ClipData.newPlainText("口令", App.getInstance().config.tip);

        //添加ClipData对象到剪切板中
        clipboard.setPrimaryClip(clipData);
        ProductCache.saveObject("lastTime", String.valueOf(System.currentTimeMillis()));
    }

    /**
     * "lastTime" holds milliseconds as a string, defaulting to "0". The check compares only the
     * DAY_OF_YEAR field of the stored time and the current time, in the default time zone.
     */
    private static boolean isTipCopiedToday() {
        long lastTime = Long.parseLong(ProductCache.loadObjectOrDefault("lastTime", "0"));
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date(lastTime));
        int lastDay = cal.get(Calendar.DAY_OF_YEAR);

        cal.setTime(new Date(System.currentTimeMillis()));
        int curDay = cal.get(Calendar.DAY_OF_YEAR);
        return lastDay == curDay;
    }

    /**
     * Joins uid, the fixed salt, timestamp and uid again, then hashes the result. For uid "7" and
     * timestamp "100", the input is "7", the salt, "100", "7" in that order.
     */
    public static String buildSign(String uid, String timestamp) {
        String params = uid + "YOUR_SIGN_SALT" + timestamp + uid;
        return md5(params);
    }

    /**
     * Returns true as soon as any network reports CONNECTED. A missing service, a null array or
     * any exception gives false.
     */
    public static boolean isNetworkConnected(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (null == cm)
                return false;
            NetworkInfo[] infos = cm.getAllNetworkInfo();
            if (null != infos) {
                for (int i = 0; i < infos.length; i++) {
                    if (infos[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * Nulls a static field declared directly on fieldClass; getDeclaredField does not search
     * superclasses. Instance fields, primitive fields, static final fields and unknown names all
     * throw inside the try, so the error is only printed and nothing changes.
     */
    public static void clearStaticField(Class<?> fieldClass, String fieldName) {
        try {
            Field field = fieldClass.getDeclaredField(fieldName);
            field.setAccessible(true);
            field.set(null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only NameNotFoundException is turned into false; any other exception propagates to the
     * caller.
     */
    public static boolean isPackageInstalled(String pkgName) {
        PackageInfo packageInfo;
        try {
            packageInfo = App.getInstance().getPackageManager().getPackageInfo(pkgName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            packageInfo = null;
        }
        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }

    public static void noOp(String s) {

    }

    /**
     * Returns -1 for null or malformed input, so a real "-1" cannot be told apart from a failure.
     */
    public static final long parseLongOrDefault(String s) {
        try {
            return Long.parseLong(s);
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Builds a new params object on every call with the fixed pid, so callers never share an
     * instance.
     */
    private static AlibcTaokeParams buildTaokeParams() {
        // 提供给三方传递配置参数
        AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams("", "", "");
        // 设置pid，如mm_123_456_789
        alibcTaokeParams.setPid("YOUR_TAOKE_PID");
        return alibcTaokeParams;
    }

    /**
     * Asks the SDK to open pages natively in the client app, switching to the H5 page when a
     * native open fails, and passes the back URL.
     */
    private static AlibcShowParams buildShowParams() {
        AlibcShowParams alibcShowParams = new AlibcShowParams();
        alibcShowParams.setOpenType(OpenType.Native);
        alibcShowParams.setClientType("taobao");
        alibcShowParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpH5);
        alibcShowParams.setBackUrl("fenxiang://open");
        return alibcShowParams;
    }

    //通过商品id打开指定商品详情页
    public static void openDetailPage(long pid, WebView webView, final Activity activity) {
        // The item id is passed to the detail page as a decimal string. Success shows a toast; the
        // failure callback does nothing.
        final AlibcTaokeParams alibcTaokeParams = buildTaokeParams();
        AlibcShowParams alibcShowParams = buildShowParams();

        AlibcTrade.openByBizCode(activity, new AlibcDetailPage("" + pid), webView, new WebViewClient(),
                new WebChromeClient(), "detail", alibcShowParams, alibcTaokeParams, null, new AlibcTradeCallback() {
                    @Override
                    public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
                        showMessage("支付成功");
                    }

                    @Override
                    public void onFailure(int i, String s) {

                    }
                });
    }

    //通过链接打开指定商品页
    public static void openTaobaoUrl(String url, Activity activity) {
        AlibcTaokeParams alibcTaokeParams = buildTaokeParams();
        AlibcShowParams alibcShowParams = buildShowParams();

        // Like openDetailPage, but the page comes from a URL and no WebView is supplied.
        AlibcTrade.openByUrl(activity, "detail", url, null, new WebViewClient(), new WebChromeClient(), alibcShowParams,
                alibcTaokeParams, null, new AlibcTradeCallback() {
                    @Override
                    public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
                        showMessage("支付成功");
                    }

                    @Override
                    public void onFailure(int i, String s) {

                    }
                });
    }

    //通过openByBizCode打开购物车
    public static void openCart(Activity activity) {
        final AlibcTaokeParams alibcTaokeParams = buildTaokeParams();
        AlibcShowParams alibcShowParams = buildShowParams();

        // No WebView is passed, so the SDK gets null for it.
        AlibcTrade.openByBizCode(activity, new AlibcMyCartsPage(), null, new WebViewClient(), new WebChromeClient(),
                "cart", alibcShowParams, alibcTaokeParams, null, new AlibcTradeCallback() {
                    @Override
                    public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
                        showMessage("支付成功");
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        // Logs the SDK's failure code and message. No toast is shown.
                        Log.d("--------", "--------" + i + "   s=" + s);
                    }
                });
    }

    /**
     * Checks the client package before building the intent and shows a toast if it is missing. The
     * launch intent is then retargeted to an explicit order-list component with a view URI. A null
     * intent or an unresolvable component throws inside the try, which leads to the failure toast.
     */
    public static void openOrderList(Activity activity) {
        if (CommonUtils.isPackageInstalled("com.taobao.taobao") == false) {
            showMessage("只有安装淘宝客户端才能查看订单哦");
            return;
        }
        try {
            Intent intent = App.getInstance().getPackageManager().getLaunchIntentForPackage("com.taobao.taobao");
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.taobao.taobao", "com.taobao.order.list.OrderListActivity");
            intent.setData(Uri.parse("http://tm.m.taobao.com/list.htm?OrderListType=total_orders"));
            activity.startActivity(intent);
        } catch (Exception e) {
            showMessage("打开淘宝订单失败，请直接在淘宝客户端查看订单信息");
        }
    }

    /**
     * Sets up a two-column layout. Even positions get the large inset on the outer left and the
     * small one on the inner right, and odd positions the mirror. Position 0 gets 12dp left and
     * 6dp right; position 1 gets 6dp left and 12dp right. The gap between columns is then 6 + 6 =
     * 12dp, matching the outer edges. The bottom inset is not set.
     */
    public static void applyGridSpacing(Rect outRect, int position) {
        if (position % 2 == 0) {
            outRect.left = largeSpacing;
            outRect.right = smallSpacing;
        } else {
            outRect.left = smallSpacing;
            outRect.right = largeSpacing;
        }
        outRect.top = largeSpacing;
    }

    /**
     * Gives every item the same large inset on the left, right and top; the bottom inset is not
     * set.
     */
    public static void applyListSpacing(Rect outRect, int position) {
        outRect.left = largeSpacing;
        outRect.right = largeSpacing;
        outRect.top = largeSpacing;
    }

    /**
     * Creates a new MediaPlayer for every call and starts it straight away.
     */
    public static void playDoneSound() {
        MediaPlayer.create(App.getInstance(), R.raw.done).start();
    }

    /**
     * The fill and border are applied only when their colour strings are non-empty. Width and
     * radius are given in dp and converted with rounding. Color.parseColor throws
     * IllegalArgumentException for strings it cannot parse.
     */
    public static GradientDrawable createRoundedBackground(String fillColor, String borderColor, float borderWidth, float cornerRadius) {
        GradientDrawable drawable = new GradientDrawable();
        if (!isEmpty(fillColor)) {
            drawable.setColor(Color.parseColor(fillColor));
        }

        if (!isEmpty(borderColor)) {
            drawable.setStroke(dpToPxRounded(borderWidth), Color.parseColor(borderColor));
        }
        drawable.setCornerRadius(dpToPxRounded(cornerRadius));
        return drawable;
    }

    /**
     * Both colours are required here, and they run from the top edge to the bottom.
     */
    public static GradientDrawable createGradientBackground(String startColor, String endColor, float cornerRadius) {

        int[] colors = {Color.parseColor(startColor), Color.parseColor(endColor)};
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        drawable.setCornerRadius(dpToPxRounded(cornerRadius));
        return drawable;
    }

    public static void copyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) App.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Label", text);
        clipboard.setPrimaryClip(clip);
    }

    /**
     * Scales a value designed for a 1080px-wide screen to the current width, truncating the
     * result: 100 on a 720px screen gives 66.67, so 66.
     */
    public static int scaleByScreenWidth(int normalWidthValue) {
        return (int) (normalWidthValue * 1.0f / 1080 * CommonUtils.getScreenSize().x);
    }

    /**
     * Replaces the current clip with an empty plain-text clip.
     */
    public static void clearClipboard() {
        ClipboardManager clipboard = (ClipboardManager) App.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("", "");
        clipboard.setPrimaryClip(clip);
    }

    /**
     * Inflates R.layout.toast_layout and writes the text into its R.id.text view, using the
     * application context.
     */
    private static void showToast(String text, int duration) {
        App context = App.getInstance();
        Toast toast = new Toast(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View toastLayout = inflater.inflate(R.layout.toast_layout, null);
        TextView textView = toastLayout.findViewById(R.id.text);

        toast.setView(toastLayout);
        textView.setText(text);
        toast.setDuration(duration);
        toast.show();

    }

    /**
     * Null or empty text shows nothing. Text over 15 characters gets the long duration.
     */
    public static void showMessage(String text) {
        if (isEmpty(text)) return;
        if (text.length() > 15) {
            showToast(text, Toast.LENGTH_LONG);
        } else {
            showToast(text, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Runs in a new thread because Picasso's get() blocks and must not run on the main thread. The
     * method downloads the image, writes it as a JPEG at quality 80 named by the current time,
     * then switches to the UI thread to ask the media scanner to index the file and open a share
     * chooser. Any failure shows a toast on the UI thread.
     */
    public static void shareImage(final Activity activity, final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    disableFileUriExposureCheck();
                    Bitmap bitmap = Picasso.get().load(url).get();

                    final String imagePath = getImageDirectory() + File.separator + System.currentTimeMillis() + ".jpg";
                    final File file = new File(imagePath);
                    FileOutputStream out = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
                    out.flush();
                    out.close();
                    // Recycled only after compress and close, when the pixels are no longer
                    // needed.
                    bitmap.recycle();
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Uri uri = Uri.fromFile(file);
                            activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));

                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_SEND);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // The authority must match the one declared for the provider. The
                            // share target receives a content URI, not a file path.
                            intent.putExtra(Intent.EXTRA_STREAM, CustomProvider.getUriForFile(activity, "com.calvomex.coupon.fileprovider", file));
                            intent.setType("image/*");
                            activity.startActivity(Intent.createChooser(intent, "邀请好友"));
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showMessage("分享失败，请重试");
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Builds a folder under the external storage root. The result of mkdirs is ignored, so the
     * path is returned even when the folder could not be created, and the later write then fails.
     */
    public static String getImageDirectory() {
        String path = Environment.getExternalStorageDirectory().getPath() + "/coupon";
        File file = new File(path);
        if (!file.exists())
            file.mkdirs();
        return path;
    }

    /**
     * Installs a VM policy built with no detections, replacing whatever VM policy was active
     * before.
     */
    public static void disableFileUriExposureCheck() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
        }
    }
}
