/*
 * Holds the test support the other tests share: one HTTP server and one chat push server per JVM,
 * started on demand by start. Every call to start re-points the app at those servers. The first
 * call inside each test also resets app statics an earlier test would otherwise leave behind.
 * signIn posts the real login form through post and then writes the session the app keeps.
 * idleUntil alternates draining the main looper with short real-time sleeps, so callbacks posted
 * from OkHttp's threads get run.
 */
package com.milevan.onenoticebusiness;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.milevan.onenoticebusiness.bean.LoginBean;
import com.milevan.onenoticebusiness.utils.CommonUtils;
import com.milevan.onenoticebusiness.utils.SPUtils;
import com.milevan.onenoticebusiness.utils.UserManager;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.function.BooleanSupplier;

import com.milevan.onenoticebusiness.socket.manager.SocketThreadManager;

import noticeserver.NoticeServer;
import noticeserver.PushServer;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.robolectric.RuntimeEnvironment;

/**
 * Shared by the tests: the replacement server (started once, on 127.0.0.1, any free port, with
 * the app pointed at it through the notice.server property), the seed merchant's sign-in, and a
 * wait for answers that OkHttp delivers through the main looper.
 */
public final class TestServer {

    /** the seed merchant (stubs/server/seed.json) */
    public static final int MERCHANT_ID = 1;
    public static final String MERCHANT_PHONE = "13800000001";
    public static final String MERCHANT_PASSWORD = "123456";

    /**
     * Both servers live in statics so they outlast each test's Application and are started at most
     * once per JVM.
     */
    private static NoticeServer server;
    private static PushServer pushServer;
    /** the application (one per test) for which the app's static leftovers were last dropped */
    private static WeakReference<Application> freshFor = new WeakReference<>(null);

    private TestServer() {
    }

    /**
     * Starts the server (HTTP and chat push) the first time; points the app at it (notice.server
     * and the chat port) every time; the first time in a test, drops what an earlier test left in
     * the app's static state that a fresh start of the app would not have (see freshStart).
     */
    public static synchronized NoticeServer start() {
        // Robolectric gives each test a new Application, so a different instance here marks the
        // first call in this test. Holding it weakly lets old applications be collected.
        if (freshFor.get() != RuntimeEnvironment.getApplication()) {
            freshFor = new WeakReference<>(RuntimeEnvironment.getApplication());
            freshStart();
        }
        // Port 0 lets the system pick free ports. Both servers are started together, so pushServer
        // is set whenever server is.
        if (server == null) {
            try {
                server = NoticeServer.start(0);
                pushServer = PushServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException("replacement server did not start", e);
            }
        }
        // Set on every call, since tests change the port and the property and restore them
        // afterwards.
        SocketThreadManager.PORT = pushServer.port();
        System.setProperty("notice.server", "127.0.0.1:" + server.port());
        return server;
    }

    /**
     * What a fresh start of the app has, in state kept in static fields across tests:
     * <ul>
     * <li>no last tap CommonUtils.isFastDoubleClick let through: it is a SystemClock time, and
     * Robolectric starts that clock again in each test, so a tap late in an earlier test could
     * drop this test's first throttled tap or scroll;</li>
     * <li>no Glide: a picture an earlier test was still loading stays in Glide's engine as a job
     * whose end was posted to the main looper that Robolectric emptied after that test, and a
     * load of the same picture joins that job and never ends.</li>
     * </ul>
     */
    private static void freshStart() {
        try {
            Field interval = CommonUtils.class.getDeclaredField("CLICK_INTERVAL");
            Field last = CommonUtils.class.getDeclaredField("lastClickTime");
            interval.setAccessible(true);
            last.setAccessible(true);
            // Puts the last tap a whole interval before clock zero. With an interval of 500,
            // lastClickTime becomes -500, so a tap at time 0 already lies 500 after it.
            last.setLong(null, -interval.getLong(null));
            // tearDown is not public, so it is reached by reflection and invoked as a static
            // method.
            Method glideTearDown = Glide.class.getDeclaredMethod("tearDown");
            glideTearDown.setAccessible(true);
            glideTearDown.invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** the running chat push server */
    public static PushServer pushServer() {
        start();
        return pushServer;
    }

    /** host:port of the running server */
    public static String address() {
        return "127.0.0.1:" + start().port();
    }

    /**
     * Signs the seed merchant in on the server and stores the session as LoginActivity does on
     * success (SPUtils keys and UserManager). Call inside a Robolectric test.
     */
    public static LoginBean.DataBean signIn() throws IOException {
        return signIn(MERCHANT_PHONE, MERCHANT_PASSWORD);
    }

    /** The same for another seed merchant. */
    public static LoginBean.DataBean signIn(String phone, String password) throws IOException {
        LoginBean loginBean = new Gson().fromJson(
                post("user/merchantLogin", "phonene", phone, "password", password, "registerid", "", "os", "1"), LoginBean.class);
        // A refusal still parses, with a non-zero code and, as the wrong-password test shows, no
        // data. Stopping here keeps the session writes below from reading null data.
        if (loginBean.getRetCode() != 0) {
            throw new IllegalStateException("seed merchant refused: " + loginBean.message);
        }
        SPUtils.getInstance().putString("USER_PHONE", phone);
        SPUtils.getInstance().putString("USER_PWD", password);
        SPUtils.getInstance().putBoolean("is_login", true);
        SPUtils.getInstance().putInt("user_id", loginBean.getData().getId());
        SPUtils.getInstance().putString("HX_ACCOUNT", loginBean.getData().hxaccounts);
        UserManager.getInstance().setUser(loginBean.getData());
        return loginBean.getData();
    }

    /**
     * A form post to the replacement server (path without "/star/", a query may follow it), as the
     * app sends it; its JSON answer.
     */
    public static JsonObject post(String path, String... keyValues) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        // Arguments come in key, value pairs. An odd count runs past the end of the array on its
        // last key.
        for (int i = 0; i < keyValues.length; i += 2) {
            form.add(keyValues[i], keyValues[i + 1]);
        }
        Request request = new Request.Builder().url("http://" + address() + "/star/" + path).post(form.build()).build();
        // Runs synchronously on the calling thread, unlike the app's callbacks, and the resource
        // block closes the response. A body that is not a JSON object makes getAsJsonObject throw.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        }
    }

    /**
     * Runs the main looper until done is true (an answer from OkHttp's thread has been handled);
     * fails after timeoutMs.
     */
    public static void idleUntil(BooleanSupplier done, long timeoutMs) throws InterruptedException {
        // The deadline uses wall-clock time because OkHttp's threads run in real time, while the
        // looper's clock moves only when Robolectric moves it.
        long deadline = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            // Checked right after each idle, so an answer that was already posted is seen before
            // any sleep.
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("no answer within " + timeoutMs + " ms");
            }
            // The short sleep gives the network thread time to post its answer before the next
            // idle.
            Thread.sleep(20);
        }
    }
}
