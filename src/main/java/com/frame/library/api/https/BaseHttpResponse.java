/*
 * Runs one HTTP GET or POST through the RxNet request builders and acts as the string callback
 * that receives its result. Subclasses supply URL parts, cache mode, headers and body parameters
 * through abstract hooks; executeGet and executePost collect them, optionally log them, record a
 * start time, send requestStart to the listener and execute with this object as callback.
 * onSubscribe keeps the Disposable so onComplete and cancelRequest can dispose it, while onSuccess
 * and onError clear isRunning and rebuild the BaseResponse of request type, load-more flag and
 * elapsed time, so overrides should call super.
 */
package com.frame.library.api.https;

import android.content.ContentValues;
import android.os.SystemClock;

import com.frame.library.rxnet.RxNet;
import com.frame.library.rxnet.callback.StringCallBack;
import com.frame.library.rxnet.exception.ApiException;
import com.frame.library.rxnet.request.GetRequest;
import com.frame.library.rxnet.request.PostRequest;
import com.frame.library.rxnet.utils.Logger;

import io.reactivex.disposables.Disposable;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds the state of its latest executeGet or executePost in fields such as headerParams,
 * disposable and response; response is built again when each request ends.
 */
public abstract class BaseHttpResponse<T extends OnResponseListener> extends StringCallBack {
    /**
     * Tagged with the runtime subclass name, not this base class.
     */
    protected Logger logger = new Logger(this.getClass().getSimpleName());
    /**
     * May be null; sendStartMessage checks it, and cancelRequest sets it to null.
     */
    protected T listener;
    /**
     * Holds whatever getHttpParams returned for the most recent request.
     */
    protected LinkedHashMap<String, String> headerParams;
    private boolean loadMore = false;
    private int requestType;
    /**
     * A start timestamp from the elapsed-time clock, not a duration.
     */
    private long responseTime;
    private BaseResponse response;
    /**
     * True from the start of an execute call until onSuccess, onError or cancelRequest.
     */
    protected boolean isRunning = false;
    private Disposable disposable;

    /**
     * 返回访问接口的基础路径
     */
    protected abstract String getBaseUrl();

    /**
     * 返回访问接口的路径
     */
    protected abstract String getRequestUrl();

    /**
     * 是否写日志
     */
    protected abstract boolean isLogger();

    /**
     * 设置请求头部参数
     */
    protected abstract void setRequestHeaderValue(ContentValues contentValues);

    /**
     * 设置body参数
     */
    protected abstract void setRequestBodyValue(ContentValues contentValues);

    /**
     * 获取缓存模式
     */
    protected abstract String getCacheMode();

    /**
     * Get方式访问接口
     */
    public void executeGet() {
        isRunning = true;
        // Built with the path only; the base URL is attached just before execution.
        GetRequest getRequest = RxNet.doGet(getRequestUrl());
        getRequest.cacheMode(getCacheMode());
        //设置请求头
        StringBuffer sb = new StringBuffer();
        sb.append("\n");
        ContentValues headerValues = new ContentValues();
        setRequestHeaderValue(headerValues);
        if (null != headerValues && headerValues.size() > 0) {
            for (Map.Entry<String, Object> entry : headerValues.valueSet()) {
                String key = entry.getKey();
                Object valueObj = entry.getValue();
                // Each value goes through String.valueOf, so an Integer 5 is sent as "5" and a
                // null value as "null".
                getRequest.headers(key, String.valueOf(valueObj));
                sb.append(key).append(" : ").append(valueObj).append("\n");
            }
        }
        //设置请求参数
        ContentValues values = new ContentValues();
        setRequestBodyValue(values);
        sb.append("url : ").append(getBaseUrl()).append(getRequestUrl()).append("\n");
        if (null != values && values.size() > 0) {
            for (Map.Entry<String, Object> entry : values.valueSet()) {
                String key = entry.getKey();
                Object valueObj = entry.getValue();
                sb.append(key).append(" : ").append(valueObj).append("\n");
                getRequest.params(key, String.valueOf(valueObj));
            }
        }
        // Logs only when both the global switch and this subclass's isLogger are on.
        if (Logger.getWriteLog() && isLogger()) {
            logger.i("    ------------------------------ Get Params Details -------------------------------    ");
            logger.i(sb.toString());
            logger.i("    ------------------------------ Get Params Details -------------------------------    ");
        }
        if (null != headerParams) headerParams.clear();
        headerParams = getRequest.getHttpParams();
        // Taken just before the start callback and execute, so the elapsed time covers both.
        responseTime = SystemClock.elapsedRealtime();
        getRequest.baseUrl(getBaseUrl());
        // Runs before execute so requestStart reaches the listener before any result callback.
        sendStartMessage();
        getRequest.execute(this);
    }

    /**
     * Post方式执行请求
     */
    public void executePost() {
        isRunning = true;
        // Same steps as executeGet, but headers and params go to the POST builder.
        PostRequest postRequest = RxNet.doPost(getRequestUrl());
        postRequest.cacheMode(getCacheMode());
        StringBuffer sb = new StringBuffer();
        sb.append("\n");
        ContentValues headerValues = new ContentValues();
        setRequestHeaderValue(headerValues);
        if (null != headerValues && headerValues.size() > 0) {
            for (Map.Entry<String, Object> entry : headerValues.valueSet()) {
                String key = entry.getKey();
                Object valueObj = entry.getValue();
                postRequest.headers(key, String.valueOf(valueObj));
                sb.append(key).append(" : ").append(valueObj).append("\n");
            }
        }

        ContentValues values = new ContentValues();
        setRequestBodyValue(values);
        sb.append("url : ").append(getBaseUrl()).append(getRequestUrl()).append("\n");
        if (null != values && values.size() > 0) {
            for (Map.Entry<String, Object> entry : values.valueSet()) {
                String key = entry.getKey();
                Object valueObj = entry.getValue();
                sb.append(key).append(" : ").append(valueObj).append("\n");
                postRequest.params(key, String.valueOf(valueObj));
            }
        }
        if (Logger.getWriteLog() && isLogger()) {
            logger.i("    ------------------------------ Post Params Details -------------------------------    ");
            logger.i(sb.toString());
            logger.i("    ------------------------------ Post Params Details -------------------------------    ");
        }
        if (null != headerParams) headerParams.clear();
        headerParams = postRequest.getHttpParams();
        responseTime = SystemClock.elapsedRealtime();
        postRequest.baseUrl(getBaseUrl());
        sendStartMessage();
        postRequest.execute(this);
    }

    @Override
    public final void onComplete() {
        // Disposes after the superclass has handled completion; a second dispose attempt does
        // nothing.
        super.onComplete();
        realseDispose();
    }

    @Override
    public final void onSubscribe(Disposable d) {
        super.onSubscribe(d);
        // Kept so realseDispose can end the subscription on completion or cancellation.
        this.disposable = d;
    }

    /**
     * 获取数据成功的回调
     */
    @Override
    public void onSuccess(String t) {
        isRunning = false;
        // Builds this request's response, so its time covers the whole request.
        response = getResponseData();
    }

    /**
     * 获取数据失败的回调
     */
    @Override
    public void onError(ApiException e) {
        // A failure also rebuilds the response, so its elapsed time covers the failed request.
        isRunning = false;
        response = getResponseData();
    }

    /**
     * 发送请求开始时的回调方法
     */
    protected final void sendStartMessage() {
        // After cancelRequest the listener is null, so no start message is sent.
        if (listener != null) {
            listener.requestStart(getBaseResponse());
        }
    }

    /**
     * 关闭请求
     */
    public final void cancelRequest() {
        isRunning = false;
        this.setOnResponseListener(null);  //首先干掉外部响应监听，防止其他数据的污染
        // Does nothing if no subscription has arrived yet or it is already disposed.
        realseDispose();
    }

    /**
     * 获取请求封装体
     *
     * @return BaseResponse
     */
    protected final BaseResponse getBaseResponse() {
        // Built at the first call and again when each request ends (onSuccess, onError);
        // setRequestType and setLoadMore update it in between.
        if (null == response) response = getResponseData();
        return response;
    }

    /**
     * 获取请求封装体
     *
     * @return BaseResponse
     */
    private final BaseResponse getResponseData() {
        // A new object for each call, so a response handed out earlier keeps its values when a
        // later one is built.
        BaseResponse response = new BaseResponse();
        response.setRequestType(requestType);
        response.setLoadMore(loadMore);
        response.setResponseTime(getResponseTime());
        return response;
    }

    /**
     * 关闭Disposable连接
     */
    protected final void realseDispose() {
        // Nulled after disposing so later calls skip it.
        if (null != disposable && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
    }

    /**
     * 程序是否在请求数据
     */
    public boolean isRunning() {
        return isRunning;
    }

    /**
     * 获取请求响应所用时间
     *
     * @return 毫秒
     */
    private final long getResponseTime() {
        // Both readings come from the elapsed-time clock; a start at 1200 and a reading at 1450
        // gives 250.
        return SystemClock.elapsedRealtime() - responseTime;
    }

    /**
     * 设置响应监听类
     */
    public final void setOnResponseListener(T listener) {
        this.listener = listener;
    }

    /**
     * 获取请求类型
     */
    public final int getRequestType() {
        return requestType;
    }

    /**
     * 设置请求类型
     */
    public final void setRequestType(int requestType) {
        this.requestType = requestType;
        // Also patches the held response so getBaseResponse reflects the new type without waiting
        // for the next rebuild.
        if (response != null)
            response.setRequestType(this.requestType);
    }

    /**
     * 设置是否需要加载更多
     */
    public final void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
        // Also patches the held response so the listener sees the new flag at the next start
        // message.
        if (response != null)
            response.setLoadMore(this.loadMore);
    }

    /**
     * 返回程序是否需要加载更多
     */
    public boolean isLoadMore() {
        return loadMore;
    }
}
