/*
 * Adapts an RxJava Observer<String> to a StringCallBack, forwarding each event one to one; with a
 * null callback every event is dropped.
 */
package com.frame.library.rxnet.observer;

import com.frame.library.rxnet.callback.StringCallBack;
import com.frame.library.rxnet.exception.ApiException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 把Observable的事件转给StringCallBack，错误统一转为ApiException
 */
public class StringObserver implements Observer<String> {

    private final StringCallBack callBack;

    public StringObserver(StringCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (callBack != null) callBack.onSubscribe(d);
    }

    @Override
    public void onNext(String s) {
        if (callBack != null) callBack.onSuccess(s);
    }

    @Override
    public void onError(Throwable e) {
        // Every Throwable goes through handleException, so the callback sees an HTTP status or an
        // ERROR code instead of the raw exception.
        if (callBack != null) callBack.onError(ApiException.handleException(e));
    }

    @Override
    public void onComplete() {
        if (callBack != null) callBack.onComplete();
    }
}
