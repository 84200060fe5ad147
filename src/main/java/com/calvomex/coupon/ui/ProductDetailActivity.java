/*
 * Shows one product's detail screen, filled from two sources that run independently.
 * loadProductDetail fetches the server's ProductDetail. loadExtraDetail downloads page JSON on a
 * background thread, binds the shop and comment panels, and may overwrite the banner and title. A
 * successful server load then starts fetchShareCode and loadSimilarProducts, whose results drive
 * the share and rebate buttons and the three-per-row similar list. An embedded CustomWebView shows
 * a detail page; links in it that carry a parseable item id open another instance of this
 * activity. Buying, sharing and favoriting all read productDetail, so they depend on the server
 * load having succeeded.
 */
package com.calvomex.coupon.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeContextManager;
import com.calvomex.coupon.R;
import com.calvomex.coupon.bean.Check;
import com.calvomex.coupon.bean.Comment;
import com.calvomex.coupon.bean.Product;
import com.calvomex.coupon.bean.ProductDetail;
import com.calvomex.coupon.bean.Shop;
import com.calvomex.coupon.common.ImageLoader;
import com.calvomex.coupon.databinding.ActivityDetailBinding;
import com.calvomex.coupon.databinding.ItemGuessBinding;
import com.calvomex.coupon.net.ApiClient;
import com.calvomex.coupon.net.ErrorConsumer;
import com.calvomex.coupon.net.Response;
import com.calvomex.coupon.net.ResponseObserver;
import com.calvomex.coupon.utils.CommonUtils;
import com.calvomex.coupon.utils.FileDownloader;
import com.calvomex.coupon.utils.ProductCache;
import com.calvomex.coupon.widget.CommentDialog;
import com.calvomex.coupon.widget.CustomWebView;
import com.calvomex.coupon.widget.InstallDialog;
import com.calvomex.coupon.widget.LoginDialog;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import io.reactivex.schedulers.Schedulers;
import android.databinding.DataBindingUtil;

/**
 * Every loader and handler here reads product.productId, so product must be populated from the
 * "product" intent extra before initData, loadData or any click runs. The similar-product tiles
 * and web links start this activity with that same extra key.
 */
public class ProductDetailActivity extends BaseActivity<ActivityDetailBinding> {
    /**
     * Server detail: null until loadProductDetail succeeds, and replaced on each later success.
     * fetchShareCode writes kouling and shareCode into it once it exists.
     */
    private ProductDetail productDetail;

    /**
     * Product from the intent. fetchShareCode stores kouling and shareCode here while
     * productDetail is still null, and always stores rebate here.
     */
    private Product product;
    /**
     * Query keys tried in list order by parseProductId. The list is filled in initData, so web
     * links are only recognised from then on.
     */
    private List<String> idParamKeys = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail;
    }

    @Override
    protected void initView() {
        product = getIntent().getParcelableExtra("product");

        binding.titleBinding.backImage.setVisibility(View.VISIBLE);
        binding.titleBinding.backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.titleBinding.appTitleText.setText("宝贝详情");

        binding.titleBinding.shareImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareProduct();
            }
        });

        // The favorite is built by buildCollectProduct, which reads productDetail, so the server
        // detail must already be loaded.
        binding.favButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProductCache.addFavorite(buildCollectProduct());
                CommonUtils.showMessage("收藏成功");
            }
        });

        binding.goCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoBuy();
            }
        });

        binding.openTb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Viewing the item requires the Taobao app; without it only a message is shown.
                if (!CommonUtils.isPackageInstalled("com.taobao.taobao")) {
                    CommonUtils.showMessage("只有安装淘宝客户端才能查看订单哦");
                    return;
                }

                try {
                    String uri = "https://item.taobao.com/item.htm?id=" + product.productId;

                    // Open the item directly in the Taobao app's detail screen
                    PackageManager manager = App.getInstance().getPackageManager();
                    // If the package has no launch intent, i is null and the next call throws into
                    // the catch below, which shows the retry message.
                    Intent i = manager.getLaunchIntentForPackage("com.taobao.taobao");
                    i.setAction("android.intent.action.VIEW");
                    // The explicit component plus the VIEW action and item URL make the app open
                    // the item's page instead of its start screen.
                    i.setClassName("com.taobao.taobao", "com.taobao.android.detail.wrapper.activity.DetailActivity");
                    i.setData(Uri.parse(uri));
                    startActivity(i);
                } catch (Exception e) {
                    CommonUtils.showMessage("打开淘宝失败，请重试");
                }
            }
        });

        binding.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareProduct();
            }
        });

        binding.buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoBuy();
            }
        });
    }

    /**
     * Gives BaseActivity the id of the product passed in the intent.
     */
    @Override
    protected long getProductId() {
        return product.productId;
    }

    @Override
    protected void initData() {
        super.initData();
        // Starts the background page download before the web view exists; it binds its results on
        // the UI thread when done.
        loadExtraDetail();

        // Order matters: parseProductId stops at the first key it finds. "item_id=" also occurs
        // inside "&go_item_id=", so the first key handles those URLs.
        idParamKeys.add("item_id=");
        idParamKeys.add("&itemid=");
        idParamKeys.add("&go_item_id=");
        idParamKeys.add("&id=");
        idParamKeys.add("?id=");

        // Built last because its WebViewClient calls parseProductId, which needs the keys above.
        initWebView();
    }

    /**
     * Three paths. With no detail yet, it shows a message and starts a fresh load. With a tkUrl,
     * it opens that link through CommonUtils.openTaobaoUrl. Otherwise it opens the detail page by
     * id using the embedded web view.
     */
    private void gotoBuy() {
        if (productDetail == null) {
            CommonUtils.showMessage("商品信息获取失败，重新加载中...");
            loadProductDetail();
            return;
        }

        if (!CommonUtils.isEmpty(productDetail.tkUrl)) {
            CommonUtils.openTaobaoUrl(productDetail.tkUrl, ProductDetailActivity.this);
            return;
        }

        CommonUtils.openDetailPage(productDetail.productId, webView, ProductDetailActivity.this);
    }

    /**
     * Asks for "similar" products of this id. An empty or missing list is ignored here, so the
     * section keeps its current content.
     */
    private void loadSimilarProducts() {
        ApiClient.getInstance().createApiService().getGuessProducts(product.productId, "similar")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<Response<List<Product>>>(this) {
                    @Override
                    public void onSuccess(Response<List<Product>> response) {
                        if (!CommonUtils.isEmpty(response.data)) {
                            showSimilarProducts(response.data);
                        }
                    }
                }, new ErrorConsumer(this));
    }

    private void loadProductDetail() {
        showLoading();
        // Content is shown before the request; the error handler's onFinish hides it again.
        binding.scrollView.setVisibility(View.VISIBLE);

        ApiClient.getInstance().createApiService().getProductDetail(String.valueOf(product.productId))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<Response<ProductDetail>>(this) {
                    @Override
                    public void onSuccess(Response<ProductDetail> response) {
                        // Code -100 means the item cannot be shown. The fail view appears and
                        // nothing is bound, so productDetail stays as it was.
                        if (response.code == -100) {
                            binding.failView.setVisibility(View.VISIBLE);
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.failImage.getLayoutParams();
                            // Places the image above center. Example: on a 1920px screen where
                            // 180dp rounds to 540px, the top margin is 960 - 540 = 420px.
                            params.topMargin = CommonUtils.getScreenSize().y / 2 - CommonUtils.dpToPxRounded(180f);
                            binding.failImage.setLayoutParams(params);
                            return;
                        }

                        // productDetail is stored first because the binders read it. The footprint
                        // comes after because buildCollectProduct needs it.
                        productDetail = response.data;
                        bindProductDetail();
                        showCouponInfo(productDetail.coupon);
                        updateRebateView();

                        ProductCache.addFootprint(buildCollectProduct());

                        // The share icon appears only after a detail load, since shareProduct
                        // reads productDetail.
                        binding.titleBinding.shareImage.setVisibility(View.VISIBLE);

                        // Share code, rebate and similar products are requested only after the
                        // detail has loaded successfully.
                        fetchShareCode();
                        loadSimilarProducts();
                    }

                    @Override
                    protected void onFailure(Response<ProductDetail> response) {
                        // A -100 response that arrives here is passed to onSuccess so the same
                        // fail view is shown. Other codes keep the base handling.
                        if (response.code == -100) onSuccess(response); else super.onFailure(response);
                    }
                }, new ErrorConsumer(this) {
                    @Override
                    public void onFinish() {
                        // On a request error the content is hidden and the generic fail view is
                        // shown instead.
                        binding.scrollView.setVisibility(View.INVISIBLE);
                        showDefaultFailView();
                    }
                });
    }

    private void bindProductDetail() {
        // These four views are also set by loadExtraDetail's UI block; whichever source binds last
        // is what the user sees.
        binding.banner.setViewUrls(productDetail.smallImages);
        binding.title.setText(productDetail.productTitle);
        binding.location.setText(productDetail.provcity);
        binding.volumn.setText("月销" + formatVolume(productDetail.volume) + "件");

        binding.scrollView.smoothScrollTo(0, 0);

        // Re-attached on every successful load. It sends the id as a string under "pid".
        binding.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (productDetail == null) {
                    CommonUtils.showMessage("正在获取商品详细信息");
                    return;
                }

                Intent intent = new Intent(ProductDetailActivity.this, GuessProductActivity.class);
                intent.putExtra("pid", productDetail.productId + "");
                startActivity(intent);
            }
        });

        // Called here and again right after in onSuccess; the method only changes views when
        // config exists and Taobao is installed.
        updateRebateView();
    }

    /**
     * Each inflated item_guess row holds three tiles, and the index moves forward three per row:
     * two explicit i++ plus the loop's own. With 7 products, the rows use indexes 0–2 and 3–5,
     * then 6 + 2 < 7 fails, so the seventh is not shown. With fewer than 3 products, no row is
     * added.
     */
    private void showSimilarProducts(List<Product> products) {
        if (CommonUtils.isEmpty(products)) {
            // An empty list collapses the section to 1px and hides it. Nothing in this class makes
            // it visible again.
            ViewGroup.LayoutParams params = binding.guessLayout.getLayoutParams();
            params.height = 1;
            binding.guessLayout.setLayoutParams(params);
            binding.guessLayout.setVisibility(View.INVISIBLE);
            return;
        }

        // Clears earlier rows so a repeated call does not stack duplicates.
        binding.containerLayout.removeAllViews();
        // 每行三个商品，只显示完整的行
        for (int i = 0; i + 2 < products.size(); i++) {
            final View view = LayoutInflater.from(this).inflate(R.layout.item_guess, null);
            ItemGuessBinding itemBinding = DataBindingUtil.bind(view);
            final Product item = products.get(i);
            ImageLoader.loadImage(item.pic, itemBinding.image1);
            itemBinding.title1.setText(item.productTitle);
            itemBinding.price1.setText("￥" + CommonUtils.formatFloat(item.price));

            itemBinding.coupon1.setText(item.coupon + "元券");
            // The coupon label is hidden for zero or negative coupons; tiles 2 and 3 do the same.
            if (item.coupon <= 0) {
                itemBinding.coupon1.setVisibility(View.GONE);
            }

            itemBinding.productLayout1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tile tap opens a new instance of this activity for that product, with the
                    // tile's Product as the extra.
                    Intent intent = new Intent();
                    intent.setClass(ProductDetailActivity.this, ProductDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("product", item);
                    intent.putExtras(bundle);

                    startActivity(intent);
                }
            });

            i++;

            final Product item2 = products.get(i);
            ImageLoader.loadImage(item2.pic, itemBinding.image2);
            itemBinding.title2.setText(item2.productTitle);
            itemBinding.price2.setText("￥" + CommonUtils.formatFloat(item2.price));
            itemBinding.coupon2.setText(item2.coupon + "元券");
            if (item2.coupon <= 0) {
                itemBinding.coupon2.setVisibility(View.GONE);
            }

            itemBinding.productLayout2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(ProductDetailActivity.this, ProductDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("product", item2);
                    intent.putExtras(bundle);

                    startActivity(intent);
                }
            });

            i++;

            final Product item3 = products.get(i);
            ImageLoader.loadImage(item3.pic, itemBinding.image3);
            itemBinding.title3.setText(item3.productTitle);
            itemBinding.price3.setText("￥" + CommonUtils.formatFloat(item3.price));
            itemBinding.coupon3.setText(item3.coupon + "元券");
            if (item3.coupon <= 0) {
                itemBinding.coupon3.setVisibility(View.GONE);
            }

            itemBinding.productLayout3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(ProductDetailActivity.this, ProductDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("product", item3);
                    intent.putExtras(bundle);

                    startActivity(intent);
                }
            });

            binding.containerLayout.addView(view);
        }
    }

    /**
     * Counts under 10000 are shown as is. Larger ones are divided by 10000 and get the 万 suffix:
     * 25000 gives 2.5, formatted by CommonUtils.formatFloat.
     */
    private String formatVolume(int volume) {
        if (volume < 10000) {
            return String.valueOf(volume);
        } else {
            return CommonUtils.formatFloat(volume / 10000f) + "万";
        }
    }

    private void shareProduct() {
        // The share phrase is taken from the intent product first, then from productDetail. If
        // neither has one, a fetch starts and the user must tap share again.
        String kouling = product.kouling;
        if (CommonUtils.isEmpty(kouling) && productDetail != null) {
            kouling = productDetail.kouling;
        }

        if (CommonUtils.isEmpty(kouling)) {
            CommonUtils.showMessage("正在获取分享口令");
            fetchShareCode();
            return;
        }

        // Request code 100 is matched in onRequestPermissionsResult,
        // which only reports a denial, so after granting the user taps share again.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
            return;
        }

        // From here productDetail is dereferenced: missing kouling and shareCode fall back to the
        // product's values. The first small image becomes the cover, so smallImages needs at least
        // one entry.
        if (CommonUtils.isEmpty(productDetail.kouling)) {
            productDetail.kouling = product.kouling;
        }

        if (CommonUtils.isEmpty(productDetail.shareCode)) {
            productDetail.shareCode = product.shareCode;
        }

        Intent intent = new Intent(this, ShareActivity.class);
        productDetail.cover = productDetail.smallImages.get(0);
        intent.putExtra("bean", productDetail);
        startActivity(intent);
    }

    /**
     * The coupon block shows only when couponValue is positive and config exists with showCoupon
     * on. Example: 20 gives "20元优惠券"; 元 is at index 2, so "20" is drawn at 70px and the rest at
     * 50px.
     */
    private void showCouponInfo(int couponValue) {
        if (couponValue > 0 && App.getInstance().config != null && App.getInstance().config.showCoupon) {
            String couponText = couponValue + "元优惠券";
            int index = couponText.indexOf("元");
            SpannableStringBuilder ssb = new SpannableStringBuilder(couponText);
            ssb.setSpan(new AbsoluteSizeSpan(70), 0, index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new AbsoluteSizeSpan(50), index, couponText.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            binding.couponLayout.setVisibility(View.VISIBLE);
            binding.coupon.setText(ssb);
        } else {
            binding.couponLayout.setVisibility(View.GONE);
        }

        // The price line needs the server detail. Example: price 59.9 with coupon 20 shows the
        // after-coupon label and 39.9; without a coupon, the plain price is shown.
        if (productDetail == null) return;

        if (productDetail.coupon > 0) {
            binding.price.setText("券后价 ￥" + CommonUtils.formatFloat(productDetail.price - productDetail.coupon));
        } else {
            binding.price.setText("优惠价 ￥" + CommonUtils.formatFloat(productDetail.price));
        }
    }

    /**
     * Embedded detail page: null until initWebView, and torn down in onDestroy.
     */
    private CustomWebView webView;

    private void initWebView() {
        // Built on the application context and added to webContainer; destroyWebView later casts
        // this parent to LinearLayout.
        final CustomWebView view = new CustomWebView(getApplicationContext());
        binding.webContainer.addView(view);
        webView = view;

        view.bindScrollView(binding.scrollView);
        view.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only item or detail page URLs are examined; any other URL loads inside the web
                // view (false).
                if (!url.contains("detail.htm") && !url.contains("item.htm")) {
                    return false;
                }

                long pid = parseProductId(url);
                // A link with no usable id also loads in place.
                if (pid <= 0) return false;

                Intent intent = new Intent(ProductDetailActivity.this, ProductDetailActivity.class);
                intent.putExtra("product", new Product(pid));
                startActivity(intent);

                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Network images are blocked while a page loads and allowed again in
                // onPageFinished, so images load after the page has finished.
                view.getSettings().setBlockNetworkImage(true);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                view.getSettings().setBlockNetworkImage(false);
            }

            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // Passes every request through unchanged.
                CommonUtils.noOp(url);
                return super.shouldInterceptRequest(view, url);
            }
        });

        view.requestFocusFromTouch();
        view.setVerticalScrollBarEnabled(false); // 取消竖直滚动条
        view.setHorizontalScrollBarEnabled(false); // 取消横向滚动条
        view.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        // File URL access is off, while JavaScript, DOM storage, database and app cache are turned
        // on below.
        view.getSettings().setAllowUniversalAccessFromFileURLs(false);
        view.getSettings().setAllowFileAccessFromFileURLs(false);

        WebSettings webSettings = view.getSettings();

        webSettings.setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            webSettings.setPluginState(WebSettings.PluginState.ON);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // 支持缩放
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setAllowFileAccess(false);

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSettings.setUseWideViewPort(true);//设置自适应屏幕，两者合用
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);//提高渲染的优先级
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        // Android3.0及以上,隐藏缩放条
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Hides the zoom buttons through reflection. Any failure is ignored, and the built-in
            // zoom controls may then stay visible.
            try {
                Method setDisplayZoomControls = WebSettings.class.getDeclaredMethod("setDisplayZoomControls",
                        boolean.class);
                setDisplayZoomControls.setAccessible(true);//设置权限可见
                setDisplayZoomControls.invoke(webSettings, false);// 隐藏内置的缩放图标
            } catch (Exception e) {
                // ignore
            }
        }

        // Uses config.defaultDetailUrl when config exists and that value is non-empty, otherwise
        // App's mDetailUrl. The product id is appended directly, so the base must end right where
        // the id goes.
        String url = App.getInstance().config != null
                && !CommonUtils.isEmpty(App.getInstance().config.defaultDetailUrl)
                ? App.getInstance().config.defaultDetailUrl : App.getInstance().mDetailUrl;

        view.loadUrl(url + product.productId);
    }

    /**
     * Example: for "…item.htm?spm=x&id=123456789&ns=1", only "&id=" matches. The text after it,
     * cut at the next '&', is "123456789": 9 chars, parsed to 123456789. Returns 0 when no key
     * matches.
     */
    private long parseProductId(String url) {
        try {
            for (String idParamKey : idParamKeys) {
                int keyIndex = url.indexOf(idParamKey);
                if (keyIndex < 0) continue;

                String cutUrl = url.substring(keyIndex + idParamKey.length());
                if (cutUrl.contains("&")) {
                    cutUrl = cutUrl.substring(0, cutUrl.indexOf("&"));
                }

                // A value under 9 chars returns 0 at once, without trying the remaining keys.
                if (cutUrl.length() < 9) {
                    return 0;
                }

                // A non-numeric or too-long value gives 0, and the loop goes on to the next key.
                long pid = parseLongId(cutUrl);
                if (pid > 0) {
                    return pid;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * Returns 0 for any value Long.parseLong rejects, including numbers beyond the long range.
     */
    private long parseLongId(String cutUrl) {
        try {
            return Long.parseLong(cutUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * Does nothing without config or without Taobao installed, so the bottom bar stays as laid
     * out. The rebate text comes from fetchShareCode's result, if the intent product did not
     * already carry it.
     */
    private void updateRebateView() {
        if (App.getInstance().config == null) return;
        if (!CommonUtils.isPackageInstalled("com.taobao.taobao")) return;

        if (!CommonUtils.isEmpty(product.rebate)) {
            binding.share.setText("分享\n赚￥" + product.rebate);
            binding.buyButton.setText("自购\n返￥" + product.rebate);
        }

        binding.bottomLayout.setVisibility(View.VISIBLE);

        Check check = App.getInstance().check;
        // With a notice in the app's Check, the notice bar is shown and its text view takes focus.
        if (check != null && !CommonUtils.isEmpty(check.notice)) {
            binding.titleBinding.appTitleText.setVisibility(View.VISIBLE);
            binding.notice.setText(check.notice);
            binding.noticeLayout.setVisibility(View.VISIBLE);
            binding.notice.requestFocus();
            binding.notice.didTouchFocusSelect();
        }
    }

    /**
     * Runs on every resume, so the dialogs reappear after returning. With showCoupon on and Taobao
     * missing, the install dialog shows and the login check is skipped. With Taobao present and no
     * user, the login dialog shows.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (App.getInstance().config != null && App.getInstance().config.showCoupon && !CommonUtils.isPackageInstalled("com.taobao.taobao")) {
            InstallDialog dialog = new InstallDialog(this);
            dialog.show();
            return;
        }

        if (CommonUtils.isPackageInstalled("com.taobao.taobao")
                && App.getInstance().config != null
                && App.getInstance().config.showCoupon) {
            if (App.getInstance().user == null) {
                LoginDialog dialog = new LoginDialog(this);
                dialog.show();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Written by loadExtraDetail's background thread and read by the binders on the UI thread
     * afterwards. Null means that panel is collapsed.
     */
    private Comment comment;
    private Shop shop;

    @Override
    protected void onDestroy() {
        // Teardown order: the web view is detached and destroyed, the trade SDK is shut down, and
        // the trade context for the same webView reference is removed, all before super.onDestroy.
        destroyWebView();
        AlibcTradeSDK.destory();
        releaseTradeContext();
        super.onDestroy();
    }

    private void releaseTradeContext() {
        try {
            AlibcTradeContextManager.removeContext(webView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any exception during teardown is swallowed.
     */
    private void destroyWebView() {
        if (webView == null) return;

        try {
            webView.removeAllViews();
            ((LinearLayout) webView.getParent()).removeView(webView);
            webView.clearHistory();
            webView.destroy();
        } catch (Exception ignore) {
        }
    }

    /**
     * Counts re-requests after code 40000. It is never reset, so the retry limit covers all
     * fetchShareCode calls in this activity, not each one.
     */
    private int retryCount;

    private void fetchShareCode() {
        final long pid = product.productId;
        // Skipped when config is missing, showCoupon is off, or the id is not positive.
        if (App.getInstance().config == null) return;
        if (!App.getInstance().config.showCoupon) return;
        if (pid <= 0) return;

        ApiClient.getInstance().createApiService().getRebate(pid)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<Response<Product>>(this) {
                    @Override
                    public void onSuccess(Response<Product> response) {
                        // retryCount values 0, 1, 2 and 3 each pass, so at most four re-requests.
                        // At 4, the response falls through to normal handling.
                        if (response.code == 40000 && retryCount <= 3) {
                            retryCount += 1;
                            fetchShareCode();
                            return;
                        }

                        Product p = response.data;
                        if (p == null) return;

                        // The phrase goes into productDetail once loaded, otherwise into product;
                        // shareProduct checks both places.
                        if (!TextUtils.isEmpty(p.kouling)) {
                            if (productDetail != null) {
                                productDetail.kouling = p.kouling;
                                productDetail.shareCode = p.shareCode;
                            } else {
                                product.kouling = p.kouling;
                                product.shareCode = p.shareCode;
                            }
                        }

                        // 更新返利金额
                        product.rebate = p.rebate;
                        updateRebateView();
                    }
                }, new ErrorConsumer(this));
    }

    /**
     * Snapshot used for favorites and footprints. It reads productDetail, which must be non-null.
     * The picture comes from the intent product, since the detail only holds an image list.
     */
    private Product buildCollectProduct() {
        Product collect = new Product();
        collect.productId = productDetail.productId;
        collect.coupon = productDetail.coupon;
        collect.productTitle = productDetail.productTitle;
        collect.pic = product.pic;
        collect.price = productDetail.price;
        collect.volume = productDetail.volume;

        return collect;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            // A single denied entry is enough to show the message; an empty result array shows
            // nothing.
            for (int grantResult : grantResults) {
                if (grantResult == PackageManager.PERMISSION_DENIED) {
                    CommonUtils.showMessage("你拒绝了保存文件权限，不能保存海报");
                    return;
                }
            }
        }
    }

    /**
     * BaseActivity hook that starts the server detail load.
     */
    @Override
    protected void loadData() {
        loadProductDetail();
    }

    private void loadExtraDetail() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Local result object. A failure at any step leaves the remaining fields at their
                // defaults; the UI block below still runs.
                final ProductDetail detail = new ProductDetail();
                try {
                    // Base URL comes from the system property ApiClient.BASE_URL_PROPERTY, with
                    // the given fallback. The {id} placeholder is replaced by the product id.
                    String rs = FileDownloader.download(System.getProperty(ApiClient.BASE_URL_PROPERTY, "https://acs.m.taobao.com/") + "h5/mtop.taobao.detail.getdetail/6.0/?data=%7B%22itemNumId%22%3A%22{id}%22%7D".replace("{id}", String.valueOf(product.productId)));
                    JSONObject res = new JSONObject(rs);
                    JSONObject data = res.optJSONObject("data");
                    // Each parser catches its own exceptions, so a missing seller or rate section
                    // does not stop the others. A missing "data" object throws here into the outer
                    // catch.
                    parseShop(data.optJSONObject("seller"));
                    parseComment(data.optJSONObject("rate"));
                    parseItemInfo(data.optJSONObject("item"), detail);

                    // Price is parsed only when item images were found. The first apiStack entry's
                    // "value" is a JSON string parsed a second time.
                    if (!detail.smallImages.isEmpty()) {
                        JSONObject stackRs = data.optJSONArray("apiStack").getJSONObject(0);
                        parsePriceInfo(new JSONObject(stackRs.optString("value")), detail);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Binds on the UI thread even after failures: shop and comment either bind or
                // collapse. The page data replaces the header only when its parsed price exceeds
                // 0.1.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        bindShop();
                        bindComment();
                        if (detail.price > 0.1f) {
                            binding.banner.setViewUrls(detail.smallImages);
                            binding.title.setText(detail.productTitle);
                            binding.location.setText(detail.provcity);
                            binding.volumn.setText("月销" + formatVolume(detail.volume) + "件");

                            binding.scrollView.smoothScrollTo(0, 0);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Fills sales count, origin and price in that order; a missing object throws into the catch,
     * keeping the fields already set. A range such as "19.9-29.9" is cut at the dash to "19.9".
     */
    private void parsePriceInfo(JSONObject data, ProductDetail detail) {
        try {
            JSONObject item = data.optJSONObject("item");
            detail.volume = item.optInt("sellCount");
            JSONObject delivery = data.optJSONObject("delivery");
            detail.provcity = delivery.optString("from");

            JSONObject price = data.optJSONObject("price");
            JSONObject priceWrod = price.optJSONObject("price");
            String prices = priceWrod.optString("priceText");

            if (prices.contains("-")) {
                prices = prices.substring(0, prices.indexOf("-"));
            }

            detail.price = Float.parseFloat(prices);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Without a shop, the panel collapses to 1px and is hidden. Otherwise it is restored to
     * WRAP_CONTENT, and a tap opens the shop URL in WebViewActivity with a close button.
     */
    private void bindShop() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.shopLayout.getLayoutParams();
        if (shop == null) {
            params.height = 1;
            binding.shopLayout.setLayoutParams(params);
            binding.shopLayout.setVisibility(View.INVISIBLE);
            return;
        }

        params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        binding.shopLayout.setLayoutParams(params);
        binding.shopLayout.setVisibility(View.VISIBLE);

        ImageLoader.loadImage(shop.shopLogo, binding.logo);
        binding.shopName.setText(shop.shopName);
        binding.scoreDesc.setText("宝贝描述   " + shop.descScore);
        binding.scoreService.setText("卖家服务   " + shop.serviceScore);
        binding.scoreFlow.setText("物流服务   " + shop.flowScore);

        // Shop type "B" shows the 天猫 label; any other value shows 淘宝.
        String shopType = "B".equals(shop.shopType) ? "天猫" : "淘宝";
        binding.shopType.setText(shopType);

        binding.shopLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ProductDetailActivity.this, WebViewActivity.class);
                intent.putExtra("title", shop.shopName);
                intent.putExtra("url", shop.shopUrl);
                intent.putExtra("showClose", true);
                startActivity(intent);
            }
        });
    }

    /**
     * Same collapse-or-restore pattern as bindShop. A tap opens CommentDialog for this product id.
     */
    private void bindComment() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.commentLayout.getLayoutParams();
        if (comment == null) {
            params.height = 1;
            binding.commentLayout.setLayoutParams(params);
            binding.commentLayout.setVisibility(View.INVISIBLE);
            return;
        }

        params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        binding.commentLayout.setLayoutParams(params);
        binding.commentLayout.setVisibility(View.VISIBLE);

        binding.commentCount.setText("宝贝评价(" + comment.totalCount + ")");
        // Tags show "word(count)" for the keywords kept by parseComment, looked up by position.
        binding.tagLayout.setAdapter(new TagAdapter<Comment.KeyWord>(comment.keywords) {
            @Override
            public View getView(FlowLayout parent, int position, Comment.KeyWord s) {
                TextView tag = (TextView) LayoutInflater.from(ProductDetailActivity.this)
                        .inflate(R.layout.comment_tag_layout, null);
                Comment.KeyWord keyWord = comment.keywords.get(position);
                tag.setText(keyWord.word + "(" + keyWord.count + ")");
                return tag;
            }
        });

        ImageLoader.loadImage(comment.profile, binding.commentProfile);
        binding.commentName.setText(comment.userName);
        binding.commentContent.setText(comment.content);

        binding.commentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CommentDialog(ProductDetailActivity.this, String.valueOf(product.productId)).show();
            }
        });
    }

    /**
     * Builds a local Comment and assigns the field only if every step succeeds. A missing or empty
     * rateList leaves this.comment unchanged. At most 4 keywords are kept. Only the first review
     * supplies content, name and avatar; the avatar is headPic with "http:" in front.
     */
    private void parseComment(JSONObject rate) {
        try {
            Comment comment = new Comment();
            comment.totalCount = rate.optInt("totalCount");

            if (rate.has("keywords")) {
                JSONArray keywords = rate.optJSONArray("keywords");
                for (int i = 0; i < keywords.length(); i++) {
                    JSONObject key = keywords.getJSONObject(i);
                    Comment.KeyWord word = new Comment.KeyWord();
                    word.count = key.optInt("count");
                    word.word = key.optString("word");

                    comment.keywords.add(word);

                    if (comment.keywords.size() >= 4) {
                        break;
                    }
                }
            }

            JSONArray rateList = rate.optJSONArray("rateList");
            JSONObject rateData = rateList.getJSONObject(0);
            comment.content = rateData.optString("content");
            comment.userName = rateData.optString("userName");
            comment.profile = "http:" + rateData.optString("headPic");

            this.comment = comment;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void parseItemInfo(JSONObject item, ProductDetail detail) {
        try {
            detail.productId = product.productId;
            detail.productTitle = item.optString("title");

            JSONArray arr = item.optJSONArray("images");
            List<String> smallImages = new ArrayList<>();

            for (int i = 0; i < arr.length(); i++) {
                smallImages.add("https:" + arr.getString(i) + "_Q70.jpg");
            }

            detail.smallImages.addAll(smallImages);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a local Shop and assigns it only on full success. The scores come from the first
     * three evaluates2 entries, in this order: description, service, logistics. Fewer than three
     * entries throw, and the field stays unchanged.
     */
    private void parseShop(JSONObject seller) {
        try {
            Shop shop = new Shop();
            shop.shopId = seller.optString("shopId");
            shop.sellerId = seller.optString("userId");
            shop.shopName = seller.optString("shopName");
            shop.shopUrl = "https:" + seller.optString("taoShopUrl") + "&shop_navi=allitems";
            shop.shopLogo = "http:" + seller.optString("shopIcon");
            shop.shopType = seller.optString("shopType");

            JSONArray evaluates = seller.optJSONArray("evaluates2");
            shop.descScore = evaluates.getJSONObject(0).optString("score");
            shop.serviceScore = evaluates.getJSONObject(1).optString("score");
            shop.flowScore = evaluates.getJSONObject(2).optString("score");

            this.shop = shop;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
