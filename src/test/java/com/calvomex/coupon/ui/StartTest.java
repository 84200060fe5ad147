/*
 * Brings the app up as a user would and checks how the main screen reacts to the backend's config
 * and check answers. start() runs the launcher's countdown on Robolectric's clock, grants the
 * permissions the main screen asks for and waits for its first fragment; other tests reuse it.
 * mainWith points ApiClient at a MockWebServer through a system property, so each such test
 * restores the old value and shuts the server down in finally. The retry test counts the server's
 * recorded requests to prove how often config was fetched.
 */
package com.calvomex.coupon.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import com.calvomex.coupon.Host;
import com.calvomex.coupon.R;
import com.calvomex.coupon.net.ApiClient;
import com.calvomex.coupon.ui.fragment.MainFragment;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.calvomex.coupon.AppRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(AppRunner.class)
public class StartTest {

    /** App, then the launcher's countdown, then the main screen with its five tabs. */
    public static MainActivity start() {
        Host.providers();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Four one-second ticks: after two the countdown reads two seconds left, and after four
        // the launcher is finishing and has started the main screen.
        Host.advance(1000);
        Host.advance(1000);
        assertEquals("2秒跳过", text(splash, R.id.remain_time));
        Host.advance(1000);
        Host.advance(1000);
        assertTrue(splash.isFinishing());
        final MainActivity main = Host.next(splash);
        grant(main);
        // The fragment must be attached before the tab views it fills can be read.
        Host.idleUntil(() -> main.mCurrentFragment != null && main.mCurrentFragment.isAdded());
        // the launch loads check and config twice (on create and on the grant): both answered, the tabs stay
        Host.settle();
        return main;
    }

    /** The user allows what the main screen asks for. */
    public static void grant(MainActivity main) {
        // Grants on the application shadow exactly what was last requested, then delivers the
        // result by hand with request code 1; new int[n] is all zeros, which equals
        // PackageManager.PERMISSION_GRANTED for every entry.
        String[] asked = shadowOf(main).getLastRequestedPermission().requestedPermissions;
        shadowOf(main.getApplication()).grantPermissions(asked);
        main.onRequestPermissionsResult(1, asked, new int[asked.length]);
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void startOpensTheMainScreenWithTheBackendsFiveTabs() {
        MainActivity main = start();
        // After start, config is loaded and the selected fragment is MainFragment.
        assertNotNull(App.getInstance().config);
        assertTrue(main.mCurrentFragment instanceof MainFragment);
        // five remote images: the backend's titles, not the defaults
        assertEquals(App.getInstance().check.titles.get(2), text(main, R.id.preference));
    }

    /** The main screen against a server answering config and check with the given bodies. */
    private static MainActivity mainWith(MockWebServer server, String config, String check) throws Exception {
        // Routes by path: /init gets the config body after 300 ms, /check gets the check body, and
        // any other path an empty data list with code 200.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                // config after check, so the tabs are built from this check, not from App's own
                return new MockResponse().setBody(path.contains("/init") ? config
                        : path.contains("/check") ? check : "{\"code\":200,\"data\":[]}")
                        .setBodyDelay(path.contains("/init") ? 300 : 0, TimeUnit.MILLISECONDS);
            }
        });
        server.start();
        // The check started with the app finishes before the base URL changes.
        Host.idleUntil(() -> App.getInstance().check != null);
        // Requests made after this go to the mock server; the calling test puts the old value
        // back.
        System.setProperty(ApiClient.BASE_URL_PROPERTY, server.url("/").toString());
        Host.providers();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        grant(main);
        return main;
    }

    /**
     * Four image arrays, one fewer than the five tabs, with five titles; used by both server
     * tests.
     */
    private static final String CHECK = "{\"code\":200,\"data\":{\"images\":[[\"a\",\"b\"],[\"a\",\"b\"],[\"a\",\"b\"],[\"a\",\"b\"]],"
            + "\"titles\":[\"t1\",\"t2\",\"t3\",\"t4\",\"t5\"]}}";

    @Test
    public void aConfigWithoutFeaturesFailsAndIsRetriedFiveTimesAtMost() throws Exception {
        String backend = System.getProperty(ApiClient.BASE_URL_PROPERTY);
        MockWebServer server = new MockWebServer();
        try {
            // A config whose features list is empty is treated as a failure, so each answer brings
            // up the retry dialog.
            MainActivity main = mainWith(server, "{\"code\":200,\"data\":{\"features\":[]}}", CHECK);
            for (int tries = 1; tries <= 5; tries++) {
                // Each round waits for a dialog showing the retry view, clears the dialog shadow
                // so the next wait can only see a new dialog, then taps retry; five taps in all.
                Host.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                        && ShadowDialog.getLatestDialog().findViewById(R.id.retry_text) != null);
                Dialog fail = ShadowDialog.getLatestDialog();
                TextView retry = fail.findViewById(R.id.retry_text);
                assertEquals("点击重试", retry.getText().toString());
                ShadowDialog.reset();
                retry.performClick();
            }
            // After the fifth tap the dialog's text changes to the contact wording, config stays
            // null, and count finds five /init requests.
            Host.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                    && ShadowDialog.getLatestDialog().findViewById(R.id.retry_text) != null);
            TextView last = ShadowDialog.getLatestDialog().findViewById(R.id.retry_text);
            assertEquals("联系客服", last.getText().toString());
            assertNull(App.getInstance().config);
            assertEquals(5, count(server, "/init"));
        } finally {
            System.setProperty(ApiClient.BASE_URL_PROPERTY, backend);
            server.shutdown();
        }
    }

    /**
     * Drains every request recorded so far, counting paths that contain the text; takeRequest
     * removes each one, so a second call on the same server finds none of them.
     */
    private static int count(MockWebServer server, String path) throws InterruptedException {
        int n = 0;
        for (int i = server.getRequestCount(); i > 0; i--) {
            if (server.takeRequest().getPath().contains(path)) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void fewerThanFiveTabImagesKeepTheDefaultTabs() throws Exception {
        String backend = System.getProperty(ApiClient.BASE_URL_PROPERTY);
        MockWebServer server = new MockWebServer();
        try {
            MainActivity main = mainWith(server, "{\"code\":200,\"data\":{\"features\":[{\"text\":\"f\",\"type\":11}]}}", CHECK);
            Host.idleUntil(() -> main.mCurrentFragment != null);
            // With only four images the tab keeps its default title rather than the check's t3.
            assertEquals("心选", text(main, R.id.preference));
        } finally {
            System.setProperty(ApiClient.BASE_URL_PROPERTY, backend);
            server.shutdown();
        }
    }
}
