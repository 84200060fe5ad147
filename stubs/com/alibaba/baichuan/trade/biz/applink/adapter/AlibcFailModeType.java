// Stand-in for the Alibaba Baichuan trade SDK, which is not served: what to do when the native app fails.
package com.alibaba.baichuan.trade.biz.applink.adapter;

public enum AlibcFailModeType {
    AlibcNativeFailModeJumpH5
}
