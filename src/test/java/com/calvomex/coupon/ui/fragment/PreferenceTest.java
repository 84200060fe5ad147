/*
 * Robolectric tests of the preference tab, which shows a header of hot products above a grid paged
 * by four. They also cover the theme list the header's more button opens, and the header's
 * behaviour without a config or with an empty hot list. grid reaches the list through
 * MainActivity's current fragment, so it is valid only while that fragment is the preference one.
 * The last test points ApiClient at a MockWebServer that counts hot-list calls, and always
 * restores the previous base URL in finally.
 */
package com.calvomex.coupon.ui.fragment;

import static com.calvomex.coupon.ui.fragment.GuangTest.scrollTo;
import static com.calvomex.coupon.ui.fragment.GuangTest.text;
import static com.calvomex.coupon.ui.fragment.GuangTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.calvomex.coupon.Host;
import com.calvomex.coupon.R;
import com.calvomex.coupon.adapter.CommProductAdapter;
import com.calvomex.coupon.bean.Product;
import com.calvomex.coupon.net.ApiClient;
import com.calvomex.coupon.ui.App;
import com.calvomex.coupon.ui.ChooseActivity;
import com.calvomex.coupon.ui.MainActivity;
import com.calvomex.coupon.ui.ProductDetailActivity;
import com.calvomex.coupon.ui.StartTest;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.calvomex.coupon.AppRunner;

@RunWith(AppRunner.class)
public class PreferenceTest {

    static RecyclerView grid(MainActivity main) {
        // The cast is unchecked, so calling this while another tab is current throws a
        // ClassCastException.
        return ((PerferenceFragment) main.mCurrentFragment).binding.recycleView;
    }

    @Test
    public void hotProductsHeadThePagedGridAndMoreOpensTheThemeList() {
        MainActivity main = GuangTest.tab(R.id.preference);
        RecyclerView grid = grid(main);
        // 5 items are the header plus four grid products. childCount > 1 also makes sure the
        // header and a product are laid out, since the lookups below read views.
        until(() -> grid.getAdapter().getItemCount() == 5 && ((CommProductAdapter) grid.getAdapter()).hasHeader() && grid.getChildCount() > 1);
        // the hot list's page 1, best sellers first; the grid by commission
        ViewGroup hot = grid.findViewById(R.id.hot_container);
        assertEquals(4, hot.getChildCount());
        assertEquals("丝绒口红", text(hot.getChildAt(0), R.id.title));
        // The first hot tile hides its coupon label while the second shows one, so the label is
        // set per product.
        assertEquals(View.GONE, hot.getChildAt(0).findViewById(R.id.product_coupon).getVisibility());
        assertEquals("20元券", text(hot.getChildAt(1), R.id.product_coupon));
        // Child 0 of the grid is the header, so child 1 is the first grid product.
        assertEquals("纯棉圆领T恤", text(grid.getChildAt(1), R.id.title));
        hot.getChildAt(1).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The second hot tile opens its own product and sets the coupon flag.
        assertEquals(600000000125L, ((Product) detail.getParcelableExtra("product")).productId);
        assertTrue(detail.getBooleanExtra("coupon", false));

        grid.findViewById(R.id.more).performClick();
        ChooseActivity choose = Host.next(main);
        assertEquals("热销爆款", text(choose.getWindow().getDecorView(), R.id.app_title));
        RecyclerView list = choose.findViewById(R.id.recycleview);
        // 4 rows are page 1 of the theme list.
        until(() -> list.getAdapter().getItemCount() == 4 && list.getChildCount() > 0);
        assertEquals("眼影盘", text(list.getChildAt(0), R.id.title));
        // the list comes to rest twice before page 1 answers: page 1 comes once, then page 2
        for (int i = 0; i < 2; i++) {
            // A one-pixel scroll stopped at once brings the list to rest without moving it toward
            // the end.
            list.smoothScrollBy(0, 1);
            list.stopScroll();
        }
        // 8 rows are exactly two pages of four.
        until(() -> list.getAdapter().getItemCount() == 8);
        // all 32 hot products, none skipped
        scrollTo(list, 32);

        // Back on the grid, 9 is 5 + 4, the grid's second page.
        scrollTo(grid, 9);
    }

    @Test
    public void withoutAConfigTheHotListStillHeadsTheGrid() {
        MainActivity main = StartTest.start();
        // as when the screen comes back before the config has been loaded again
        App.getInstance().config = null;
        main.findViewById(R.id.preference).performClick();
        until(() -> main.mCurrentFragment.getView() != null);
        RecyclerView grid = grid(main);
        until(() -> grid.getAdapter().getItemCount() == 5 && ((CommProductAdapter) grid.getAdapter()).hasHeader());
        // Without a config, the second hot tile's coupon label is hidden, whereas in the first
        // test it shows.
        assertEquals(View.GONE, ((ViewGroup) grid.findViewById(R.id.hot_container)).getChildAt(1).findViewById(R.id.product_coupon).getVisibility());
    }

    @Test
    public void anEmptyHotListIsAskedForFourTimesAtMostAndTheGridStaysWithoutHeader() throws Exception {
        MainActivity main = StartTest.start();
        String backend = System.getProperty(ApiClient.BASE_URL_PROPERTY);
        MockWebServer server = new MockWebServer();
        // An array, so the anonymous dispatcher running on server threads can raise a count the
        // test also reads.
        int[] hotLists = {0};
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                boolean hot = request.getPath().contains("hot_list");
                hotLists[0] += hot ? 1 : 0;
                // Hot-list calls get an empty data array and every other call gets one product, so
                // the grid ends with exactly one row.
                return new MockResponse().setBody(hot ? "{\"code\":200,\"data\":[]}"
                        : "{\"code\":200,\"data\":[{\"productId\":1,\"productTitle\":\"p\"}]}");
            }
        });
        try {
            server.start();
            // Pointed at the server only after the app started, so only the tab's requests reach
            // it.
            System.setProperty(ApiClient.BASE_URL_PROPERTY, server.url("/").toString());
            main.findViewById(R.id.preference).performClick();
            until(() -> main.mCurrentFragment.getView() != null);
            RecyclerView grid = grid(main);
            // 1 item is the single product with no header.
            until(() -> grid.getAdapter().getItemCount() == 1 && hotLists[0] == 4);
            // Waits one more second of wall time, so a fifth hot-list call would have time to
            // arrive before the count is checked again.
            long end = System.currentTimeMillis() + 1000;
            until(() -> System.currentTimeMillis() > end);
            assertEquals(4, hotLists[0]);
            assertFalse(((CommProductAdapter) grid.getAdapter()).hasHeader());
        } finally {
            System.setProperty(ApiClient.BASE_URL_PROPERTY, backend);
            server.shutdown();
        }
    }
}
