/*
 * Stands in for Settings.Secure.getString: only a missing ANDROID_ID is filled with a fixed value,
 * while any value a test has stored, and every other name, comes from the stock shadow.
 */
package com.calvomex.coupon;

import android.content.ContentResolver;
import android.provider.Settings;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSettings;

/** The host's device: like a phone, it has an ANDROID_ID from the start (Robolectric has none). */
@Implements(Settings.Secure.class)
public class DeviceSettings extends ShadowSettings.ShadowSecure {

    @Implementation
    protected static String getString(ContentResolver resolver, String name) {
        String value = ShadowSettings.ShadowSecure.getString(resolver, name);
        return value == null && Settings.Secure.ANDROID_ID.equals(name) ? "a1b2c3d4e5f60718" : value;
    }
}
