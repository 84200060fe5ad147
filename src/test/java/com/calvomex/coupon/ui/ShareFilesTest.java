/*
 * Checks two Android integration points. The share callback activity, started by explicit class
 * name from outside the app, reports the result in a toast and finishes. The poster share sends a
 * content URI from the app's file provider that resolves to a readable file of the stated size.
 * Both read started intents through Robolectric's shadows, and the poster test sets a signed-in
 * user before opening the screen.
 */
package com.calvomex.coupon.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import com.calvomex.coupon.Host;
import com.calvomex.coupon.R;
import com.calvomex.coupon.utils.CommUtils;
import com.calvomex.coupon.wxapi.WXEntryActivity;

import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.calvomex.coupon.AppRunner;

/** The WeChat share callback and the file provider the manifest names. */
@RunWith(AppRunner.class)
public class ShareFilesTest {

    @Test
    public void weChatComingBackReportsTheShareResult() {
        TipActivity a = Robolectric.buildActivity(TipActivity.class).setup().get();
        CommUtils.shareToSocial(a);
        assertEquals(Intent.ACTION_SEND, shadowOf(a).getNextStartedActivity().getAction());
        // Sending alone must not show the success text; that toast only comes from the callback
        // below.
        assertNotEquals("分享成功", OtherScreensTest.toast());
        // WeChat starts the callback screen by its fixed name, from outside the app
        Intent back = new Intent().setClassName("com.calvomex.coupon", "com.calvomex.coupon.wxapi.WXEntryActivity")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Resolving through the package manager proves the manifest exports the activity, which
        // another app needs in order to start it.
        assertTrue(a.getPackageManager().resolveActivity(back, 0).activityInfo.exported);
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, back).setup().get();
        assertEquals("分享成功", OtherScreensTest.toast());
        assertTrue(entry.isFinishing());
    }

    @Test
    public void aSharedPosterIsServedByTheFileProvider() throws Exception {
        App.getInstance().user = OtherScreensTest.user("u1001");
        PosterActivity a = OtherScreensTest.open(PosterActivity.class, new Intent());
        Host.idleUntil(() -> a.binding.banner.getViewPager().getAdapter() != null);
        a.findViewById(R.id.share_poster).performClick();
        Intent[] chooser = new Intent[1];
        // The one-element array lets the lambda store the intent it finds, since a lambda can only
        // write through an effectively final reference.
        Host.idleUntil(() -> (chooser[0] = shadowOf(a).getNextStartedActivity()) != null);
        // The chooser wraps the real send intent in EXTRA_INTENT, and the file's URI is that
        // intent's EXTRA_STREAM.
        Uri uri = ((Intent) chooser[0].getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        // The regex strips everything after the last slash, so only authority and directory are
        // compared and the file name is left unchecked.
        assertEquals("content://com.calvomex.coupon.fileprovider/external/coupon/", uri.toString().replaceAll("[^/]*$", ""));
        try (Cursor c = a.getContentResolver().query(uri, null, null, null, null)) {
            c.moveToFirst();
            // The provider's SIZE column and the number of bytes read from the stream must agree,
            // so the URI serves the whole file.
            long size = c.getLong(c.getColumnIndex(OpenableColumns.SIZE));
            assertTrue(size > 0);
            // left open: closing it needs java.io opened to Robolectric
            InputStream in = a.getContentResolver().openInputStream(uri);
            assertEquals(size, in.readAllBytes().length);
        }
    }
}
