/*
 * Bypasses the cache on both sides, so the request goes to the network even when a cached copy
 * exists.
 */
package com.frame.library.rxnet.interceptor;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 不使用缓存：请求强制走网络，响应标记为no-cache
 */
public class NoCacheInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request().newBuilder().cacheControl(CacheControl.FORCE_NETWORK).build();
        Response response = chain.proceed(request);
        return response.newBuilder()
                .header("Cache-Control", "no-cache")
                .removeHeader("Pragma")
                .build();
    }
}
