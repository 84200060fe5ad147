// Stand-in for the Tencent X5 SDK, which is not served: android.webkit's ValueCallback.
package com.tencent.smtt.sdk;

public interface ValueCallback<T> extends android.webkit.ValueCallback<T> {
}
