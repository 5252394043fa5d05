/*
 * Drives GoodsDetailsWebActivity with goods parsed from JSON against a mock coupon endpoint. The
 * tests check the seen and collected tables the screen writes to, the URLs its WebView loads, the
 * coupon toolbar, and both back buttons. They also check that a coupon arriving after the
 * presenter is destroyed has no effect.
 */
package com.example.dcy.nanshenchuanda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.dcy.nanshenchuanda.activity.GoodsDetailsWebActivity;
import com.example.dcy.nanshenchuanda.data.GoodHaoHuoListModel;
import com.example.dcy.nanshenchuanda.tools.SQLiteHelper;
import com.google.gson.Gson;

import java.util.concurrent.CountDownLatch;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class GoodsDetailTest extends ApiTestBase {
    /**
     * The expected detail page is this prefix followed by the good's item id.
     */
    private static final String DETAIL_PAGE = "https://item.taobao.com/item.htm?id=";

    /**
     * The good is parsed with Gson, as the list gets it, and the activity is run through setup()
     * to a resumed, visible screen.
     */
    private GoodsDetailsWebActivity open(String good) {
        GoodHaoHuoListModel.GoodHaoHuoListBean bean = new Gson().fromJson(good, GoodHaoHuoListModel.GoodHaoHuoListBean.class);
        Intent intent = new Intent().putExtra("goodbean", bean);
        return Robolectric.buildActivity(GoodsDetailsWebActivity.class, intent).setup().get();
    }

    /**
     * Opens database "collection" with mode 0, which is Context.MODE_PRIVATE, and counts the rows
     * stored under one item id in the given table.
     */
    private static int rows(String table, String itemId) {
        return new SQLiteHelper(RuntimeEnvironment.getApplication(), "collection", 0, table).queryDataBaseCollection(new String[]{itemId}).getData().size();
    }

    @Test
    public void openingRecordsShowsPageAndBuysWithCoupon() throws Exception {
        // Only this path is served, so a coupon request for any other item gets a 404.
        serve("/youhuiquan?itemid=7", "\"http://coupon.test/7\"");
        GoodsDetailsWebActivity activity = open("{\"itemid\":\"7\",\"num_iid\":\"70\",\"couponmoney\":\"5\"}");
        // Opening the screen records the good as seen at once, keyed by itemid 7.
        assertEquals(1, rows("hasSeen_goods", "7"));
        // Before any coupon arrives, the WebView shows the detail page for item 7.
        assertEquals(DETAIL_PAGE + "7", shadowOf(activity.webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_web_tools).getVisibility());
        // Coupon money "5" is shown as 5元 followed by three spaces.
        assertEquals("5元   ", ((TextView) activity.findViewById(R.id.tv_tools_quan)).getText().toString());

        // The click sits inside the polled condition because the coupon URL arrives
        // asynchronously, and until then a click still loads the detail page.
        await(() -> {
            activity.findViewById(R.id.ll_web_tools_buy).performClick();
            return "http://coupon.test/7".equals(shadowOf(activity.webView).getLastLoadedUrl());
        });
        // Buying with a coupon swaps the toolbar for the navigation bar.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_goods_details_nav).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.ll_web_tools).getVisibility());
    }

    @Test
    public void collectAndCancelByNumIidAndKeepStateOnReopen() throws Exception {
        // With no itemid the good is keyed by num_iid 42. Without couponmoney the toolbar is
        // expected hidden, while the first test, with couponmoney 5, expects it shown.
        String good = "{\"num_iid\":\"42\"}";
        GoodsDetailsWebActivity activity = open(good);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.ll_web_tools).getVisibility());
        TextView text = (TextView) activity.findViewById(R.id.tv_web_tools_collection);
        assertEquals("收藏", text.getText().toString());

        activity.findViewById(R.id.ll_web_tools_collection).performClick();
        assertEquals("已收藏", text.getText().toString());
        // Collecting writes one row under 42 to the collection_goods table.
        assertEquals(1, rows("collection_goods", "42"));

        // A fresh screen for the same good must read the collected state back from the database.
        activity = open(good);
        text = (TextView) activity.findViewById(R.id.tv_web_tools_collection);
        assertEquals("已收藏", text.getText().toString());
        ImageView icon = (ImageView) activity.findViewById(R.id.iv_web_tools_collection);
        // The icon is matched by the resource its drawable was created from.
        assertEquals(R.mipmap.good_detail_web_has_collecion, shadowOf(icon.getDrawable()).getCreatedFromResId());
        activity.findViewById(R.id.ll_web_tools_collection).performClick();
        assertEquals("收藏", text.getText().toString());
        // Cancelling deletes the row under the same num_iid key.
        assertEquals(0, rows("collection_goods", "42"));
    }

    @Test
    public void buyWithoutCouponShowsDetailPageAndBackFinishes() throws Exception {
        // An empty data string means the item has no coupon.
        serve("/youhuiquan?itemid=8", "\"\"");
        GoodsDetailsWebActivity activity = open("{\"itemid\":\"8\"}");
        await(() -> server.getRequestCount() == 1);
        // Resets the last loaded URL, so the next assertion can only see a load made by the buy
        // click.
        activity.webView.loadUrl("about:blank");
        activity.findViewById(R.id.ll_web_tools_buy).performClick();
        assertEquals(DETAIL_PAGE + "8", shadowOf(activity.webView).getLastLoadedUrl());

        // The navigation bar's back button and the toolbar's back button both finish the screen.
        activity.findViewById(R.id.ib_web_nav_back).performClick();
        assertTrue(activity.isFinishing());
        activity = open("{\"itemid\":\"9\"}");
        activity.findViewById(R.id.ll_web_tools_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void couponAnswerAfterDestroyIsDropped() throws Exception {
        // The latch holds the server's answer until the presenter has been destroyed, so the
        // coupon can only arrive afterwards.
        CountDownLatch destroyed = new CountDownLatch(1);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                destroyed.await();
                return new MockResponse().setBody("{\"data\":\"http://coupon.test/6\"}");
            }
        });
        GoodsDetailsWebActivity activity = open("{\"itemid\":\"6\"}");
        activity.mPresenter.destroy();
        destroyed.countDown();
        // Gives the held answer time to arrive and be posted, then runs whatever was posted to the
        // main looper.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.ll_web_tools_buy).performClick();
        // The buy click still loads the detail page, so the late coupon URL was never applied.
        assertEquals(DETAIL_PAGE + "6", shadowOf(activity.webView).getLastLoadedUrl());
    }
}
