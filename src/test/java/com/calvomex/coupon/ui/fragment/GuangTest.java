/*
 * Covers the browse tab: its pager of features, each page's header of categories and brands, and
 * paging products by drag; its static helpers are shared with the other fragment tests. until
 * wraps Host.idleUntil and advances 20 ms before every check so frames run. drag swipes the list
 * and waits up to two seconds of wall time for the row count to change, and scrollTo repeats drags
 * until the wanted count. page waits for the pager to hold two pages, shows one and waits for its
 * first products.
 */
package com.calvomex.coupon.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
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
import com.calvomex.coupon.bean.Feature;
import com.calvomex.coupon.ui.BrandActivity;
import com.calvomex.coupon.ui.MainActivity;
import com.calvomex.coupon.ui.StartTest;
import com.calvomex.coupon.ui.ZoneCategoryActivity;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.calvomex.coupon.AppRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppRunner.class)
public class GuangTest {

    /** The main screen with the given tab tapped. */
    static MainActivity tab(int id) {
        MainActivity main = StartTest.start();
        main.findViewById(id).performClick();
        until(() -> main.mCurrentFragment.getView() != null);
        return main;
    }

    /** Runs the screen (frames included) until done holds. */
    static void until(BooleanSupplier done) {
        Host.idleUntil(() -> {
            // Advancing the clock inside the condition lets layout, scroll and animation frames
            // run between checks.
            Host.advance(20);
            return done.getAsBoolean();
        });
    }

    /** The user drags the list up by its height and lets go; any page it asks for comes in (2 s at most). */
    static void drag(RecyclerView list) {
        // count is taken before the drag so the wait below can see a new page as the adapter
        // growing.
        int x = list.getWidth() / 2, h = list.getHeight(), count = list.getAdapter().getItemCount();
        // Down 5 px above the bottom, a move to 5 px from the top at 100 ms, and up at 1000 ms: a
        // drag of nearly the list's full height.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, h - 5, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_MOVE, x, 5, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, x, 5, 0));
        // The limit is wall time, not the shadowed clock, so a drag past the last page returns
        // after two seconds instead of hanging.
        long end = System.currentTimeMillis() + 2000;
        until(() -> list.getAdapter().getItemCount() != count || System.currentTimeMillis() > end);
    }

    /** Drags the list until it holds count rows, 12 drags at most. */
    static void scrollTo(RecyclerView list, int count) {
        // Twelve drags at most, so a list that stops growing ends in the assertion failing rather
        // than a hang.
        for (int i = 0; i < 12 && list.getAdapter().getItemCount() < count; i++) {
            drag(list);
        }
        assertEquals(count, list.getAdapter().getItemCount());
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The browse tab's page i, shown, once its first products are in. */
    static RecyclerView page(MainActivity main, int i) {
        // Two pager children are the shown page and its neighbour; getChildAt(i) below takes child
        // i as page i, which these tests only do for pages 0 and 1.
        until(() -> ((TabGuangFragment) main.mCurrentFragment).binding.viewPager.getChildCount() == 2);
        ViewPager pager = ((TabGuangFragment) main.mCurrentFragment).binding.viewPager;
        pager.setCurrentItem(i);
        RecyclerView list = pager.getChildAt(i).findViewById(R.id.recycleview);
        // Five rows: the header and a first page of four products.
        until(() -> list.getAdapter().getItemCount() == 5 && list.getChildCount() > 0);
        return list;
    }

    @Test
    public void eachFeatureShowsItsCategoriesBrandsAndProducts() {
        MainActivity main = tab(R.id.play);
        RecyclerView list = page(main, 0);
        assertEquals("居家", ((TabGuangFragment) main.mCurrentFragment).binding.viewPager.getAdapter().getPageTitle(1));
        GridView categories = list.findViewById(R.id.category);
        assertEquals("美食", text(categories.getChildAt(1), R.id.text));
        // Clicking position 1 with id 1 opens the zone screen for the second category, whose type
        // is 2.
        categories.performItemClick(categories.getChildAt(1), 1, 1);
        Intent zone = shadowOf(main).getNextStartedActivity();
        assertEquals(ZoneCategoryActivity.class.getName(), zone.getComponent().getClassName());
        assertEquals(2, ((Category) zone.getParcelableExtra("category")).type);
        ViewGroup brands = list.findViewById(R.id.container);
        assertEquals(3, brands.getChildCount());
        assertEquals("到手价￥62.80", text(brands.getChildAt(1), R.id.price));
        brands.getChildAt(1).performClick();
        Intent brand = shadowOf(main).getNextStartedActivity();
        assertEquals(BrandActivity.class.getName(), brand.getComponent().getClassName());
        assertEquals("102", ((Brand) brand.getParcelableExtra("brand")).activityId);

        // the second feature loads when it is shown, with its own categories
        GridView second = page(main, 1).findViewById(R.id.category);
        assertEquals("美妆", text(second.getChildAt(1), R.id.text));
    }

    @Test
    public void scrollingPagesTheFeatureAndPastItsEndOnlyToasts() {
        RecyclerView list = page(tab(R.id.play), 0);
        // the header and the 19 products of the feature's three categories, 4 a page
        scrollTo(list, 20);
        // Cleared so the awaited toast can only come from the drag past the end, which adds no
        // row.
        ShadowToast.reset();
        drag(list);
        until(() -> ShadowToast.getLatestToast() != null);
        assertEquals("加载失败啦，请重试~", text(ShadowToast.getLatestToast().getView(), R.id.text));
        assertEquals(20, list.getAdapter().getItemCount());
    }

    @Test
    public void anEditorsPickFeatureShowsItsCategoriesAndBrands() {
        MainActivity main = StartTest.start();
        // the page the browse tab makes for a feature of that name
        GuangFragment pick = new GuangFragment();
        Bundle args = new Bundle();
        // The pager would pass a feature of type 21 with that name in the arguments; commitNow
        // attaches the fragment at once, so its binding is ready on the next line.
        args.putParcelable("feature", new Feature("小编精选", 21));
        pick.setArguments(args);
        main.getSupportFragmentManager().beginTransaction().add(R.id.content_container, pick).commitNow();
        RecyclerView list = pick.binding.recyclerView;
        until(() -> list.getAdapter().getItemCount() == 5 && list.getChildCount() > 0);
        GridView categories = list.findViewById(R.id.category);
        // The category grid fills its children after the list row is bound, so it gets its own
        // wait.
        until(() -> categories.getChildCount() == 3);
        assertEquals("美食", text(categories.getChildAt(1), R.id.text));
        assertEquals(3, ((ViewGroup) list.findViewById(R.id.container)).getChildCount());
    }
}
