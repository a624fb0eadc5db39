/*
 * Plain data holder handed to the request callbacks. Until a setter is called, the fields hold 0,
 * false or null.
 */
package com.frame.library.api.https;

/**
 * 请求响应的封装体：请求类型、是否加载更多、响应时间及错误信息
 */
public class BaseResponse {
    private int error_code;
    private String error_msg;
    /**
     * Tag that a listener can compare to tell which of its own requests this response belongs to.
     */
    private int requestType;
    /**
     * Lets a list listener tell a next-page result apart from a first load.
     */
    private boolean loadMore;
    private long responseTime;

    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public int getRequestType() {
        return requestType;
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    public boolean isLoadMore() {
        return loadMore;
    }

    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    public long getResponseTime() {
        return responseTime;
    }

    public void setResponseTime(long responseTime) {
        this.responseTime = responseTime;
    }
}
