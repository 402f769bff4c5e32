package com.milevan.onenoticebusiness.socket.call;

/**
 * 发送结果回调, data 为发送的数据(包体)
 */
public interface OutputListener {

    void onSuccess(byte[] data);

    void onFail(byte[] data, Exception e);
}
