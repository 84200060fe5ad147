/*
 * Acts as a JUnit run listener that starts the stub backend once per run and points ApiClient at
 * it through a system property before any test builds the app. Tests then call its static helpers
 * in the order a screen needs. providers runs before an activity is built. idleUntil or settle
 * pumps the main looper while io threads and OkHttp calls finish. next or png follows afterwards.
 */
package com.calvomex.coupon;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;

import backend.StubBackend;

import com.calvomex.coupon.net.ApiClient;
import com.calvomex.coupon.utils.CustomProvider;
import com.squareup.picasso.PicassoProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The host's part in tests and runs: the stub backend, started before the app, the clock of the
 * main looper and the screens that Android would start.
 */
public class Host extends RunListener {

    @Override
    public void testRunStarted(Description description) throws Exception {
        // StubBackend.start's return value becomes the port of the loopback base URL.
        System.setProperty(ApiClient.BASE_URL_PROPERTY, "http://127.0.0.1:" + StubBackend.start(0) + "/");
    }

    /**
     * What Android has ready before any screen and Robolectric leaves to us: the manifest's
     * providers (FileProvider's cached roots point at this test's storage), and the app's sound.
     */
    public static void providers() {
        Robolectric.buildContentProvider(PicassoProvider.class).create();
        Robolectric.buildContentProvider(CustomProvider.class).create();
        try {
            Field roots = FileProvider.class.getDeclaredField("sCache");
            // Emptying the static map makes FileProvider resolve its roots again on next use; a
            // reflection failure fails the test at once.
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // Every data source gets an empty MediaInfo, so the app's sound can be prepared without
        // registering each file.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    /** Runs the main looper until done holds, while the app's io threads answer; 10 s at most. */
    public static void idleUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Each pass first runs everything queued on the main looper, so results that io
            // threads posted are delivered before the check.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            // The deadline is checked after the condition, so a condition that turns true on the
            // last pass still succeeds.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper until the app's own calls have stayed answered for 100 ms. */
    public static void settle() {
        Dispatcher calls;
        try {
            Field client = ApiClient.class.getDeclaredField("client");
            client.setAccessible(true);
            // Only calls made through ApiClient's own OkHttp client are counted.
            calls = ((OkHttpClient) client.get(ApiClient.getInstance())).dispatcher();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        long[] quiet = {System.currentTimeMillis()};
        idleUntil(() -> {
            // Any running call moves the quiet start forward. For example, if the last call ends
            // at 40 ms, the wait ends just after 140 ms, within idleUntil's 10 s.
            if (calls.runningCallsCount() > 0) {
                quiet[0] = System.currentTimeMillis();
            }
            return System.currentTimeMillis() - quiet[0] > 100;
        });
    }

    public static void advance(long millis) {
        // Moves the looper's fake clock and runs the tasks that fall due, without waiting in real
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Starts the activity the given one asked Android to start. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) {
        // The given activity must have started another one; setup then takes the named class
        // through create, start and resume.
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            return (T) Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Draws the window of the activity into target/screens/name.png (needs native graphics). */
    public static void png(Activity activity, String name) throws Exception {
        View view = activity.getWindow().getDecorView();
        // The decor view must already be laid out, because its width and height size the bitmap.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
