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
    public void handlerSuccess(String hs, String type) {
        mView.setData(JsonParser.parseString(hs).getAsJsonObject().get("data").getAsString());
    }
}
