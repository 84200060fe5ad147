// Stand-in for the Alibaba Baichuan trade SDK, which is not served: display options, which the
// stand-in's pages do not need (they always open in the web view given or by ACTION_VIEW).
package com.alibaba.baichuan.android.trade.model;

import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;

public class AlibcShowParams {

    public void setOpenType(OpenType openType) {
    }

    public void setClientType(String clientType) {
    }

    public void setNativeOpenFailedMode(AlibcFailModeType mode) {
    }

    public void setBackUrl(String backUrl) {
    }
}
