// Stand-in for the Alibaba Baichuan trade SDK, which is not served: a trade page and its URL.
package com.alibaba.baichuan.android.trade.page;

public class AlibcPage {
    public final String url;

    AlibcPage(String url) {
        this.url = url;
    }
}
