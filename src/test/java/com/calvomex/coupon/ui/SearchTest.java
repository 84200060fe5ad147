/*
 * Drives the search screen end to end under Robolectric, from the main screen's search button to
 * its recommendation and results lists, checking which product each keyword, sort and filter puts
 * first. first() waits for the results list to fill and reads the title at adapter position 0.
 * scrollToEnd() advances the clock so a smooth scroll finishes and the next page can be asked for.
 * The empty-keyword case builds the screen alone once the providers are set up.
 */
package com.calvomex.coupon.ui;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvomex.coupon.Host;
import com.calvomex.coupon.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.calvomex.coupon.AppRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppRunner.class)
public class SearchTest {

    /** The title of the first product the list shows once it has some. */
    static String first(RecyclerView list) {
        // Waits for rows, then 100 ms more so the RecyclerView lays them out; before layout,
        // findViewHolderForAdapterPosition(0) may return null and the cast chain would throw.
        Host.idleUntil(() -> list.getAdapter().getItemCount() > 0);
        Host.advance(100);
        return ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.title)).getText().toString();
    }

    /** The user flings to the list's end and lets it come to rest. */
    static void scrollToEnd(RecyclerView list) {
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        // Twenty steps of 100 ms give the smooth scroll two seconds of clock to finish at the last
        // row.
        for (int i = 0; i < 20; i++) {
            Host.advance(100);
        }
    }

    @Test
    public void aKeywordIsSearchedSortedFilteredAndPagedOnScroll() {
        MainActivity main = StartTest.start();
        main.binding.activityTitle.searchImage.performClick();
        SearchActivity search = Host.next(main);
        RecyclerView hot = search.binding.recommendRecyclerView, found = search.binding.searchRecyclerView;
        // the tags header and a page of the backend's best sellers; a tag searches its text
        Host.idleUntil(() -> hot.getAdapter().getItemCount() == 5);
        Host.advance(100);
        ((ViewGroup) hot.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tagFlowLayout)).getChildAt(1).performClick();
        assertEquals("蓝牙耳机", first(found));
        assertEquals(View.GONE, hot.getVisibility());

        search.binding.content.setText("优选");
        search.binding.search.performClick();
        assertEquals("法式碎花连衣裙", first(found));
        scrollToEnd(found);
        // The page the scroll asked for brings the results to six rows, and the sort and filter
        // checks run on this longer list.
        Host.idleUntil(() -> found.getAdapter().getItemCount() == 6);
        // Each sort or filter tap reloads the list and first() waits again; sortPrice keeps the
        // first title here but gives another after the coupon switch, so the outcome depends on
        // the switch too.
        search.binding.sortPrice.performClick();
        assertEquals("法式碎花连衣裙", first(found));
        search.binding.couponSwitch.performClick();
        assertEquals("纯棉圆领T恤", first(found));
        search.binding.sortPrice.performClick();
        assertEquals("高腰阔腿牛仔裤", first(found));
        search.binding.sortVolume.performClick();
        assertEquals("羊毛呢大衣", first(found));
        search.binding.sortCommission.performClick();
        assertEquals("纯棉圆领T恤", first(found));
    }

    @Test
    public void anEmptyKeywordIsRefused() {
        Host.providers();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // Cleared so the toast read below can only come from this click.
        ShadowToast.reset();
        search.binding.search.performClick();
        assertEquals("请输入宝贝关键字", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString());
        assertEquals(View.GONE, search.binding.searchRecyclerView.getVisibility());
    }
}
