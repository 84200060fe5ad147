// Stand-in for the Alibaba Baichuan trade SDK, which is not served: a trade result.
package com.alibaba.baichuan.trade.biz.context;

public class AlibcTradeResult {
}
