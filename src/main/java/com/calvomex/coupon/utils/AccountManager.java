/*
 * Starts and ends a sign-in session held on the App singleton. login registers a lifecycle
 * listener before launching LoginActivity, then waits for that activity to be destroyed and
 * reports whatever user App holds at that moment. logout clears both copies of the user before
 * calling back.
 */
package com.calvomex.coupon.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.calvomex.coupon.bean.User;
import com.calvomex.coupon.callback.ValueReceiver;
import com.calvomex.coupon.ui.App;
import com.calvomex.coupon.ui.LoginActivity;

/**
 * Signs the user in through LoginActivity and out of App and the stored "user".
 */
public class AccountManager {

    /**
     * Opens LoginActivity; when it closes, the receiver gets App's user, null if sign-in did not
     * complete.
     */
    public void login(final ValueReceiver<User> receiver, boolean gotoMainPage) {
        final App app = App.getInstance();
        // Registered before the launch so that even a LoginActivity that finishes quickly is seen.
        // The listener removes itself on the first LoginActivity destruction, so each login call
        // delivers exactly one value.
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityDestroyed(Activity activity) {
                if (activity instanceof LoginActivity) {
                    app.unregisterActivityLifecycleCallbacks(this);
                    // Whatever LoginActivity left in app.user at this point is the result; it is
                    // null if nothing was set.
                    receiver.onValue(app.user);
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
        Intent intent = new Intent(app, LoginActivity.class);
        intent.putExtra("gotoMainPage", gotoMainPage);
        // Required because an Application context, not an Activity, starts the screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        app.startActivity(intent);
    }

    /**
     * Forgets the user in memory and in storage, then hands the receiver the logout time.
     */
    public void logout(ValueReceiver<Long> receiver) {
        App.getInstance().user = null;
        ProductCache.removeObject("user");
        // The receiver is called synchronously, after both the memory and the cache entry are
        // cleared.
        receiver.onValue(System.currentTimeMillis());
    }
}
