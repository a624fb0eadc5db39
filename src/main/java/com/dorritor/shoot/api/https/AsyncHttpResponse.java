/*
 * Base for each concrete request. It supplies the base URL, a login token header and the no-cache
 * mode, and turns the raw response string into listener callbacks. onSuccess parses the body as a
 * JSON object. Unless isNativeAnalysis returns true, it then checks code and msg: a non-200 code
 * leads to requestFailure, and a 200 code passes the result element to parseResponse or, when
 * result is absent or null, calls requestNoContent by default. onError and executePost route
 * offline cases to requestNoNetwork. The time field is set when a request is sent and becomes the
 * elapsed milliseconds when the response arrives.
 */
package com.dorritor.shoot.api.https;

import android.content.ContentValues;
import android.text.TextUtils;

import com.frame.library.api.https.BaseHttpResponse;
import com.frame.library.api.https.BaseResponse;
import com.frame.library.api.https.OnResponseListener;
import com.frame.library.rxnet.exception.ApiException;
import com.frame.library.rxnet.utils.NetWorkUtils;
import com.frame.library.utils.EventUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dorritor.shoot.R;
import com.dorritor.shoot.SJShootApp;
import com.dorritor.shoot.api.utils.UserUtils;
import com.dorritor.shoot.api.utils.store.LoadStore;
import com.dorritor.shoot.utils.EventContants;

/**
 * @ClassName: AsyncHttpResponse
 * @Description: 请求处理核心类
 */
public abstract class AsyncHttpResponse<T extends OnResponseListener> extends BaseHttpResponse<T> {
    /** 成功返回结果体的唯一键 */
    protected static final String CONTENT_FLAG = "result";
    /**
     * Holds the send timestamp after executePost. onSuccess then overwrites it with the duration,
     * so the value reads as a duration only after a response.
     */
    private long time;

    @Override
    protected boolean isLogger() {
        return true;
    }

    /**
     * @Title getBaseUrl
     * @Description 配置域名地址
     */
    @Override
    protected String getBaseUrl() {
        return "https://service.example/";
    }

    /**
     * @Title setRequestHeaderValue
     * @Description 设置请求头中的附加参数
     */
    @Override
    protected void setRequestHeaderValue(ContentValues contentValues) {
        // The token header is added only while logged in, so requests sent before login carry no
        // token.
        if (LoadStore.getInstances().isLogin()) {
            contentValues.put("token",  UserUtils.getInstances().getUserInfo().getToken());
        }
    }

    /**
     * @Title getCacheMode
     * @Description 配置请求缓存 , 设置该请求的缓存类型
     */
    @Override
    protected String getCacheMode() {
        return "NOCache";
    }

    /**
     * @Title setRequestBodyValue
     * @Description 配置请求中的附加参数
     */
    @Override
    protected void setRequestBodyValue(ContentValues contentValues) {
    }

    /**
     * 是否判断result的值为空的情况
     */
    protected boolean isResultJudgeEmpty() {
        // Subclasses return false when a 200 response with no result is still meaningful.
        // parseResponse then receives the whole top-level object instead of requestNoContent being
        // called.
        return true;
    }

    /**
     * @Title isNativeAnalysis
     * @Description 解析器模式设置
     * @return boolean true 原生解析器模式;  false 统一处理模式
     */
    protected boolean isNativeAnalysis() {
        // Returning true skips the code, msg and result checks entirely and hands the whole parsed
        // object to parseResponse.
        return false;
    }

    /**
     * @Title parseResponse
     * @Description 解析对象
     */
    protected abstract void parseResponse(JsonElement jsonObject, BaseResponse response) throws Exception;

    @Override
    public final void onSuccess(String s) {
        super.onSuccess(s);
        // Turns the start timestamp into elapsed milliseconds. For example, a request sent at 1000
        // and answered at 1350 gives 350.
        time = System.currentTimeMillis() - time;
        if (isLogger()) logger.test_i("onSuccess Request Time : ", String.valueOf(time));
        if (isLogger()) logger.i(String.valueOf(s));
        // An empty body counts as a failure with code -1, not as a no-content case.
        if (TextUtils.isEmpty(s) && listener != null) {
            BaseResponse baseResponse = getBaseResponse();
            baseResponse.setError_msg(SJShootApp.getContext().getString(R.string.error_no_content));
            baseResponse.setError_code(-1);
            listener.requestFailure(baseResponse);
        } else {
            try {
                JsonParser jsonParser = new JsonParser();
                // This throws for malformed JSON or a top-level array, and the catch below turns
                // that into a failure with code -1.
                JsonObject jsonObject = jsonParser.parse(s).getAsJsonObject();
                if (isNativeAnalysis()) {
                    parseResponse(jsonObject, getBaseResponse());
                } else {
                    // A missing or null code stays -1, and a missing msg falls back to the generic
                    // network error text. A body without these fields therefore ends as a failure.
                    int errorCode = -1;
                    if (jsonObject.has("code") && !(jsonObject.get("code") instanceof JsonNull)) {
                        errorCode = jsonObject.get("code").getAsInt();
                    }
                    String message = SJShootApp.getContext().getString(R.string.error_no_net);
                    if (jsonObject.has("msg") && !(jsonObject.get("msg") instanceof JsonNull)) {
                        message = jsonObject.get("msg").getAsString();
                    }

                    // Code -100 broadcasts the other-login offline event and then still reaches
                    // requestFailure, because it is not 200.
                    if (errorCode == -100) {
                        EventUtils.getInstances().sendEvent(EventContants.OFFLINE_OTHER_LOGIN_STATE);
                    }
                    if (errorCode != 200 && listener != null) {
                        BaseResponse baseResponse = getBaseResponse();
                        baseResponse.setError_code(errorCode);
                        baseResponse.setError_msg(message);
                        listener.requestFailure(baseResponse);
                        return;
                    }

                    // For example, {"code":200,"result":{...}} passes only the inner result to
                    // parseResponse. {"code":200,"result":null}, or a body without result, goes to
                    // requestNoContent under the default isResultJudgeEmpty.
                    if (jsonObject.has(CONTENT_FLAG)) {
                        JsonElement jsonElement = jsonObject.get(CONTENT_FLAG);
                        if (jsonElement == null || jsonElement.isJsonNull() || TextUtils.isEmpty(jsonElement.toString())) {
                            if (isResultJudgeEmpty()) {
                                if (listener != null)
                                    listener.requestNoContent(getBaseResponse());
                            } else {
                                if (listener != null)
                                    parseResponse(jsonObject, getBaseResponse());
                            }
                        } else {
                            parseResponse(jsonElement, getBaseResponse());
                        }
                    } else {
                        if (isResultJudgeEmpty()) {
                            if (listener != null)
                                listener.requestNoContent(getBaseResponse());
                        } else {
                            if (listener != null)
                                parseResponse(jsonObject, getBaseResponse());
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception ends here with code -1 and the generic network error text. This
                // covers parsing errors, getAsInt on a non-numeric code and exceptions thrown by a
                // subclass parseResponse.
                logger.w(e);
                if (listener != null) {
                    BaseResponse baseResponse = getBaseResponse();
                    baseResponse.setError_code(-1);
                    baseResponse.setError_msg(SJShootApp.getContext().getString(R.string.error_no_net));
                    listener.requestFailure(baseResponse);
                }
            }
        }
    }

    @Override
    public final void onError(ApiException e) {
        super.onError(e);
        logger.w(e);
        if (isLogger()) logger.test_i("onError Code: ", e.getCode() + " ** " + e.getMessage());
        if (listener != null) {
            // Connectivity is checked again, so an offline device reports requestNoNetwork instead
            // of the transport error.
            if (!NetWorkUtils.isConnected(SJShootApp.getContext())) {
                //未联网
                listener.requestNoNetwork(getBaseResponse());
            } else {
                BaseResponse baseResponse = getBaseResponse();
                // When online, the error passes the exception's own code and message through to
                // the listener.
                baseResponse.setError_code(e.getCode());
                baseResponse.setError_msg(e.getMessage());
                listener.requestFailure(baseResponse);
            }
        }
        realseDispose();// 释放数据资源
    }

    /**
     * @Title executePost
     * @Description 重写该函数, 原因: 为了在发起请求前再次判断是否已经联网
     */
    @Override
    public void executePost() {
        // When offline nothing is sent and the listener gets requestNoNetwork. The timer starts
        // only after super.executePost() returns.
        if (NetWorkUtils.isConnected(SJShootApp.getContext())) {
            super.executePost();
            time = System.currentTimeMillis();
        } else if (listener != null) {
            //未联网
            listener.requestNoNetwork(getBaseResponse());
        }
    }

    /**
     * 是否日志请求的白名单
     */
    private boolean isRequestUrlWhiteList() {
        String url = getRequestUrl();
        switch (url) {
            // 需要拦截日志记录的白名单

            default:
                break;
        }
        return false;
    }
}
