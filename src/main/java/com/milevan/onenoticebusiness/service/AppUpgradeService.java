package com.milevan.onenoticebusiness.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 下载新版本安装包(extras: "VersionName" int 版本号, "ApkUrl" String 下载地址), 完成后打开系统安装界面.
 * 设置了系统属性 notice.server(host:port)时, 本应用服务器地址的下载改发到那里(路径和参数不变).
 */
public class AppUpgradeService extends Service {

    private static final String TAG = "AppUpgradeService";

    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        final String url = intent == null ? null : intent.getStringExtra("ApkUrl");
        final HttpUrl httpUrl = TextUtils.isEmpty(url) ? null : HttpUrl.parse(url);
        if (httpUrl == null) {
            Toast.makeText(this, "下载地址不对", Toast.LENGTH_SHORT).show();
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        final File file = new File(getCacheDir(), "update_" + intent.getIntExtra("VersionName", 0) + ".apk");
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean done = download(httpUrl, file);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (done) {
                            install(file);
                        } else {
                            Toast.makeText(AppUpgradeService.this, "下载失败", Toast.LENGTH_SHORT).show();
                        }
                        stopSelf(startId);
                    }
                });
            }
        }, "app-upgrade").start();
        return START_NOT_STICKY;
    }

    private static HttpUrl toServer(HttpUrl url) {
        String server = System.getProperty("notice.server");
        String host = url.host();
        if (server == null || server.isEmpty() || !(host.endsWith(".example") || host.startsWith("203.0.113."))) {
            return url;
        }
        HttpUrl target = HttpUrl.parse("http://" + server);
        return target == null ? url : url.newBuilder().scheme("http").host(target.host()).port(target.port()).build();
    }

    private boolean download(HttpUrl url, File file) {
        Request request = new Request.Builder().url(toServer(url)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                Log.e(TAG, "下载失败: " + response.code());
                return false;
            }
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            return true;
        } catch (IOException e) {
            Log.e(TAG, "下载失败", e);
            file.delete();
            return false;
        }
    }

    private void install(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            file.setReadable(true, false);
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        startActivity(intent);
    }
}
