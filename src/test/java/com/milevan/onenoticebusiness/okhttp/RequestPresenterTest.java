/*
 * Calls the app's RequestPresenter login against the replacement server with a Recorder as the
 * callback. The Recorder notes which of the three callbacks fired and on which thread. Each test
 * drains the main looper with TestServer.idleUntil until the Recorder holds something, then checks
 * the parsed LoginBean or the failure. The server-down test points notice.server at a port with no
 * listener and restores it afterwards.
 */
package com.milevan.onenoticebusiness.okhttp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.milevan.onenoticebusiness.TestServer;
import com.milevan.onenoticebusiness.bean.LoginBean;
import com.milevan.onenoticebusiness.okhttp.call.BaseCallback;

import java.net.ServerSocket;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The app's request path (RequestPresenter, OkHttpHelper) against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestPresenterTest {

    /** what reached the callback, and whether on the main thread */
    private static class Recorder implements BaseCallback {
        /**
         * Holds one field per callback. done turns true once any of them is set, and onMainThread
         * keeps the thread of the latest call.
         */
        Object result;
        Exception failure;
        Integer errorCode;
        boolean onMainThread;

        boolean done() {
            return result != null || failure != null || errorCode != null;
        }

        @Override
        public void onSuccess(Response response, Object data, Call call) {
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
            result = data;
        }

        @Override
        public void onFailure(Request request, Exception e, Call call) {
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
            failure = e;
        }

        @Override
        public void onError(Response response, int code, Exception e, Call call) {
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
            errorCode = code;
        }
    }

    @Before
    public void setUp() {
        TestServer.start();
    }

    @Test
    public void loginWithRightPasswordGivesTheMerchant() throws Exception {
        Recorder recorder = new Recorder();
        // LoginBean.class names the type the answer is parsed into, and the parsed bean arrives as
        // the data of onSuccess.
        RequestPresenter.getRequestCenter().doLogin(TestServer.MERCHANT_PHONE, TestServer.MERCHANT_PASSWORD,
                "", LoginBean.class, recorder);
        TestServer.idleUntil(recorder::done, 10000);

        // The answer is read on OkHttp's thread and handed to the callback on the main looper,
        // which idleUntil drains.
        assertTrue(recorder.onMainThread);
        assertNull(recorder.failure);
        LoginBean loginBean = (LoginBean) recorder.result;
        assertEquals(0, loginBean.getRetCode());
        assertEquals(TestServer.MERCHANT_ID, loginBean.getData().getId());
        assertEquals(TestServer.MERCHANT_PHONE, loginBean.getData().getPhonene());
        assertEquals("星光传媒", loginBean.getData().merchantname);
    }

    @Test
    public void loginWithWrongPasswordIsRefused() throws Exception {
        Recorder recorder = new Recorder();
        RequestPresenter.getRequestCenter().doLogin(TestServer.MERCHANT_PHONE, "not-the-password",
                "", LoginBean.class, recorder);
        TestServer.idleUntil(recorder::done, 10000);

        assertTrue(recorder.onMainThread);
        LoginBean loginBean = (LoginBean) recorder.result;
        // A wrong password is an HTTP success with the refusal in the body, so it reaches
        // onSuccess with code 1, not onError.
        assertEquals(1, loginBean.getRetCode());
        assertEquals("密码错误", loginBean.message);
        assertNull(loginBean.getData());
    }

    @Test
    public void serverDownReachesOnFailureOnMainThread() throws Exception {
        int closedPort;
        // Binding port 0 and then closing the socket leaves a port that was just free and now has
        // no listener, so the connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // The TestServer.start call in setUp has set the property, so running is not null and the
        // restore below can put it back.
        String running = System.getProperty("notice.server");
        System.setProperty("notice.server", "127.0.0.1:" + closedPort);
        try {
            Recorder recorder = new Recorder();
            RequestPresenter.getRequestCenter().doLogin(TestServer.MERCHANT_PHONE, TestServer.MERCHANT_PASSWORD,
                    "", LoginBean.class, recorder);
            TestServer.idleUntil(recorder::done, 10000);

            assertNotNull(recorder.failure);
            assertNull(recorder.result);
            assertTrue(recorder.onMainThread);
        } finally {
            System.setProperty("notice.server", running);
        }
    }
}
