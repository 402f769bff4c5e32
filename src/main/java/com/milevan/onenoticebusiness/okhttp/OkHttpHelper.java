/*
 * Sends form POSTs, GETs and single-file uploads through one shared OkHttpClient and hands each
 * outcome back on the main thread. Every public call first passes its URL through resolve and then
 * queues the request. The OkHttp callback reads and parses the body off the main thread, closes
 * the response, and only then posts the result to the main looper. post and get share enqueue and
 * report through BaseCallback, while upLoadFile reports through FileUploadCallBack. Each method
 * returns the queued Call, the same object later handed to the callbacks.
 */
package com.milevan.onenoticebusiness.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.milevan.onenoticebusiness.okhttp.call.BaseCallback;
import com.milevan.onenoticebusiness.okhttp.call.FileUploadCallBack;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 网络请求: 表单 POST / GET / 文件上传, 应答用 Gson 解析成调用者给的类 (String.class 得到应答原文), 回调在主线程执行.
 * 系统属性 notice.server (host:port) 设置时, 发往本应用服务器的请求改发到那里, 路径和参数不变.
 */
public class OkHttpHelper {

    /** 本应用自己的服务器 (RequestPresenter 里的地址), 以及微信登录接口 (WX_URL) */
    private static final Set<String> OWN_HOSTS = new HashSet<>(Arrays.asList(
            "api.noticeapp.example", "app.example", "203.0.113.10", "203.0.113.20", "api.weixin.qq.com"));

    private static OkHttpHelper instance;

    private final OkHttpClient client;
    private final Gson gson = new Gson();

    private OkHttpHelper() {
        // A connect that takes longer than 10 s, or a read or write that stalls for 30 s, ends the
        // call with an IOException.
        client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Creates the single instance on first use; every later request shares its client and the
     * timeouts set in the constructor.
     */
    public static OkHttpHelper getInstance() {
        if (instance == null) {
            synchronized (OkHttpHelper.class) {
                if (instance == null) {
                    instance = new OkHttpHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Only entries with a non-null key and a non-null value are sent, both converted with
     * toString(): params {page=2, token=null} send just page=2. A null or empty map still sends a
     * POST, with an empty form.
     */
    public Call post(String url, Class clazz, Map params, BaseCallback callback) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Object o : params.entrySet()) {
                Map.Entry entry = (Map.Entry) o;
                if (entry.getKey() != null && entry.getValue() != null) {
                    form.add(entry.getKey().toString(), entry.getValue().toString());
                }
            }
        }
        // A URL that HttpUrl.get cannot parse throws here, on the caller's thread, before anything
        // is queued.
        Request request = new Request.Builder().url(resolve(url)).post(form.build()).build();
        return enqueue(request, clazz, callback);
    }

    public Call get(String url, Class clazz, BaseCallback callback) {
        Request request = new Request.Builder().url(resolve(url)).get().build();
        return enqueue(request, clazz, callback);
    }

    public Call upLoadFile(String url, File file, final int type, final Class clazz, final FileUploadCallBack callback) {
        // The file goes out as one part named file, with its own name as the filename and a
        // generic binary type.
        RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        MultipartBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), fileBody)
                .build();
        Request request = new Request.Builder().url(resolve(url)).post(body).build();
        final Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, final IOException e) {
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        callback.upLoadFail(e.getMessage(), type, call);
                    }
                });
            }

            @Override
            public void onResponse(Call c, Response response) {
                String error;
                try {
                    if (response.isSuccessful()) {
                        String body = response.body().string();
                        // String.class gets the raw body text; any other class is filled by Gson
                        // from the JSON.
                        final Object result = clazz == String.class ? body : gson.fromJson(body, clazz);
                        runOnMain(new Runnable() {
                            @Override
                            public void run() {
                                callback.upLoadSuccess(result, type, call);
                            }
                        });
                        // Returning here still runs the finally block, so the response is closed
                        // on every path.
                        return;
                    }
                    error = "HTTP " + response.code();
                } catch (Exception e) {
                    // String.valueOf turns a null message into the text null, so upLoadFail always
                    // receives a non-null string.
                    error = String.valueOf(e.getMessage());
                } finally {
                    response.close();
                }
                final String msg = error;
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        callback.upLoadFail(msg, type, call);
                    }
                });
            }
        });
        return call;
    }

    private Call enqueue(Request request, final Class clazz, final BaseCallback callback) {
        final Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, final IOException e) {
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(call.request(), e, call);
                    }
                });
            }

            @Override
            public void onResponse(Call c, final Response response) {
                Exception error;
                try {
                    if (response.isSuccessful()) {
                        String body = response.body().string();
                        final Object result = clazz == String.class ? body : gson.fromJson(body, clazz);
                        runOnMain(new Runnable() {
                            @Override
                            @SuppressWarnings("unchecked")
                            public void run() {
                                // The response passed on has already been closed by the finally
                                // block below, so callers can read its code and headers but not
                                // its body.
                                callback.onSuccess(response, result, call);
                            }
                        });
                        return;
                    }
                    // A non-2xx reply becomes an IOException named after its code, for example
                    // HTTP 500, and is reported through onError rather than onFailure.
                    error = new IOException("HTTP " + response.code());
                } catch (Exception e) {
                    error = e;
                } finally {
                    response.close();
                }
                final Exception e = error;
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        // When a 200 reply has a body that fails to parse, errorCode is 200, so
                        // the code alone does not tell the two kinds of error apart.
                        callback.onError(response, response.code(), e, call);
                    }
                });
            }
        });
        return call;
    }

    /** notice.server 设置时, 本应用服务器的地址换成它 */
    private static HttpUrl resolve(String url) {
        // Requests to hosts outside OWN_HOSTS, or made while notice.server is unset or empty, keep
        // their URL unchanged.
        HttpUrl httpUrl = HttpUrl.get(url);
        String server = System.getProperty("notice.server");
        if (server == null || server.isEmpty() || !OWN_HOSTS.contains(httpUrl.host())) {
            return httpUrl;
        }
        // The last colon splits the host from the port, and the scheme becomes http: with
        // notice.server set to devbox:8080, an https request to an own host goes to host devbox,
        // port 8080, over plain http, with the same path and query.
        int colon = server.lastIndexOf(':');
        return httpUrl.newBuilder()
                .scheme("http")
                .host(server.substring(0, colon))
                .port(Integer.parseInt(server.substring(colon + 1)))
                .build();
    }

    private static void runOnMain(Runnable runnable) {
        // Each result gets a Runnable posted to the main looper, so callbacks run on the UI thread
        // in the order their posts arrive.
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
