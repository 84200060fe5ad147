/*
 * Robolectric tests of the home tab's sectioned list and of the feature tabs, run against whatever
 * backend ApiClient.BASE_URL_PROPERTY names. The static helpers hold the steps every test repeats.
 * home waits for the first load, and row scrolls a position into view and returns its view. tap
 * clicks and returns the started intent, which opens and product then check. Two tests briefly
 * point the property at a MockWebServer or at a dead port, and they always restore the old value
 * in finally, since system properties are shared by the whole JVM. Counts such as 15, 19 and 43
 * rest on the list holding 11 section rows followed by products in pages of four.
 */
package com.calvomex.coupon.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.calvomex.coupon.Host;
import com.calvomex.coupon.R;
import com.calvomex.coupon.bean.Brand;
import com.calvomex.coupon.bean.Category;
import com.calvomex.coupon.bean.Config;
import com.calvomex.coupon.bean.MainOther;
import com.calvomex.coupon.bean.Product;
import com.calvomex.coupon.net.ApiClient;
import com.calvomex.coupon.ui.App;
import com.calvomex.coupon.ui.BrandActivity;
import com.calvomex.coupon.ui.CategoryActivity;
import com.calvomex.coupon.ui.ChooseActivity;
import com.calvomex.coupon.ui.CommProductListActivity;
import com.calvomex.coupon.ui.CustomAdActivity;
import com.calvomex.coupon.ui.MainActivity;
import com.calvomex.coupon.ui.ProductDetailActivity;
import com.calvomex.coupon.ui.RankActivity;
import com.calvomex.coupon.ui.StartTest;
import com.calvomex.coupon.ui.TopicActivity;
import com.calvomex.coupon.ui.WomenActivity;
import com.calvomex.coupon.widget.RefreshLayout;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.calvomex.coupon.AppRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(AppRunner.class)
public class HomeTest {

    /** The home tab's list once its first products and the extra sections are in. */
    static RecyclerView home(MainActivity main) {
        RecyclerView list = main.findViewById(R.id.recycleview);
        // Both conditions are awaited together. 15 rows are the 11 section rows plus the first
        // page of four products. App.other must be non-null as well, because the promotion row is
        // checked against it.
        Host.idleUntil(() -> list.getAdapter().getItemCount() == 15 && App.getInstance().other != null);
        // Drops activities started while the app came up, so the first tap() returns what the tap
        // opened and not a leftover from startup.
        shadowOf(main).clearNextStartedActivities();
        return list;
    }

    /** The row at pos, scrolled into sight. */
    static View row(RecyclerView list, int pos) {
        list.scrollToPosition(pos);
        Host.advance(100);
        // findViewHolderForAdapterPosition gives null for a position that is not laid out. Without
        // the scroll and the 100 ms advance before it, this line would throw a
        // NullPointerException.
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    static Intent tap(View view) {
        view.performClick();
        // Null when the click started nothing. opens and product then throw a NullPointerException
        // instead of failing an assertion.
        return shadowOf(App.getInstance()).getNextStartedActivity();
    }

    static void opens(Class<?> screen, Intent intent) {
        // An implicit intent has no component, so this throws a NullPointerException for one.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    static long product(Intent intent) {
        opens(ProductDetailActivity.class, intent);
        // Asserts the detail screen first, then reads the id from the Parcelable extra named
        // product, for callers to compare with the id they expect.
        return ((Product) intent.getParcelableExtra("product")).productId;
    }

    /** The user scrolls to the end of the list and waits for it to hold count rows. */
    static void scrollTo(RecyclerView list, int count) {
        // The target is the last row present at call time, and the 3000 ms advance lets the smooth
        // scroll finish before the count is awaited.
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        Host.advance(3000);
        // The count must be met exactly. If a page were appended twice, the count would jump past
        // it and this wait would never end.
        Host.idleUntil(() -> list.getAdapter().getItemCount() == count);
    }

    @Test
    public void eachSectionShowsTheBackendsDataAndOpensItsScreen() {
        MainActivity main = StartTest.start();
        RecyclerView list = home(main);
        Config config = App.getInstance().config;
        MainOther other = App.getInstance().other;

        // Row 0 is the banner row. Its notice comes from App's check data, and its pager holds one
        // page per configured banner.
        View banner = row(list, 0);
        assertEquals(App.getInstance().check.notice, ((TextView) banner.findViewById(R.id.notice)).getText().toString());
        ViewPager banners = banner.findViewById(R.id.banner);
        assertEquals(config.banners.size(), banners.getAdapter().getCount());
        // The pager's first child is taken to be banner 0, so it must open a screen carrying that
        // banner's url.
        assertEquals(config.banners.get(0).url, tap(banners.getChildAt(0)).getStringExtra("url"));

        // Row 1 holds three entries. Each is identified by the screen it starts or by the title
        // extra it passes.
        View coupon = row(list, 1);
        opens(WomenActivity.class, tap(coupon.findViewById(R.id.women)));
        opens(RankActivity.class, tap(coupon.findViewById(R.id.layout_9k9)));
        assertEquals("品牌券", tap(coupon.findViewById(R.id.brand_layout)).getStringExtra("title"));
        // Row 2 opens the custom ad screen, row 3's hot-buy block passes a fixed title, and a tap
        // anywhere on row 4 opens config.ad's url.
        opens(CustomAdActivity.class, tap(row(list, 2)));
        assertEquals("限时抢购", tap(row(list, 3).findViewById(R.id.hot_buy_layout)).getStringExtra("title"));
        assertEquals(config.ad.url, tap(row(list, 4)).getStringExtra("url"));

        // Row 5 nests a horizontal list whose first two children lead to different screens.
        RecyclerView ads = row(list, 5).findViewById(R.id.recycler_view);
        opens(CustomAdActivity.class, tap(ads.getChildAt(0)));
        opens(CommProductListActivity.class, tap(ads.getChildAt(1)));

        // The brand tile passes config.brand as a Parcelable extra, and only its activityId is
        // compared.
        Intent brand = tap(row(list, 6).findViewById(R.id.brand));
        opens(BrandActivity.class, brand);
        assertEquals(config.brand.activityId, ((Brand) brand.getParcelableExtra("brand")).activityId);

        // Row 7 is not checked. Row 8 lays out one child per daPaiShits product plus a trailing
        // more tile, hence size() + 1. Child 1 must open product 1, so the product order is kept.
        ViewGroup dapai = row(list, 8).findViewById(R.id.container);
        assertEquals(config.daPaiShits.products.size() + 1, dapai.getChildCount());
        assertEquals(config.daPaiShits.products.get(1).productId, product(tap(dapai.getChildAt(1))));
        // The last child is the more tile, which opens ChooseActivity with the action extra dapai.
        Intent more = tap(dapai.getChildAt(dapai.getChildCount() - 1));
        opens(ChooseActivity.class, more);
        assertEquals("dapai", more.getStringExtra("action"));

        View ten = row(list, 9);
        // Only the fixed suffix of the countdown text is checked, since the number before it keeps
        // changing.
        assertTrue(((TextView) ten.findViewById(R.id.update_time)).getText().toString().endsWith("秒后更新"));
        ViewGroup tens = ten.findViewById(R.id.ten_container);
        // the backend's ten (App's own list may have been emptied by a second load's append)
        assertEquals(10, tens.getChildCount());
        // The tile's shown title must equal the title of the product its intent carries, which
        // ties each tile to its own product.
        Intent third = tap(tens.getChildAt(2));
        product(third);
        assertEquals(((TextView) tens.getChildAt(2).findViewById(R.id.title)).getText().toString(),
                ((Product) third.getParcelableExtra("product")).productTitle);

        ViewGroup promotions = row(list, 10).findViewById(R.id.container);
        // other was read at the start, and promotion tile 1 must open promotion 1's url.
        assertEquals(other.otherPromotion.get(1).url, tap(promotions.getChildAt(1)).getStringExtra("url"));

        // Row 11 is the first product, right after section rows 0 to 10.
        assertEquals(600000000101L, product(tap(row(list, 11))));
    }

    @Test
    public void scrollingToTheEndLoadsEachPageOnceAndABundleOpensItsTopic() {
        // home leaves 15 rows, so the waits run 19, 23, … 43: seven more pages of four, 11 + 32 in
        // all. The tapped row 42 is the last of the 43.
        RecyclerView list = home(StartTest.start());
        // the backend's 32 products, 4 a page, after the 11 sections
        for (int count = 19; count <= 43; count += 4) {
            scrollTo(list, count);
        }
        // the last one bundles several products
        opens(TopicActivity.class, tap(row(list, 42)));
    }

    @Test
    public void theTenRowShowsItsProductsWhenTheyComeAfterTheUserReachedIt() throws Exception {
        // The configured backend URL serves both as the proxy's target and as the value restored
        // in finally.
        String backend = System.getProperty(ApiClient.BASE_URL_PROPERTY);
        // The latch stays at one until the ten row has been found, so the extra sections' reply
        // arrives only after the row is on screen.
        CountDownLatch reached = new CountDownLatch(1);
        MockWebServer server = new MockWebServer();
        // the backend, whose extra sections (the ten products) answer only once the row is reached
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                // Blocks the server's dispatch thread, not the test thread. Every other path is
                // answered at once.
                if (request.getPath().contains("main_other")) reached.await();
                // Forwards the call to the real backend, dropping the path's leading slash before
                // appending it to the base URL. Only the body is copied back; status and headers
                // are not.
                try (okhttp3.Response answer = new OkHttpClient().newCall(new Request.Builder().url(backend + request.getPath().substring(1)).build()).execute()) {
                    return new MockResponse().setBody(answer.body().string());
                } catch (IOException e) {
                    throw new AssertionError(e);
                }
            }
        });
        try {
            server.start();
            // Set before the activity is built, so its first requests already go through the
            // dispatcher.
            System.setProperty(ApiClient.BASE_URL_PROPERTY, server.url("/").toString());
            Host.providers();
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            StartTest.grant(main);
            Host.idleUntil(() -> main.findViewById(R.id.recycleview) != null);
            RecyclerView list = main.findViewById(R.id.recycleview);
            // Only the 15 rows are awaited here, not App.other as in home(), because the extra
            // sections are still held back.
            Host.idleUntil(() -> list.getAdapter().getItemCount() == 15);
            // The row is laid out while its data is missing, and only then is the held reply
            // released.
            ViewGroup tens = row(list, 9).findViewById(R.id.ten_container);
            reached.countDown();
            // The ten row must fill itself in when the late data lands, without another scroll.
            Host.idleUntil(() -> tens.getChildCount() == 10);
            // After the late fill, the row must also be visible.
            assertEquals(View.VISIBLE, row(list, 9).getVisibility());
            Host.settle();
        } finally {
            // Releases a dispatch thread still waiting when the test failed before the countdown,
            // so no server thread is left blocked.
            reached.countDown();
            // Restores the shared property for the tests that follow.
            System.setProperty(ApiClient.BASE_URL_PROPERTY, backend);
            server.shutdown();
        }
    }

    /** The user drags the top of the list down by distance pixels and lets go. */
    static void pull(View view, int distance) {
        // All events share one timestamp. Each MOVE steps 10 pixels down from y = 100, so a
        // distance of 60 sends 6 moves and 300 sends 30, and the UP lands at the full distance.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 10; y <= distance; y += 10) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 100 + y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 100 + distance, 0));
    }

    @Test
    public void pullingDownPastTheHeaderRefreshesTheFirstPageWithoutDoubles() {
        RecyclerView list = home(StartTest.start());
        // The list's parent is the refresh layout, whose scrollY turns negative while its header
        // is pulled out.
        RefreshLayout refresh = (RefreshLayout) list.getParent();
        // A 60-pixel pull is too short, and the layout must be back at 0 right after the release.
        pull(refresh, 60);
        assertEquals(0, refresh.getScrollY());
        // A 300-pixel pull passes the header, so the layout stays pulled out while refreshing and
        // returns to 0 once done.
        pull(refresh, 300);
        assertTrue(refresh.getScrollY() < 0);
        Host.idleUntil(() -> refresh.getScrollY() == 0);
        // Still 15 rows, so the refresh replaced the first page rather than appending it again.
        assertEquals(15, list.getAdapter().getItemCount());
    }

    @Test
    public void eachFeatureTabShowsItsCategoriesAndProductsPageByPage() {
        MainActivity main = StartTest.start();
        Config config = App.getInstance().config;
        TabLayout tabs = main.findViewById(R.id.tab);
        // Tab 0 is the fixed first tab and the rest follow config.features, hence size() + 1.
        assertEquals(config.features.size() + 1, tabs.getTabCount());
        assertEquals("今日推荐", tabs.getTabAt(0).getText());
        assertEquals(config.features.get(0).text, tabs.getTabAt(1).getText());

        tabs.getTabAt(1).select();
        // the user looks away and back before the first page is in: it is asked for once
        tabs.getTabAt(0).select();
        tabs.getTabAt(1).select();
        // FragmentPagerAdapter tags its pages android:switcher:<pager id>:<item id>, so this finds
        // the page at position 1 in the current fragment's child manager.
        TabFragment page = (TabFragment) main.mCurrentFragment.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":1");
        RecyclerView list = page.binding.recycleView;
        // 5 rows are the first four products plus one other row. Once the remaining 2 products
        // come, the list holds 7.
        Host.idleUntil(() -> list.getAdapter().getItemCount() == 5);
        // 女装 holds 6 products: the second page brings the last 2
        scrollTo(list, 7);

        // Back at the top so that the header row holding the category grid is laid out before
        // findViewById searches for it.
        list.scrollToPosition(0);
        Host.advance(100);
        GridView categories = list.findViewById(R.id.category);
        categories.performItemClick(categories.getChildAt(0), 0, 0);
        Intent category = shadowOf(main).getNextStartedActivity();
        opens(CategoryActivity.class, category);
        // fid carries the feature's type, and the Category extra carries its first category.
        assertEquals(config.features.get(0).type, category.getIntExtra("fid", 0));
        assertEquals(config.features.get(0).categories.get(0).type, ((Category) category.getParcelableExtra("category")).type);
    }

    @Test
    public void aFeaturesFirstPageThatCannotLoadSaysSoAndItsRetryLoadsIt() {
        MainActivity main = StartTest.start();
        // Clears earlier toasts so the wait below ends only on the failure's toast.
        ShadowToast.reset();
        String backend = System.getProperty(ApiClient.BASE_URL_PROPERTY);
        try {
            // nothing answers there
            System.setProperty(ApiClient.BASE_URL_PROPERTY, "http://127.0.0.1:1/");
            ((TabLayout) main.findViewById(R.id.tab)).getTabAt(1).select();
            Host.idleUntil(() -> ShadowToast.getLatestToast() != null);
        } finally {
            // Restored before the retry is tapped, so the retry reaches the working backend. The
            // tab's first request has already failed by then.
            System.setProperty(ApiClient.BASE_URL_PROPERTY, backend);
        }
        // The toast uses its own view, and the message sits in that view's R.id.text.
        assertEquals("加载失败，请重试", GuangTest.text(ShadowToast.getLatestToast().getView(), R.id.text));
        ShadowDialog.getLatestDialog().findViewById(R.id.retry_text).performClick();
        RecyclerView list = ((TabFragment) main.mCurrentFragment.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":1")).binding.recycleView;
        // 5 rows mean the retried first page arrived in the same tab.
        Host.idleUntil(() -> list.getAdapter().getItemCount() == 5);
    }
}
