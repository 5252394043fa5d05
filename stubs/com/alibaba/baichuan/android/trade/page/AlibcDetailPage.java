// Stand-in for the trade SDK (no registry serves it).
package com.alibaba.baichuan.android.trade.page;

/** An item's detail page. */
public class AlibcDetailPage extends AlibcPage {

    public AlibcDetailPage(String itemId) {
        super("https://item.taobao.com/item.htm?id=" + itemId);
    }
}
