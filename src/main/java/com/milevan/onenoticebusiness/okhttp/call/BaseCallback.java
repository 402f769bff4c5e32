package com.milevan.onenoticebusiness.okhttp.call;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 请求回调, 都在主线程调用; call 是发请求时返回的那个 Call
 */
public interface BaseCallback<T> {

    /** 服务器应答已解析成请求时给的类 */
    void onSuccess(Response response, T data, Call call);

    /** 网络不通、连接失败 */
    void onFailure(Request request, Exception e, Call call);

    /** 应答不是 2xx, 或应答无法解析 */
    void onError(Response response, int errorCode, Exception e, Call call);
}
