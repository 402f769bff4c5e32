/*
 * A splash screen that shows for a fixed 1.5 seconds and then opens either the guide or the home
 * screen, while it quietly renews the session in the background. The delayed message on mHandler
 * handles navigation and does not wait for any network result. Separately, the token callback
 * stores SV_TOKEN and calls doLogin. doLogin repeats the stored phone login only when the is_login
 * flag is set, and on success starts the chat socket through loginIM. A failure at any network
 * step clears is_login. The callbacks write only to SPUtils and UserManager, so they can still
 * finish after the splash has closed.
 */
package com.milevan.onenoticebusiness.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.bean.LoginBean;
import com.milevan.onenoticebusiness.model.SVTokenModel;
import com.milevan.onenoticebusiness.okhttp.RequestPresenter;
import com.milevan.onenoticebusiness.okhttp.call.BaseCallback;
import com.milevan.onenoticebusiness.socket.manager.SocketThreadManager;
import com.milevan.onenoticebusiness.ui.base.BaseActivity;
import com.milevan.onenoticebusiness.ui.dialog.DialogCancel;
import com.milevan.onenoticebusiness.utils.DataUtils;
import com.milevan.onenoticebusiness.utils.SPUtils;
import com.milevan.onenoticebusiness.utils.UserManager;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class LoadlingActivity extends BaseActivity {

    private final String TAG = LoadlingActivity.class.getSimpleName();

    private DialogCancel dialogCancel;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so
     * handleMessage runs on the main thread, where starting activities is allowed. Every message
     * is treated the same way, whatever its what value.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The key defaults to true, so on a fresh install the guide is shown until some other
            // code stores false under "is_show_guide".
            boolean showGuide = SPUtils.getInstance().getBoolean("is_show_guide", true);
            if (showGuide) {
                startActivity(new Intent(LoadlingActivity.this, GuideActivity.class));
            } else {
                startActivity(new Intent(LoadlingActivity.this, HomeActivity.class));
            }
            // Finishing the splash keeps the back button from returning to it.
            finish();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hiddenStatusBar();

        setContentView(R.layout.activity_loading);

        // Navigation is started here on a timer, 1500 ms from now, so the screen closes on time
        // even when the token or login requests are slow or fail.
        mHandler.sendEmptyMessageDelayed(0, 1500);

        RequestPresenter.getRequestCenter().getToken(SVTokenModel.class, new BaseCallback() {

            @Override
            public void onFailure(Request request, Exception e, Call call) {
                SPUtils.getInstance().putBoolean("is_login", false);
            }

            @Override
            public void onSuccess(Response response, Object result, Call call) {
                SVTokenModel svTokenModel = (SVTokenModel) result;
                // Only retCode 0 is accepted. Any other code leaves is_login as it was and skips
                // the automatic login.
                if (svTokenModel.retCode == 0) {
                    SPUtils.getInstance().putString("SV_TOKEN", svTokenModel.data);
                    doLogin();
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e, Call call) {
                SPUtils.getInstance().putBoolean("is_login", false);
            }
        });

    }

    /**
     * 执行登录
     */
    private void doLogin() {
        // Automatic login runs only for a user who logged in before. When the flag was never
        // written, the default of false skips the request entirely.
        boolean isLogin = SPUtils.getInstance().getBoolean("is_login", false);
        if (isLogin) {
            // The credentials are those stored by LoginActivity after a successful login. Any
            // missing key is sent as an empty string.
            RequestPresenter.getRequestCenter().doLogin(SPUtils.getInstance().getString("USER_PHONE", ""), SPUtils.getInstance().getString("USER_PWD", ""), SPUtils.getInstance().getString("DEVICESTOKEN", ""), LoginBean.class, new BaseCallback() {
                @Override
                public void onFailure(Request request, Exception e, Call call) {
                    SPUtils.getInstance().putBoolean("is_login", false);

                }

                @Override
                public void onSuccess(Response response, Object result, Call call) {
                    LoginBean object = (LoginBean) result;
                    // On success, the flag, user id, chat account and UserManager are all updated
                    // before loginIM runs.
                    if (object.getRetCode() == 0) {
                        SPUtils.getInstance().putBoolean("is_login", true);
                        SPUtils.getInstance().putInt("user_id", object.getData().getId());
                        SPUtils.getInstance().putString("HX_ACCOUNT", object.getData().hxaccounts);
                        UserManager.getInstance().setUser(object.getData());

                        loginIM();

                    } else {
                        // A rejected login clears the flag but still hands the returned data to
                        // UserManager.
                        SPUtils.getInstance().putBoolean("is_login", false);
                        UserManager.getInstance().setUser(object.getData());
                    }
                }

                @Override
                public void onError(Response response, int errorCode, Exception e, Call call) {
                    SPUtils.getInstance().putBoolean("is_login", false);
                }
            });
        }

    }

    /**
     * 登录聊天
     */
    private void loginIM() {
        final SocketThreadManager socketManager = SocketThreadManager.sharedInstance();
        // The socket threads are started before the login packet is queued. The packet is built
        // from DataUtils at the moment of sending.
        socketManager.startThreads();
        byte[] loginToByte = DataUtils.getLoginInfoPacket();
        socketManager.sendLoginMsg(loginToByte, null);
    }

}
