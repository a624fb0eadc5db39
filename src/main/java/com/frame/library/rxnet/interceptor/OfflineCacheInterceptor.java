/*
 * Switches a request to cache-only when the device reports no connection and leaves it unchanged
 * otherwise.
 */
package com.frame.library.rxnet.interceptor;

import android.content.Context;

import com.frame.library.rxnet.utils.NetWorkUtils;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 无网络时强制使用缓存
 */
public class OfflineCacheInterceptor implements Interceptor {

    protected final Context context;
    protected final String cacheControlValue;

    public OfflineCacheInterceptor(Context context, String cacheControlValue) {
        this.context = context;
        this.cacheControlValue = cacheControlValue;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // A null context counts as offline here, because isConnected then returns false. With
        // FORCE_CACHE and nothing cached, OkHttp answers with a 504 response instead of going to
        // the network.
        if (!NetWorkUtils.isConnected(context)) {
            request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
        }
        return chain.proceed(request);
    }
}
