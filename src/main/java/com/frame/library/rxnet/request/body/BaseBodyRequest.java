/*
 * Base for requests that send a body; it turns the collected plain parameters into a form POST
 * through apiManager.
 */
package com.frame.library.rxnet.request.body;

import com.frame.library.rxnet.request.BaseRequest;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

/**
 * 带请求体的请求（POST）：参数以表单提交
 */
@SuppressWarnings("unchecked")
public abstract class BaseBodyRequest<M extends BaseBodyRequest> extends BaseRequest<M> {

    public BaseBodyRequest(String url) {
        super(url);
    }

    /**
     * 生成提交请求体的Observable，需在build()之后调用
     */
    protected Observable<ResponseBody> generateBody() {
        // Only urlParamsMap is passed, as form fields.
        return apiManager.post(url, params.urlParamsMap);
    }
}
