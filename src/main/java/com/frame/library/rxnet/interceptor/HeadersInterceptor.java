/*
 * Copies a fixed header set onto every request before passing it down the chain; a null set leaves
 * requests unchanged.
 */
package com.frame.library.rxnet.interceptor;

import com.frame.library.rxnet.model.HttpHeaders;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 给每个请求加上请求头（同名的替换）
 */
public class HeadersInterceptor implements Interceptor {

    private final HttpHeaders headers;

    public HeadersInterceptor(HttpHeaders headers) {
        this.headers = headers;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.headersMap.entrySet()) {
                // header() replaces any value the request already has under that name, so these
                // headers win over per-request ones; entries are applied in insertion order.
                builder.header(entry.getKey(), entry.getValue());
            }
        }
        return chain.proceed(builder.build());
    }
}
