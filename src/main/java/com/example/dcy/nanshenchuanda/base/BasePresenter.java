/*
 * Connects network results to a view: each response body is read as text and passed, with the
 * presenter's type tag, to handlerSuccess for subclasses to handle, while errors and completion
 * hide loading and close refresh. Every callback returns early once destroy has cleared the view.
 */
package com.example.dcy.nanshenchuanda.base;

import java.io.IOException;

import okhttp3.ResponseBody;

public abstract class BasePresenter<T extends BaseView> extends BaseSubscriber {
    public T mView;
    public String type = "";

    public BasePresenter(T mView) {
        if (mView instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) mView;
        } else {
            ((BaseFragment) mView).getActivity();
        }
        this.mView = mView;
    }

    /**
     * Call this when the view goes away, so callbacks that arrive later find mView null and do
     * nothing.
     */
    public void destroy() {
        this.mView = null;
    }

    @Override
    public void onError(Throwable e) {
        if (mView == null) {
            return;
        }
        mView.hideLoading();
        mView.closeRefresh();
        mView.showError("请求失败，请重试", 1);
    }

    @Override
    public void onNext(ResponseBody response) {
        if (mView == null) {
            return;
        }
        try {
            // If reading the body fails, onError runs and the view shows the retry message.
            handlerSuccess(response.string(), type);
        } catch (IOException e) {
            e.printStackTrace();
            onError(e);
        }
    }

    @Override
    public void onComplete() {
        if (mView == null) {
            return;
        }
        mView.hideLoading();
        mView.closeRefresh();
    }

    /**
     * Empty by default; subclasses override this to parse the body, using type to tell requests
     * apart.
     */
    public void handlerSuccess(String body, String type) {

    }

}
