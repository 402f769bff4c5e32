/*
 * Binds a phone number to a third-party login identified by the oppid extra: the user enters a
 * phone, requests an SMS code, then submits the code. Every click re-reads both fields and
 * recomputes the phone check before branching, so the next step always validates what is on screen
 * at that moment. A verified code leads to doCheckRegiste, which either completes login (storing
 * credentials, closing tracked activities, starting the IM socket and opening HomeActivity) or
 * forwards to BindMimaActivity. A 60-second TimeCount locks the get-code control between requests,
 * and a string event on EventBus can close the screen.
 */
package com.milevan.onenoticebusiness.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.milevan.onenoticebusiness.OneNoticeBusiness;
import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.bean.LoginBean;
import com.milevan.onenoticebusiness.model.MessageCodeModel;
import com.milevan.onenoticebusiness.okhttp.RequestPresenter;
import com.milevan.onenoticebusiness.okhttp.call.BaseCallback;
import com.milevan.onenoticebusiness.socket.manager.SocketThreadManager;
import com.milevan.onenoticebusiness.ui.base.BaseActivity;
import com.milevan.onenoticebusiness.ui.dialog.CustomImageNoticeDialog;
import com.milevan.onenoticebusiness.utils.DataUtils;
import com.milevan.onenoticebusiness.utils.SPUtils;
import com.milevan.onenoticebusiness.utils.StatusBarUtil;
import com.milevan.onenoticebusiness.utils.UserManager;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 三方登录绑定手机
 */
public class ThirdBindPhoneActivity extends BaseActivity implements View.OnClickListener {
    private Button mNextBtn;
    private EditText mPhoneET;
    private String mSafePhone;
    private EditText mSecurityCodeET;
    private TextView mGetSecurityTV;
    private String securitycode;
    private boolean isMobileValid;
    /**
     * Countdown built once in onCreate (60 s total, 1 s ticks) and restarted on each code request;
     * the send callback cancels it when the server refuses.
     */
    private TimeCount time;
    /**
     * Third-party identifier from the launching intent, null if the extra is absent; sent with the
     * phone to doCheckRegiste and passed on to BindMimaActivity.
     */
    private String oppid;
    private String mSecurityCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.transparencyBar(this);
        // Registered here and unregistered in onDestroy, so finishYouSelfEventBus only receives
        // events while this activity exists.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_bindphonemima);
        mPhoneET = (EditText) findViewById(R.id.security_phonenum_et);
        mSecurityCodeET = (EditText) findViewById(R.id.securitycode_et);
        mNextBtn = (Button) findViewById(R.id.securitycode_next_btn);
        mGetSecurityTV = (TextView) findViewById(R.id.getsecurity_tv);
        mGetSecurityTV.setOnClickListener(this);
        mNextBtn.setOnClickListener(this);
        oppid = getIntent().getStringExtra("oppid");
        time = new TimeCount(60000, 1000);

    }

    @Override
    public void onClick(View v) {
        // Both fields and the validity flag are refreshed on every click, before the switch, so
        // doNextActhor checks the current text rather than values left from an earlier code
        // request.
        mSafePhone = mPhoneET.getText().toString().trim();
        securitycode = mSecurityCodeET.getText().toString().trim();
        isMobileValid = isMobileNO(mSafePhone);
        switch (v.getId()) {
            case R.id.getsecurity_tv:
                if (isMobileValid) {
                   // The countdown starts before the request returns, so the control locks at
                   // once; each onTick keeps it unclickable.
                   time.start();
                    RequestPresenter.getRequestCenter().oppidMessageCode(mSafePhone, MessageCodeModel.class, new BaseCallback() {
                        @Override
                        public void onSuccess(Response response, Object obj, Call call) {
                            MessageCodeModel messageCodeModel = (MessageCodeModel) obj;
                            if (messageCodeModel.retCode == 0) {
                                Toast.makeText(OneNoticeBusiness.getInstance(), "已发送验证码，请注意查收", Toast.LENGTH_SHORT).show();
                            }else {
                                // On a non-zero retCode the countdown stops and the control
                                // returns to its idle label and clickable state at once, instead
                                // of waiting out the 60 seconds.
                                time.cancel();
                                mGetSecurityTV.setClickable(true);
                                mGetSecurityTV.setText("获取");
                                Toast.makeText(OneNoticeBusiness.getInstance(), messageCodeModel.message, Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onError(Response response, int code, Exception e, Call call) {

                        }

                        @Override
                        public void onFailure(Request request, Exception e, Call call) {

                        }
                    });

                } else {
                    CustomImageNoticeDialog customImageNoticeDialog = new CustomImageNoticeDialog(this);
                    customImageNoticeDialog.show();
                    customImageNoticeDialog.setDialogDescribe("手机号格式不正确");
                }
                break;
            case R.id.securitycode_next_btn:
                doNextActhor();
                break;
        }
    }


    /**
     * Checks run in a fixed order: phone format, then empty code, then exact length 4; only a
     * 4-character code reaches sendMessageCode. Only the length is tested here, so '12a4' also
     * passes.
     */
    private void doNextActhor() {
        if (!isMobileValid) {
            CustomImageNoticeDialog customImageNoticeDialog = new CustomImageNoticeDialog(this);
            customImageNoticeDialog.show();
            customImageNoticeDialog.setDialogDescribe("手机号格式不正确！");
            return;
        }
        if (TextUtils.isEmpty(securitycode)) {
            CustomImageNoticeDialog customImageNoticeDialog = new CustomImageNoticeDialog(this);
            customImageNoticeDialog.show();
            customImageNoticeDialog.setDialogDescribe("请输入验证码！");
            return;
        } else if (securitycode.length() == 4) {
            sendMessageCode();
        } else {
            CustomImageNoticeDialog customImageNoticeDialog = new CustomImageNoticeDialog(this);
            customImageNoticeDialog.show();
            customImageNoticeDialog.setDialogDescribe("验证码为四位数字！");
        }
    }

    private void sendMessageCode() {

        // Verifies the entered code for mSafePhone with the server; only retCode 0 continues to
        // registeUser, other codes show the server's message.
        RequestPresenter.getRequestCenter().sendMessageCode(mSafePhone, securitycode, MessageCodeModel.class, new BaseCallback() {
            @Override
            public void onSuccess(Response response, Object obj, Call call) {

                MessageCodeModel messageCodeModel = (MessageCodeModel) obj;
                if (messageCodeModel.retCode == 0) {
                    registeUser();
                } else {
                    Toast.makeText(OneNoticeBusiness.getInstance(), messageCodeModel.message, Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onError(Response response, int code, Exception e, Call call) {

            }

            @Override
            public void onFailure(Request request, Exception e, Call call) {

            }
        });
    }

    private void registeUser() {
        // retCode 0 completes login: phone, password, login flag and id go into SPUtils and the
        // user into UserManager before any navigation. retCode 1 sends phone and oppid on to
        // BindMimaActivity without finishing this screen; any other code changes nothing visible.
        RequestPresenter.getRequestCenter().doCheckRegiste(mSafePhone, oppid, LoginBean.class, new BaseCallback() {
            @Override
            public void onSuccess(Response response, Object obj, Call call) {
                LoginBean loginBean = (LoginBean) obj;
                if (loginBean.getRetCode() == 0) {
                    Toast.makeText(OneNoticeBusiness.getInstance(), "登录成功，已绑定手机！", Toast.LENGTH_SHORT).show();
                    SPUtils.getInstance().putString("USER_PHONE", mSafePhone);
                    SPUtils.getInstance().putString("USER_PWD", loginBean.getData().getPassword());
                    SPUtils.getInstance().putBoolean("is_login", true);
                    SPUtils.getInstance().putInt("user_id", loginBean.getData().getId());
                    UserManager.getInstance().setUser(loginBean.getData());
                    // Every activity in the application's listActivitys is finished, so once
                    // HomeActivity opens the back stack no longer leads to earlier login screens.
                    for (Activity activity : OneNoticeBusiness.getInstance().listActivitys) {
                        activity.finish();
                    }
                    loginIM();
                    startActivity(new Intent(ThirdBindPhoneActivity.this, HomeActivity.class));
                    finish();
                } else if (loginBean.getRetCode() == 1) {
                    Bundle bundle = new Bundle();
                    Intent intent = new Intent(ThirdBindPhoneActivity.this, BindMimaActivity.class);
                    bundle.putString("phone", mSafePhone);
                    bundle.putString("oppid", oppid);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e, Call call) {
                Toast.makeText(OneNoticeBusiness.getInstance(), "无法连接到服务器！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Request request, Exception e, Call call) {
                Toast.makeText(OneNoticeBusiness.getInstance(), "网络异常！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Drives the get-code control: each tick shows whole seconds left, e.g. 59400 ms remaining
     * gives 59400 / 1000 = 59, displayed as '59 秒'; onFinish restores the idle label and makes it
     * clickable again.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            mGetSecurityTV.setClickable(true);
            mGetSecurityTV.setText("获取");
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            mGetSecurityTV.setClickable(false);
            mGetSecurityTV.setText(millisUntilFinished / 1000 + " 秒");
        }
    }

    /**
     * 登录IM
     */
    private void loginIM() {
        // Socket threads are started first, then the login packet built by DataUtils is handed to
        // the same shared manager.
        SocketThreadManager.sharedInstance().startThreads();
        byte[] loginData = DataUtils.getLoginInfoPacket();
        SocketThreadManager.sharedInstance().sendLoginMsg(loginData, null);
    }

    /**
     * 判断手机号
     */
    public static boolean isMobileNO(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        // matches() requires the whole string to fit: a leading 1, a second digit from 3 to 9,
        // then nine more digits, 11 in all. '13812345678' passes; '12812345678' fails on the
        // second digit, and a 10-digit number fails on length.
        String regex = "[1][3-9]\\d{9}";
        return str.matches(regex);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread; any String posted on the default bus arrives here, and only the
     * exact third-party-login-success text finishes the screen, other strings are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void finishYouSelfEventBus(String result) {
        if (result.equals("第三方登录成功")) {
            this.finish();
        }
    }
    /**
     * Empty body, so the back key does nothing; the screen closes only through finish() after a
     * successful login or through the EventBus event.
     */
    @Override
    public void onBackPressed() {

    }
}
