/*
 * Fetches goods pages for FiveActivity and hands each parsed page to its setData. page holds the
 * last page number that returned goods and starts at 0.
 */
package com.example.dcy.nanshenchuanda.presenter;

import com.example.dcy.nanshenchuanda.activity.FiveActivity;
import com.example.dcy.nanshenchuanda.base.BasePresenter;
import com.example.dcy.nanshenchuanda.data.GoodHaoHuoListModel;
import com.example.dcy.nanshenchuanda.net.ApiService;
import com.google.gson.Gson;

public class GoodsMineInterestingPresenter extends BasePresenter<FiveActivity> {
    private int page;

    public GoodsMineInterestingPresenter(FiveActivity mView) {
        super(mView);
    }

    /** "refresh" asks page 1, "loadmore" the page after the last one that had goods. */
    public void requestGoods() {
        ApiService.Client.request(ApiService.Client.get().goods(nextPage()), this);
    }

    /**
     * With type "loadmore" and page 2 this gives 3, and any other type restarts at 1.
     */
    private int nextPage() {
        return type.equals("loadmore") ? page + 1 : 1;
    }

    @Override
    public void handlerSuccess(String body, String type) {
        GoodHaoHuoListModel model = new Gson().fromJson(body, GoodHaoHuoListModel.class);
        // An empty or null page leaves page unchanged, so the next load-more asks for the same
        // number again. setData gets the model either way.
        if (model.getData() != null && model.getData().size() > 0) {
            page = nextPage();
        }
        mView.setData(model);
    }
}
