// Stand-in for the Alibaba Baichuan trade SDK, which is not served: the init result callback.
package com.alibaba.baichuan.android.trade.callback;

public interface AlibcTradeInitCallback {
    void onSuccess();

    void onFailure(int code, String msg);
}
