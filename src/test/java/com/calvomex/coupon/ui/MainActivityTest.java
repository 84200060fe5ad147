/*
 * Covers MainActivity's start and navigation: the bottom tabs, the login gate on the user tab,
 * permissions denied for good, double-back exit, the privacy dialog and the popup ad. Most tests
 * begin from StartTest.start. again builds another MainActivity in the same process, so whatever
 * App and ProductCache keep carries over; that is how later launches are checked. The last test
 * serves its own init, check and list answers from a MockWebServer and steps the main looper one
 * task at a time to watch the popup arrive.
 */
package com.calvomex.coupon.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.calvomex.coupon.Host;
import com.calvomex.coupon.R;
import com.calvomex.coupon.bean.CustomAd;
import com.calvomex.coupon.bean.Product;
import com.calvomex.coupon.bean.User;
import com.calvomex.coupon.net.ApiClient;
import com.calvomex.coupon.ui.fragment.MainFragment;
import com.calvomex.coupon.ui.fragment.TabGuangFragment;
import com.calvomex.coupon.ui.fragment.UserCenterFragment;
import com.calvomex.coupon.utils.ProductCache;
import com.calvomex.coupon.widget.PrivacyDialog;

import java.util.Arrays;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.calvomex.coupon.AppRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppRunner.class)
public class MainActivityTest {

    /**
     * Compound drawables come as left, top, right, bottom, so index 1 is the icon above the tab's
     * text; tests compare these instances by identity.
     */
    static Drawable icon(MainActivity main, int id) {
        return ((RadioButton) main.findViewById(id)).getCompoundDrawables()[1];
    }

    /**
     * The text colour tells which tab is selected: main_color for the selected one,
     * default_text_color for the others.
     */
    static int colour(MainActivity main, int id) {
        return ((RadioButton) main.findViewById(id)).getCurrentTextColor();
    }

    /** A later launch's main screen in the same process (permissions granted before), its tabs built. */
    static ActivityController<MainActivity> again() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        // check and config both answered: with App's config kept, the tabs may come before the ad
        Host.settle();
        return c;
    }

    @Test
    public void tabsSwitchTheirContentIconColourAndTitle() {
        MainActivity main = StartTest.start();
        // Kept so that later checks can tell by identity whether a button got back the very
        // drawable it started with.
        Drawable mainPressed = icon(main, R.id.main), playNormal = icon(main, R.id.play);
        int red = main.getResources().getColor(R.color.main_color);
        assertEquals(red, colour(main, R.id.main));

        main.findViewById(R.id.play).performClick();
        assertTrue(main.mCurrentFragment instanceof TabGuangFragment);
        // The title bar shows check.titles at the tab's index: 1 for play, 0 for the home tab.
        assertEquals(App.getInstance().check.titles.get(1), StartTest.text(main, R.id.app_title));
        assertEquals(red, colour(main, R.id.play));
        assertEquals(main.getResources().getColor(R.color.default_text_color), colour(main, R.id.main));
        assertNotSame(mainPressed, icon(main, R.id.main));
        assertNotSame(playNormal, icon(main, R.id.play));

        // back to the home tab: both buttons get their first icons back
        main.findViewById(R.id.main).performClick();
        assertTrue(main.mCurrentFragment instanceof MainFragment);
        assertSame(mainPressed, icon(main, R.id.main));
        assertSame(playNormal, icon(main, R.id.play));
        assertEquals(App.getInstance().check.titles.get(0), StartTest.text(main, R.id.app_title));
    }

    @Test
    public void theUserTabAsksForLoginUntilSomeoneIsSignedIn() {
        MainActivity main = StartTest.start();
        // Cleared so the next started activity can only come from the tap below.
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.user_center).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Without a user the home fragment stays shown and its button stays checked.
        assertTrue(main.mCurrentFragment instanceof MainFragment);
        assertTrue(((RadioButton) main.findViewById(R.id.main)).isChecked());

        // signed in, the same tap opens the user centre without the shared title bar
        User user = new User();
        user.uid = "u1001";
        // Setting App's user directly is enough for the same tap to open the user centre.
        App.getInstance().user = user;
        main.findViewById(R.id.user_center).performClick();
        assertTrue(main.mCurrentFragment instanceof UserCenterFragment);
        assertEquals(View.GONE, main.findViewById(R.id.layout_title).getVisibility());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void permissionsDeniedForGoodAreNotAskedAgainAndTheTabsLoad() {
        Host.providers();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        // One denied result per requested permission, in the same order as asked.
        int[] denied = new int[asked.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // "don't ask again": the system answers at once, and shows no reason to ask
        main.onRequestPermissionsResult(1, asked.requestedPermissions, denied);
        // The same request object as before shows that the denial led to no new request.
        assertSame(asked, shadowOf(main).getLastRequestedPermission());
        // The tabs still load with every permission denied.
        Host.idleUntil(() -> main.mCurrentFragment instanceof MainFragment && main.mCurrentFragment.isAdded());
    }

    @Test
    public void backExitsOnlyWhenPressedTwiceWithinTwoSeconds() throws Exception {
        MainActivity main = StartTest.start();
        // The same event is sent each time; only the time between presses decides the outcome.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.dispatchKeyEvent(back);
        assertEquals("再按一次退出", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString());
        // Real time is slept here, so the first press is over two seconds old when the second one
        // comes.
        Thread.sleep(2100);
        main.dispatchKeyEvent(back);
        // This press falls outside the window, so it only shows the toast again and starts a new
        // window.
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(back);
        // Within two seconds of the press before, so the screen finishes.
        assertTrue(main.isFinishing());
    }

    @Test
    public void thePrivacyDialogShowsOnEachLaunchUntilAcceptedAndDecliningCloses() {
        MainActivity main = StartTest.start();
        // The privacy dialog comes after a delay; three seconds of clock cover it.
        Host.advance(3000);
        Dialog declined = ShadowDialog.getLatestDialog();
        assertTrue(declined instanceof PrivacyDialog && declined.isShowing());
        // Cancel closes the dialog and finishes the screen.
        declined.findViewById(R.id.cancel).performClick();
        assertFalse(declined.isShowing());
        assertTrue(main.isFinishing());

        // Declining stored nothing, so the next launch shows a new dialog instance.
        ActivityController<MainActivity> c = again();
        Host.advance(3000);
        Dialog accepted = ShadowDialog.getLatestDialog();
        assertTrue(accepted instanceof PrivacyDialog && accepted != declined);
        accepted.findViewById(R.id.confirm).performClick();
        assertFalse(accepted.isShowing());
        // Accepting stores hasReadPrivateProtocol as true in ProductCache.
        assertTrue(ProductCache.loadObjectOrDefault("hasReadPrivateProtocol", false));
        // After accepting, pausing and resuming must show no new dialog: the latest one is still
        // the accepted dialog.
        c.pause().resume();
        Host.advance(3000);
        assertSame(accepted, ShadowDialog.getLatestDialog());
        assertFalse(c.get().isFinishing());
    }

    @Test
    public void thePopupAdShowsUntilItsImageIsTappedThatDayAndOpensItsPage() {
        MainActivity main = StartTest.start();
        // Read before any tap so the started intent's extras can be compared with the ad's url and
        // title.
        CustomAd ad = App.getInstance().config.popAd;
        // closing it does not count: the next launch shows it again
        main.findViewById(R.id.main_popup_close_adimg).performClick();
        // Closing removes the popup's views from the screen.
        assertNull(main.findViewById(R.id.main_popup_adimg));
        MainActivity second = again().get();
        shadowOf(second).clearNextStartedActivities();
        second.findViewById(R.id.main_popup_adimg).performClick();
        // Tapping the image opens the ad's page in WebViewActivity, passing its url and title.
        Intent web = shadowOf(second).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(ad.url, web.getStringExtra("url"));
        assertEquals(ad.title, web.getStringExtra("title"));
        assertNull(second.findViewById(R.id.main_popup_adimg));
        // The image was tapped on the second launch, so a third launch shows no popup.
        assertNull(again().get().findViewById(R.id.main_popup_adimg));
        // three launches, each hot-brand category listed once
        assertEquals(5, App.getInstance().brandHotCats.size());
    }

    @Test
    public void aPopupAdWithAProductOpensItsDetail() throws Exception {
        String backend = System.getProperty(ApiClient.BASE_URL_PROPERTY);
        MockWebServer server = new MockWebServer();
        try {
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    String path = request.getPath();
                    // Answers by path: init gets one feature and a popup ad naming product
                    // 600000000103, check gets empty data, and every other path an empty list.
                    return new MockResponse().setBody(path.contains("/init")
                            ? "{\"code\":200,\"data\":{\"features\":[{\"text\":\"f\",\"type\":11}],\"popAd\":{\"pic\":\"\",\"rate\":1,\"cid\":\"600000000103\"}}}"
                            : path.contains("/check") ? "{\"code\":200,\"data\":{}}" : "{\"code\":200,\"data\":[]}");
                }
            });
            server.start();
            System.setProperty(ApiClient.BASE_URL_PROPERTY, server.url("/").toString());
            Host.providers();
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            ViewGroup content = main.findViewById(android.R.id.content);
            // The content view's children are counted first, so the popup's arrival shows as a new
            // child at index before.
            int before = content.getChildCount();
            StartTest.grant(main);
            // the next popup, one main looper task at a time: its close button, fading up after the
            // image, shows while it moves
            ShadowLooper looper = shadowOf(Looper.getMainLooper());
            // A ten-second wall-clock cap ends the wait if the popup never arrives.
            long end = System.currentTimeMillis() + 10000;
            while (content.getChildCount() == before && System.currentTimeMillis() < end) {
                // An idle looper means the network answer is still on its way, so the loop sleeps
                // briefly; otherwise it runs exactly one task so the state between tasks can be
                // seen.
                if (looper.isIdle()) {
                    Thread.sleep(10);
                } else {
                    looper.runOneTask();
                }
            }
            View close = content.getChildAt(before).findViewById(R.id.main_popup_close_adimg);
            // The check runs for up to 200 tasks or one second of the looper clock, and whenever
            // the close button has moved it must already be visible.
            long shown = SystemClock.uptimeMillis();
            for (int task = 0; task < 200 && SystemClock.uptimeMillis() < shown + 1000; task++) {
                looper.runOneTask();
                if (close.getTranslationY() != 0) {
                    assertEquals(View.VISIBLE, close.getVisibility());
                }
            }
            // After the animation the image itself is in the screen and can be tapped.
            Host.idleUntil(() -> main.findViewById(R.id.main_popup_adimg) != null);
            shadowOf(main).clearNextStartedActivities();
            main.findViewById(R.id.main_popup_adimg).performClick();
            Intent detail = shadowOf(main).getNextStartedActivity();
            assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
            // The cid from the init answer becomes the product id of the detail, which is also
            // opened with the coupon flag set.
            assertEquals(600000000103L, ((Product) detail.getParcelableExtra("product")).productId);
            assertTrue(detail.getBooleanExtra("coupon", false));
        } finally {
            System.setProperty(ApiClient.BASE_URL_PROPERTY, backend);
            server.shutdown();
        }
    }
}
