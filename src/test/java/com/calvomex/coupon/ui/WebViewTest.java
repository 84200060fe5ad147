/*
 * Checks the in-app browser: a page opens with its URL and title, links that name a product open
 * the detail screen, other links stack a new web view that back removes, and one site's pages get
 * a script after loading. The helpers reach the android.webkit.WebView inside the topmost page of
 * the container and drive its WebViewClient through Robolectric's shadow, so nothing is really
 * loaded.
 */
package com.calvomex.coupon.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calvomex.coupon.Host;
import com.calvomex.coupon.bean.Product;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.calvomex.coupon.AppRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(AppRunner.class)
public class WebViewTest {

    /** A page as the home banners open it. */
    static ActivityController<WebViewActivity> open(String url, String title) {
        // The extras a banner passes: URL, title, no tip and a close button.
        Intent intent = new Intent(App.getInstance(), WebViewActivity.class)
                .putExtra("url", url).putExtra("title", title).putExtra("showTip", false).putExtra("showClose", true);
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup();
    }

    /** The android.webkit view inside the page's top X5 view. */
    static WebView top(WebViewActivity page) {
        ViewGroup pages = page.binding.containerLayout;
        // Each link kept in the browser adds a page to the container, so the last child is on top;
        // its first child is the WebView that holds the client.
        return (WebView) ((ViewGroup) pages.getChildAt(pages.getChildCount() - 1)).getChildAt(0);
    }

    /** The page navigates to the link, as a tap on it in the page would. */
    static boolean tap(WebViewActivity page, String link) {
        // Calls the client's override hook directly; true means the app handled the link itself
        // instead of letting this view load it.
        WebViewClient client = shadowOf(top(page)).getWebViewClient();
        return client.shouldOverrideUrlLoading(top(page), link);
    }

    static long openedProduct(WebViewActivity page) {
        // Reads the Product extra from the next started activity, and throws if none was started.
        return ((Product) shadowOf(page).getNextStartedActivity().getParcelableExtra("product")).productId;
    }

    @Test
    public void aUrlLoadsAndAProductLinkInItOpensTheDetail() {
        ActivityController<WebViewActivity> controller = open("https://m.example.com/act/1", "活动1");
        WebViewActivity page = controller.get();
        assertEquals("活动1", page.binding.titleInclude.appTitleText.getText().toString());
        assertEquals("https://m.example.com/act/1", shadowOf(top(page)).getLastLoadedUrl());
        assertTrue(tap(page, "https://item.taobao.com/item.htm?id=600000000103&spm=a1"));
        // The link's id parameter gives the product id straight away, so the detail starts with no
        // wait.
        assertEquals(600000000103L, openedProduct(page));
        // back from that detail; a coupon link is looked up at the backend
        controller.pause().resume();
        assertTrue(tap(page, "https://uland.taobao.com/coupon/edetail?itemId=600000000104"));
        // The coupon link's itemId needs a backend lookup, so the test waits until the detail
        // activity has been started.
        Host.idleUntil(() -> shadowOf(page).peekNextStartedActivity() != null);
        assertEquals(600000000104L, openedProduct(page));
    }

    @Test
    public void aLinkWithoutAProductIdOpensAnotherWebViewThatBackCloses() {
        WebViewActivity page = open("https://m.example.com/act/2", "活动2").get();
        // This link is also handled but starts no activity; a second page is stacked and loads it.
        assertTrue(tap(page, "https://item.taobao.com/item.htm?id=123"));
        assertNull(shadowOf(page).getNextStartedActivity());
        assertEquals(2, page.binding.containerLayout.getChildCount());
        assertEquals("https://item.taobao.com/item.htm?id=123", shadowOf(top(page)).getLastLoadedUrl());
        // The first back removes the top page and keeps the screen; the second, with one page
        // left, finishes it.
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, page.binding.containerLayout.getChildCount());
        assertFalse(page.isFinishing());
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(page.isFinishing());
    }

    @Test
    public void aCouponSitePageRunsItsStyleScriptOnceLoaded() {
        WebViewActivity page = open("https://m.sqkb.com/topic/7", "券").get();
        // onPageFinished is called by hand since the shadowed view loads nothing; the client then
        // loads a javascript: URL whose first 20 characters are compared.
        shadowOf(top(page)).getWebViewClient().onPageFinished(top(page), "https://m.sqkb.com/topic/7");
        assertEquals("javascript:var style", shadowOf(top(page)).getLastLoadedUrl().substring(0, 20));
    }
}
