/*
 * Starts screens directly with their extras and checks each against the test backend: a product
 * list by type, a shop's products, the red packet, settle records, a main category, MaMaNine's
 * tabs and two information dialogs. The helpers open an activity after Host.providers, wait for a
 * list to reach an exact count, scroll or pull a list, read a view's text or the last toast, and
 * fetch a user through the same ApiService the app uses. Several tests move App's user between
 * accounts before opening a screen, so each screen is seen for the account being checked.
 */
package com.calvomex.coupon.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.calvomex.coupon.Host;
import com.calvomex.coupon.R;
import com.calvomex.coupon.bean.Category;
import com.calvomex.coupon.bean.Product;
import com.calvomex.coupon.bean.User;
import com.calvomex.coupon.net.ApiClient;
import com.calvomex.coupon.net.ApiService;
import com.calvomex.coupon.widget.QuestionDialog;
import com.calvomex.coupon.widget.RedPacketInfoDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import com.calvomex.coupon.AppRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Screens nothing opens, each started with the extras it reads. */
@RunWith(AppRunner.class)
public class OtherScreensTest {

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        Host.providers();
        // setClass gives the intent its component, so callers pass only the extras the screen
        // reads.
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    static RecyclerView list(Activity a, int id, int count) {
        RecyclerView list = a.findViewById(id);
        // The count must match exactly, so a page added twice keeps the wait going instead of
        // passing.
        Host.idleUntil(() -> list.getAdapter().getItemCount() == count);
        return list;
    }

    /** Scrolls to the last item; once the scroll stops the screen asks for the next page. */
    static void scrollToEnd(RecyclerView list) {
        // A smooth scroll to the last row ends with the list coming to rest; two seconds of clock
        // let it finish.
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        Host.advance(2000);
    }

    /** Pulls the list down past the header and lets go. */
    static void pull(View refresh) {
        long t = SystemClock.uptimeMillis();
        // Each pair is an action and a y position: down at 10, moves to 60 and 400, up at 400, all
        // at x 100 and one timestamp, a 390 px downward drag.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 60}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}}) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
        }
    }

    static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    static String toast() {
        // Null before any toast, which is why the waits compare with the expected text's equals
        // and never call it on this result.
        return ShadowToast.getLatestToast() == null ? null : text(ShadowToast.getLatestToast().getView().findViewById(R.id.text));
    }

    static User user(String uid) {
        // blockingFirst waits on this thread for the first answer; data is the user it carries.
        return ApiClient.getInstance().createApiService().getUserInfo(uid).blockingFirst().data;
    }

    @Test
    public void commonProductsPageByTypeAndPullToRefresh() {
        CommonProductActivity a = open(CommonProductActivity.class, new Intent().putExtra("type", "jinkou").putExtra("title", "进口好物"));
        assertEquals("进口好物", text(a.findViewById(R.id.app_title)));
        // The first page brings four products, and the first row is product 600000000101.
        RecyclerView list = list(a, R.id.recycler_view, 4);
        list.getChildAt(0).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(600000000101L, ((Product) detail.getParcelableExtra("product")).productId);
        View refresh = a.findViewById(R.id.refresh);
        pull(refresh);
        assertTrue(refresh.getScrollY() < 0);
        // Back at 0 once the refresh is over.
        Host.idleUntil(() -> refresh.getScrollY() == 0);
        scrollToEnd(list);
        // Four, then eight, then ten: the third page brings only two.
        list(a, R.id.recycler_view, 8);
        scrollToEnd(list);
        list(a, R.id.recycler_view, 10);
    }

    @Test
    public void shopProductsComeFromTheShopServerTwoPagesAtMost() {
        ShopProductActivity a = open(ShopProductActivity.class, new Intent().putExtra("sellerId", "101").putExtra("title", "良品优选"));
        // Six products from seller 101, at most two pages as the test name says.
        RecyclerView list = list(a, R.id.recycleview, 6);
        assertEquals("宽松针织开衫", text(list.getChildAt(1).findViewById(R.id.product_title)));
        assertEquals("淘宝价 ￥57.80", text(list.getChildAt(1).findViewById(R.id.tb_price)));
        assertEquals("10元券", text(list.getChildAt(1).findViewById(R.id.coupon)));
        // a seller the shop server doesn't know
        ShopProductActivity none = open(ShopProductActivity.class, new Intent().putExtra("sellerId", "999"));
        Host.idleUntil(() -> none.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aFullRedPacketIsReceivedOnceAndSharedAsText() {
        ApiService api = ApiClient.getInstance().createApiService();
        // me is a new account; five more each bind me's invite code, making five helpers.
        User me = api.saveUserInfo("{\"uid\":\"j19p\"}").blockingFirst().data;
        for (int i = 0; i < 5; i++) {
            // App's user is switched before each bind, so the code is bound for that account.
            App.getInstance().user = api.saveUserInfo("{\"uid\":\"j19f" + i + "\"}").blockingFirst().data;
            api.bindInviteCode(me.code).blockingFirst();
        }
        App.getInstance().user = me;
        RedPacketActivity a = open(RedPacketActivity.class, new Intent());
        // One record per helper.
        list(a, R.id.record_list, 5);
        assertEquals("待领取", text(a.findViewById(R.id.status_text)));
        assertTrue(text(a.findViewById(R.id.countdown_text)).endsWith("后现金将失效"));
        a.findViewById(R.id.receive_button).performClick();
        Host.idleUntil(() -> "成功领取50元".equals(toast()));
        // The second tap is refused, so a full packet is received only once.
        a.findViewById(R.id.receive_button).performClick();
        Host.idleUntil(() -> "红包已经领取过了".equals(toast()));
        a.findViewById(R.id.share_button).performClick();
        Intent share = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text carries me's invite code.
        assertEquals("帮我助力领红包，邀请码" + me.code, share.getStringExtra(Intent.EXTRA_TEXT));
        // a packet without helpers yet
        App.getInstance().user = user("u1000");
        ActivityController<RedPacketActivity> emptyScreen = Robolectric.buildActivity(RedPacketActivity.class).setup();
        RedPacketActivity empty = emptyScreen.get();
        Host.idleUntil(() -> empty.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        assertEquals("还差50元", text(empty.findViewById(R.id.status_text)));
        empty.findViewById(R.id.receive_button).performClick();
        Host.idleUntil(() -> "红包还没有集满".equals(toast()));
        // the countdown ends with the screen
        TextView countdown = empty.findViewById(R.id.countdown_text);
        // The screen is destroyed and the text cleared; if the countdown still ran, it would write
        // the text again within two seconds.
        emptyScreen.pause().stop().destroy();
        countdown.setText("");
        Host.advance(2000);
        assertEquals("", text(countdown));
        // nobody signed in: no packet, nothing to share
        App.getInstance().user = null;
        // With no user there is no packet to load, and the share button starts nothing.
        RedPacketActivity none = open(RedPacketActivity.class, new Intent());
        Host.idleUntil(() -> "请先登录".equals(toast()));
        none.findViewById(R.id.share_button).performClick();
        assertNull(shadowOf(none).getNextStartedActivity());
    }

    @Test
    public void settleRecordsPageRefreshAndOpenTheirOrders() {
        App.getInstance().user = user("u1001");
        SettleRecordActivity a = open(SettleRecordActivity.class, new Intent());
        RecyclerView list = list(a, R.id.recycler_view, 4);
        View refresh = a.findViewById(R.id.refresh);
        pull(refresh);
        assertTrue(refresh.getScrollY() < 0);
        Host.idleUntil(() -> refresh.getScrollY() == 0);
        assertEquals(4, list.getAdapter().getItemCount());
        // scrolling stops at the end twice before the next page comes
        for (int i = 0; i < 2; i++) {
            // Each tiny scroll stopped at once gives one rest at the end; waiting for exactly
            // eight shows the two rests brought a single page.
            list.smoothScrollBy(0, 1);
            list.stopScroll();
        }
        list(a, R.id.recycler_view, 8);
        scrollToEnd(list);
        // At least twelve, since the page after may already have come too.
        Host.idleUntil(() -> list.getAdapter().getItemCount() >= 12);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Host.advance(100);
        // a fan's order: its record's id carries one mark more than the order's
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i).findViewById(R.id.remark_text)).equals("粉丝订单返利")) {
                // Every row with this remark is tapped; its order id is one of two fan orders, 42
                // or 46.
                list.getChildAt(i).performClick();
            }
        }
        Intent order = shadowOf(a).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertTrue(order.getStringExtra("order_id").matches("31000000000000(42|46)"));
        // past the last page the records stay in sight
        int all = list.getAdapter().getItemCount();
        list.scrollToPosition(0);
        Host.advance(100);
        scrollToEnd(list);
        // Settling after the last page must leave the count unchanged and the empty view hidden.
        Host.settle();
        assertEquals(all, list.getAdapter().getItemCount());
        assertEquals(View.GONE, a.findViewById(R.id.empty_view).getVisibility());
        // nothing settled yet: the invite button
        App.getInstance().user = user("u1000");
        SettleRecordActivity none = open(SettleRecordActivity.class, new Intent());
        Host.idleUntil(() -> none.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        // With no records the empty view offers the poster screen.
        none.findViewById(R.id.poster_button).performClick();
        assertEquals(PosterActivity.class.getName(), shadowOf(none).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mainCategoryShowsTheFeatureNamedByItsText() {
        // StartTest.start comes first so the app's features are loaded before the screen looks one
        // up by its text.
        StartTest.start();
        MainCategoryActivity a = open(MainCategoryActivity.class, new Intent().putExtra("text", "数码家居"));
        assertEquals("数码家居", text(a.findViewById(R.id.app_title)));
        // the category grid heads the products
        RecyclerView list = list(a, R.id.recycleview, 5);
        android.widget.GridView grid = a.findViewById(R.id.category);
        // Two categories in the grid; the second opens CategoryActivity with fid 13 and a category
        // of type 4.
        assertEquals(2, grid.getCount());
        grid.performItemClick(null, 1, 1);
        Intent category = shadowOf(a).getNextStartedActivity();
        assertEquals(CategoryActivity.class.getName(), category.getComponent().getClassName());
        assertEquals(13, category.getIntExtra("fid", 0));
        assertEquals(4, ((Category) category.getParcelableExtra("category")).type);
        scrollToEnd(list);
        // Nine after the first scroll to the end.
        list(a, R.id.recycleview, 9);
        // at the end the list comes to rest twice before page 2 answers: page 2 comes once, then page 3
        list.scrollToPosition(8);
        Host.advance(100);
        for (int i = 0; i < 2; i++) {
            list.smoothScrollBy(0, 1);
            list.stopScroll();
        }
        // Thirteen means the two rests brought page 2 once; one more scroll brings page 3, for
        // fourteen.
        list(a, R.id.recycleview, 13);
        scrollToEnd(list);
        list(a, R.id.recycleview, 14);
        // a text no feature has
        MainCategoryActivity none = open(MainCategoryActivity.class, new Intent().putExtra("text", "没有"));
        // A text with no feature finishes the screen at once, with a toast.
        assertTrue(none.isFinishing());
        assertEquals("页面异常，请重试", toast());
    }

    @Test
    public void mainCategorysFailedFirstLoadShowsTheFailView() {
        StartTest.start();
        String backend = System.getProperty(ApiClient.BASE_URL_PROPERTY);
        try {
            System.setProperty(ApiClient.BASE_URL_PROPERTY, "http://127.0.0.1:1/");
            open(MainCategoryActivity.class, new Intent().putExtra("text", "数码家居"));
            // The unreachable backend fails the first load, which shows a toast and a retry
            // dialog.
            Host.idleUntil(() -> "加载失败，请重试".equals(toast()));
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            assertEquals("点击重试", text(ShadowDialog.getLatestDialog().findViewById(R.id.retry_text)));
        } finally {
            System.setProperty(ApiClient.BASE_URL_PROPERTY, backend);
        }
    }

    @Test
    public void maMaNineHasATabPerNineFeature() {
        StartTest.start();
        MaMaNineActivity a = open(MaMaNineActivity.class, new Intent());
        android.support.design.widget.TabLayout tabs = a.findViewById(R.id.tab);
        // One tab per nine feature, named after it.
        Host.idleUntil(() -> tabs.getTabCount() == 2);
        assertEquals("9.9包邮", tabs.getTabAt(0).getText().toString());
        assertEquals("19.9特惠", tabs.getTabAt(1).getText().toString());
        list(a, R.id.recycleview, 4);
    }

    @Test
    public void dialogsShowTheirTextAndCloseOnTheirButtons() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        // QuestionDialog shows the content it was given and closes on confirm.
        Dialog q = new QuestionDialog(a, "规则", "每邀请一位好友得10元");
        q.show();
        assertEquals("每邀请一位好友得10元", text(q.findViewById(R.id.content)));
        q.findViewById(R.id.confirm).performClick();
        assertFalse(q.isShowing());
        // RedPacketInfoDialog shows its own fixed rules and closes on cancel.
        Dialog r = new RedPacketInfoDialog(a);
        r.show();
        assertTrue(text(r.findViewById(R.id.content)).startsWith("1：本平台"));
        r.findViewById(R.id.cancel).performClick();
        assertFalse(r.isShowing());
    }
}
