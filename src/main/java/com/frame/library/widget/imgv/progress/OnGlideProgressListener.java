/*
 * Callbacks for one image url: whole percents from GlideProgressInterceptor, then one outcome from
 * GlideRequestListener.
 */
package com.frame.library.widget.imgv.progress;

/**
 * Glide图片加载进度监听，回调都在主线程
 */
public interface OnGlideProgressListener {

    /**
     * @param percent 0..100
     */
    void onGlideProgress(int percent);

    void onGlideFailture();

    void onGlideSuccess();
}
