package com.frame.library.api.https;

/**
 * @description: 响应监听 对请求响应后的四种处理：开始进行请求时的处理回调、没有数据返回或完成请求后的处理回调、解析Http数据时发生异常的处理回调、
 * 请求发送之前判断是否存在网络进行请求发送的处理回调
 */
public interface OnResponseListener {
    /**
     * 开始进行请求时的处理回调
     * @param response 请求封装体
     */
    void requestStart(BaseResponse response);

    /**
     * 没有数据返回或完成请求后的处理回调
     * @param response 请求封装体
     */
    void requestNoContent(BaseResponse response);

    /**
     * 解析Http数据时发生异常的处理回调
     * @param response 请求封装体
     */
    void requestFailure(BaseResponse response);

    /**
     * 请求发送之前判断是否存在网络进行请求发送的处理回调
     * @param response 请求封装体
     */
    void requestNoNetwork(BaseResponse response);
}
