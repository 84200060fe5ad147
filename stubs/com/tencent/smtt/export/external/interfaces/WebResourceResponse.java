// Stand-in for the Tencent X5 SDK, which is not served: a response for an intercepted request
// (the app never makes one, so the web view loads every request itself).
package com.tencent.smtt.export.external.interfaces;

public class WebResourceResponse {
}
