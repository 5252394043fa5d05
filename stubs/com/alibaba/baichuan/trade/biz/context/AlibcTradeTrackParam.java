// Stand-in for the trade SDK (no registry serves it).
package com.alibaba.baichuan.trade.biz.context;

public class AlibcTradeTrackParam {
}
