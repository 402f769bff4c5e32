/*
 * Receives the outcome of OkHttpHelper.upLoadFile: the parsed reply on success, otherwise an error
 * text.
 */
package com.milevan.onenoticebusiness.okhttp.call;

import okhttp3.Call;

/**
 * 文件上传回调, 在主线程调用; type 是上传时给的值, 原样带回
 */
public interface FileUploadCallBack {

    void upLoadSuccess(Object data, int type, Call call);

    void upLoadFail(String errorMsg, int type, Call call);
}
