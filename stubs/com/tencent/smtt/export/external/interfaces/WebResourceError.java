// Stand-in for the Tencent X5 SDK, which is not served: an error of android.webkit's web view.
package com.tencent.smtt.export.external.interfaces;

public interface WebResourceError {
}
