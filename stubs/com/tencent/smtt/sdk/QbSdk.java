// Stand-in for the Tencent X5 SDK, which is not served: the web classes use android.webkit, so
// there is nothing to set up.
package com.tencent.smtt.sdk;

import android.content.Context;

public class QbSdk {

    public static void initX5Environment(Context context, Object callback) {
    }
}
