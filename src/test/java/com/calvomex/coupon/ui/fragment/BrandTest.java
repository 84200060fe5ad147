/*
 * Checks the brand tab, the single-brand screen and the hot-brand screen against the test backend,
 * plus one case served by a local MockWebServer. It reuses GuangTest's helpers: until advances
 * frames while idling, scrollTo drags a list until it holds a given row count, and text reads a
 * TextView. Row counts are read from the adapter, and a child's width is compared with the list's
 * to tell a full-width row from a one-column cell. The server test swaps ApiClient's base-URL
 * property, then restores it and shuts the server down in finally.
 */
package com.calvomex.coupon.ui.fragment;

import static com.calvomex.coupon.ui.fragment.GuangTest.scrollTo;
import static com.calvomex.coupon.ui.fragment.GuangTest.text;
import static com.calvomex.coupon.ui.fragment.GuangTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.calvomex.coupon.Host;
import com.calvomex.coupon.R;
import com.calvomex.coupon.bean.Brand;
import com.calvomex.coupon.net.ApiClient;
import com.calvomex.coupon.ui.BrandActivity;
import com.calvomex.coupon.ui.HotBrandActivity;
import com.calvomex.coupon.ui.MainActivity;
import com.calvomex.coupon.ui.StartTest;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import com.calvomex.coupon.AppRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppRunner.class)
public class BrandTest {

    /** The brand tab, with its hot products and first brands in. */
    static RecyclerView brands(MainActivity main) {
        RecyclerView list = ((BrandFragment) main.mCurrentFragment).binding.recycleView;
        // Five adapter rows, the hot-products header and four brands, with at least two laid out
        // so the first brand row can be read.
        until(() -> list.getAdapter().getItemCount() == 5 && list.getChildCount() > 1);
        return list;
    }

    @Test
    public void hotProductsAndPagedBrandsOpenABrandsProducts() {
        MainActivity main = GuangTest.tab(R.id.brand);
        RecyclerView list = brands(main);
        ViewGroup hot = list.findViewById(R.id.container);
        assertEquals(4, hot.getChildCount());
        assertEquals("百褶半身裙", text(hot.getChildAt(0), R.id.title));
        View first = list.getChildAt(1);
        assertEquals("良品优选品牌日", text(first, R.id.brand_name));
        // Wider than three quarters of the list, so the brand row spans the full width rather than
        // one column.
        assertTrue(first.getWidth() > list.getWidth() * 3 / 4);
        assertEquals("共 6 件商品 >", text(first, R.id.count));
        assertEquals("10元券", text(first, R.id.coupon1));

        // Six rows means another page of brands came in; the extra drag brings position 5 into
        // view so it has a holder to click.
        scrollTo(list, 6);
        GuangTest.drag(list);
        list.findViewHolderForAdapterPosition(5).itemView.performClick();
        BrandActivity brand = Host.next(main);
        assertEquals("花颜美妆品牌日", text(brand.getWindow().getDecorView(), R.id.app_title));
        RecyclerView products = brand.findViewById(R.id.recycleview);
        // The brand's first page has four products; scrolling to six rows pages in the rest.
        until(() -> products.getAdapter().getItemCount() == 4 && products.getChildCount() > 0);
        assertEquals("保湿面霜", text(products.getChildAt(0), R.id.title));
        scrollTo(products, 6);

        // back at the top after a page came in, the header still shows its products once
        list.scrollToPosition(0);
        until(() -> list.findViewHolderForAdapterPosition(0) != null);
        // Still four children, so rebinding the header does not add its products a second time.
        assertEquals(4, ((ViewGroup) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.container)).getChildCount());
    }

    @Test
    public void hotBrandsPageEachCategoryFromItsFirstPage() {
        MainActivity main = GuangTest.tab(R.id.brand);
        brands(main).findViewById(R.id.text_layout).performClick();
        HotBrandActivity hot = Host.next(main);
        TabLayout tabs = hot.findViewById(R.id.tab);
        assertEquals(5, tabs.getTabCount());
        assertEquals("数码", tabs.getTabAt(2).getText());
        tabs.getTabAt(2).select();
        // the user looks at the tab before and back before the first page is in: it is asked for once
        tabs.getTabAt(1).select();
        tabs.getTabAt(2).select();
        // FragmentPagerAdapter tags each fragment "android:switcher:<pager id>:<position>", so the
        // third tab's fragment is found by that tag.
        RecyclerView list = ((BrandHotFragment) hot.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager + ":2")).binding.recycleView;
        until(() -> list.getAdapter().getItemCount() == 4 && list.getChildCount() > 0);
        assertEquals("智能手环", text(list.getChildAt(0), R.id.title));
        // the category's 6 products, none skipped
        scrollTo(list, 6);
    }

    @Test
    public void aShopBrandsHeaderSpansBothColumns() {
        // A brand built by hand with type 3, whose image URL points at the test backend.
        Brand shop = new Brand();
        shop.type = 3;
        shop.activityId = "105";
        shop.title = "花颜美妆品牌日";
        shop.image = System.getProperty(ApiClient.BASE_URL_PROPERTY) + "img/b105.png";
        Host.providers();
        BrandActivity brand = Robolectric.buildActivity(BrandActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BrandActivity.class).putExtra("brand", shop)).setup().get();
        RecyclerView products = brand.findViewById(R.id.recycleview);
        // Five rows against four for the same brand opened from the tab: the extra full-width row
        // comes first, and the first product moves to child 1.
        until(() -> products.getAdapter().getItemCount() == 5 && products.getChildCount() > 1);
        assertTrue(products.getChildAt(0).getWidth() > products.getWidth() * 3 / 4);
        assertEquals("保湿面霜", text(products.getChildAt(1), R.id.title));
    }

    @Test
    public void aBrandWithFewerThanThreeItemsShowsThemAndLeavesTheThirdSlotBlank() throws Exception {
        MainActivity main = StartTest.start();
        String backend = System.getProperty(ApiClient.BASE_URL_PROPERTY);
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Only the brand tab's first page gets one brand with two items; every other
                // request gets an empty list, so nothing more is added.
                return new MockResponse().setBody(request.getPath().contains("action=brand&page=0&")
                        ? "{\"code\":200,\"data\":[{\"activityId\":\"7\",\"title\":\"新品牌日\",\"items\":[{\"title\":\"帆布包\",\"price\":39},{\"title\":\"棉T恤\",\"price\":49}]}]}"
                        : "{\"code\":200,\"data\":[]}");
            }
        });
        try {
            server.start();
            // Set after start() so the launch used the normal backend and only the brand tab's
            // requests reach this server.
            System.setProperty(ApiClient.BASE_URL_PROPERTY, server.url("/").toString());
            main.findViewById(R.id.brand).performClick();
            until(() -> main.mCurrentFragment.getView() != null);
            RecyclerView list = ((BrandFragment) main.mCurrentFragment).binding.recycleView;
            // One brand row in all, since every later page is empty.
            until(() -> list.getChildCount() == 1);
            ViewGroup items = list.getChildAt(0).findViewById(R.id.brand_items);
            assertEquals("棉T恤", text(items, R.id.title1));
            // The brand_items children are the item slots: two are filled, and the third stays in
            // the layout but invisible.
            assertEquals(View.INVISIBLE, items.getChildAt(2).getVisibility());
            // Runs the remaining work while the mock server is still up, before finally restores
            // the URL and stops it.
            Host.settle();
        } finally {
            System.setProperty(ApiClient.BASE_URL_PROPERTY, backend);
            server.shutdown();
        }
    }

    @Test
    public void aBrandPageWithoutItsBrandSaysSoAndCloses() {
        // Started without the brand extra: the screen shows the error toast and finishes at once.
        BrandActivity brand = Robolectric.buildActivity(BrandActivity.class).setup().get();
        assertEquals("系统异常，请退出App重试", text(ShadowToast.getLatestToast().getView(), R.id.text));
        assertTrue(brand.isFinishing());
    }
}
