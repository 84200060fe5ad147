/*
 * Robolectric tests of the user tab for a signed-in user, checking the figures it shows and where
 * each entry leads. userTab plants a User holding only a uid in App and in ProductCache before the
 * app starts. It then waits until the tab shows the name the app has fetched for it. find and tap
 * reach menu entries by their visible label, and started, dialogTitle and toast read back what a
 * tap produced. started consumes the next started activity, so each check must follow its own tap.
 */
package com.calvomex.coupon.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvomex.coupon.Host;
import com.calvomex.coupon.R;
import com.calvomex.coupon.bean.User;
import com.calvomex.coupon.ui.App;
import com.calvomex.coupon.ui.MainActivity;
import com.calvomex.coupon.ui.StartTest;
import com.calvomex.coupon.utils.ProductCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.calvomex.coupon.AppRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppRunner.class)
public class UserCenterTest {

    /** The app started with the backend user uid stored as signed in, on its user tab once the user is synced. */
    public static MainActivity userTab(String uid) {
        User user = new User();
        user.uid = uid;
        App.getInstance().user = user;
        ProductCache.saveObject("user", user);
        MainActivity main = StartTest.start();
        main.findViewById(R.id.user_center).performClick();
        // Ends once App's user has a name and the name view shows that same text.
        Host.idleUntil(() -> App.getInstance().user.name != null && text(main, R.id.name).equals(App.getInstance().user.name));
        // drops the permission request the start made
        while (shadowOf(main).getNextStartedActivity() != null) ;
        return main;
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String toast() {
        // The message sits in the toast view's R.id.text, not in a plain toast text.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString();
    }

    /** Taps the menu item (or any view holding a text view) that shows the text. */
    public static void tap(View root, String text) {
        // Clicks the matched text view if it has a listener, otherwise its parent, the row around
        // the label. A label not found throws a NullPointerException.
        View v = find(root, text);
        ((View) (v.hasOnClickListeners() ? v : v.getParent())).performClick();
    }

    public static View find(View v, String text) {
        // isShown is false when the view or an ancestor is not visible, so labels on hidden menus
        // never match.
        if (!v.isShown()) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        // The search is depth first in child order, so of two visible views with the same text the
        // earlier one wins.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) {
                return f;
            }
        }
        return null;
    }

    static String started(Activity activity) {
        // getShortClassName drops the app's package, giving names such as .ui.IncomeActivity.
        // Reading the intent also takes it off the queue.
        return shadowOf(activity).getNextStartedActivity().getComponent().getShortClassName();
    }

    static String dialogTitle() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void theUserTabShowsTheEarningsAndEachMenuOpensItsScreen() {
        MainActivity main = userTab("u1001");
        assertEquals("邀请码： BLUE01", text(main, R.id.code));
        // Each figure's label and value share one text view, split by a newline.
        assertEquals("本月预估收益\n60.10", text(main, R.id.remain));
        assertEquals("今日\n订单数(单)\n2", text(main, R.id.today_orders));
        main.findViewById(R.id.copy).performClick();
        assertEquals("BLUE01", ((ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText());
        View root = main.getWindow().getDecorView();
        String[][] menus = {{"我的收益", ".ui.IncomeActivity"}, {"我的订单", ".ui.OrdersActivity"}, {"我的粉丝", ".ui.FansActivity"},
                {"邀请好友", ".ui.PosterActivity"}, {"心愿单", ".ui.FavActivity"}, {"足迹", ".ui.FooterActivity"},
                {"常见问题", ".ui.TipActivity"}, {"隐私协议", ".ui.WebViewActivity"}, {"加入团队", ".ui.CodeActivity"}};
        for (String[] m : menus) {
            tap(root, m[0]);
            // The label is the failure message, naming the menu that opened the wrong screen.
            assertEquals(m[0], m[1], started(main));
        }
        main.findViewById(R.id.data_bord_bg).performClick();
        assertEquals(".ui.IncomeActivity", started(main));
        tap(root, "订单找回");
        assertEquals("订单查询", dialogTitle());
        tap(root, "绑定支付宝");
        assertEquals("绑定支付宝", dialogTitle());
        tap(root, "联系客服");
        assertEquals("联系客服", dialogTitle());
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        // The confirm button in the contact dialog starts an intent whose data URI scheme is
        // checked.
        Intent qq = shadowOf(main).getNextStartedActivity();
        assertEquals("mqqwpa", qq.getData().getScheme());
    }

    @Test
    public void aUserInATeamIsNotSentToTheInviteCodeAgain() {
        MainActivity main = userTab("u2001");
        tap(main.getWindow().getDecorView(), "加入团队");
        assertEquals("你已经加入团队", toast());
        // peek leaves the queue untouched, and null means the tap opened no screen.
        assertNull(shadowOf(main).peekNextStartedActivity());
    }
}
