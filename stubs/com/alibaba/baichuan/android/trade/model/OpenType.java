// Stand-in for the trade SDK (no registry serves it).
package com.alibaba.baichuan.android.trade.model;

public enum OpenType {
    Auto
}
