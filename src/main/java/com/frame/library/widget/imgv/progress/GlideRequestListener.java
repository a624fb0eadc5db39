/*
 * Ends the progress reporting for one url: on either outcome of a Glide request it removes the
 * listener registered under that url from GlideProgressInterceptor and calls its failure or
 * success method. Both callbacks return false, so Glide still handles the result itself.
 */
package com.frame.library.widget.imgv.progress;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * 把Glide请求的结果告诉用同一url注册在GlideProgressInterceptor中的监听，并移除该监听
 */
public class GlideRequestListener implements RequestListener<Drawable> {

    /**
     * Must equal the string used at registration, which is also the request url string the
     * interceptor looks up.
     */
    private String url;

    /**
     * @param url the same string the progress listener was registered under
     */
    public GlideRequestListener(String url) {
        this.url = url;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // Removing before notifying means a listener is told of at most one outcome, and a url
        // with no listener is simply skipped.
        OnGlideProgressListener listener = GlideProgressInterceptor.removeOnGlideProgressListener(url);
        if (listener != null) {
            listener.onGlideFailture();
        }
        // false lets Glide show the error image itself.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        OnGlideProgressListener listener = GlideProgressInterceptor.removeOnGlideProgressListener(url);
        if (listener != null) {
            listener.onGlideSuccess();
        }
        // false lets Glide deliver the drawable to its target as usual.
        return false;
    }
}
