// Stand-in for the Alibaba Baichuan trade SDK, which is not served: it keeps no context per web view.
package com.alibaba.baichuan.trade.biz.context;

import android.webkit.WebView;

public class AlibcTradeContextManager {

    public static void removeContext(WebView webView) {
    }
}
