// Stand-in for Tencent Bugly (crash reports and upgrades). The served AAR's classes carry no stack
// map frames, which a JVM refuses to load, so the host gets this: init reports nothing anywhere.
package com.tencent.bugly;

import android.content.Context;

public class Bugly {

    public static void init(Context context, String appId, boolean debug) {
    }
}
