/*
 * Robolectric tests of the invite poster screen, opened from the user tab's invite entry or built
 * directly. The first test walks the whole flow: it checks the invite code, waits for the banner
 * pages that arrive in the background, copies the code with its toast, and shares the chosen page
 * as an image through a chooser. The second builds the screen before its poster data comes in and
 * checks that share starts nothing. View, text and toast lookups come from UserCenterTest, and
 * Host does the waiting.
 */
package com.calvomex.coupon.ui;

import static com.calvomex.coupon.ui.fragment.UserCenterTest.tap;
import static com.calvomex.coupon.ui.fragment.UserCenterTest.text;
import static com.calvomex.coupon.ui.fragment.UserCenterTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.calvomex.coupon.Host;
import com.calvomex.coupon.R;
import com.calvomex.coupon.ui.fragment.UserCenterTest;
import com.zhouwei.mzbanner.MZBannerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.calvomex.coupon.AppRunner;

@RunWith(AppRunner.class)
public class PosterTest {

    @Test
    public void thePosterShowsTheCodeAndThePosterImages() {
        MainActivity main = UserCenterTest.userTab("u1001");
        tap(main.getWindow().getDecorView(), "邀请好友");
        PosterActivity poster = Host.next(main);
        assertEquals("BLUE01", text(poster, R.id.code));
        ViewPager pages = ((MZBannerView) poster.findViewById(R.id.banner)).getViewPager();
        // The banner's adapter appears only after the posters answer arrives, so poll until it
        // exists and holds all three pages.
        Host.idleUntil(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 3);
        poster.findViewById(R.id.copy).performClick();
        assertEquals("邀请码复制成功", toast());
        assertEquals("BLUE01", ((ClipboardManager) poster.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText());
        // The second page is chosen so the share does not rely on the default first page.
        pages.setCurrentItem(1);
        poster.findViewById(R.id.share_poster).performClick();
        // Sharing prepares the image in the background, so wait for a queued start; peeking leaves
        // it in place for the next line.
        Host.idleUntil(() -> shadowOf(poster).peekNextStartedActivity() != null);
        Intent share = shadowOf(poster).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT, and that intent's type shows an
        // image is sent.
        assertEquals("image/*", ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
    }

    @Test
    public void shareBeforeThePostersLoadDoesNothing() {
        App.getInstance().user = OtherScreensTest.user("u1001");
        Host.providers();
        // the posters' answer has not come in yet
        PosterActivity poster = Robolectric.buildActivity(PosterActivity.class).create().get();
        poster.findViewById(R.id.share_poster).performClick();
        // Null means the click started no activity, not even a chooser.
        assertNull(shadowOf(poster).getNextStartedActivity());
    }
}
