// Stand-in for the Alibaba Baichuan login SDK, which is not served: the sign-in result callback.
package com.alibaba.baichuan.trade.biz.login;

public interface AlibcLoginCallback {
    void onSuccess(int code, String userId, String nick);

    void onFailure(int code, String msg);
}
