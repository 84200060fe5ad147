/*
 * Hosts a stack of WebViews inside containerLayout for browsing promotional pages. It hides page
 * elements with injected scripts and turns product and coupon links into launches of
 * ProductDetailActivity. initView reads the intent extras and creates the first WebView.
 * CustomWebViewClient then decides, per navigation, whether to let the view load, stack a new
 * WebView, hand the link to another app, or resolve a product id from the URL or from coupon JSON
 * collected on background threads. The back button and onResume pop the stack, and onDestroy
 * destroys every listed view. Flags shared between the client callbacks and the activity decide
 * which path each navigation takes.
 */
package com.calvomex.coupon.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.widget.RelativeLayout;

import com.calvomex.coupon.R;
import com.calvomex.coupon.bean.Product;
import com.calvomex.coupon.databinding.WebviewBinding;
import com.calvomex.coupon.net.ApiClient;
import com.calvomex.coupon.net.ErrorConsumer;
import com.calvomex.coupon.net.Response;
import com.calvomex.coupon.net.ResponseObserver;
import com.calvomex.coupon.utils.CommonUtils;
import com.calvomex.coupon.utils.FileDownloader;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class WebViewActivity extends BaseActivity<WebviewBinding> {
    private String url;
    private String title;
    /**
     * CSS class names. After every page finishes, an element-hiding script runs once for each
     * name: first the intent's entries, then four fixed ones.
     */
    private List<String> adKeywords;
    /**
     * A URL counts as a product page when it contains one of these and also ".htm". readExtras
     * appends needDealTags here, so any ".htm" link on those hosts qualifies.
     */
    private List<String> productTags;
    /**
     * Host substrings. findProductId only looks for an id parameter in links that contain one of
     * these, and returns 0 for every other link.
     */
    private List<String> needDealTags;
    /**
     * Query-parameter prefixes, tried in list order. The text after the first one found, up to the
     * next '&', is the candidate product id.
     */
    private List<String> idTags;
    /**
     * Substrings that make isNewWebViewUrl true, so the link opens in a newly stacked WebView
     * instead of the current one.
     */
    private List<String> newWebViewKeywords;
    /**
     * Back-navigation stack with the top view last. Views created for a link containing "s.click"
     * go into the layout but never into this list.
     */
    private List<WebView> webViews;
    /**
     * Maps a coupon id to an item id, both read from coupon JSON. shouldOverrideUrlLoading looks a
     * coupon page's id up here to know which product to open.
     */
    private Map<Long, Long> couponItemIds;
    private boolean showClose;
    private long lastOpenedProductId;
    /**
     * Posts a delayed dismissLoading after each page finishes. It holds the activity only through
     * a WeakReference.
     */
    private DismissHandler dismissHandler;
    /**
     * Boxed, but set from getBooleanExtra, so it is non-null once readExtras has run. initView and
     * the client callbacks unbox it, so they rely on readExtras having run first.
     */
    private Boolean showTip;
    /**
     * The last http URL that reached the product check in shouldOverrideUrlLoading. onResume tests
     * it to decide whether to pop a view.
     */
    private String currentUrl;
    /**
     * Set just before a product page is launched from a link. onResume consumes it and then always
     * clears it.
     */
    private boolean productOpenPending;
    /**
     * Set after a product launch so that onResume zeroes the cached product.productId. Without the
     * reset, the next product link would reuse the old id.
     */
    private boolean needsProductReset;
    /**
     * The URL from the latest onPageStarted. A new-window link equal to it loads in place instead
     * of stacking another view. It is cleared when a stacked view is popped.
     */
    private String lastLoadedUrl;
    /**
     * Turns true when the first page whose URL lacks "s.click" finishes. Until then, redirects
     * mark the navigation as redirected.
     */
    private boolean pageFinished;
    /**
     * True once a redirect happened before any page finished. handleBack then finishes the
     * activity right after going back.
     */
    private boolean redirected;
    /**
     * A single shared Product whose productId caches the id of the last product link. A non-zero
     * id is reused until onResume resets it.
     */
    private Product product;

    /**
     * Gives every field a non-null default, so nothing dereferences null before readExtras
     * replaces the lists with intent values or fresh lists.
     */
    public WebViewActivity() {
        url = "";
        adKeywords = new ArrayList<>();
        productTags = new ArrayList<>();
        needDealTags = new ArrayList<>();
        idTags = new ArrayList<>();
        newWebViewKeywords = new ArrayList<>();
        webViews = new ArrayList<>();
        // Filled by a thread per intercepted coupon-site request, read on the UI thread.
        couponItemIds = new ConcurrentHashMap<>();
        dismissHandler = null;
        lastLoadedUrl = "";
        needsProductReset = false;
        product = new Product();
    }
    
    /**
     * Every message dismisses the loading indicator while the activity is still reachable; the
     * message contents are ignored. onDestroy removes any pending messages.
     */
    class DismissHandler extends Handler {
        WeakReference<WebViewActivity> activityRef;
        
        public DismissHandler(WebViewActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }
        
        @Override
        public void handleMessage(Message message) {
            if (this.activityRef != null && this.activityRef.get() != null) {
                this.activityRef.get().dismissLoading();
            }
        }
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    @Override
    protected void initView() {
        // Runs first because title, showClose and showTip are only known after the extras are
        // read.
        this.readExtras();
        this.binding.titleInclude.appTitleText.setText(this.title);
        if (this.showClose) {
            this.binding.titleInclude.closeImage.setVisibility(View.VISIBLE);
            this.binding.titleInclude.closeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    WebViewActivity.this.finish();
                }
            });
        }
        
        if (this.showTip) {
            this.binding.showTipText.setVisibility(View.VISIBLE);
            this.binding.showTipText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CommonUtils.openQqChat(WebViewActivity.this);
                }
            });
        }
        
        // The title-bar back arrow always takes the same path as the hardware back key.
        this.binding.titleInclude.backImage.setVisibility(View.VISIBLE);
        this.binding.titleInclude.backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebViewActivity.this.handleBack();
            }
        });
    }

    // 读取页面参数、创建WebView并初始化各标签列表
    private void readExtras() {
        // Created before the first page starts, because every finished page posts a delayed
        // message to it.
        this.dismissHandler = new DismissHandler(this);
        // The "url" extra must be present: createWebView calls contains on it straight away.
        this.url = this.getIntent().getStringExtra("url");
        this.title = this.getIntent().getStringExtra("title");
        this.adKeywords = this.getIntent().getStringArrayListExtra("ads");
        this.productTags = this.getIntent().getStringArrayListExtra("tag");
        this.needDealTags = this.getIntent().getStringArrayListExtra("needDealTag");
        this.idTags = this.getIntent().getStringArrayListExtra("idTag");
        this.newWebViewKeywords = this.getIntent().getStringArrayListExtra("newWebView");
        this.showClose = this.getIntent().getBooleanExtra("showClose", false);
        this.showTip = this.getIntent().getBooleanExtra("showTip", false);
        
        // Starts loading before the lists below are filled. Loading runs asynchronously, and the
        // UI-thread callbacks that read the lists can only run after this method returns on the UI
        // thread.
        this.createWebView(this.url);

        // 确保各标签管理列表处于初始化态
        if (this.adKeywords == null) {
            this.adKeywords = new ArrayList<>();
        }
        
        if (this.productTags == null) {
            this.productTags = new ArrayList<>();
        }

        if (this.needDealTags == null) {
            this.needDealTags = new ArrayList<>();
        }
        
        if (this.idTags == null) {
            this.idTags = new ArrayList<>();
        }
        
        if (this.newWebViewKeywords == null) {
            this.newWebViewKeywords = new ArrayList<>();
        }
        
        // Fixed entries are appended after the caller's entries, so duplicates are possible; they
        // only repeat the same work.
        this.adKeywords.add("download top opacity85");
        this.adKeywords.add("download bottom opacity85");
        this.adKeywords.add("title-bar");
        this.adKeywords.add("btnMenu");
        this.needDealTags.add("taobao.com");
        this.needDealTags.add("tmall.com");
        this.needDealTags.add("detail.tmall.hk");
        this.idTags.add("item_id=");
        this.idTags.add("&itemid=");
        this.idTags.add("&id=");
        this.idTags.add("?id=");
        this.productTags.add("detail.htm");
        this.productTags.add("item.htm");
        // Added after the three host entries, so productTags also holds those hosts.
        this.productTags.addAll(this.needDealTags);
        this.newWebViewKeywords.add("tb-source-app/video-fullpage/pages/index");
        this.newWebViewKeywords.add(".tmall.com");
        this.newWebViewKeywords.add(".taobao.com");
        this.newWebViewKeywords.add("https://market.m.taobao.com");
        this.newWebViewKeywords.add("https://tqg.taobao.com");
        
        // This default reaches the title bar because initView calls setText only after readExtras
        // returns.
        if (TextUtils.isEmpty(this.title)) {
            this.title = "活动专场";
        }
        
    }
    
    // 创建WebView
    private void createWebView(String link) {
        // Built with the application instance as its context and added on top of any earlier
        // views. Every view fills the container, so the newest one covers the rest.
        WebView webview = new WebView(App.getInstance());
        webview.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        this.binding.containerLayout.addView(webview);
        // Views for "s.click" links are shown but never pushed, so back navigation and the
        // stack-size checks ignore them.
        if (!link.contains("s.click")) {
            this.webViews.add(webview);
        }
        
        // Each view gets its own client instance and a JsInterface named local_obj, so page
        // scripts can call showItemId.
        webview.setWebViewClient(new CustomWebViewClient());
        webview.requestFocusFromTouch();
        webview.setVerticalScrollBarEnabled(false);
        webview.setHorizontalScrollBarEnabled(false);

        WebSettings settings = webview.getSettings();
        settings.setAllowFileAccess(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(false);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);

        webview.addJavascriptInterface(new JsInterface(), "local_obj");

        // Called after all settings are applied, so the first request already uses them.
        webview.loadUrl(link);

    }
    
    /**
     * Tries, in order: the top view's own history (only when the launch url has the host tested
     * first), then popping a stacked view, then the single view's history, and otherwise
     * finishing. With two stacked views, the top one is popped even if it could go back.
     */
    private void handleBack() {
        WebView web;
        if (url.contains("xigou100.com")) {
            web = webViews.get(webViews.size() - 1);
            if (web.canGoBack()) {
                web.goBack();
                return;
            }
        }
        
        if (this.webViews.size() > 1) {
            web = this.webViews.remove(this.webViews.size() - 1);
            this.binding.containerLayout.removeView(web);
            web.destroy();
            // Cleared so that the link which opened the popped view stacks a new view again if it
            // is followed once more.
            lastLoadedUrl = "";
            return;
        } else if (webViews.size() == 1) {
            web = webViews.get(0);
            if (web.canGoBack()) {
                web.goBack();
                // If the first page was reached by a redirect before any page finished, the
                // activity finishes right after the goBack call instead of staying on the earlier
                // history entry.
                if (this.redirected) {
                    this.finish();
                }
                
                return;
            }
        }
        
        this.finish();
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every back press is consumed here, so the system never finishes the activity on its own.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            this.handleBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
    
    /**
     * Sends the URL-encoded link to the server's coupon lookup on the io scheduler and handles the
     * reply on the main thread. Code 200 opens ProductDetailActivity with the returned product;
     * any other code, and any error, shows the same failure message.
     */
    private void fetchProductByUrl(String link) {
        this.showLoading();
        ApiClient.getInstance().createDataApi().getCoupon(URLEncoder.encode(link)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseObserver<Response<Product>>(this) {
            @Override
            public void onSuccess(Response<Product> response) {
                if (response.code != 200) {
                    CommonUtils.showMessage("加载失败，请重试");
                } else {
                    Intent intent = new Intent(WebViewActivity.this, ProductDetailActivity.class);
                    intent.putExtra("product", response.data);
                    WebViewActivity.this.startActivity(intent);
                }
            }
        }, new ErrorConsumer(this) {
            @Override
            public void onFinish() {
                CommonUtils.showMessage("加载失败，请重试");
            }
        });
    }
    
    /**
     * Returns 0 for text that is not a decimal long. 0 is never a key in couponItemIds, because
     * collectCouponItems skips zero ids.
     */
    private long parseCouponId(String text) {
        try {
            return Long.parseLong(text);
        } catch (Exception e) {
            e.printStackTrace();
            return 0L;
        }
    }
    
    /**
     * Parses the link as an intent: URI, adds the BROWSABLE category and clears the component, so
     * the target is resolved by intent filters. A bad URI or a missing handler app is only
     * printed.
     */
    public void startAlipayActivity(WebView view, String link) {
        try {
            Intent intent = Intent.parseUri(link, Intent.URI_INTENT_SCHEME);
            intent.addCategory("android.intent.category.BROWSABLE");
            intent.setComponent(null);
            ContextCompat.startActivity(view.getContext(), intent, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        
    }
    
    private boolean isNewWebViewUrl(String link) {
        // A coupon path on the coupon site qualifies unless it contains "topic". For example,
        // ".../coupon/123" is true and ".../coupon/topic/9" falls through to the keyword scan.
        if (link.contains("m.sqkb.com/coupon/") && !link.contains("topic")) {
            return true;
        } else {
            Iterator<String> iterator = newWebViewKeywords.iterator();
            
            String keyword;
            do {
                if (!iterator.hasNext()) {
                    return false;
                }
                
                keyword = iterator.next();
            } while (!link.contains(keyword));
            
            return true;
        }
    }
    
    private void resetProductId() {
        this.product.productId = 0L;
    }
    
    // 从链接中解析出商品ID
    private long findProductId(String link) {
        try {
            Iterator<String> tagIterator = this.needDealTags.iterator();
            
            tagLoop:
            while (true) {
                String tag;
                do {
                    if (!tagIterator.hasNext()) {
                        return 0L;
                    }
                    
                    tag = tagIterator.next();
                } while (!link.contains(tag));
                
                Iterator<String> idIterator = this.idTags.iterator();
                
                while (true) {
                    String idTag;
                    int index;
                    do {
                        if (!idIterator.hasNext()) {
                            continue tagLoop;
                        }
                        
                        idTag = idIterator.next();
                        index = link.indexOf(idTag);
                    } while (index < 0);
                    
                    // The link itself is cut down, so any later idTag is searched only in this
                    // remainder.
                    link = link.substring(index + idTag.length());
                    if (link.contains("&")) {
                        link = link.substring(0, link.indexOf("&"));
                    }
                    
                    // A candidate shorter than 9 characters stops the whole search with 0 at once,
                    // without trying the remaining id tags.
                    if (link.length() < 9) {
                        return 0L;
                    }
                    
                    // A non-numeric candidate gives 0, and the loop moves on to the next idTag
                    // within the cut text.
                    long productId = this.parseProductId(link);
                    if (productId > 0L) {
                        return productId;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return 0L;
        }
    }
    
    /**
     * Returns 0 for text that is not a decimal long, and findProductId treats 0 as not found.
     */
    private long parseProductId(String text) {
        try {
            return Long.parseLong(text);
        } catch (Exception e) {
            e.printStackTrace();
            return 0L;
        }
    }

    /**
     * Builds a javascript: URL that defines hideAd for a single class name. Each new definition
     * replaces the previous one, so each following hideAd() call acts on the latest class. A name
     * such as "download top opacity85" matches only elements that carry all three classes.
     */
    private String buildHideAdScript(String adClassName) {
       return ("javascript:function hideAd() {"
                + "    var ads = document.getElementsByClassName('{class}');"
                + "    if(ads != null){"
                + "        var x;"
                + "        for (x= 0; x< ads .length; x++) {"
                + "            ads[x].style.display = 'none';"
                + "        }"
                + "    }"
                + "}").replace("{class}", adClassName);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets the cached id first, so a product link on the page returned to is parsed afresh.
        if (this.needsProductReset) {
            this.needsProductReset = false;
            this.resetProductId();
        }
        
        // Example: a stacked view's product link opened the detail page. When the user comes back,
        // handleBack pops that stacked view, provided the stack holds more than one view.
        if (!CommonUtils.isEmpty(this.currentUrl) && (this.currentUrl.contains("detail.htm") || this.currentUrl.contains("item.htm")) && this.productOpenPending && this.webViews.size() > 1) {
            this.handleBack();
        }
        
        // Cleared on every resume, so a pending launch causes at most one pop.
        this.productOpenPending = false;
    }
    
    @Override
    protected void onDestroy() {
        // Removes pending dismiss messages first, so none is handled after the views are gone.
        this.dismissHandler.removeCallbacksAndMessages(null);
        this.binding.containerLayout.removeAllViews();
        Iterator<WebView> iterator = this.webViews.iterator();

        while (iterator.hasNext()) {
            WebView web = iterator.next();
            web.destroy();
        }

        this.webViews.clear();
        super.onDestroy();
        this.clearInputMethodLeak();
    }
    
    /**
     * Walks every declared field of the input method service through reflection and nulls each one
     * that holds a View, so the system service stops referring to this window's views. Each
     * field's failure is caught on its own, so one unreadable field does not stop the rest.
     */
    private void clearInputMethodLeak() {
        InputMethodManager imm = null;
        
        try {
            imm = (InputMethodManager) this.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        
        if (imm != null) {
            Field[] fields = imm.getClass().getDeclaredFields();
            int count = fields.length;
            
            for (int index = 0; index < count; ++index) {
                Field f = fields[index];
                
                try {
                    if (!f.isAccessible()) {
                        f.setAccessible(true);
                    }
                    
                    Object obj = f.get(imm);
                    if (obj != null && obj instanceof View) {
                        f.set(imm, null);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }
    
    /**
     * Reached from shouldInterceptRequest for coupon-site requests. Links ending in a static-file
     * suffix are skipped; for example, ".../a.js" is skipped while ".../list?page=2" is
     * downloaded. Each remaining request is fetched again on its own new thread, and failures are
     * only printed.
     */
    private void fetchAndParseJson(String link) {
        if (!link.endsWith(".png") && !link.endsWith(".css") && !link.endsWith(".js") && !link.endsWith(".htm") && !link.endsWith(".ico")) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        String str = FileDownloader.download(link);
                        WebViewActivity.this.parseJsonRecursive(str);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }).start();
        }
    }
    
    private void parseJsonRecursive(String str) {

        try {
            // An array is first tried as a list of coupon entries. Only when that adds nothing new
            // is each element walked as an object; a non-object element throws, which ends this
            // array's loop.
            if (str.startsWith("[")) {
                JSONArray jsonArr = new JSONArray(str);
                if (!this.collectCouponItems(jsonArr)) {
                    for (int i = 0; i < jsonArr.length(); ++i) {
                        this.parseJsonRecursive(jsonArr.getJSONObject(i).toString());
                    }
                }
            } else {
                if (str.startsWith("{")) {
                    JSONObject jsonObj = new JSONObject(str);
                    Iterator<String> keys = jsonObj.keys();

                    while(keys.hasNext()) {
                        // optString returns the text of a nested object or array, so nested JSON
                        // is walked too. Values of 100 characters or fewer are never descended
                        // into.
                        String next = jsonObj.optString(keys.next());
                        if (next != null && next.length() > 100 && (next.startsWith("{") || next.startsWith("["))) {
                            this.parseJsonRecursive(next);
                        }
                    }
                }

            }
        } catch (Exception e) {
            // Parse errors end only the current level of the walk; whatever was stored before them
            // stays in the map.
            ;
        }

    }
    
    // One thread at a time, so the size compared below changes only by this call's entries.
    private synchronized boolean collectCouponItems(JSONArray array) {
        // A null array reports true, so the caller does not descend into it.
        if (array == null) {
            return true;
        } else {
            int oldSize = this.couponItemIds.size();
            
            for (int i = 0; i < array.length(); ++i) {
                try {
                    JSONObject jsonObject = array.getJSONObject(i);
                    // Items lacking "item_id" fall back to the one inside "coupon_info"; when
                    // neither exists, the item id is 0 and the entry is skipped.
                    Long couponId = jsonObject.optLong("coupon_id");
                    long itemId;
                    if (jsonObject.has("item_id")) {
                        itemId = jsonObject.optLong("item_id");
                    } else {
                        if (jsonObject.has("coupon_info")) {
                            itemId = jsonObject.getJSONObject("coupon_info").optLong("item_id");
                        } else {
                            itemId = 0L;
                        }
                    }
                    
                    if (itemId != 0L && couponId != 0L) {
                        this.couponItemIds.put(couponId, itemId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any element that is not an object stops the scan and reports false, but
                    // pairs already put stay in the map.
                    return false;
                }
            }
            
            // Example: [{"coupon_id":5,"item_id":9}] adds 5→9 and returns true. Seeing the same
            // pair again leaves the size unchanged and returns false.
            return oldSize != this.couponItemIds.size();
        }
    }
    
    /**
     * Installed on every WebView in createWebView. It reads and writes the activity's flags from
     * its navigation and page callbacks.
     */
    private class CustomWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView webView, String url) {
            // Pages whose URL contains "s.click" never count as the first finished page.
            if (!url.contains("s.click")) {
                WebViewActivity.this.pageFinished = true;
            }
            
            CommonUtils.noOp("onPageFinish url " + url);
            // Lifts the image block set in onPageStarted now that the document has loaded.
            webView.getSettings().setBlockNetworkImage(false);
            // With showTip set, this return also skips hiding elements and scheduling the loading
            // dismissal.
            if (WebViewActivity.this.showTip) {
                return;
            }
            
            String title = webView.getTitle();
            // Titles that are only a bare scheme are not shown, and neither are empty ones, so the
            // title bar keeps its previous text.
            if (!title.equals("http:") && !title.equals("https:")) {
                if (!CommonUtils.isEmpty(title)) {
                    WebViewActivity.this.binding.titleInclude.appTitleText.setText(title);
                }
            }
            
            String ads;
            // The loop's update step runs hideAd() after each body, so every class gets its
            // definition followed by its call: A defined, A hidden, B defined, B hidden.
            for (Iterator<String> iterator = WebViewActivity.this.adKeywords.iterator(); iterator.hasNext(); webView.loadUrl("javascript:hideAd();")) {
                ads = iterator.next();
                webView.loadUrl(WebViewActivity.this.buildHideAdScript(ads));
            }
            
            // Tested against the launch url, not the page that just finished. The injected timer
            // runs every 500 ms and fills the savings text with the raw price minus the discounted
            // price, rounded to cents; for example, ￥59.9 and ￥39.9 give 20.
            if (WebViewActivity.this.url.contains("sqkb.com")) {
                webView.loadUrl("javascript:var style = document.createElement('style');" +
                        "style.setAttribute('type', 'text/css');" +
                        "style.innerHTML = '.download.bottom.opacity85 { visibility: hidden;} #seckill .fixtab-area.hasdownload {bottom:0;} #seckill .btn-area {visibility: hidden;} .title-bar {display:none;} #seckill .coupon-btn.remind-yellow{visibility: hidden;} .btn.remind {visibility: hidden;}';" +
                        "document.head.appendChild(style);" +
                        "function timeFunc(){var elems=document.getElementsByClassName('info');" +
                        "for(var i=0;i<elems.length;i++){" +
                        "var amount=elems[i];" +
                        "var grab=amount.getElementsByClassName('grab')[0];" +
                        "if(grab.innerText.indexOf('undefined')!=-1){" +
                        "var zk=amount.getElementsByClassName('bold')[0];" +
                        "var raw=amount.getElementsByClassName('raw')[0];" +
                        "if(raw!=null&&zk!=null){" +
                        "var zkPrice=zk.innerText.replace('￥','');" +
                        "var rawPrice=raw.innerText.replace('￥','');" +
                        "var result=Math.round((parseFloat(rawPrice)-parseFloat(zkPrice))*100)/100;" +
                        "grab.innerText='立省'+result+'元'" +
                        "}}}}window.setInterval(timeFunc,500);");
            }

            if (WebViewActivity.this.url.startsWith("https://market.m.taobao.com/app/tb-windmill-app/ishopping/index")) {
                // Each statement runs in its own evaluation, so a missing element fails only that
                // statement and not the others.
                runScript(webView, "document.getElementsByClassName('wrap')[0].style.display='none'");
                runScript(webView, "document.getElementsByClassName('follow')[0].style.display='none'");
                runScript(webView, "document.getElementsByClassName('comment-input-wrap')[0].style.display='none'");
                runScript(webView, "document.getElementsByClassName('share-wrap')[0].style.display='none'");
                runScript(webView, "document.getElementsByClassName('num-wrap share-num-wrap')[0].style.display='none'");
            }
            
            if (WebViewActivity.this.url.contains("https://jupage.taobao.com/wow/tqg/act/tqgtmallhome")) {
                runScript(webView, "document.getElementById('header').style.display='none'");
                runScript(webView, "document.getElementById('footer').style.display='none'");
            }

            super.onPageFinished(webView, url);
            // The loading indicator is dismissed 2500 ms after an "s.click" page finishes and 2000
            // ms after any other page.
            if (url.contains("s.click")) {
                WebViewActivity.this.dismissHandler.sendEmptyMessageDelayed(0, 2500L);
            } else if (url.contains("sqkb.com")) {
                WebViewActivity.this.dismissHandler.sendEmptyMessageDelayed(0, 2000L);
            } else {
                WebViewActivity.this.dismissHandler.sendEmptyMessageDelayed(0, 2000L);
            }

        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            super.onPageStarted(webView, url, favicon);
            // Recorded for the new-window check in shouldOverrideUrlLoading and for the loading
            // dismissal path.
            WebViewActivity.this.lastLoadedUrl = url;
            WebViewActivity.this.showLoading();
            // Images stay blocked until onPageFinished lifts the block.
            webView.getSettings().setBlockNetworkImage(true);
        }
        
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Both error callbacks hide the loading indicator at once instead of waiting for the
            // delayed dismissal.
            WebViewActivity.this.dismissLoading();
        }
        
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            WebViewActivity.this.dismissLoading();
        }
        
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            if (url.contains("sqkb.com")) {
                WebViewActivity.this.fetchAndParseJson(url);
            }
            
            if (url.contains("video-fullpage/pages/index")) {
                WebViewActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CommonUtils.showMessage("缩小视频后，可以查看该商品哦");
                    }
                });
            }
            
            return super.shouldInterceptRequest(view, url);
        }
        
        /**
         * Runs the script and discards its result.
         */
        private void runScript(WebView view, String script) {
            view.evaluateJavascript(script, new ValueCallback() {
                public void handleScriptResult(String result) {
                }

                @Override
                public void onReceiveValue(Object value) {
                    this.handleScriptResult((String)value);
                }
            });
        }
        
        /**
         * The checks run in order, and the first match decides the result: true keeps the WebView
         * from loading the URL, false loads it in the same view. Specific hosts and schemes are
         * handled first, then product pages, then new-window links.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            CommonUtils.noOp(url);
            if (url.contains("https://m.tb.cn")) return true;
            if (url.equals(WebViewActivity.this.url)) {
                return false;
            }
            if (url.contains("video.html")) {
                return false;
            }
            if (url.startsWith("https://uland.taobao.com/coupon")) {
                WebViewActivity.this.fetchProductByUrl(url);
                return true;
            }
            if (url.contains(".sqkb.com/coupon/")) {
                try {
                    Long itemId = 0L;

                    String cleanUrl;
                    // Example: ".../coupon/123/?a=1" loses its query at the last '?' and then its
                    // trailing '/', leaving "123" as the coupon id.
                    if (url.contains("?")) {
                        cleanUrl = url.substring(0, url.lastIndexOf("?"));
                    } else {
                        cleanUrl = url;
                    }

                    if (cleanUrl.endsWith("/")) {
                        cleanUrl = cleanUrl.substring(0, cleanUrl.length() - 1);
                    }

                    String couponIdStr = cleanUrl.substring(cleanUrl.lastIndexOf("/") + 1);
                    Long couponId = WebViewActivity.this.parseCouponId(couponIdStr);
                    // Unknown coupon ids, including 0 from unparsable text, open nothing, yet the
                    // method still returns true, so the link is swallowed.
                    if (WebViewActivity.this.couponItemIds.containsKey(couponId)) {
                        itemId = WebViewActivity.this.couponItemIds.get(couponId);
                        if (WebViewActivity.this.lastOpenedProductId == itemId) {
                            WebViewActivity.this.lastOpenedProductId = 0L;
                        }

                        Intent productIntent = new Intent(WebViewActivity.this, ProductDetailActivity.class);
                        productIntent.putExtra("product", new Product(itemId));
                        WebViewActivity.this.startActivity(productIntent);
                        WebViewActivity.this.lastOpenedProductId = itemId;
                    }
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (!url.startsWith("pinduoduo://") && !url.contains("download")) {
                if (!url.startsWith("weixin://") && !url.startsWith("alipays://") && !url.startsWith("alipay://")) {
                    if (WebViewActivity.this.url.contains("yangkeduo")) {
                        return super.shouldOverrideUrlLoading(view, url);
                    } else if (url.startsWith("tbopen://") || url.startsWith("sqkb://")) {
                        return true;
                    }

                    // Any remaining non-http scheme is blocked, and loading is dismissed because
                    // no page will finish.
                    if (!url.startsWith("http")) {
                        WebViewActivity.this.dismissLoading();
                        return true;
                    }

                    // In tip mode, every http link loads in place, skipping product and new-window
                    // handling.
                    if (WebViewActivity.this.showTip) {
                        return false;
                    }

                    WebViewActivity.this.currentUrl = url;
                    if (!url.contains("tb-source-app/video-fullpage/pages/index")) {
                        for (String productTag: WebViewActivity.this.productTags) {
                            if (url.contains(productTag) && url.contains(".htm")) {
                                Intent intent = new Intent(WebViewActivity.this, ProductDetailActivity.class);
                                // The cached id wins over this URL's own id until onResume zeroes
                                // it after a launch.
                                if (WebViewActivity.this.product.productId == 0L) {
                                    long productId = WebViewActivity.this.findProductId(url);
                                    if (productId > 0L && WebViewActivity.this.product.productId == 0L) {
                                        WebViewActivity.this.product.productId = productId;
                                    }
                                }

                                if (WebViewActivity.this.product.productId != 0L) {
                                    intent.putExtra("product", WebViewActivity.this.product);
                                    // Without a loaded config, the coupon flag defaults to true.
                                    if (App.getInstance().config == null) {
                                        intent.putExtra("coupon", true);
                                    } else {
                                        intent.putExtra("coupon", App.getInstance().config.showCoupon);
                                    }

                                    intent.putExtra("from", "product_from_webview");
                                    // Set before startActivity and the reset flag after it. Both
                                    // are read in onResume after returning from the detail page.
                                    WebViewActivity.this.productOpenPending = true;
                                    WebViewActivity.this.startActivity(intent);
                                    WebViewActivity.this.needsProductReset = true;
                                    WebViewActivity.this.dismissLoading();
                                    return true;
                                }
                            }
                        }
                    }

                    if (WebViewActivity.this.isNewWebViewUrl(url)) {
                        if (WebViewActivity.this.url.equals(url)) {
                            return super.shouldOverrideUrlLoading(view, url);
                        }

                        // Example: once a stacked view starts loading X, lastLoadedUrl is X, so a
                        // second request for X loads in place instead of stacking yet another
                        // view.
                        if (!url.contains("s.click") && !WebViewActivity.this.lastLoadedUrl.equals(url)) {
                            WebViewActivity.this.createWebView(url);
                            return true;
                        } else {
                            WebViewActivity.this.lastLoadedUrl = url;
                            return false;
                        }
                    } else {
                        return super.shouldOverrideUrlLoading(view, url);
                    }
                } else {
                    WebViewActivity.this.startAlipayActivity(view, url);
                    return true;
                }
            } else {
                return true;
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Only redirects that happen before the first non-"s.click" page finishes mark the
            // navigation as redirected.
            if (request.isRedirect() && !WebViewActivity.this.pageFinished) {
                WebViewActivity.this.redirected = true;
            }

            return super.shouldOverrideUrlLoading(view, request);
        }
    }
    
    /**
     * Exposed to page scripts as local_obj on every WebView.
     */
    private class JsInterface {
        private JsInterface() {
        }
        
        @JavascriptInterface
        public void showItemId(String itemId) {
            Intent intent = new Intent(WebViewActivity.this, ProductDetailActivity.class);
            // The id must be a decimal long; otherwise parseLong throws and no activity is
            // started.
            intent.putExtra("product", new Product(Long.parseLong(itemId)));
            if (App.getInstance().config == null) {
                intent.putExtra("coupon", true);
            } else {
                intent.putExtra("coupon", App.getInstance().config.showCoupon);
            }
            
            intent.putExtra("from", "product_from_webview");
            WebViewActivity.this.startActivity(intent);
        }
    }
}
