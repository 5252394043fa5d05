package com.example.dcy.nanshenchuanda.tools;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.example.dcy.nanshenchuanda.data.GoodHaoHuoListModel;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * One table of goods in a database of the app's, a row a good keyed by its item id (its num_iid
 * when itemid is null), the good kept as JSON.
 */
public class SQLiteHelper {
    private final SQLiteDatabase db;
    private final String table;
    private final Gson gson = new Gson();

    /** mode is the database's open mode, as for Context.openOrCreateDatabase. */
    public SQLiteHelper(Context context, String dbName, int mode, String table) {
        this.db = context.openOrCreateDatabase(dbName, mode, null);
        this.table = table;
        db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (itemid TEXT PRIMARY KEY, good TEXT)");
    }

    public GoodHaoHuoListModel queryDataBaseCollection(String[] itemIds) {
        List<GoodHaoHuoListModel.GoodHaoHuoListBean> goods = new ArrayList<>();
        Cursor cursor = db.rawQuery("SELECT good FROM " + table + " WHERE itemid = ?", itemIds);
        while (cursor.moveToNext()) {
            goods.add(gson.fromJson(cursor.getString(0), GoodHaoHuoListModel.GoodHaoHuoListBean.class));
        }
        cursor.close();
        GoodHaoHuoListModel model = new GoodHaoHuoListModel();
        model.setData(goods);
        return model;
    }

    public void insertDataBaseWith(GoodHaoHuoListModel model) {
        for (GoodHaoHuoListModel.GoodHaoHuoListBean bean : model.getData()) {
            String itemId = bean.getItemid() == null ? bean.getNum_iid() : bean.getItemid();
            db.execSQL("INSERT OR REPLACE INTO " + table + " (itemid, good) VALUES (?, ?)", new Object[]{itemId, gson.toJson(bean)});
        }
    }

    public void deleteDataBaseCollection(String[] itemIds) {
        db.delete(table, "itemid = ?", itemIds);
    }
}
