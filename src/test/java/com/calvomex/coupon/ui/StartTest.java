package com.calvomex.coupon.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.calvomex.coupon.Host;
import com.calvomex.coupon.R;
import com.calvomex.coupon.ui.fragment.MainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** App, then the launcher's countdown, then the main screen with its five tabs. */
    public static MainActivity start() {
        Host.providers();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Host.advance(1000);
        Host.advance(1000);
        assertEquals("2秒跳过", ((TextView) splash.findViewById(R.id.remain_time)).getText().toString());
        Host.advance(1000);
        Host.advance(1000);
        assertTrue(splash.isFinishing());
        final MainActivity main = Host.next(splash);
        String[] asked = shadowOf(main).getLastRequestedPermission().requestedPermissions;
        int[] granted = new int[asked.length];
        shadowOf(main.getApplication()).grantPermissions(asked);
        main.onRequestPermissionsResult(1, asked, granted);
        Host.idleUntil(() -> main.mCurrentFragment != null && main.mCurrentFragment.isAdded());
        return main;
    }

    @Test
    public void startOpensTheMainScreenWithItsTabs() {
        MainActivity main = start();
        assertNotNull(App.getInstance().config);
        assertNotNull(App.getInstance().check);
        assertTrue(main.mCurrentFragment instanceof MainFragment);
        assertEquals("首页", ((TextView) main.findViewById(R.id.main)).getText().toString());
    }
}
