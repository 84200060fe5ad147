// Stand-in for the Tencent X5 SDK, which is not served: a request of android.webkit's web view.
package com.tencent.smtt.export.external.interfaces;

import android.net.Uri;

public interface WebResourceRequest {
    Uri getUrl();

    boolean isRedirect();
}
