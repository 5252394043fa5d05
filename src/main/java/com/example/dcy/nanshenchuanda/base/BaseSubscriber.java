/*
 * An observer of raw response bodies that ignores its Disposable in onSubscribe, leaving onNext,
 * onError and onComplete to subclasses.
 */
package com.example.dcy.nanshenchuanda.base;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import okhttp3.ResponseBody;

public abstract class BaseSubscriber implements Observer<ResponseBody> {

    @Override
    public void onSubscribe(Disposable d) {
    }
}
