/*
 * Runs MainActivity against the mock goods endpoint. The tests cover the first page and a row
 * click, paging on scroll up to an empty page, a failed request, a null data field, the head
 * cover's fade and the settings button.
 */
package com.example.dcy.nanshenchuanda;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.example.dcy.nanshenchuanda.activity.GoodsDetailsWebActivity;
import com.example.dcy.nanshenchuanda.activity.MainActivity;
import com.example.dcy.nanshenchuanda.activity.mine.SettingActivity;
import com.example.dcy.nanshenchuanda.data.GoodHaoHuoListModel;

import okhttp3.mockwebserver.MockResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GoodsListTest extends ApiTestBase {
    private Activity activity;
    private RecyclerView list;
    private TextView footer;

    /**
     * Builds a JSON array of count goods numbered from from, e.g. goods(11, 3) gives itemids 11 to
     * 13 with titles good 11 to good 13.
     */
    private static String goods(int from, int count) {
        StringBuilder json = new StringBuilder("[");
        for (int i = from; i < from + count; i++) {
            json.append(i > from ? "," : "").append("{\"itemid\":\"").append(i).append("\",\"title\":\"good ").append(i).append("\"}");
        }
        return json.append("]").toString();
    }

    /**
     * rows + 1 counts the head row. For rows 0 the condition may hold before any answer, so those
     * tests wait on the toast or the server themselves.
     */
    private void open(int rows) throws InterruptedException {
        activity = Robolectric.setupActivity(MainActivity.class);
        list = (RecyclerView) activity.findViewById(R.id.rv_five_main);
        footer = (TextView) activity.findViewById(R.id.tv_load_more);
        await(() -> list.getAdapter().getItemCount() == rows + 1);
    }

    @Test
    public void firstPageShowsAndRowOpensItsGood() throws Exception {
        serve("/goods?page=1", goods(1, 10));
        open(10);
        // Once the first page is in, the footer shows the pull-up prompt.
        assertEquals("上拉加载更多", footer.getText().toString());
        // Position 1 is the first good, because position 0 is the head.
        TextView row = (TextView) list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("good 1", row.getText().toString());

        row.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailsWebActivity.class.getName(), intent.getComponent().getClassName());
        // The clicked row passes its own good, itemid 1, as the Serializable extra.
        assertEquals("1", ((GoodHaoHuoListModel.GoodHaoHuoListBean) intent.getSerializableExtra("goodbean")).getItemid());
    }

    @Test
    public void scrollingToTheEndAppendsNextPageUntilAnEmptyOne() throws Exception {
        serve("/goods?page=1", goods(1, 10));
        serve("/goods?page=2", goods(11, 3));
        serve("/goods?page=3", "[]");
        open(10);
        // A long scroll reaches the last row, so loadMore runs before any answer and the footer
        // switches to the loading text at once.
        list.scrollBy(0, 10000);
        assertEquals("正在加载...", footer.getText().toString());
        // 10 goods plus 3 more, plus the head, gives 14.
        await(() -> list.getAdapter().getItemCount() == 14);

        // Page 3 comes back empty, so the count stays 14 and the footer returns to its prompt.
        list.scrollBy(0, 10000);
        await(() -> footer.getText().toString().equals("上拉加载更多"));
        assertEquals(14, list.getAdapter().getItemCount());
        // The empty page was still requested as number 3, right after page 2 had succeeded.
        assertEquals("/goods?page=3", lastRequestPath());
    }

    /**
     * takeRequest hands requests back in arrival order, so draining all getRequestCount of them
     * leaves the last path.
     */
    private String lastRequestPath() throws InterruptedException {
        String path = null;
        for (int i = server.getRequestCount(); i > 0; i--) {
            path = server.takeRequest().getPath();
        }
        return path;
    }

    @Test
    public void failedRequestShowsRetryMessage() throws Exception {
        // A 500 status rather than a body, to exercise the failure path.
        responses.put("/goods?page=1", new MockResponse().setResponseCode(500));
        open(0);
        // The failure is reported to the user as a toast, and the footer keeps its empty text
        // because no page was loaded.
        await(() -> "请求失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", footer.getText().toString());
    }

    @Test
    public void firstPageWithoutDataShowsNoRows() throws Exception {
        // The answer {"data":null} parses to a model whose getData() is null.
        serve("/goods?page=1", "null");
        open(0);
        // Waits only until the request has been made. The sleep and the looper idle then let the
        // answer be handled before the footer is checked.
        await(() -> server.getRequestCount() == 1);
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals("", footer.getText().toString());
    }

    @Test
    public void coverFadesInWithScrollAndSettingsOpen() throws Exception {
        serve("/goods?page=1", goods(1, 10));
        open(10);
        // A 125 px scroll gives a cover alpha of about 0.5, and 285 px in all gives 1.
        list.scrollBy(0, 125);
        assertEquals(0.5f, activity.findViewById(R.id.ll_five_head_cover).getAlpha(), 0.01f);
        list.scrollBy(0, 160);
        assertEquals(1f, activity.findViewById(R.id.ll_five_head_cover).getAlpha(), 0.01f);

        // The settings button lives in the head row at position 0, and its listener is the one the
        // adapter holds in fragment.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_five_setting).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
