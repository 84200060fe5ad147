// Stand-in for the Umeng share SDK, which is not served: an image to share, made from a resource.
package com.umeng.socialize.media;

import android.content.Context;
import android.net.Uri;

public class UMImage {
    public final Uri uri;

    public UMImage(Context context, int resId) {
        uri = Uri.parse("android.resource://" + context.getPackageName() + "/" + resId);
    }
}
