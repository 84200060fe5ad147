/*
 * Robolectric tests of the product detail screen and the share screen it opens, run against the
 * stub backend. fromSearch reaches a detail the way a user does, through search. byId builds it
 * directly from a Product that carries only an id. Both end in loaded, which waits for the
 * similar-products row before the test asserts. The tests cover the info fields, then shop,
 * reviews and description, which arrive later. They also check the install dialog without the
 * shopping app and the login dialog with it, the fail view for an unknown id, and the share card
 * saved as JPEG files. scannedJpegs counts every media-scan broadcast so far, so its expected
 * values grow from step to step.
 */
package com.calvomex.coupon.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.calvomex.coupon.Host;
import com.calvomex.coupon.R;
import com.calvomex.coupon.bean.Product;
import com.calvomex.coupon.bean.ProductDetail;
import com.calvomex.coupon.net.ApiClient;
import com.calvomex.coupon.utils.CommonUtils;
import com.calvomex.coupon.utils.ProductCache;
import com.calvomex.coupon.widget.InstallDialog;
import com.calvomex.coupon.widget.LoginDialog;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.calvomex.coupon.AppRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppRunner.class)
public class ProductDetailTest {

    /**
     * The buy button opens this exact address as the started intent's data when the shopping app's
     * package is installed.
     */
    static final String TK_URL = "https://uland.taobao.com/coupon/edetail?itemId=600000000102";

    /** The app started, a keyword searched and its first result opened. */
    static ProductDetailActivity fromSearch(String keyword) {
        MainActivity main = StartTest.start();
        main.binding.activityTitle.searchImage.performClick();
        SearchActivity search = Host.next(main);
        search.binding.content.setText(keyword);
        search.binding.search.performClick();
        // SearchTest.first waits for the first result, so the view holder looked up next is not
        // null.
        SearchTest.first(search.binding.searchRecyclerView);
        search.binding.searchRecyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Host.next takes the activity that the result click started, and loaded then waits for
        // its content.
        return loaded(Host.next(search));
    }

    /** A product opened by its id, as web pages and ads open it. */
    static ProductDetailActivity byId(long pid) {
        // byId skips the start flow that fromSearch goes through, so the providers are set up here
        // before the screen is built.
        Host.providers();
        Intent intent = new Intent(App.getInstance(), ProductDetailActivity.class).putExtra("product", new Product(pid));
        // setup() runs create, start and resume, so the screen sends its requests right away.
        return Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
    }

    /** Waits for the detail and its similar products. */
    static ProductDetailActivity loaded(ProductDetailActivity detail) {
        // The container gets children only once the similar products are in, so a first child
        // shows the detail has loaded; settle then lets the remaining queued work run.
        Host.idleUntil(() -> detail.binding.containerLayout.getChildCount() > 0);
        Host.settle();
        return detail;
    }

    static String text(TextView view) {
        return view.getText().toString();
    }

    static String toast() {
        // Reads the custom toast view's R.id.text. With no toast shown, getLatestToast returns
        // null and this throws, so callers wait for a toast or check for null first.
        return text(ShadowToast.getLatestToast().getView().findViewById(R.id.text));
    }

    @Test
    public void aResultShowsItsInfoCouponImagesAndSimilarProductsPaged() {
        ProductDetailActivity detail = fromSearch("开衫");
        assertEquals("宽松针织开衫", text(detail.binding.title));
        assertEquals("券后价 ￥47.80", text(detail.binding.price));
        assertEquals("10元优惠券", text(detail.binding.coupon));
        assertEquals("月销237件", text(detail.binding.volumn));
        // Three banner pages, one per product image.
        assertEquals(3, detail.binding.banner.getAdapter().getCount());
        // five similar products make one full row of three
        assertEquals(1, detail.binding.containerLayout.getChildCount());
        // without the Taobao app: no bottom bar, its install asked for
        assertEquals(View.GONE, detail.binding.bottomLayout.getVisibility());
        // No shopping-app package is installed here, so the bottom bar is hidden and the latest
        // dialog is the install prompt.
        assertTrue(ShadowDialog.getLatestDialog() instanceof InstallDialog);
        // the shop and the reviews from the item detail server, the place and the description page from the backend
        Host.idleUntil(() -> text(detail.binding.shopName).length() > 0);
        assertEquals("良品优选", text(detail.binding.shopName));
        assertEquals("天猫", text(detail.binding.shopType));
        assertEquals("宝贝描述   4.8", text(detail.binding.scoreDesc));
        assertEquals("物流服务   4.9", text(detail.binding.scoreFlow));
        assertEquals("宝贝评价(2)", text(detail.binding.commentCount));
        assertEquals("质感好(2)", text((TextView) detail.binding.tagLayout.getChildAt(0)));
        assertEquals("阿花", text(detail.binding.commentName));
        assertEquals("针织很软，颜色和图片一样", text(detail.binding.commentContent));
        assertEquals("广东 广州", text(detail.binding.location));
        // The description page address is the base URL system property with the item id appended.
        assertEquals(System.getProperty(ApiClient.BASE_URL_PROPERTY) + "desc.html?id=600000000102",
                shadowOf((WebView) detail.binding.webContainer.getChildAt(0)).getLastLoadedUrl());
        detail.binding.shopLayout.performClick();
        // Tapping the shop starts an activity whose url extra is the shop's full item list.
        assertEquals("https://m.example.com/shop?id=101&shop_navi=allitems", shadowOf(detail).getNextStartedActivity().getStringExtra("url"));

        detail.binding.more.performClick();
        GuessProductActivity similar = Host.next(detail);
        RecyclerView list = similar.binding.recyclerView;
        // The similar screen's first page holds four items, and scrolling to the end loads the
        // fifth, matching the five similar products.
        Host.idleUntil(() -> list.getAdapter().getItemCount() == 4);
        SearchTest.scrollToEnd(list);
        Host.idleUntil(() -> list.getAdapter().getItemCount() == 5);
    }

    @Test
    public void withTaobaoTheBarShowsTheRebateKeepsTheFavouriteAndBuysThroughTheTradePage() {
        StartTest.start();
        PackageInfo taobao = new PackageInfo();
        taobao.packageName = "com.taobao.taobao";
        // The package must be registered before the detail opens, because the screen checks for it
        // while it loads.
        shadowOf(App.getInstance().getPackageManager()).installPackage(taobao);
        ProductDetailActivity detail = loaded(byId(600000000102L));
        // With the app present no install prompt appears; the login dialog shows instead.
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoginDialog);
        assertEquals("自购\n返￥2.30", text(detail.binding.buyButton));
        assertEquals("新用户首单立减5元", text(detail.binding.notice));
        detail.binding.favButton.performClick();
        // The favourite is stored at the head of ProductCache's favourites.
        assertEquals(600000000102L, ProductCache.getFavorites().get(0).productId);
        detail.binding.buyButton.performClick();
        // Buying starts a view intent whose data is the trade page address.
        assertEquals(Uri.parse(TK_URL), shadowOf(detail).getNextStartedActivity().getData());
    }

    @Test
    public void aRemovedProductShowsTheFailView() {
        ProductDetailActivity detail = byId(123L);
        // No product exists for id 123, so the fail view is shown.
        Host.idleUntil(() -> detail.binding.failView.isShown());
        // no shop, no reviews
        Host.idleUntil(() -> detail.binding.shopLayout.getVisibility() == View.INVISIBLE && detail.binding.commentLayout.getVisibility() == View.INVISIBLE);
    }

    /** How many files the app handed to the media scanner, each checked to be a JPEG. */
    static int scannedJpegs() throws Exception {
        int n = 0;
        // Every broadcast the app sent is taken as a scan request with a file path in its data,
        // and the count covers the whole test so far.
        for (Intent scan : shadowOf(App.getInstance()).getBroadcastIntents()) {
            byte[] head = new byte[3];
            try (FileInputStream in = new FileInputStream(scan.getData().getPath())) {
                in.read(head);
            }
            // FF D8 FF is the start-of-image marker that opens every JPEG file.
            assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF}, head);
            n++;
        }
        return n;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theShareCardIsSavedAsJpegFilesAndShared() throws Exception {
        ProductDetailActivity detail = loaded(byId(600000000102L));
        // storage is asked for first, then the user taps share again
        detail.binding.titleBinding.shareImage.performClick();
        // Without the storage permission the first tap only requests it.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(detail).getLastRequestedPermission().requestedPermissions[0]);
        // The permission request is queued as a started activity; draining it here lets Host.next
        // find the share screen.
        shadowOf(detail).getNextStartedActivity();
        shadowOf(detail.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        detail.binding.titleBinding.shareImage.performClick();
        ShareActivity share = Host.next(detail);
        // ClipboardTest.code gives the share text expected for this product id.
        String code = ClipboardTest.code(600000000102L);
        assertEquals(code, text(share.binding.shareContentEdit));
        assertEquals("￥47.80", text(share.binding.priceText));
        // Three image rows, one per product image, all selected at first.
        assertEquals(3, share.binding.containerLayout.getChildCount());

        // saved: the card and the three images
        share.binding.shareContainer.getChildAt(2).performClick();
        Host.idleUntil(() -> "图片保存成功".equals(toast()));
        // Four files: the card plus the three images.
        assertEquals(4, scannedJpegs());

        // the images unselected: chat gets the card alone, and the code is copied
        share.binding.selectedView.performClick();
        share.binding.shareContainer.getChildAt(0).performClick();
        Host.idleUntil(() -> shadowOf(share).peekNextStartedActivity() != null);
        Intent chat = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, chat.getAction());
        ArrayList<Uri> files = chat.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(1, files.size());
        // Chat writes the card again, so one more scan brings the total to five.
        assertEquals(5, scannedJpegs());
        ClipboardManager clipboard = (ClipboardManager) App.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        share.binding.shareContainer.getChildAt(1).performClick();
        Host.idleUntil(() -> shadowOf(share).peekNextStartedActivity() != null);
        Intent moments = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // Moments uses a single-item ACTION_SEND rather than ACTION_SEND_MULTIPLE, and it writes
        // one more file, for six in all.
        assertEquals(Intent.ACTION_SEND, moments.getAction());
        assertEquals(6, scannedJpegs());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aCardNotDrawnOrNotWrittenIsReportedNotSaved() throws Exception {
        Host.providers();
        shadowOf(App.getInstance()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The detail is fetched synchronously through the API client, with no detail screen
        // opened.
        ProductDetail bean = ApiClient.getInstance().createApiService().getProductDetail("600000000102").blockingFirst().data;
        // The share screen gets a cover taken from the first small image.
        bean.cover = bean.smallImages.get(0);
        Intent intent = new Intent(App.getInstance(), ShareActivity.class).putExtra("bean", bean);
        // a phone turned sideways: the card is larger than a drawing cache may be
        RuntimeEnvironment.setQualifiers("w640dp-h360dp-land");
        ShareActivity wide = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        // chat, moments, save
        for (int button = 0; button < 3; button++) {
            // Resetting first means each button's toast is checked on its own; a missing toast
            // compares as null instead of throwing.
            ShadowToast.reset();
            wide.binding.shareContainer.getChildAt(button).performClick();
            // 100 ms is enough for each button to try drawing the card and report failure.
            Host.advance(100);
            assertEquals("图片生成失败", ShadowToast.getLatestToast() == null ? null : toast());
        }
        // upright, on storage that takes no file, the card alone
        RuntimeEnvironment.setQualifiers("+port");
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        File folder = new File(CommonUtils.getImageDirectory());
        folder.delete();
        // A plain file stands where the image folder should be, so writing any image into it
        // fails.
        folder.createNewFile();
        share.binding.selectedView.performClick();
        share.binding.shareContainer.getChildAt(2).performClick();
        // Wait for any toast with the save prefix, success or failure alike, and only then check
        // which one it was.
        Host.idleUntil(() -> toast().startsWith("图片保存"));
        assertEquals("图片保存失败，请重试", toast());
        // Removing the file lets the folder be made again later.
        folder.delete();
    }
}
