/*
 * Sets up process-wide state at app start: it stores the application context and a Handler in
 * static fields, initialises the preference helper, starts the Alibaba trade SDK asynchronously
 * and registers a push alias. It also builds one video cache proxy per application object, on
 * first request.
 */
package com.example.dcy.nanshenchuanda.common;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.danikula.videocache.HttpProxyCacheServer;
import com.example.dcy.nanshenchuanda.jpush.TagAliasOperatorHelper;
import com.example.dcy.nanshenchuanda.utils.SpUtil;

public class MyApplication extends Application {

    /**
     * Set only in onCreate, so both getters return null before the application has been created.
     */
    private static Context mApplication;
    private static Handler mHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        mApplication = this;
        SpUtil.getInstance().init(this);
        // Built in onCreate, which runs on the main thread, so posted work runs on the main
        // looper.
        mHandler = new Handler();
        initAlibaichuanSDK();
        initJpush();
    }

    public static Context getApplication() {
        return mApplication;
    }

    public static Handler getHandler() {
        return mHandler;
    }

    private void initAlibaichuanSDK() {
        // Returns before setup finishes; the outcome is only logged, and startup continues either
        // way.
        AlibcTradeSDK.asyncInit(this, new AlibcTradeInitCallback() {
            @Override
            public void onSuccess() {
                Log.d("AlibcTradeSDK", "success");
            }

            @Override
            public void onFailure(int code, String msg) {
                Log.e("AlibcTradeSDK", msg);
                Log.d("AlibcTradeSDK", "failure");
            }
        });
    }

    private void initJpush(){
        JPushInterface.setDebugMode(true);
        JPushInterface.init(getBaseContext());
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        // Sets a fixed alias rather than tags, so every install registers under the same alias.
        tagAliasBean.action = TagAliasOperatorHelper.ACTION_SET;
        tagAliasBean.alias = "android_dcy";
        tagAliasBean.isAliasAction = true;
        TagAliasOperatorHelper.getInstance().handleAction(getApplicationContext(), 1, tagAliasBean);
    }

    private HttpProxyCacheServer proxy;

    public static HttpProxyCacheServer getProxy(Context context) {
        MyApplication app = (MyApplication) context.getApplicationContext();
        // The proxy is created on the first call through any context and reused afterwards.
        return app.proxy == null ? (app.proxy = app.newProxy()) : app.proxy;
    }

    private HttpProxyCacheServer newProxy() {
        return new HttpProxyCacheServer.Builder(this)
                .maxCacheFilesCount(100)
                .build();
    }
}
