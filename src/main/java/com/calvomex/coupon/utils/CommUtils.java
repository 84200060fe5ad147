/*
 * Static helpers for a shopping and coupon app, all reaching the process-wide application through
 * App.getInstance() for context, settings and shared flags. It covers connectivity and install
 * checks, custom toasts, clipboard and sharing, saving bitmaps to the gallery, building drawables,
 * and opening other apps through intents or the Alibaba trade SDK. Network calls go through
 * ApiClient as RxJava chains that run on the io scheduler and deliver results on the main thread.
 * Several lookups (channel, device id, version, package name) are cached in static fields after
 * the first success. The tip copy shares a "lastTime" timestamp in ProductCache with its
 * once-a-day check.
 */
package com.calvomex.coupon.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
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

import io.reactivex.functions.Consumer;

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
import com.calvomex.coupon.callback.ResultCallback;
import com.calvomex.coupon.net.ApiClient;
import com.calvomex.coupon.net.ErrorConsumer;
import com.calvomex.coupon.net.Response;
import com.calvomex.coupon.ui.App;
import com.calvomex.coupon.ui.BaseActivity;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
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

public class CommUtils {

	/**
	 * Created on the first md5 call and reused afterwards; digest() resets it after each hash.
	 */
	private static MessageDigest md5Digest;
	/**
	 * Grid item gaps in pixels, converted from 6dp and 12dp once when the class loads.
	 */
	private static int smallSpacing;
	private static int largeSpacing;

	/**
	 * Lazily filled caches; the empty string and zero mean "not read yet", so a failed read is
	 * retried on the next call.
	 */
	private static String versionName = "";
	private static int versionCode = 0;
	private static String packageName = "";

	private static Set<String> seenStrings = new HashSet<>();

	static {
		// Runs on first use of the class, so App.getInstance() must already return the application
		// with its resources at that point.
		smallSpacing = dpToPixels(6);
		largeSpacing = dpToPixels(12);
	}

	/**
	 * Returns false whenever the app-level check object has not been set.
	 */
	public static boolean isChecked(){
		if(App.getInstance().check != null){
			return App.getInstance().check.isCheck;
		}
		return false;
	}

	/**
	 * Strings go through TextUtils, so both null and "" count as empty; collections, maps and
	 * SparseArray are empty when they hold no entries.
	 */
	public static boolean isEmpty(Object o) {
		if (o == null) {
			return true;
		}
		if (o instanceof CharSequence) {
			return TextUtils.isEmpty(o.toString());
		}
		if (o instanceof Collection) {
			return ((Collection) o).isEmpty();
		}
		if (o instanceof Map) {
			return ((Map) o).isEmpty();
		}
		if (o instanceof SparseArray) {
			return ((SparseArray) o).size() == 0;
		}
		// Any other type, such as an Integer, throws instead of returning, so callers must pass
		// only the kinds handled above.
		throw new RuntimeException("judge empty error,type = " + o.getClass().getSimpleName());
	}
	
	/**
	 * An unknown package makes getPackageInfo throw NameNotFoundException, which is caught and
	 * leaves packageInfo null, giving false.
	 */
	public static boolean isPackageInstalled(String packagename) {
		PackageInfo packageInfo = null;

		try {
			packageInfo = App.getInstance().getPackageManager().getPackageInfo(packagename, 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		if (packageInfo == null) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Returns true as soon as any network reports CONNECTED, not only the active one; a missing
	 * service or any exception gives false.
	 */
	public static boolean isNetworkConnected(Context context) {
		try {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (cm == null) {
				return false;
			} else {
				NetworkInfo[] netinfo = cm.getAllNetworkInfo();
				if (netinfo != null) {
					for (int i = 0; i < netinfo.length; i++) {
						if (netinfo[i].getState() == NetworkInfo.State.CONNECTED) {
							return true;
						}
					}
				}
			}
		} catch (Exception e) {
		}

		return false;
	}

	// 判断提示是否已经显示过
	private static boolean isTipShownToday() {
		// Reads the time saved by copyTipToClipboard; the default "0" is used when nothing has
		// been stored yet.
		long lastTime = Long.parseLong(ProductCache.loadObjectOrDefault("lastTime", "0"));
		Calendar last = Calendar.getInstance();
		last.setTime(new Date(lastTime));
		int day = last.get(Calendar.DAY_OF_YEAR);

		Calendar now = Calendar.getInstance();
		now.setTime(new Date(System.currentTimeMillis()));
		return day == now.get(Calendar.DAY_OF_YEAR);
	}

	/**
	 * Looks only at the active network, so having no active network (null) gives false.
	 */
	public static boolean isWifiConnected() {
		ConnectivityManager connectivityManager = (ConnectivityManager) App.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetInfo != null && activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI;
	}

	/**
	 * Opens the store page for this app's own package; NEW_TASK is needed because the start comes
	 * from the application context, not an activity.
	 */
	public static void openMarketForComment() {
		Uri uri = Uri.parse("market://details?id=" + App.getInstance().getPackageName());
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		App.getInstance().startActivity(intent);
		// The red packet flag is set when the stored "comment_version" (default 0) is below the
		// installed version code.
		App.getInstance().showCommentRedPacket = ProductCache.loadObjectOrDefault("comment_version", 0) < getVersionCode();
	}

	/**
	 * The client gets the connection before connect() is called, because onMediaScannerConnected
	 * does nothing while the connection is null.
	 */
	private static void scanMediaFile(Context context, File imageFile, String type) {
		MediaScanClient client = new MediaScanClient(imageFile, type);
		MediaScannerConnection connection = new MediaScannerConnection(context, client);
		client.setConnection(connection);
		connection.connect();
	}

	/**
	 * Scans one file once the scanner connects and disconnects when that scan completes; each
	 * instance serves a single connection.
	 */
	public static class MediaScanClient implements MediaScannerConnection.MediaScannerConnectionClient {

		private MediaScannerConnection connection;

		private File file;

		private String mimeType;

		MediaScanClient(File file, String mimeType) {
			this.file = file;
			this.mimeType = mimeType;
		}

		void setConnection(MediaScannerConnection connection) {
			this.connection = connection;
		}

		@Override
		public void onMediaScannerConnected() {
			if (connection != null) {
				connection.scanFile(file.getAbsolutePath(), mimeType);
			}
		}

		@Override
		public void onScanCompleted(String path, Uri uri) {
			// Only reached after scanFile ran, which needs a non-null connection, so no null check
			// is done here.
			connection.disconnect();
		}
	}

	/**
	 * Sends a named event to the Umeng analytics library with the application as context.
	 */
	public static void recordEvent(String key){
		MobclickAgent.onEvent(App.getInstance(), key);
	}

	/**
	 * A null launch intent means Alipay is not installed, and the user is only told to install it.
	 */
	public static void openAlipay() {
		try {
			PackageManager manager = App.getInstance().getPackageManager();
			Intent alipayIntent = manager.getLaunchIntentForPackage("com.eg.android.AlipayGphone");
			if (alipayIntent == null) {
				showMessage("请安装支付宝查看红包哦~");
				return;
			}
			// Copies the configured tip at most once per day before Alipay opens.
			copyTipToClipboard();

			showMessage("打开支付宝中...");
			alipayIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			App.getInstance().startActivity(alipayIntent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Opens the item with the given id inside the supplied WebView, using the shared show and
	 * taoke params; failures are ignored and success shows a toast.
	 */
	public static void openTaobaoDetail(long id,WebView webView,Activity activity) {

		AlibcTaokeParams alibctaokeparams = buildTaokeParams();

		AlibcShowParams showParams = buildShowParams();

		AlibcTrade.openByBizCode(activity, new AlibcDetailPage(id + ""), webView, new WebViewClient(), new WebChromeClient(), "detail", showParams, alibctaokeparams, null, new AlibcTradeCallback() {

			@Override
			public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
				showMessage("支付成功");
			}


			@Override
			public void onFailure(int i, String s) {
			}
		});
	}

	/**
	 * Same flow as openTaobaoDetail but for a URL and without a WebView, so the SDK chooses where
	 * to show the page.
	 */
	public static void openTaobaoUrl(String url,Activity activity) {

		AlibcTaokeParams alibctaokeparams = buildTaokeParams();

		AlibcShowParams showParams = buildShowParams();

		AlibcTrade.openByUrl(activity, "detail", url, null, new WebViewClient(), new WebChromeClient(), showParams, alibctaokeparams, null, new AlibcTradeCallback() {
			@Override
			public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
				showMessage("支付成功");
			}

			@Override
			public void onFailure(int i, String s) {
			}
		});
	}

	/**
	 * Opens the cart page; unlike the detail flows, failures are logged with their code and
	 * message.
	 */
	public static void openTaobaoCart(Activity activity) {

		AlibcTaokeParams alibctaokeparams = buildTaokeParams();

		AlibcShowParams showParams = buildShowParams();

		AlibcTrade.openByBizCode(activity, new AlibcMyCartsPage(), null, new WebViewClient(), new WebChromeClient(), "cart", showParams, alibctaokeparams, null, new AlibcTradeCallback() {
			@Override
			public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
				showMessage("支付成功");
			}


			@Override
			public void onFailure(int i, String s) {
				Log.d("--------","--------"+i+"   s="+s);
			}
		});
	}

	/**
	 * Checks installation first, so the launch intent used below is expected to be non-null; any
	 * later exception shows a fallback message.
	 */
	public static void openTaobaoOrders(Activity activity) {
		if (!isPackageInstalled("com.taobao.taobao")){
			showMessage("只有安装淘宝客户端才能查看订单哦");
			return;
		}
		try {
			PackageManager manager = App.getInstance().getPackageManager();
			Intent intent = manager.getLaunchIntentForPackage("com.taobao.taobao");
			intent.setAction(Intent.ACTION_VIEW);
			// Replaces the launcher component with the order list activity and passes the view URL
			// as data so that screen opens directly.
			intent.setClassName("com.taobao.taobao", "com.taobao.order.list.OrderListActivity");
			Uri data = Uri.parse("http://tm.m.taobao.com/list.htm?OrderListType=total_orders");
			intent.setData(data);
			activity.startActivity(intent);
		} catch (Exception e) {
			showMessage("打开淘宝订单失败，请直接在淘宝客户端查看订单信息");
		}
	}

	/**
	 * Posts an empty JSON body to openRedPacket. The callback runs only on a successful response;
	 * network errors go to ErrorConsumer, which gets the activity.
	 */
	public static void grabCommentRedPacket(BaseActivity activity,final ResultCallback<String> callback) {
		showMessage("红包打开中...");
		ApiClient.getInstance().createApiService().openRedPacket("{}","1")
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<Response<String>>() {
					@Override
					public void accept(Response<String> response) throws Exception {
						activity.dismissLoading();
						// The pending comment red packet is cleared before the result is checked,
						// so a failed response also resets it.
						App.getInstance().redPacketOfComment = 0;
						if (!response.success()) {
							showMessage(response.msg);
							return;
						}
						showMessage(response.data);
						callback.onResult(response.data);
					}
				}, new ErrorConsumer(activity));
	}

	/**
	 * Sends the given URI to the Taobao in-app browser activity; a missing app gets an install
	 * hint and a failed launch a toast.
	 */
	public static void openTaobaoBrowser(String uri) {
		try {
			PackageManager manager = App.getInstance().getPackageManager();
			Intent intent = manager.getLaunchIntentForPackage("com.taobao.taobao");
			if (intent == null) {
				showMessage("请安装淘宝客户端在来查看活动哦");
				return;
			}
			showMessage("打开淘宝中...");
			intent.setClassName("com.taobao.taobao", "com.taobao.browser.BrowserActivity");
			intent.setAction("android.intent.action.VIEW");
			intent.setData(Uri.parse(uri));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			App.getInstance().startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
			showMessage("打开淘宝客户端失败...");
		}
	}

	/**
	 * Creates a new MediaPlayer for the bundled sound on each call and starts it right away.
	 */
	public static void playDoneSound() {
		MediaPlayer mp = MediaPlayer.create(App.getInstance(), R.raw.done);
		mp.start();
	}

	/**
	 * Passes null as the receiver, so this works only for static fields; a missing field or any
	 * other failure is printed and ignored.
	 */
	public static void clearStaticField(Class c, String fieldName) {
		try {
			Field field = c.getDeclaredField(fieldName);
			field.setAccessible(true);
			field.set(null, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Null or malformed input returns -1, so a real "-1" cannot be told apart from a failure.
	 */
	public static final long parseLongSafe(String value) {
		try {
			return Long.parseLong(value);
		} catch (Exception e) {
			return -1;
		}
	}

	/**
	 * Writes the bitmap through the content resolver; false means the URI was null, the stream
	 * could not be opened, or closing it failed.
	 */
	private static boolean saveBitmapToUri(Context context, Bitmap bitmap, Uri destUri) {
		if (destUri == null) {
			return false;
		}

		OutputStream stream = null;
		ContentResolver resolver = context.getContentResolver();
		try {
			stream = resolver.openOutputStream(destUri);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

		if (stream == null) {
			return false;
		}

		// JPEG at quality 80, the same setting as the legacy file path in saveBitmapToGallery.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);

		try {
			stream.close();
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * Returns a URI for the saved JPEG or null on any failure; file names are the current time in
	 * milliseconds plus ".jpg".
	 */
	public static Uri saveBitmapToGallery(Bitmap bmp) {
		if (bmp == null) {
			return null;
		}
		Application app = App.getInstance();
		Uri uri = null;
		// From Android Q on, the image is inserted through MediaStore under DCIM/signImage instead
		// of being written as a raw file.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			String name = System.currentTimeMillis() + ".jpg";
			uri = createImageUri(app, name);
			if (uri == null) {
				return null;
			}
			boolean result = saveBitmapToUri(app, bmp, uri);
			scanMediaFile(app, new File(uri.getPath()), "image/jpeg");
			app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
			return result ? uri : null;
		}
		try {
			// 首先保存图片
			allowFileUriExposure();
			String filedir = getCouponDir();
			String imagePath =  filedir + File.separator
					+ System.currentTimeMillis() + ".jpg";

			File file = new File(imagePath);
			FileOutputStream fos = new FileOutputStream(file);
			bmp.compress(Bitmap.CompressFormat.JPEG, 80, fos);
			fos.flush();
			fos.close();
			uri = Uri.fromFile(file);
			app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
			return uri;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Two-column layout: even positions get the wide gap on the left, odd ones on the right, so
	 * the middle gap is two narrow gaps. At density 2, small is 12px and large 24px, so the middle
	 * gap is 24px, the same as the outer edges.
	 */
	public static void applyGridSpacing(Rect outRect,int pos) {
		if (pos % 2 == 0) {
			outRect.left = largeSpacing;
			outRect.right = smallSpacing;
		} else {
			outRect.left = smallSpacing;
			outRect.right = largeSpacing;
		}
		outRect.top = largeSpacing;
	}

	/**
	 * Sets equal left, right and top gaps whatever the position; the bottom is left as it was.
	 */
	public static void applyUniformSpacing( Rect outRect,int pos) {
		outRect.left = largeSpacing;
		outRect.right = largeSpacing;
		outRect.top = largeSpacing;
	}

	/**
	 * Downloads, saves and then shares an image through the system chooser; a null saved URI ends
	 * the flow silently.
	 */
	public static void shareImageToFriend(final Activity activity, final String imageUrl) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					allowFileUriExposure();
					// Picasso's get() loads synchronously, which is why this whole block runs on a
					// new thread rather than the main thread.
					Bitmap bitmap = Picasso.get().load(imageUrl).get();
					final Uri uri = saveBitmapToGallery(bitmap);
					if (uri == null) {
						return;
					}
					// The chooser and toast need the UI thread, so both the success and failure
					// paths post back to the activity.
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,  uri));
							Intent intent = new Intent();
							intent.setAction(Intent.ACTION_SEND);
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							intent.putExtra(Intent.EXTRA_STREAM, uri);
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
	 * Opens the Umeng share board limited to WeChat Moments and QZone with a bundled image; each
	 * outcome shows its own toast.
	 */
	public static void shareToSocial(final BaseActivity context) {
		ShareAction shareAction = new ShareAction(context).withMedia(new UMImage(context, R.mipmap.share_image))
				.setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QZONE)
				.setCallback(new UMShareListener() {
					@Override
					public void onStart(SHARE_MEDIA share_media) {
					}

					@Override
					public void onResult(SHARE_MEDIA share_media) {
						showMessage("分享成功");
					}

					@Override
					public void onError(SHARE_MEDIA share_media, Throwable throwable) {
						showMessage("分享失败");
						throwable.printStackTrace();
					}

					@Override
					public void onCancel(SHARE_MEDIA share_media) {
						showMessage("分享取消");
					}
				});
		shareAction.open();

	}

	public static void allowFileUriExposure() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
			StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
			StrictMode.setVmPolicy(builder.build());
			builder.detectFileUriExposure();
		}
	}

	/**
	 * Inflates the custom toast layout, which must contain a TextView with id "text", and uses the
	 * application context so it works outside an activity.
	 */
	public static void showToast(String text, int duration) {
		Toast toast = new Toast(App.getInstance());
		LayoutInflater inflater = (LayoutInflater) App.getInstance().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View inflate = inflater.inflate(R.layout.toast_layout, null);
		TextView mess = inflate.findViewById(R.id.text);
		toast.setView(inflate);
		mess.setText(text);
		toast.setDuration(duration);
		toast.show();
	}

	// Products already seen are forgotten, so a refreshed list starts over.
	public static void resetCache() {
		App.getInstance().viewedProducts.clear();
	}

	/**
	 * Replaces the primary clip with an empty plain-text clip.
	 */
	public static void clearClipboard() {
		ClipboardManager cmb = (ClipboardManager) App.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
		cmb.setPrimaryClip(ClipData.newPlainText("", ""));
	}

	/**
	 * Sends uid, score, type and code as a JSON string to the sign endpoint; the callback gets the
	 * full response whether or not it succeeded.
	 */
	public static void submitTaskScore(int score, int type, int code, final ResultCallback<Response<User>> callback) {
		JSONObject postObj = new JSONObject();
		// If any put fails, for example when no user is set, the rest are skipped and the partial
		// object is still sent.
		try {
			postObj.put("uid", App.getInstance().user.uid);
			postObj.put("score", score);
			postObj.put("type", type);
			postObj.put("code", code);
		} catch (Exception e) {
			e.printStackTrace();
		}
		ApiClient.getInstance().createApiService().sign(postObj.toString())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<Response<User>>() {
					@Override
					public void accept(Response<User> response) throws Exception {
						callback.onResult(response);
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(Throwable throwable) throws Exception {
						// Network errors only show a toast; the callback is not invoked on this
						// path.
						throwable.printStackTrace();
						showMessage("网络异常，请重试");
					}
				});
	}

	public static void copyToClipboard(String content) {
		ClipboardManager cm = (ClipboardManager) App.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
		ClipData mClipData = ClipData.newPlainText("Label", content);
		cm.setPrimaryClip(mClipData);
	}

	/**
	 * Hashes uid, the salt, score and uid again, in that order; for uid "7" and score "10" the
	 * input is "7" + salt + "10" + "7".
	 */
	public static String signParams(String uid, String score) {
		StringBuilder content = new StringBuilder(uid);
		content.append("YOUR_SIGN_SALT").append(score).append(uid);
		return md5(content.toString());
	}

	/**
	 * Rounds to nearest by adding 0.5 before truncating: 6dp at density 2.625 gives 15.75 + 0.5,
	 * which is 16px.
	 */
	public static int dpToPx(float dp) {
		Resources r = App.getInstance().getResources();
		return (int) (dp * r.getDisplayMetrics().density + 0.5f);
	}

	/**
	 * Empty or null text shows nothing; for example, a 10-character message gets the short
	 * duration and a 20-character one the long duration.
	 */
	public static  void showMessage(String toast) {
		if (CommUtils.isEmpty(toast)) {
			return;
		}
		if (toast.length() > 15) { // A lot of text, show toast for longer
			showToast(toast, Toast.LENGTH_LONG);
		} else {
			showToast(toast, Toast.LENGTH_SHORT);
		}
	}

	/**
	 * Uses the same formula as dpToPx; the static spacing fields and the drawable helpers use this
	 * one.
	 */
	public static int dpToPixels(float dps) {
		Resources r = App.getInstance().getResources();
		return (int) (dps * r.getDisplayMetrics().density + 0.5f);
	}

	// 复制到剪切板
	private static void copyTipToClipboard() {
		// Does nothing without a configured tip or if it was already copied today; on copying, it
		// stores the current time for isTipShownToday.
		if (isEmpty(App.getInstance().config.tip)) {
			return;
		}
		if (isTipShownToday()) {
			return;
		}

		ClipboardManager cm = (ClipboardManager) App.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
		ClipData mClipData = ClipData.newPlainText("口令", App.getInstance().config.tip);
		cm.setPrimaryClip(mClipData);

		ProductCache.saveObject("lastTime", String.valueOf(System.currentTimeMillis()));
	}

	public static void placeholder(String msg) {
		// do nothing
	}

	/**
	 * Fires a feedback request whose result and error are both ignored, then opens the QQ chat URI
	 * right away without waiting for it.
	 */
	public static void openQqChat(Activity activity) {
		try {
			ApiClient.getInstance().createDataApi().getFeedback().subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Consumer<Response<String>>() {
						@Override
						public void accept(Response<String> r) throws Exception {

						}
					}, new Consumer<Throwable>() {
						@Override
						public void accept(Throwable throwable) throws Exception {

						}
					});
			String qqUrl = "mqqwpa://im/chat?chat_type=wpa&uin=100000000&version=1&src_type=web&web_src=null";
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(qqUrl)));

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Script and style blocks are removed with their contents before other tags, so their inner
	 * text is not left behind; "<p>Hi<script>x()</script></p>" becomes "Hi". Entities are not
	 * decoded.
	 */
	public static String stripHtml(String html) {
		html = Pattern.compile("<script[^>]*?>[\\s\\S]*?<\\/script>", Pattern.CASE_INSENSITIVE).matcher(html).replaceAll("");
		html = Pattern.compile("<style[^>]*?>[\\s\\S]*?<\\/style>", Pattern.CASE_INSENSITIVE).matcher(html).replaceAll("");
		html = Pattern.compile("<[^>]+>", Pattern.CASE_INSENSITIVE).matcher(html).replaceAll("").trim();
		return html;
	}

	/**
	 * Drops trailing zeros from two decimals: 3.50 becomes "3.5", 2.00 becomes "2.0" and then "2",
	 * and 2.15 stays "2.15".
	 */
	public static String formatFloat(float value) {
		String price = String.format("%.2f", value);
		if (price.contains(".") && price.endsWith("0")) {
			price = price.substring(0, price.length() - 1);
		}
		if (price.endsWith(".0")) {
			price = price.replace(".0", "");
		}
		return price;
	}

	/**
	 * Times on today's date become "今天 " plus hour and minute appended as plain integers; other
	 * dates use the full yyyy-MM-dd HH:mm:ss form.
	 */
	public static String formatDateTime(long millis) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date(millis));

		Calendar now = Calendar.getInstance();

		if (calendar.get(Calendar.YEAR) == now.get(Calendar.YEAR)
				&& calendar.get(Calendar.MONTH) == now.get(Calendar.MONTH)
				&& calendar.get(Calendar.DAY_OF_MONTH) == now.get(Calendar.DAY_OF_MONTH)) {
			return "今天 " + calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE);
		}
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
	}

	/**
	 * Counts from 10000 up are shown in units of 万 with formatFloat trimming: 12345 gives "1.23万"
	 * and 20000 gives "2万".
	 */
	public static String formatCount(int count) {
		if (count < 10000) {
			return String.valueOf(count);
		}
		return formatFloat(count * 1.0f / 10000) + "万";
	}

	/**
	 * Cached UMENG_CHANNEL value; stays null until a read succeeds.
	 */
	private static String channel;
	/**
	 * A missing meta-data bundle or key throws inside the try and returns "" without caching, so
	 * the next call reads again.
	 */
	public static String getChannel() {
		if (!TextUtils.isEmpty(channel)) {
			return channel;
		}
		Context context = App.getInstance();
		try {
			PackageManager pm = context.getPackageManager();
			ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			return channel = appInfo.metaData.get("UMENG_CHANNEL").toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	private static String deviceId;

	/**
	 * Synchronized so concurrent first calls do not derive and store different ids; order is the
	 * memory cache, then SharedPreferences, then a fresh value.
	 */
	public synchronized static String getDeviceId() {
		if (!TextUtils.isEmpty(deviceId)) {
			return deviceId;
		}
		Context context = App.getInstance();
		final SharedPreferences preferences = context.getSharedPreferences("deviceId", Context.MODE_PRIVATE);
		String id = preferences.getString("deviceId", null);
		if (!TextUtils.isEmpty(id)) {
			deviceId = id;
			return id;
		}

		final String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		try {
			// Normally a name-based UUID made from ANDROID_ID, so the same ANDROID_ID always gives
			// the same id; the one listed value goes down the telephony path instead.
			if (!"9774d56d682e549c".equals(androidId)) {
				deviceId = UUID.nameUUIDFromBytes(androidId.getBytes("utf8")).toString();
			} else {
				// This local shadows the static field, which is why the assignment and later lines
				// name CommUtils.deviceId explicitly.
				final String deviceId = ((TelephonyManager) context.getSystemService( Context.TELEPHONY_SERVICE )).getDeviceId();
				CommUtils.deviceId = deviceId != null
						? UUID.nameUUIDFromBytes(deviceId.getBytes("utf8")).toString()
						: UUID.randomUUID().toString();
			}
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
		// commit() writes synchronously, so the id is stored before it is returned.
		preferences.edit().putString("deviceId", CommUtils.deviceId).commit();
		return CommUtils.deviceId;
	}

	/**
	 * Scales a size given for a 1080px-wide design to the real screen width: 540 on a 720px screen
	 * gives 360.
	 */
	public static int scaleByScreenWidth(int size) {
		return (int) ((size * 1.0f / 1080 * CommUtils.getScreenSize().x));
	}

	/**
	 * Creates the directory when missing and returns its path either way.
	 */
	private static String getCouponDir() {
		String dir = Environment.getExternalStorageDirectory().getPath() + "/coupon";
		File file = new File(dir);
		if (!file.exists()) {
			file.mkdirs();
		}
		return dir;
	}

	/**
	 * Uses the platform default charset for the bytes; any failure prints the input and returns
	 * null.
	 */
	public static String md5(final String string) {
		try {
			if(md5Digest==null){
				md5Digest=MessageDigest.getInstance("MD5");
			}
			md5Digest.update(string.getBytes());
			// 32 hex digits, leading zeros kept.
			return String.format("%032x", new BigInteger(1, md5Digest.digest()));

		}catch(Exception e){
			System.out.println("MD5异常："+string);
			return null;
		}
	}

	/**
	 * Cached after the first call; the application's package name does not change while the
	 * process runs.
	 */
	public static String getPackageName() {
		if (!TextUtils.isEmpty(packageName)) {
			return packageName;
		}
		packageName = App.getInstance().getPackageName();
		return packageName;
	}

	/**
	 * Vertical two-color gradient; Color.parseColor throws IllegalArgumentException on unknown
	 * color strings, and the radius is in dp.
	 */
	public static GradientDrawable createGradientBackground(String startColor, String endColor, float cornerRadius) {
		int gradientColor[] = new int[2];
		gradientColor[0] = Color.parseColor(startColor);
		gradientColor[1] = Color.parseColor(endColor);
		GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, gradientColor);
		gradientDrawable.setCornerRadius(CommUtils.dpToPixels(cornerRadius));
		return gradientDrawable;
	}

	/**
	 * Fill and stroke are applied only when their color strings are non-empty, so either can be
	 * left off; the stroke width and radius are in dp.
	 */
	public static GradientDrawable createRoundedDrawable(String color, String strokeColor, float strokeWidth, float cornerRadius) {
		GradientDrawable gradientDrawable = new GradientDrawable();
		if (!isEmpty(color)) {
			gradientDrawable.setColor(Color.parseColor(color));
		}
		if (!isEmpty(strokeColor)) {
			gradientDrawable.setStroke(dpToPixels(strokeWidth), Color.parseColor(strokeColor));
		}
		gradientDrawable.setCornerRadius(CommUtils.dpToPixels(cornerRadius));
		return gradientDrawable;
	}

	/**
	 * Reads the current resource display metrics, which may not include system bars.
	 */
	public static Point getScreenSize() {
		Resources r = App.getInstance().getResources();
		DisplayMetrics dm = r.getDisplayMetrics();
		return new Point(dm.widthPixels, dm.heightPixels);
	}

	/**
	 * Opens natively in the Taobao client, falls back to the H5 page when that fails, and passes
	 * the back URL to return here.
	 */
	private static AlibcShowParams buildShowParams() {
		AlibcShowParams showParams = new AlibcShowParams();
		showParams.setOpenType(OpenType.Native);
		showParams.setClientType("taobao");
		showParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpH5);
		showParams.setBackUrl("fenxiang://open");
		return showParams;
	}

	/**
	 * Only the pid is set; the other three values passed to the constructor are empty strings.
	 */
	private static AlibcTaokeParams buildTaokeParams() {
		AlibcTaokeParams taokeParams = new AlibcTaokeParams("", "", "");
		taokeParams.setPid("YOUR_TAOKE_PID");
		return taokeParams;
	}

	/**
	 * Zero means "not read yet", so a failed lookup returns 0 and is retried on the next call.
	 */
	public static int getVersionCode() {
		if (versionCode > 0) {
			return versionCode;
		}
		try {
			versionCode = App.getInstance().getPackageManager()
					.getPackageInfo(App.getInstance().getPackageName(), 0).versionCode;
			return versionCode;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * Returns "0.0" when the lookup fails; an empty name is not cached.
	 */
	public static String getVersionName() {
		if (!TextUtils.isEmpty(versionName)) {
			return versionName;
		}
		try {
			versionName = App.getInstance().getPackageManager()
					.getPackageInfo(App.getInstance().getPackageName(), 0).versionName;
			return versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "0.0";
	}

	/**
	 * Uses the view's window token, so the view must be attached to a window for the call to hide
	 * anything.
	 */
	public static void hideKeyboard(View target) {
		InputMethodManager imm = (InputMethodManager) App.getInstance().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
	}

	/**
	 * RELATIVE_PATH exists only from Android Q on, and this is called only from the Q branch of
	 * saveBitmapToGallery; an insert failure returns null.
	 */
	private static Uri createImageUri(Context context, String name) {
		ContentValues values = new ContentValues();
		values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
		values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
		values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/signImage");
		Uri destUri = null;
		try {
			destUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return destUri;
	}

	/**
	 * Looks only at the top running task: true when it belongs to another package, and false when
	 * the list is empty.
	 */
	public static boolean isAppInBackground(Context context) {
		ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
		if (!tasks.isEmpty()) {
			ComponentName topActivity = tasks.get(0).topActivity;
			if (!topActivity.getPackageName().equals(context.getPackageName())) {
				return true;
			}
		}
		return false;
	}
}
