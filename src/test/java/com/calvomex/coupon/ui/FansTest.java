/*
 * Drives the fans screen of a signed-in account against the test backend, checking paging, error
 * handling and the empty state. The first test reaches the fans list from the user tab and waits
 * for a first page of four. It then points ApiClient's base URL property at a MockWebServer that
 * answers one error body, restores the backend, and expects the same page to be asked for again,
 * bringing six. A last scroll against an unreachable port must keep those six and show no retry
 * dialog. The second test checks that an account without fans gets an invite button that opens the
 * poster screen.
 */
package com.calvomex.coupon.ui;

import static com.calvomex.coupon.ui.fragment.UserCenterTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calvomex.coupon.Host;
import com.calvomex.coupon.R;
import com.calvomex.coupon.net.ApiClient;
import com.calvomex.coupon.ui.fragment.UserCenterTest;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.calvomex.coupon.AppRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(AppRunner.class)
public class FansTest {

    @Test
    public void fansPageOnWithoutRepeats() throws Exception {
        MainActivity main = UserCenterTest.userTab("u1001");
        tap(main.getWindow().getDecorView(), "我的粉丝");
        FansActivity fans = Host.next(main);
        RecyclerView list = fans.findViewById(R.id.recycler_view);
        Host.idleUntil(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("豆豆", ((TextView) list.getLayoutManager().findViewByPosition(0).findViewById(R.id.name)).getText().toString());
        // a page answered with an error code is asked for again at the next stop
        String backend = System.getProperty(ApiClient.BASE_URL_PROPERTY);
        MockWebServer busy = new MockWebServer();
        busy.enqueue(new MockResponse().setBody("{\"code\":500,\"msg\":\"服务繁忙\"}"));
        System.setProperty(ApiClient.BASE_URL_PROPERTY, busy.url("/").toString());
        OrdersTest.scrollToEnd(list);
        // Exactly one request on busy shows the scroll asked for the next page once; settle then
        // lets the error answer be handled before the backend comes back.
        Host.idleUntil(() -> busy.getRequestCount() == 1);
        Host.settle();
        System.setProperty(ApiClient.BASE_URL_PROPERTY, backend);
        busy.shutdown();
        OrdersTest.scrollToEnd(list);
        // Six, not more, means the repeated request fetched the page that failed and added it
        // once, rather than skipping to a later page.
        Host.idleUntil(() -> list.getAdapter().getItemCount() == 6);
        list.scrollToPosition(5);
        Host.advance(100);
        View last = list.getLayoutManager().findViewByPosition(5);
        assertEquals("阿花", ((TextView) last.findViewById(R.id.name)).getText().toString());
        assertEquals("累计带来收益\n1.50", ((TextView) last.findViewById(R.id.total_rebate)).getText().toString());

        // the next page fails: the fans stay, with no fail view over them
        try {
            // Port 1 on the loopback address is expected to have nothing listening, so this page
            // fails with a network error instead of an error code.
            System.setProperty(ApiClient.BASE_URL_PROPERTY, "http://127.0.0.1:1/");
            // Cleared so only dialogs shown by this failure are examined below.
            ShadowDialog.reset();
            OrdersTest.scrollToEnd(list);
            Host.settle();
            assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.findViewById(R.id.retry_text) != null));
            assertEquals(6, list.getAdapter().getItemCount());
        } finally {
            // Restored in finally so a failed assertion still leaves the real backend for the next
            // tests.
            System.setProperty(ApiClient.BASE_URL_PROPERTY, backend);
        }
    }

    @Test
    public void withoutFansTheInviteShows() {
        MainActivity main = UserCenterTest.userTab("u1002");
        tap(main.getWindow().getDecorView(), "我的粉丝");
        FansActivity fans = Host.next(main);
        Host.idleUntil(() -> fans.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        fans.findViewById(R.id.invite).performClick();
        assertEquals(PosterActivity.class.getName(), org.robolectric.Shadows.shadowOf(fans).getNextStartedActivity().getComponent().getClassName());
    }
}
