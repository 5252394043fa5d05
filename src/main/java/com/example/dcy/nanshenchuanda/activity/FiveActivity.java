/*
 * Shows a pageable list of goods with a header cover that fades in as the list scrolls. On init
 * the fragment asks the presenter for the first page and wires up the RecyclerView. The
 * presenter's type field is set before each requestGoods call, and setData reads it to decide
 * whether to replace the list (refresh) or append to it (loadmore). productDatas is handed to the
 * adapter once and afterwards only changed in place before notifying. Scrolling drives
 * coverAlphaAnimation, which turns the first child's offset into the cover's alpha, and any click
 * routed to onClick opens the settings screen.
 */
package com.example.dcy.nanshenchuanda.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.example.dcy.nanshenchuanda.R;
import com.example.dcy.nanshenchuanda.activity.mine.SettingActivity;
import com.example.dcy.nanshenchuanda.adapter.five_viewpager_main_adapter;
import com.example.dcy.nanshenchuanda.annotation.UiAnnotation;
import com.example.dcy.nanshenchuanda.base.BaseFragment;
import com.example.dcy.nanshenchuanda.base.BaseView;
import com.example.dcy.nanshenchuanda.data.GoodHaoHuoListModel;
import com.example.dcy.nanshenchuanda.presenter.GoodsMineInterestingPresenter;

import java.util.ArrayList;
import java.util.List;

@UiAnnotation(layoutId = R.layout.five_fragment, isShowReturn = false, setRefreshAction = false, isCreatePresenter = true)
public class FiveActivity extends BaseFragment<GoodsMineInterestingPresenter> implements BaseView, View.OnClickListener {

    private View view;

    private five_viewpager_main_adapter adapter;
    private RecyclerView mainRecyclerView;

    private LinearLayout headCoverLinearLayout;

    /**
     * Child found at index 0 on the first alpha update. Its top offset stands for the list's
     * scroll position, and the adapter also receives it as firstFixTopView.
     */
    private View firstChildrenView;
    private int firstChildrenViewPosition;
    /**
     * Passed to the adapter at construction; setData changes this list in place and then notifies
     * the adapter rather than building a new list.
     */
    private List<GoodHaoHuoListModel.GoodHaoHuoListBean> productDatas = new ArrayList<>();

    @Override
    protected void init(View view) {
        super.init(view);

        initData();
        initView(view);
    }

    private void initData() {
        // type must be set before requestGoods, because setData reads it to choose between
        // replacing and appending.
        mPresenter.type = "refresh";
        mPresenter.requestGoods();
    }
    @Override
    public void loadMore() {
        super.loadMore();
        mPresenter.type = "loadmore";
        mPresenter.requestGoods();
    }

    public void setData(GoodHaoHuoListModel model) {
        // A refresh replaces the whole list. A null data list leaves it empty and keeps the footer
        // text unchanged.
        if (mPresenter.type.equals("refresh")) {
            productDatas.clear();
            if (model.getData() != null) {
                productDatas.addAll(model.getData());
            }
            if (productDatas.size() > 0) {
                loadMoreTV.setText("上拉加载更多");
            }
            mainRecyclerView.getAdapter().notifyDataSetChanged();
        }
        else if (mPresenter.type.equals("loadmore")) {
            // addAll returns false for an empty page, so the notify is skipped when nothing was
            // added.
            if (model.getData() != null && productDatas.addAll(model.getData())) {
                mainRecyclerView.getAdapter().notifyDataSetChanged();
            }
            // Ends the footer's loading state even when the page was null or empty.
            finishLoadMore(0);
        }
    }

    private void initView(View view) {
        initCoverView(view);
        initMainRecyclerView(view);
    }

    private void initCoverView(View view) {
        // The first call only finds the cover. On that call mainRecyclerView is still null,
        // because initCoverView runs before initMainRecyclerView. On later init calls the cover is
        // already held, so the current scroll alpha is reapplied instead.
        if (headCoverLinearLayout == null) {
            headCoverLinearLayout = view.findViewById(R.id.ll_five_head_cover);
        }
        else {
            if (mainRecyclerView != null) {
                coverAlphaAnimation(mainRecyclerView);
            }
        }
    }

    private void initMainRecyclerView(View view) {
        if (mainRecyclerView == null) {
            mainRecyclerView = view.findViewById(R.id.rv_five_main);
        }
        // The adapter and scroll listener are created only once, so a repeated init does not stack
        // listeners; the footer listener is set on every call.
        if (adapter == null) {
            adapter = new five_viewpager_main_adapter(getContext(), productDatas);
            adapter.activity = getActivity();
            adapter.fragment = this;

            mainRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    coverAlphaAnimation(recyclerView);
                }
            });
        }
        setFooterLoadListener(mainRecyclerView, adapter);
    }

    @Override
    public void onClick(View v) {
        pushToSettingActivity();
    }

    //push to setting
    private void pushToSettingActivity() {

        Intent settingActivity = new Intent(getContext(), SettingActivity.class);
        getActivity().startActivity(settingActivity);
    }

    //cover alpha animation
    private void coverAlphaAnimation(@NonNull RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (firstChildrenView == null) {
            firstChildrenView = layoutManager.getChildAt(0);
            adapter.firstFixTopView = firstChildrenView;
        }
        // Distance the first child has moved above the top. For example, a top of -125 gives 125
        // and an alpha of 125/250 = 0.5; from 250 on, the cover is fully opaque.
        int scrollY = -firstChildrenView.getTop();
        int animationDistance = 250;
        if (scrollY <= animationDistance) {
            float alpha = (float) scrollY / animationDistance;
            headCoverLinearLayout.setAlpha(alpha);
            Log.d("func_onScrolled", String.valueOf(alpha));
            return;
        }
        headCoverLinearLayout.setAlpha(1);
    }

}
