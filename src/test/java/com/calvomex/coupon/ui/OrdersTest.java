/*
 * Checks the order screens: the user's own orders and fans' orders in a two-page ViewPager, paging
 * and pull-to-refresh, opening an order detail, and finding an order by its number. scrollToEnd,
 * also used by FansTest, jumps to the last row and then drags a little further, so the list comes
 * to rest at its end as after a user's drag. query opens the lookup dialog from the user tab and
 * submits a number.
 */
package com.calvomex.coupon.ui;

import static com.calvomex.coupon.ui.fragment.UserCenterTest.tap;
import static com.calvomex.coupon.ui.fragment.UserCenterTest.text;
import static com.calvomex.coupon.ui.fragment.UserCenterTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calvomex.coupon.Host;
import com.calvomex.coupon.R;
import com.calvomex.coupon.ui.fragment.UserCenterTest;
import com.calvomex.coupon.widget.ServiceDialog;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.calvomex.coupon.AppRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(AppRunner.class)
public class OrdersTest {

    /** The user drags the list to its end and lets go. */
    public static void scrollToEnd(RecyclerView list) {
        // The jump lays out the last row; the 100 ms advance lets that layout run before the drag
        // starts from it.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Host.advance(100);
        // The 50 px drag past the end, then a second of clock, lets the scroll finish and the list
        // come to rest.
        list.smoothScrollBy(0, 50);
        Host.advance(1000);
    }

    static RecyclerView list(View page) {
        return page.findViewById(R.id.recycleview);
    }

    @Test
    public void myOrdersPageOnAndFansOrdersAndADetailOpen() {
        MainActivity main = UserCenterTest.userTab("u1001");
        tap(main.getWindow().getDecorView(), "我的订单");
        OrdersActivity orders = Host.next(main);
        ViewPager pager = orders.findViewById(R.id.viewPager);
        RecyclerView mine = list(pager.getChildAt(0));
        Host.idleUntil(() -> mine.getAdapter().getItemCount() == 40);
        // a pull asks for the first page: nothing new on top, and paging goes on where it was
        View refresh = (View) mine.getParent();
        ProductListsTest.pull(refresh);
        // A negative scroll means the header is pulled into view; back to 0 means the refresh is
        // over.
        assertTrue(refresh.getScrollY() < 0);
        Host.idleUntil(() -> refresh.getScrollY() == 0);
        // Still 40: the first page came again and replaced what was shown, adding nothing on top.
        assertEquals(40, mine.getAdapter().getItemCount());
        scrollToEnd(mine);
        // 41 means paging went on from where it was before the refresh, and the next page brought
        // one order.
        Host.idleUntil(() -> mine.getAdapter().getItemCount() == 41);
        pager.setCurrentItem(1);
        // The pager's second page holds the fans' orders and loads once it is selected.
        RecyclerView fans = list(pager.getChildAt(1));
        Host.idleUntil(() -> fans.getAdapter().getItemCount() == 6);
        fans.scrollToPosition(0);
        Host.advance(100);
        View first = fans.getLayoutManager().findViewByPosition(0);
        assertEquals("订单成功", ((android.widget.TextView) first.findViewById(R.id.order_status)).getText().toString());
        first.performClick();
        OrderDetailActivity detail = Host.next(orders);
        assertEquals("智能手环", text(detail, R.id.title));
        // The detail shows the tapped fan order's title, number and quantity.
        assertEquals("3100000000000041", text(detail, R.id.order_id));
        assertEquals("X 2", text(detail, R.id.order_num));
    }

    static OrderDetailActivity query(MainActivity main, String number) {
        tap(main.getWindow().getDecorView(), "订单找回");
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.mobile)).setText(number);
        dialog.findViewById(R.id.confirm).performClick();
        // An empty number opens no screen, so null is returned instead of waiting for one that
        // never starts.
        return number.isEmpty() ? null : Host.next(main);
    }

    @Test
    public void anUnclaimedOrderIsFoundByItsNumberAnUnknownOneIsRefused() {
        MainActivity main = UserCenterTest.userTab("u1002");
        assertNull(query(main, ""));
        assertEquals("请输入订单号", toast());
        OrderDetailActivity found = query(main, "3100000000000047");
        // The details stay hidden until the lookup answers.
        Host.idleUntil(() -> found.findViewById(R.id.scroll_view).getVisibility() == View.VISIBLE);
        assertEquals("智能手环", text(found, R.id.title));
        assertEquals("订单付款", text(found, R.id.order_status));
        OrderDetailActivity unknown = query(main, "12345");
        // the fail view offers a new number, and the service dialog what to check
        Host.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ServiceDialog);
        // The fail view is the dialog shown just before the service dialog, hence second to last.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        assertEquals("重新输入订单号", ((TextView) shown.get(shown.size() - 2).findViewById(R.id.retry_text)).getText().toString());
        // An unknown number leaves the details invisible.
        assertEquals(View.INVISIBLE, unknown.findViewById(R.id.scroll_view).getVisibility());
    }
}
