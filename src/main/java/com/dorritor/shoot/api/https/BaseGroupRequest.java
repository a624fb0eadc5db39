/*
 * Keeps one lazily created AsyncHttpResponse per request class, keyed by the class's simple name.
 * All of them are wired to the listener given at construction, so repeated calls reuse the same
 * request object. cancelRequests cancels every cached request, empties the cache and drops the
 * listener, so it belongs at the end of the owner's use. A later getRequest would build fresh
 * requests with a null listener.
 */
package com.dorritor.shoot.api.https;

import com.frame.library.api.https.OnResponseListener;
import com.google.gson.internal.Primitives;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * @ClassName: BaseGroupRequest
 * @Description: 只请求不解析返回参数数据的类, 是一个调用请求的集合管理类(不做固定请求, 根据不同的集合类源配置进行数据请求)
 *               对多个HTTP请求进行集合管理
 * @param <T> 接口源
 * @param <S> 缓存请求的参数
 *
 * 主要通过获取某个接口请求的集合实例, 实现对接口的调用
 */
public abstract class BaseGroupRequest<T extends OnResponseListener, S extends AsyncHttpResponse<T>>  {

    private LinkedHashMap<String, S> requestParams; // 用于缓存已经请求过的类 ( 目的: 对请求的集合用map存储, 便于做到复用 )
    protected T listener; // 提供接口解析数据成功

    public BaseGroupRequest(T listener) {
        this.listener = listener;
    }

    /**
     * @Title getRequest
     * @Description 通过class查找Class
     * @param httpClazz class
     * @return S extends AsyncHttpResponse<T>
     */
    protected final S getRequest(Class<S> httpClazz) {
        if (requestParams == null) {
            requestParams = new LinkedHashMap<>();
        }

        // The key is the simple name, so two request classes with the same simple name in
        // different packages share one entry.
        if (requestParams.containsKey(httpClazz.getSimpleName())) { // 当前请求型已经被创建过了, 则直接从Map集合中取出
            return requestParams.get(httpClazz.getSimpleName());
        } else {

            try {
                // Needs an accessible no-argument constructor. If instantiation fails with either
                // checked exception, the method returns null, so callers must handle null.
                S requestHttp = Primitives.wrap(httpClazz).newInstance();
                requestHttp.setOnResponseListener(listener);
                addRequest(requestHttp);
                return requestHttp;
            } catch (InstantiationException | IllegalAccessException e) {
            }

            return null;
        }
    }

    /**
     * @Title addRequest
     * @Description 添加请求接口集合
     * @param request 请求接口
     */
    protected final void addRequest(S request) {
        if (request == null) return;
        // Expects requestParams to exist, which getRequest ensures. A null request or an
        // already-cached class is ignored, so the first instance stored for a name is kept.
        if (requestParams.containsKey(request.getClass().getSimpleName())) return;
        requestParams.put(request.getClass().getSimpleName(), request);
    }

    /**
     * @Title cancelRequests
     * @Description 取消该类所有请求资源
     */
    public void cancelRequests() {
        if (requestParams != null && requestParams.size() > 0) {
            for (Map.Entry<String, S> stringSEntry : requestParams.entrySet()) {
                if (stringSEntry.getValue() != null) {
                    stringSEntry.getValue().cancelRequest();
                }
            }

            requestParams.clear();
        }

        requestParams = null;
        listener = null;
    }
}
