/*
 * Callback pair for a network request: the response text on success, or the exception on failure.
 */
package com.elvitro.tqyt.Listener;

public interface HttpCallbackListener {
    //服务器成功响应请求的回调
    void onFinish(String response);
    //网络操作异常时的回调
    void onError(Exception e);
}
