/*
 * The Gson target for a goods-list response, where data holds the goods. Beans take their fields
 * from the JSON keys of the same names, have only getters, and are Serializable so they can travel
 * in an Intent extra.
 */
package com.example.dcy.nanshenchuanda.data;

import java.io.Serializable;
import java.util.List;

public class GoodHaoHuoListModel {
    /**
     * Gson leaves this null when the JSON's data is null or missing, so callers check it before
     * use.
     */
    private List<GoodHaoHuoListBean> data;

    public List<GoodHaoHuoListBean> getData() {
        return data;
    }

    public void setData(List<GoodHaoHuoListBean> data) {
        this.data = data;
    }

    public static class GoodHaoHuoListBean implements Serializable {
        private String itemid;
        private String num_iid;
        private String title;
        private String couponmoney;

        public String getItemid() {
            return itemid;
        }

        public String getNum_iid() {
            return num_iid;
        }

        public String getTitle() {
            return title;
        }

        public String getCouponmoney() {
            return couponmoney;
        }
    }
}
