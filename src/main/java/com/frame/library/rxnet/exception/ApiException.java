/*
 * Turns any failure from a request stream into one exception type that carries a numeric code and
 * a user-facing message. handleException checks the cause's class to pick the code. HTTP status
 * codes are kept as they are, and the ERROR constants cover every other failure.
 */
package com.frame.library.rxnet.exception;

import com.google.gson.JsonParseException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

import retrofit2.HttpException;

/**
 * 请求异常：HTTP错误时code为HTTP状态码，其余为ERROR中的值
 */
public class ApiException extends Exception {

    /**
     * 非HTTP状态码的错误类型
     */
    public static final class ERROR {
        /** 未知错误 */
        public static final int UNKNOWN = 1000;
        /** 解析错误 */
        public static final int PARSE_ERROR = 1001;
        /** 网络连接错误 */
        public static final int NETWORK_ERROR = 1002;
        /** 证书错误 */
        public static final int SSL_ERROR = 1005;
        /** 连接超时 */
        public static final int TIMEOUT_ERROR = 1006;
    }

    /**
     * Either an HTTP status such as 404 or one of the ERROR values in the 1000 range.
     */
    private final int code;

    public ApiException(Throwable cause, int code, String message) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * 把请求中的异常转换为ApiException
     */
    public static ApiException handleException(Throwable e) {
        // An ApiException is returned unchanged, so converting it a second time never wraps it
        // again.
        if (e instanceof ApiException) {
            return (ApiException) e;
        } else if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            // Example: a 404 response gives code 404 and the message 服务器错误(404).
            return new ApiException(e, httpException.code(), "服务器错误(" + httpException.code() + ")");
        } else if (e instanceof JsonParseException) {
            return new ApiException(e, ERROR.PARSE_ERROR, "数据解析错误");
        } else if (e instanceof SocketTimeoutException) {
            return new ApiException(e, ERROR.TIMEOUT_ERROR, "网络连接超时");
        } else if (e instanceof SSLException) {
            return new ApiException(e, ERROR.SSL_ERROR, "证书验证失败");
        } else if (e instanceof ConnectException || e instanceof UnknownHostException || e instanceof IOException) {
            return new ApiException(e, ERROR.NETWORK_ERROR, "网络连接失败");
        }
        // Everything else, such as a NullPointerException, maps to UNKNOWN.
        return new ApiException(e, ERROR.UNKNOWN, "未知错误");
    }
}
