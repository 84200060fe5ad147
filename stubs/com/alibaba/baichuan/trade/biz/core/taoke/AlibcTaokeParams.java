// Stand-in for the Alibaba Baichuan trade SDK, which is not served: affiliate parameters, which
// the stand-in's pages do not send.
package com.alibaba.baichuan.trade.biz.core.taoke;

public class AlibcTaokeParams {

    public AlibcTaokeParams(String pid, String id, String subId) {
    }

    public void setPid(String pid) {
    }
}
