/*
 * Feeds a RecyclerView one head row followed by one row per good in datas, so every goods row sits
 * one position past its list index. The head row's settings button gets the listener held in
 * fragment. Each goods row is itself a TextView showing the good's title, and a click on it starts
 * GoodsDetailsWebActivity through activity with the good under the extra "goodbean". The caller
 * must set activity before any goods row is clicked.
 */
package com.example.dcy.nanshenchuanda.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.dcy.nanshenchuanda.R;
import com.example.dcy.nanshenchuanda.activity.GoodsDetailsWebActivity;
import com.example.dcy.nanshenchuanda.data.GoodHaoHuoListModel;

import java.util.List;

/** Row 0 is the head with the settings button; each row after it shows one good. */
public class five_viewpager_main_adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEAD = 0;
    private static final int TYPE_GOODS = 1;

    public Activity activity;
    public View.OnClickListener fragment;
    public View firstFixTopView;

    private Context context;
    private List<GoodHaoHuoListModel.GoodHaoHuoListBean> datas;

    public five_viewpager_main_adapter(Context context, List<GoodHaoHuoListModel.GoodHaoHuoListBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEAD : TYPE_GOODS;
    }

    @Override
    public int getItemCount() {
        // The extra one is the head row, so an empty list still gives a count of 1.
        return datas.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated without being attached to parent, because RecyclerView attaches them
        // itself.
        View view = LayoutInflater.from(context).inflate(viewType == TYPE_HEAD ? R.layout.five_head_item : R.layout.five_goods_item, parent, false);
        // The holder caches nothing, so each bind looks its views up again from itemView.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position == 0) {
            holder.itemView.findViewById(R.id.btn_five_setting).setOnClickListener(fragment);
            return;
        }
        // Position 3 shows datas.get(2), shifted past the head row.
        final GoodHaoHuoListModel.GoodHaoHuoListBean bean = datas.get(position - 1);
        ((TextView) holder.itemView).setText(bean.getTitle());
        // bean is final, so the listener captures this row's good, and each rebind replaces the
        // previous listener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, GoodsDetailsWebActivity.class).putExtra("goodbean", bean));
            }
        });
    }
}
