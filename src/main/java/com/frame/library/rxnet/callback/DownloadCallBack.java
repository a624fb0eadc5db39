package com.frame.library.rxnet.callback;

import com.frame.library.rxnet.exception.ApiException;

import io.reactivex.disposables.Disposable;

import okhttp3.ResponseBody;

/**
 * 下载回调：onSubscribe、update、onComplete、onError在主线程回调
 */
public abstract class DownloadCallBack {

    /**
     * 开始下载
     */
    public void onSubscribe(Disposable d) {
    }

    /**
     * 收到响应体（IO线程，保存文件之前）；不要读取body，文件由请求保存
     */
    public void onSuccess(ResponseBody body) {
    }

    /**
     * 下载进度
     *
     * @param totals   总大小(字节)，未知时为-1
     * @param finished 已下载(字节)
     * @param progress 进度0-100
     */
    public abstract void update(long totals, long finished, int progress);

    /**
     * 下载完成
     *
     * @param path 保存的文件路径
     */
    public abstract void onComplete(String path);

    /**
     * 下载失败
     */
    public abstract void onError(ApiException e);
}
