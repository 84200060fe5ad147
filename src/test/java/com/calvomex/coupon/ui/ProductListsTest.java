/*
 * Robolectric tests of the product list screens, each opened from home or built directly with the
 * extras the app passes, against the stub backend. open builds a screen from an intent. list finds
 * the RecyclerView in view, descending into a pager's current page. The counted overload waits
 * until that list holds a given number of items. item scrolls a position into view and returns its
 * view. scroll goes to the end so the screen loads the next page, and it waits for the new total.
 * again and tab switch tabs, and pull fakes a pull-to-refresh gesture. Each test checks titles at
 * positions, page totals and the activity a tap starts.
 */
package com.calvomex.coupon.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvomex.coupon.Host;
import com.calvomex.coupon.R;
import com.calvomex.coupon.bean.Category;
import com.calvomex.coupon.bean.Product;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.calvomex.coupon.AppRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The product list screens, each opened as the app opens it, against the stub backend. */
@RunWith(AppRunner.class)
public class ProductListsTest {

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        Host.providers();
        // setClass points the given intent at the screen, so callers only add extras.
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    static Category category(int type, String text) {
        Category c = new Category();
        c.type = type;
        c.text = text;
        return c;
    }

    /** The first RecyclerView under the view, or under the pager's current page. */
    static RecyclerView list(View v) {
        if (v instanceof ViewPager) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                // A pager keeps its neighbouring pages as children, and the current one is the
                // child whose left edge equals the width times the current index. For example,
                // page 1 of a 480 px pager sits at left 480. If no child matches, the search falls
                // through to all the children in order.
                if (((ViewGroup) v).getChildAt(i).getLeft() == v.getWidth() * ((ViewPager) v).getCurrentItem()) return list(((ViewGroup) v).getChildAt(i));
            }
        }
        if (v instanceof RecyclerView) return (RecyclerView) v;
        // Depth first: the first RecyclerView found in child order wins, and a plain view ends the
        // search with null.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView r = list(((ViewGroup) v).getChildAt(i));
            if (r != null) return r;
        }
        return null;
    }

    /** The list in sight once it holds count items. */
    static RecyclerView list(Activity a, int count) {
        // The list is found again on each poll, because a tab switch or page change can show a
        // different one.
        Host.idleUntil(() -> list(a.getWindow().getDecorView()) != null && list(a.getWindow().getDecorView()).getAdapter().getItemCount() == count);
        return list(a.getWindow().getDecorView());
    }

    static View item(RecyclerView list, int position) {
        // After the scroll, 20 ms of idling lets the holder be laid out; without it
        // findViewHolderForAdapterPosition can return null.
        list.scrollToPosition(position);
        Host.advance(20);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String title(RecyclerView list, int position) {
        return ((TextView) item(list, position).findViewById(R.id.title)).getText().toString();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Scrolls to the last item; once the list rests the screen asks for the next page. */
    static RecyclerView scroll(Activity a, int count) {
        RecyclerView list = list(a.getWindow().getDecorView());
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        // A smooth scroll runs over many animation frames, so two seconds are idled for it to
        // stop.
        Host.advance(2000);
        // count is the total after the next page, e.g. a first page of 4 plus 3 more is 7.
        return list(a, count);
    }

    static void tab(Activity a, int index) {
        ((TabLayout) a.findViewById(R.id.tab)).getTabAt(index).select();
        // One second lets the new tab's page load its first items.
        Host.advance(1000);
    }

    /**
     * Shows the second tab, then the first and the second again before its first page is in: that
     * page is asked for once, and the next follows it.
     */
    static void again(Activity a) {
        TabLayout tabs = a.findViewById(R.id.tab);
        // No idling between the selects, so all three switches happen before the second tab's
        // first page arrives.
        tabs.getTabAt(1).select();
        tabs.getTabAt(0).select();
        tabs.getTabAt(1).select();
    }

    /** Pulls the list down past its header and lets go. */
    static void pull(View refresh) {
        long t = SystemClock.uptimeMillis();
        // Each pair is an action and a y position at x 100, all sharing the same down time: press
        // at 10, move to 60, move to 400, release at 400.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 60}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}}) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
        }
    }

    @Test
    public void categoryPagesOnScrollItsZoneTileOpensTheZoneAndAProductItsDetail() {
        // TabFragment: the feature's type as fid, one of its categories
        CategoryActivity screen = open(CategoryActivity.class, new Intent().putExtra("fid", 13).putExtra("category", category(4, "家居")));
        assertEquals("家居", text(screen, R.id.app_title));
        assertEquals("记忆棉枕头", title(list(screen, 4), 0));
        // First page 4 items, then 3 more after scrolling: 7.
        RecyclerView list = scroll(screen, 7);
        item(list, 0).performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(600000000119L, ((Product) detail.getParcelableExtra("product")).productId);
        // The last item, position 6, is a zone tile rather than a product, so it opens a
        // ZoneActivity.
        item(list, 6).performClick();
        ZoneActivity zone = Host.next(screen);
        // the header, then the topic's products
        assertEquals("记忆棉枕头", title(list(zone, 5), 1));
        assertEquals("居家好物", text(zone, R.id.app_title));
        assertEquals("提升幸福感的居家小物", text(zone, R.id.desc));
        scroll(zone, 7);
    }

    @Test
    public void zoneCategoryOpensATopicFromItsBundleTile() {
        // GuangFragment: one of the browse tab's categories
        ZoneCategoryActivity screen = open(ZoneCategoryActivity.class, new Intent().putExtra("category", category(2, "美食")));
        assertEquals("美食", text(screen, R.id.app_title));
        // The first page must be in before scroll, or the end it scrolls to is empty.
        list(screen, 4);
        RecyclerView list = scroll(screen, 7);
        // The bundle tile comes last, after the second page's products.
        assertEquals("零食专场", title(list, 6));
        item(list, 6).performClick();
        TopicActivity topic = Host.next(screen);
        assertEquals("零食专场", text(topic, R.id.app_title));
        assertEquals("坚果礼盒", title(list(topic, 4), 0));
        scroll(topic, 6);
    }

    @Test
    public void womenFromHomeShowsEachFeaturesProductsFromTheFirstPage() {
        MainActivity main = StartTest.start();
        main.findViewById(R.id.women).performClick();
        WomenActivity screen = Host.next(main);
        assertEquals("女装尖货", text(screen, R.id.app_title));
        assertEquals("保湿面霜", title(list(screen, 4), 0));
        scroll(screen, 6);
        // Seen again after the tab switching, the second tab still starts from its first page.
        again(screen);
        assertEquals("法式碎花连衣裙", title(list(screen, 4), 0));
        scroll(screen, 6);
    }

    @Test
    public void rankFromHomeShowsTheAdHeaderThenTheBestSellers() {
        MainActivity main = StartTest.start();
        main.findViewById(R.id.layout_9k9).performClick();
        RankActivity screen = Host.next(main);
        assertEquals("特价好货", text(screen, R.id.app_title));
        // Five items: the ad header at 0, then four best sellers.
        RecyclerView list = list(screen, 5);
        assertEquals("眼影盘", title(list, 1));
        View header = item(list, 0);
        assertEquals("零食专场", ((TextView) header.findViewById(R.id.count)).getText());
        ((ViewGroup) header.findViewById(R.id.top_container1)).getChildAt(0).performClick();
        Intent web = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://m.example.com/n/1", web.getStringExtra("url"));
        scroll(screen, 9);
        // other features: no header
        tab(screen, 1);
        assertEquals("螺蛳粉", title(list(screen, 4), 0));
    }

    @Test
    public void customAdsFromHomeOpenTheirCategoryPagesAndProductList() {
        MainActivity main = StartTest.start();
        RecyclerView home = list(main.getWindow().getDecorView());
        // Home's item 2 is the custom-ad entry.
        item(home, 2).performClick();
        CustomAdActivity ad = Host.next(main);
        assertEquals("品类专场", text(ad, R.id.app_title));
        assertEquals("法式碎花连衣裙", title(list(ad, 4), 0));
        scroll(ad, 6);
        again(ad);
        list(ad, 4);
        scroll(ad, 7);
        // the other ads' type 103: a product list
        RecyclerView others = (RecyclerView) item(home, 5).findViewById(R.id.recycler_view);
        others.getChildAt(1).performClick();
        CommProductListActivity screen = Host.next(main);
        assertEquals("数码精选", text(screen, R.id.app_title));
        RecyclerView list = list(screen, 4);
        View refresh = screen.findViewById(R.id.refresh);
        pull(refresh);
        // A negative scroll while pulled means the refresh header is showing.
        assertTrue(refresh.getScrollY() < 0);
        // The header returns to 0 once the refresh answer is in.
        Host.idleUntil(() -> refresh.getScrollY() == 0);
        // The refresh reloads the first page, so the total stays at four.
        assertEquals(4, list.getAdapter().getItemCount());
        // the refresh leaves the page count alone
        assertEquals("智能手环", title(scroll(screen, 6), 5));
    }

    @Test
    public void mamaPagesShowTheFeaturesOfItsType() {
        // MainAdapter.openMaMaPage's extras
        MaMaCommonActivity screen = open(MaMaCommonActivity.class, new Intent().putExtra("type", "baby").putExtra("title", "母婴").putExtra("url", ""));
        assertEquals("母婴", text(screen, R.id.app_title));
        assertEquals("坚果礼盒", title(list(screen, 4), 0));
        assertEquals("奶粉", screen.binding.tab.getTabAt(0).getText());
        // Eight items after one scroll, and the fifth product is at position 4.
        assertEquals("芝士蛋糕", title(scroll(screen, 8), 4));
    }

    @Test
    public void missingExtrasCloseAndAnUnknownCategoryIsRefused() {
        // A category screen without its category extra, or a topic without extras, finishes at
        // once.
        assertTrue(open(CategoryActivity.class, new Intent().putExtra("fid", 13)).isFinishing());
        assertTrue(open(TopicActivity.class, new Intent()).isFinishing());
        // Type 99 is not a known category: a toast reports it and the list stays empty.
        CategoryActivity screen = open(CategoryActivity.class, new Intent().putExtra("fid", 13).putExtra("category", category(99, "旧分类")));
        Host.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("分类不存在", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText());
        assertEquals(0, list(screen.getWindow().getDecorView()).getAdapter().getItemCount());
    }
}
