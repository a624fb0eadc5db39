package com.frame.library.rxnet.func;

import io.reactivex.functions.Function;

import okhttp3.ResponseBody;

/**
 * 响应体转字符串
 */
public class StringResultFunc implements Function<ResponseBody, String> {

    @Override
    public String apply(ResponseBody responseBody) throws Exception {
        // string() reads the whole body and closes it.
        return responseBody.string();
    }
}
