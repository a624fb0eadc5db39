package com.frame.library.rxnet.callback;

import com.frame.library.rxnet.exception.ApiException;

import io.reactivex.disposables.Disposable;

/**
 * 字符串结果的请求回调，由StringObserver驱动
 */
public abstract class StringCallBack {

    /**
     * 请求开始订阅
     */
    public void onSubscribe(Disposable d) {
    }

    /**
     * 请求完成（成功之后）
     */
    public void onComplete() {
    }

    /**
     * 请求成功，返回响应体字符串
     */
    public abstract void onSuccess(String t);

    /**
     * 请求失败
     */
    public abstract void onError(ApiException e);
}
