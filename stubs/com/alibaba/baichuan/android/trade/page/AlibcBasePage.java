// Stand-in for the trade SDK (no registry serves it).
package com.alibaba.baichuan.android.trade.page;

public abstract class AlibcBasePage {
    public abstract String getUrl();
}
