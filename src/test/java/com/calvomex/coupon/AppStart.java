/*
 * Starts the app through StartTest, waits until the main list holds more than three items, idles
 * for two more seconds of wall time and saves the window as a PNG. The NATIVE graphics mode is
 * what gives Host.png real pixels to draw.
 */
package com.calvomex.coupon;

import android.support.v7.widget.RecyclerView;

import com.calvomex.coupon.ui.MainActivity;
import com.calvomex.coupon.ui.StartTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

/**
 * README's start: the stub backend (Host), App, the manifest's launcher activity and then the
 * main screen, drawn into target/screens/main.png. Run by name only.
 */
@RunWith(AppRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        MainActivity main = StartTest.start();
        Host.idleUntil(() -> {
            RecyclerView list = main.findViewById(R.id.recycleview);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 3;
        });
        // Two seconds of real time, with the looper still being run, so that image loads can land
        // before the screenshot.
        long images = System.currentTimeMillis() + 2000;
        Host.idleUntil(() -> System.currentTimeMillis() > images);
        Host.png(main, "main");
    }
}
