/*
 * Runs after the request has been sent and rewrites only the response; the request itself passes
 * on unchanged.
 */
package com.frame.library.rxnet.interceptor;

import android.content.Context;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 网络拦截器：把响应的Cache-Control改写为给定值（如 max-age=60），使OkHttp缓存它
 */
public class CacheInterceptor implements Interceptor {

    protected final Context context;
    protected final String cacheControlValue;

    public CacheInterceptor(Context context, String cacheControlValue) {
        this.context = context;
        this.cacheControlValue = cacheControlValue;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        return response.newBuilder()
                .header("Cache-Control", cacheControlValue)
                .removeHeader("Pragma")
                .build();
    }
}
