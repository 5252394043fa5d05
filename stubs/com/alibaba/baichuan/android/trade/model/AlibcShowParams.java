// Stand-in for the trade SDK (no registry serves it).
package com.alibaba.baichuan.android.trade.model;

public class AlibcShowParams {

    /** The stand-in always opens pages in the WebView it is given. */
    public void setOpenType(OpenType openType) {
    }
}
