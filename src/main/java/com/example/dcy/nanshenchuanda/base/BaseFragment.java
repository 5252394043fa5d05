/*
 * The fragment counterpart of BaseActivity, with a load-more cycle driven by a footer.
 * onCreateView inflates the UiAnnotation layout, creates the presenter and calls init, which finds
 * the tv_load_more footer. A list wired by setFooterLoadListener calls loadMore when scrolled down
 * to its last row. loadMore sets isLoadingMore and shows the loading text, and finishLoadMore or
 * closeRefresh clears the flag and restores the prompt. A subclass that overrides init must call
 * super.init, or loadMoreTV stays unset.
 */
package com.example.dcy.nanshenchuanda.base;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.dcy.nanshenchuanda.R;
import com.example.dcy.nanshenchuanda.annotation.UiAnnotation;

public class BaseFragment<P extends BasePresenter> extends Fragment implements BaseView {
    public P mPresenter;
    public TextView loadMoreTV;
    private boolean isLoadingMore;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getClass().getAnnotation(UiAnnotation.class).layoutId(), container, false);
        // The presenter is created before init, so an overriding init can already use mPresenter.
        mPresenter = BaseActivity.createPresenter(this);
        init(view);
        return view;
    }

    protected void init(View view) {
        loadMoreTV = view.findViewById(R.id.tv_load_more);
    }

    public void loadMore() {
        isLoadingMore = true;
        loadMoreTV.setText("正在加载...");
    }

    public void finishLoadMore(int delay) {
        isLoadingMore = false;
        // The flag clears at once, but the prompt only returns after delay milliseconds.
        loadMoreTV.postDelayed(() -> loadMoreTV.setText("上拉加载更多"), delay);
    }

    @Override
    public void closeRefresh() {
        // Only a pending load-more is ended here, and a closeRefresh with no load running leaves
        // the footer text alone.
        if (isLoadingMore) {
            finishLoadMore(0);
        }
    }

    /**
     * Shows the adapter's rows in a vertical list and calls loadMore() once a scroll brings the
     * last row into view while no load is running.
     */
    public void setFooterLoadListener(RecyclerView recyclerView, final RecyclerView.Adapter adapter) {
        // An existing layout manager is kept, but it must be a LinearLayoutManager because
        // onScrolled casts it.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        }
        if (recyclerView.getAdapter() != adapter) {
            recyclerView.setAdapter(adapter);
        }
        // setOnScrollListener replaces any listener set before.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // The dy > 0 check limits this to downward scrolls. With 10 goods plus the head
                // the adapter counts 11, so the call comes when position 10 becomes visible.
                if (dy > 0 && !isLoadingMore && layoutManager.findLastVisibleItemPosition() == adapter.getItemCount() - 1) {
                    loadMore();
                }
            }
        });
    }
}
