/*
 * Asks the coupon endpoint about one item and hands GoodsDetailsWebActivity the string under the
 * response's data key.
 */
package com.example.dcy.nanshenchuanda.presenter;

import com.example.dcy.nanshenchuanda.activity.GoodsDetailsWebActivity;
import com.example.dcy.nanshenchuanda.base.BasePresenter;
import com.example.dcy.nanshenchuanda.net.ApiService;
import com.google.gson.JsonParser;

public class GoodsTaobaoYouhuiquanPresenter extends BasePresenter<GoodsDetailsWebActivity> {

    public GoodsTaobaoYouhuiquanPresenter(GoodsDetailsWebActivity mView) {
        super(mView);
    }

    public void requestGoodsTaobaoYouhuiquan(String itemId) {
        ApiService.Client.request(ApiService.Client.get().youhuiquan(itemId), this);
    }

    @Override
    public void handlerSuccess(String body, String type) {
        mView.setData(JsonParser.parseString(body).getAsJsonObject().get("data").getAsString());
    }
}
