/*
 * Exercises sign-in through an AlibcLogin session and the backend's authorization page, then the
 * invite-code step and logout. signIn sets a session built from a uid, lets the login screen load
 * the authorize URL, and then acts as the web view's browser. It fetches that page without
 * following redirects, hands the redirect target to the web view client, requests it too, and
 * moves the clock until the login screen finishes. signOut runs after every test so a session set
 * by one test never reaches the next.
 */
package com.calvomex.coupon.ui;

import static com.calvomex.coupon.ui.fragment.UserCenterTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.EditText;

import com.ali.auth.third.core.model.Session;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.calvomex.coupon.Host;
import com.calvomex.coupon.R;
import com.calvomex.coupon.bean.User;
import com.calvomex.coupon.net.ApiClient;
import com.calvomex.coupon.ui.fragment.UserCenterTest;
import com.calvomex.coupon.utils.ProductCache;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.calvomex.coupon.AppRunner;

@RunWith(AppRunner.class)
public class LoginTest {

    @After
    public void signOut() {
        AlibcLogin.setSessionForTest(null);
    }

    /** Signs uid in on the login screen that from opened; the test plays the web view's browser. */
    static LoginActivity signIn(android.app.Activity from, String uid) throws Exception {
        // Every session field is derived from uid, so each account gets its own nick, avatar and
        // open id; the "O" prefix is what the state check below expects.
        Session s = new Session();
        s.userid = uid;
        s.nick = "淘宝" + uid;
        s.avatarUrl = "http://img.example/" + uid + ".png";
        s.openId = "O" + uid;
        AlibcLogin.setSessionForTest(s);
        LoginActivity login = Host.next(from);
        WebView web = login.findViewById(R.id.web_view);
        Host.idleUntil(() -> shadowOf(web).getLastLoadedUrl() != null);
        // the authorization page is reached through the backend setting
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(System.getProperty(ApiClient.BASE_URL_PROPERTY) + "authorize?"));
        // its state names the account by its open id
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("&state=O" + uid));
        // Redirects are turned off so the Location header can be read; its target is where a
        // browser would be sent next.
        HttpURLConnection page = (HttpURLConnection) new URL(shadowOf(web).getLastLoadedUrl()).openConnection();
        page.setInstanceFollowRedirects(false);
        String token = page.getHeaderField("Location");
        // Giving the target to shouldOverrideUrlLoading lets the login screen see the callback as
        // if the web view had followed the redirect.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, token);
        ((HttpURLConnection) new URL(token).openConnection()).getResponseCode();
        // Each round moves the clock 200 ms so delayed work on the login screen can run; waiting
        // ends once the screen is finishing.
        Host.idleUntil(() -> {
            Host.advance(200);
            return login.isFinishing();
        });
        return login;
    }

    @Test
    public void signInAuthorizesStoresTheUserAndAsksForTheInviteCode() throws Exception {
        MainActivity main = StartTest.start();
        main.findViewById(R.id.user_center).performClick();
        LoginActivity login = signIn(main, "t3001");
        User user = App.getInstance().user;
        assertEquals("t3001", user.uid);
        assertNotNull(user.rid);
        // The user is also stored in ProductCache under "user", which is read on later launches.
        assertEquals("t3001", ((User) ProductCache.loadObject("user")).uid);
        assertEquals("登录成功", toast());
        // A successful sign-in goes on to the invite code screen.
        CodeActivity code = Host.next(login);
        ((EditText) code.findViewById(R.id.code)).setText("");
        code.findViewById(R.id.confirm).performClick();
        assertEquals("邀请码为空", toast());
        ((EditText) code.findViewById(R.id.code)).setText("ZZZZZZ");
        code.findViewById(R.id.confirm).performClick();
        Host.idleUntil(() -> toast().equals("邀请码不存在"));
        ((EditText) code.findViewById(R.id.code)).setText("FAN001");
        code.findViewById(R.id.confirm).performClick();
        Host.idleUntil(code::isFinishing);
        assertEquals("加入团队成功", toast());
        // FAN001 is u2001's code, so u2001 becomes the signed-in user's parent.
        assertEquals("u2001", App.getInstance().user.parentId);
        assertEquals(MainActivity.class.getName(), shadowOf(code).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void afterLogoutAnotherAccountOnTheDeviceSignsInAsItselfAndEntersTheApp() throws Exception {
        MainActivity main = StartTest.start();
        main.findViewById(R.id.user_center).performClick();
        signIn(main, "t3101");
        // Switching to the home tab first lets the user tab be tapped again to open the user
        // centre.
        main.findViewById(R.id.main).performClick();
        main.findViewById(R.id.user_center).performClick();
        Host.idleUntil(() -> UserCenterTest.find(main.getWindow().getDecorView(), "退出登录") != null);
        UserCenterTest.tap(main.getWindow().getDecorView(), "退出登录");
        // Logout clears the user in App and in ProductCache and finishes the main screen.
        assertNull(App.getInstance().user);
        assertNull(ProductCache.loadObject("user"));
        assertTrue(main.isFinishing());
        // The finishing main screen still serves as the screen that starts the next login.
        LoginActivity login = signIn(main, "t3102");
        assertEquals("t3102", App.getInstance().user.uid);
        // Unlike a first sign-in, this one goes straight into the app rather than to the invite
        // code.
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutASessionLoginFails() {
        MainActivity main = StartTest.start();
        main.findViewById(R.id.user_center).performClick();
        // No session is set here, and signOut has cleared any left by an earlier test, so the
        // login screen can only fail.
        Host.next(main);
        assertEquals("登录失败", toast());
        assertNull(App.getInstance().user);
    }
}
