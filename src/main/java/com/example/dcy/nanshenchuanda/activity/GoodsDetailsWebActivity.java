/*
 * Shows one item, taken from the intent's "goodbean" extra, in a WebView through Alibaba's
 * AlibcTrade, with a bottom toolbar for the coupon, collecting and buying. init runs initView
 * before initData because initGoodsDetail sets itemId, which the coupon request then sends.
 * Opening the item also records it through an SQLiteHelper opened over "hasSeen_goods". The
 * collection methods share the sqLiteHelper field and re-create it lazily over "collection_goods".
 * The web clients drive the progress bar and, once the page has back history, swap the toolbar for
 * the back nav via hiddenTools.
 */
package com.example.dcy.nanshenchuanda.activity;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcBasePage;
import com.alibaba.baichuan.android.trade.page.AlibcDetailPage;
import com.alibaba.baichuan.android.trade.page.AlibcPage;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.example.dcy.nanshenchuanda.R;
import com.example.dcy.nanshenchuanda.annotation.UiAnnotation;
import com.example.dcy.nanshenchuanda.base.BaseActivity;
import com.example.dcy.nanshenchuanda.common.Constant;
import com.example.dcy.nanshenchuanda.data.GoodHaoHuoListModel;
import com.example.dcy.nanshenchuanda.presenter.GoodsTaobaoYouhuiquanPresenter;
import com.example.dcy.nanshenchuanda.tools.SQLiteHelper;

import java.util.ArrayList;

@UiAnnotation(layoutId = R.layout.goods_details_web_activity, isShowReturn = false, setRefreshAction = false, isCreatePresenter = true)
public class GoodsDetailsWebActivity extends BaseActivity<GoodsTaobaoYouhuiquanPresenter> implements View.OnClickListener {

    public WebView webView;
    public ProgressBar progressBar;

    /**
     * Item id sent with the coupon request and used as the key for collection rows; it stays empty
     * until initGoodsDetail runs.
     */
    private String itemId = "";
    /**
     * Set through setData; when non-empty, the buy button opens it instead of the item's detail
     * page.
     */
    private String pushUrl = "";

    private ViewGroup toolsContainer;
    private RelativeLayout nav;

    private GoodHaoHuoListModel.GoodHaoHuoListBean model;

    private SQLiteHelper sqLiteHelper;
    /**
     * Whether itemId has a row in the collection. It is read when the toolbar is set up and
     * flipped on each collection tap.
     */
    private boolean isCollected;

    public WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView webView, String url) {
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            Log.i("detailweb", "拦截url:" + url);
            // Returning true stops the WebView from loading this exact URL; every other URL gets
            // the default handling.
            if (url.equals("http://www.google.com/")) {
                return true;
            }
            return super.shouldOverrideUrlLoading(webView, url);
        }
    };

    public WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
            // Shows the page's alert as a native dialog that can only be closed with its button.
            // confirm is called at once, so the script resumes without waiting for the tap, and
            // returning true marks the alert as handled.
            AlertDialog.Builder builder = new AlertDialog.Builder(webView.getContext());
            builder.setMessage(message).setPositiveButton("确定", null);
            builder.setCancelable(false);
            builder.create().show();
            jsResult.confirm();
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // webView here is the activity field, not the parameter. Once the page has back
            // history, the toolbar is hidden and the nav bar with its back button is shown.
            hiddenTools(webView.canGoBack());
            Log.i("detailweb", "网页标题:" + title);
        }

        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            progressBar.setProgress(newProgress);
        }
    };

    @Override
    protected void init() {
        super.init();

        initView();
        initData();
    }

    private void initData() {
        showLoading = false;
        // No coupon request is made if no presenter was created.
        if (mPresenter != null) {
            mPresenter.requestGoodsTaobaoYouhuiquan(itemId);
        }
    }

    public void setData(String urlStr) {
        pushUrl = urlStr;
    }

    private void initView() {
        initNav();
        initWebview();
        initGoodsDetail();
        initToolsBar();
    }

    private void initNav() {
        nav = findViewById(R.id.rl_goods_details_nav);
        nav.setVisibility(View.GONE);
    }

    private void initWebview() {
        webView = findViewById(R.id.wv_goods_detail);
        progressBar = findViewById(R.id.pb_web_progress);
        // Exposes this activity to page scripts as the object "android"; only methods annotated
        // @JavascriptInterface, here getClient, can be called from there.
        webView.addJavascriptInterface(this, "android");
        //设置Web视图
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(webViewClient);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);  //支持js
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
        webSettings.setSupportZoom(true);  //支持缩放
        webSettings.setBuiltInZoomControls(true);  //设置内置的缩放控件。若为false，则该WebView不可缩放
    }

    private void initGoodsDetail() {
        model = (GoodHaoHuoListModel.GoodHaoHuoListBean) getIntent().getSerializableExtra("goodbean");
        // Prefers itemid and falls back to num_iid when itemid is null.
        itemId = model.getItemid() == null ? model.getNum_iid() : model.getItemid();

        // Opened over "hasSeen_goods" so that the collectAction call below writes the item there,
        // since collectAction only creates a helper when the field is null. Clearing the field
        // afterwards makes later collection calls open a new helper over "collection_goods".
        sqLiteHelper = new SQLiteHelper(this, "collection",
                MODE_PRIVATE, "hasSeen_goods");
        collectAction();
        sqLiteHelper = null;

        //提供给三方传递配置参数
        AlibcShowParams showParams = new AlibcShowParams();
        showParams.setOpenType(OpenType.Auto);

        //商品详情页面
        AlibcBasePage page = new AlibcDetailPage(itemId);
        // The pid is the only taoke parameter that is filled in.
        AlibcTaokeParams taoKeParams = new AlibcTaokeParams("", "", "");
        taoKeParams.pid = Constant.KAliMAMAPid;
        AlibcTrade.show(this, webView, webViewClient, webChromeClient,
                                      page, showParams, taoKeParams, null, new AlibcTradeCallback() {
                    @Override
                    public void onTradeSuccess(AlibcTradeResult tradeResult) {
                        //交易成功
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        //交易失败
                    }
                });
    }

    private void initToolsBar() {
        toolsContainer = findViewById(R.id.ll_web_tools);
        // A null coupon amount hides the whole toolbar and its shadow. Otherwise the coupon label
        // shows the amount; for example, "10" becomes "10元   ".
        findViewById(R.id.v_web_tools_shadow).setVisibility(model.getCouponmoney() == null ? View.INVISIBLE : View.VISIBLE);
        toolsContainer.setVisibility(model.getCouponmoney() == null ? View.INVISIBLE : View.VISIBLE);

        findViewById(R.id.ll_web_tools_quan).setVisibility(model.getCouponmoney() != null ? View.VISIBLE : View.INVISIBLE);
        ((TextView)findViewById(R.id.tv_tools_quan)).setText(model.getCouponmoney() == null ? "" : model.getCouponmoney() + "元   ");

        ImageView icon = findViewById(R.id.iv_web_tools_collection);
        TextView collection = findViewById(R.id.tv_web_tools_collection);

        isCollected = queryCollectAction();
        // Icons are looked up by name among the mipmap resources, choosing the filled one when the
        // item is already collected.
        icon.setImageResource(getResources().getIdentifier(isCollected ? "good_detail_web_has_collecion" : "good_detail_web_collecion", "mipmap", getPackageName()));
        collection.setText(isCollected ? "已收藏" : "收藏");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_web_tools_back: {
                finish();
                break;
            }
            case R.id.ll_web_tools_collection: {
                ImageView icon = findViewById(R.id.iv_web_tools_collection);
                TextView collection = findViewById(R.id.tv_web_tools_collection);

                // The flag flips first and the database follows it: a tap on an uncollected item
                // inserts its row, and a tap on a collected one deletes it.
                isCollected = !isCollected;
                if (isCollected) {
                    icon.setImageResource(getResources().getIdentifier("good_detail_web_has_collecion", "mipmap", getPackageName()));
                    // Scales the icon from 1 to 1.5 around its centre over 200 ms as feedback for
                    // a new collection.
                    ScaleAnimation animation = new ScaleAnimation(1, 1.5f, 1, 1.5f, Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF, 0.5f);
                    animation.setDuration(200);
                    icon.setAnimation(animation);
                    collection.setText("已收藏");
                    collectAction();
                }
                else {
                    icon.setImageResource(getResources().getIdentifier("good_detail_web_collecion", "mipmap", getPackageName()));
                    collection.setText("收藏");
                    cancelCollectAction();
                }
                break;
            }
            case R.id.ll_web_tools_buy: {
                pushToTaobaoApp();
                break;
            }
            case R.id.ib_web_nav_back: {
                // The nav back button first steps back through web history and leaves the screen
                // only when none remains.
                if (webView.canGoBack()) {
                    webView.goBack();
                }
                else {
                    finish();
                }
            }
        }
    }

    //open the item in taobao to buy
    private void pushToTaobaoApp() {
        // The toolbar is hidden and the nav shown before the trade page loads.
        hiddenTools(true);
        //提供给三方传递配置参数
        AlibcShowParams showParams = new AlibcShowParams();
        showParams.setOpenType(OpenType.Auto);

        AlibcBasePage page;
        // A non-empty URL from setData takes precedence; otherwise the detail page for itemId is
        // opened.
        if (pushUrl != null && pushUrl.length() > 0) {
            page = new AlibcPage(pushUrl);
        }
        else {
            page = new AlibcDetailPage(itemId);
        }
        AlibcTaokeParams taoKeParams = new AlibcTaokeParams("", "", "");
        taoKeParams.pid = Constant.KAliMAMAPid;
        AlibcTrade.show(this, webView, webViewClient, webChromeClient,
                page, showParams, taoKeParams, null,
                new AlibcTradeCallback() {
                    @Override
                    public void onTradeSuccess(AlibcTradeResult tradeResult) {
                        //交易成功
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        //交易失败
                    }
                });
    }

    /**
     * true hides the toolbar and shadow while keeping their space (INVISIBLE) and shows the nav.
     * false does the reverse, taking the nav out of the layout (GONE).
     */
    private void hiddenTools(boolean canHidden) {
        findViewById(R.id.v_web_tools_shadow).setVisibility(canHidden ? View.INVISIBLE : View.VISIBLE);
        toolsContainer.setVisibility(canHidden ? View.INVISIBLE : View.VISIBLE);
        nav.setVisibility(canHidden ? View.VISIBLE : View.GONE);
    }

    //sqlite collection action
    private boolean queryCollectAction() {
        // The helper is created over "collection_goods" on demand, because initGoodsDetail leaves
        // the field null.
        if (sqLiteHelper == null) {
            sqLiteHelper = new SQLiteHelper(this, "collection",
                    MODE_PRIVATE, "collection_goods");
        }
        GoodHaoHuoListModel model = sqLiteHelper.queryDataBaseCollection(new String[]{itemId});
        // The item counts as collected when the query for itemId returns at least one row.
        isCollected = model.getData().size() > 0;
        return isCollected;
    }

    private void collectAction() {
        if (sqLiteHelper == null) {
            sqLiteHelper = new SQLiteHelper(this, "collection",
                    MODE_PRIVATE, "collection_goods");
        }

        GoodHaoHuoListModel model = new GoodHaoHuoListModel();
        // Wraps the single current item in a one-element list, the form insertDataBaseWith takes.
        model.setData(new ArrayList<GoodHaoHuoListModel.GoodHaoHuoListBean>() {{add(GoodsDetailsWebActivity.this.model);}});
        sqLiteHelper.insertDataBaseWith(model);
    }

    private void cancelCollectAction() {
        if (sqLiteHelper == null) {
            sqLiteHelper = new SQLiteHelper(this, "collection",
                    MODE_PRIVATE, "collection_goods");
        }

        sqLiteHelper.deleteDataBaseCollection(new String[]{itemId});
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.i("detailweb", "是否有上一个页面:" + webView.canGoBack());
        // The hardware back key walks back through web history first; only when none remains does
        // the activity handle the key normally.
        if (webView.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK) {//点击了后退键且webview可以返回,就让webview后退
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Reachable from page script as android.getClient(info), and it only logs the message.
     */
    @JavascriptInterface
    public void getClient(String info) {
        Log.i("detailweb", "html调用客户端:" + info);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the WebView's resources after the base teardown and drops the field's reference
        // to it.
        webView.destroy();
        webView = null;
    }
}
