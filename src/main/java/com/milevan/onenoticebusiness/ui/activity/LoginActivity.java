/*
 * A login screen offering phone-and-password login, QQ login and WeChat login, plus links to
 * registration, password reset, the user agreement and the privacy policy. Phone login goes
 * through doLogin, which checks the agreement checkbox, the phone length and the password before
 * sending its request. QQ login chains userLoginListener, then userInfoListener, then
 * loginByOther. WeChat login sends an auth request, and its result comes back as a LoginEvent over
 * EventBus, which also ends in loginByOther. Every successful login stores the credentials and
 * user id in SPUtils, sets UserManager, closes the activities in listActivitys, starts the chat
 * socket and opens HomeActivity.
 */
package com.milevan.onenoticebusiness.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.milevan.onenoticebusiness.OneNoticeBusiness;
import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.bean.LoginBean;
import com.milevan.onenoticebusiness.bean.LoginEvent;
import com.milevan.onenoticebusiness.okhttp.RequestPresenter;
import com.milevan.onenoticebusiness.okhttp.call.BaseCallback;
import com.milevan.onenoticebusiness.socket.manager.SocketThreadManager;
import com.milevan.onenoticebusiness.ui.base.BaseActivity;
import com.milevan.onenoticebusiness.ui.dialog.CustomImageNoticeDialog;
import com.milevan.onenoticebusiness.ui.dialog.CustomProgressDialog;
import com.milevan.onenoticebusiness.utils.CommonUtils;
import com.milevan.onenoticebusiness.utils.DataUtils;
import com.milevan.onenoticebusiness.utils.SPUtils;
import com.milevan.onenoticebusiness.utils.StatusBarUtil;
import com.milevan.onenoticebusiness.utils.UserManager;
import com.tencent.connect.UserInfo;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录页面
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = LoginActivity.class.getSimpleName();
    private Button mLoginBtn;

    private TextView mForgetTV;
    private TextView mLookTV;
    private TextView mRegisteTV;
    private EditText mPhoneET;
    private EditText mMimaET;
    private TextView mXieYiTV;
    private TextView logo_privacy_policy;
    private LinearLayout mQQloginLL;
    private LinearLayout mWeixinLoginLL;

    private Tencent mTencent;
    private UserInfo userInfo;

    /**
     * userLoginListener receives the QQ login result and then starts the profile request, whose
     * result goes to userInfoListener.
     */
    private IUiListener userLoginListener, userInfoListener;

    /**
     * Set by userLoginListener and read later by userInfoListener. The profile response itself
     * does not carry it.
     */
    private String openID;

    private String accessToken;

    public static final String WEIXIN_PACKAGE_NAME = "com.tencent.mm";

    /**
     * Kept as fields so the login callback can save exactly the trimmed values that were sent.
     */
    private String phone;
    private String password;

    /**
     * Starts unchecked. doLogin refuses to send any request until the user taps login_agree.
     */
    private boolean isAgree = false;

    private ImageView login_agree;

    private LinearLayout mBackIv;

    /**
     * A static reference to the most recently created LoginActivity, assigned in onCreate.
     */
    public static LoginActivity instance;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.transparencyBar(this);
        setContentView(R.layout.activity_login);
        instance = this;
        initView();
    }

    private void initView() {
        login_agree = findViewById(R.id.login_agree);
        login_agree.setOnClickListener(this);

        logo_privacy_policy = findViewById(R.id.logo_privacy_policy);

        mRegisteTV = (TextView) findViewById(R.id.register_tv);
        mRegisteTV.setOnClickListener(this);

        mBackIv = (LinearLayout) findViewById(R.id.cancle_ll);
        mBackIv.setOnClickListener(this);

        mPhoneET = (EditText) findViewById(R.id.login_phonenum_et);
        mMimaET = (EditText) findViewById(R.id.login_mima_et);

        mLoginBtn = (Button) findViewById(R.id.login_btn);
        mLoginBtn.setOnClickListener(this);

        mLookTV = (TextView) findViewById(R.id.look_anyway_tv);
        mLookTV.setOnClickListener(this);

        mForgetTV = (TextView) findViewById(R.id.forget_mima_tv);
        mForgetTV.setOnClickListener(this);

        mXieYiTV = (TextView) findViewById(R.id.xieyi_tv);
        mXieYiTV.setOnClickListener(this);

        mQQloginLL = (LinearLayout) findViewById(R.id.qq_login_ll);
        mQQloginLL.setOnClickListener(this);

        mWeixinLoginLL = (LinearLayout) findViewById(R.id.weixin_login_ll);
        mWeixinLoginLL.setOnClickListener(this);

        logo_privacy_policy.setOnClickListener(this);

        CommonUtils.hideEditText(mPhoneET, getApplicationContext());
        CommonUtils.hideEditText(mMimaET, getApplicationContext());

        // The listeners are built during onCreate, so they already exist before any QQ button
        // click or activity result can use them.
        initTencent();
    }

    private void initTencent() {
        mTencent = OneNoticeBusiness.getInstance().getTencent();

        userLoginListener = new IUiListener() {
            @Override
            public void onComplete(Object o) {
                try {
                    JSONObject jb = (JSONObject) o;
                    // Only ret 0 goes on to the profile request. Any other value, an error or a
                    // cancel ends the QQ flow with no message to the user.
                    int ret = jb.getInt("ret");
                    if (ret == 0) {
                        openID = jb.getString("openid");
                        accessToken = jb.getString("access_token");
                        String expires = jb.getString("expires_in");
                        // The open id and token are set on mTencent before UserInfo is created,
                        // because UserInfo is built from mTencent.getQQToken().
                        mTencent.setOpenId(openID);
                        mTencent.setAccessToken(accessToken, expires);
                        userInfo = new UserInfo(LoginActivity.this, mTencent.getQQToken());
                        userInfo.getUserInfo(userInfoListener);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(UiError uiError) {
            }

            @Override
            public void onCancel() {
            }
        };

        userInfoListener = new IUiListener() {
            @Override
            public void onComplete(Object o) {
                JSONObject response = (JSONObject) o;
                Log.d("Bean", response.toString());
                try {
                    // getString throws JSONException when a key is missing. In that case the catch
                    // is reached and loginByOther is never called, even though only the nickname
                    // is actually used.
                    int ret = response.getInt("ret");
                    String nickName = response.getString("nickname");
                    String gender = response.getString("gender");
                    String figureurl_qq_2 = response.getString("figureurl_qq_2");
                    Log.d(TAG,"nickName:" + nickName);
                    // Uses the openID field saved by userLoginListener, not a value from this
                    // profile response.
                    loginByOther(openID);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(UiError uiError) {
            }

            @Override
            public void onCancel() {
            }
        };

    }

    /**
     * 第三方登录
     */
    private void loginByOther(String openId) {
        RequestPresenter.getRequestCenter().doLoginByOther(openId, SPUtils.getInstance().getString("DEVICESTOKEN", ""), LoginBean.class, new BaseCallback() {
            @Override
            public void onSuccess(Response response, Object result, Call call) {
                Log.e(TAG, result.toString());
                LoginBean obj = (LoginBean) result;
                // retCode 0 means the third-party id already belongs to an account. Any other code
                // sends the user to ThirdBindPhoneActivity, with the id passed under the "oppid"
                // extra.
                if (obj.retCode == 0) {
                    Log.e(TAG, "retCode == 0 ");
                    // The server's phone and password are stored under the same keys that
                    // LoadlingActivity reads for its automatic login on the next launch.
                    SPUtils.getInstance().putString("USER_PHONE", obj.getData().getPhonene());
                    SPUtils.getInstance().putString("USER_PWD", obj.getData().getPassword());
                    SPUtils.getInstance().putBoolean("is_login", true);
                    SPUtils.getInstance().putInt("user_id", obj.getData().getId());
                    UserManager.getInstance().setUser(obj.getData());

                    // Every activity registered in listActivitys is closed so the home screen
                    // starts a fresh stack. This activity is then finished explicitly as well.
                    for (Activity activity : OneNoticeBusiness.getInstance().listActivitys) {
                        activity.finish();
                    }
                    loginIM();

                    Toast.makeText(OneNoticeBusiness.getInstance(), getString(R.string.login_success), Toast.LENGTH_SHORT).show();

                    LoginActivity.this.startActivity(new Intent(LoginActivity.this, HomeActivity.class));
                    LoginActivity.this.finish();
                } else {
                    Log.e(TAG, "retCode == 1 ");
                    Intent intent = new Intent(LoginActivity.this, ThirdBindPhoneActivity.class);
                    intent.putExtra("oppid", openId);
                    LoginActivity.this.startActivity(intent);
                    LoginActivity.this.finish();
                }
            }

            // Errors and failures are ignored here, so a failed third-party login leaves the user
            // on this screen with no message.
            @Override
            public void onError(Response response, int errorCode, Exception e, Call call) {

            }

            @Override
            public void onFailure(Request request, Exception e, Call call) {

            }
        });
    }

    @Override
    public void onClick(View v) {

        // Rapid repeated taps are dropped before any branch runs, so one tap cannot send two login
        // requests.
        if (CommonUtils.isFastDoubleClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.login_agree:
                // The icon and isAgree are switched together, so the checkbox image always matches
                // the value that doLogin checks.
                if (isAgree) {
                    login_agree.setImageDrawable(getResources().getDrawable(R.mipmap.icon_sure_no));
                    isAgree = false;
                } else {
                    login_agree.setImageDrawable(getResources().getDrawable(R.mipmap.icon_sure));
                    isAgree = true;
                }
                break;
            case R.id.logo_privacy_policy:
                toStartActivity("http://203.0.113.10:8680/app/strategy/policy.html", "隐私政策");
                break;
            case R.id.cancle_ll:
                finish();
                break;
            case R.id.register_tv:
                Intent intent = new Intent(LoginActivity.this, RegisteActivity.class);
                intent.putExtra("type", 0);
                startActivity(intent);
                break;
            case R.id.xieyi_tv:
                Intent xieyi = new Intent(LoginActivity.this, WebActivity.class);
                xieyi.putExtra("url", "http://portal.example:9999/app/protocol/protocol.html");
                xieyi.putExtra("title", "用户协议");
                startActivity(xieyi);
                break;
            case R.id.forget_mima_tv:
                startActivity(new Intent(LoginActivity.this, ForgetMimaActivity.class));
                break;
            // Lets the user open the home screen without logging in. This screen is closed so back
            // does not return to it.
            case R.id.look_anyway_tv:
                startActivity(new Intent(LoginActivity.this, HomeActivity.class));
                finish();
                break;
            case R.id.login_btn:
                doLogin();
                break;
            case R.id.qq_login_ll:
                QQLogin();
                break;
            case R.id.weixin_login_ll:
                // Checks that the WeChat app is installed before sending the auth request, because
                // the request goes through the app.
                if (isWeiXinOn()) {
                    weixinLogin();
                } else {
                    Toast.makeText(getApplicationContext(), "请先安装微信客户端", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    public void toStartActivity(String url, String title) {
        Intent logo_Intent = new Intent(LoginActivity.this, WebActivity.class);
        logo_Intent.putExtra("url", url);
        logo_Intent.putExtra("title", title);
        startActivity(logo_Intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes QQ's activity result to the SDK so that the login outcome reaches
        // userLoginListener.
        Tencent.onActivityResultData(requestCode, resultCode, data, userLoginListener);
    }

    private void QQLogin() {
        mTencent = OneNoticeBusiness.getInstance().getTencent();
        // mTencent is fetched again from the application, so the login uses that shared instance.
        mTencent.login(this, "all", userLoginListener);
    }

    private void weixinLogin() {
        // The result of this request is not returned here. It arrives later as a LoginEvent
        // delivered to loginEventBus.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo";
        OneNoticeBusiness.getInstance().getApi().sendReq(req);
    }


    private void doLogin() {
        if (!isAgree) {
            Toast.makeText(LoginActivity.this, "请勾选隐私政策和协议", Toast.LENGTH_LONG).show();
            return;
        }
        phone = mPhoneET.getText().toString().trim();
        password = mMimaET.getText().toString().trim();

        // The check is on length only, after trimming the ends. For example, "138 0000 0000" has
        // 13 characters because the inner spaces remain, so it is rejected.
        if (phone.length() != 11) {
            CustomImageNoticeDialog dialog = new CustomImageNoticeDialog(this);
            dialog.show();
            dialog.setDialogDescribe("请输入正确手机号！");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            CustomImageNoticeDialog dialog = new CustomImageNoticeDialog(this);
            dialog.show();
            dialog.setDialogDescribe("请输入密码");
            return;
        }
        // The progress dialog is dismissed in all three callbacks, so no outcome leaves it open.
        final CustomProgressDialog dialog = new CustomProgressDialog(this);
        dialog.show();
        dialog.setDialogDescribe("正在登录...");
        RequestPresenter.getRequestCenter().doLogin(phone, password, SPUtils.getInstance().getString("DEVICESTOKEN", ""), LoginBean.class, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e, Call call) {
                dialog.dismiss();
                CustomImageNoticeDialog error = new CustomImageNoticeDialog(LoginActivity.this);
                error.show();
                error.setDialogDescribe("登录失败！");
            }

            @Override
            public void onSuccess(Response response, Object result, Call call) {
                LoginBean loginBean = (LoginBean) result;
                dialog.dismiss();
                Log.e(TAG, "result : " + loginBean.toString());
                // retCode 0 is the only success. For any other code, the server's message is shown
                // and nothing is stored.
                if (loginBean.getRetCode() == 0) {
                    // The phone and password saved here are what LoadlingActivity uses to log in
                    // again automatically.
                    SPUtils.getInstance().putString("USER_PHONE", phone);
                    SPUtils.getInstance().putString("USER_PWD", password);
                    SPUtils.getInstance().putBoolean("is_login", true);
                    SPUtils.getInstance().putInt("user_id", loginBean.getData().getId());
                    SPUtils.getInstance().putString("HX_ACCOUNT", loginBean.getData().hxaccounts);
                    UserManager.getInstance().setUser(loginBean.getData());

                    Toast.makeText(OneNoticeBusiness.getInstance(), getString(R.string.login_success), Toast.LENGTH_SHORT).show();

                    for (Activity activity : OneNoticeBusiness.getInstance().listActivitys) {
                        activity.finish();
                    }
                    loginIM();
                    LoginActivity.this.startActivity(new Intent(LoginActivity.this, HomeActivity.class));
                    LoginActivity.this.finish();
                } else {
                    CustomImageNoticeDialog error = new CustomImageNoticeDialog(LoginActivity.this);
                    error.show();
                    error.setDialogDescribe(loginBean.message);
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e, Call call) {
                dialog.dismiss();
                CustomImageNoticeDialog error = new CustomImageNoticeDialog(LoginActivity.this);
                error.show();
                error.setDialogDescribe("登录失败！");
            }
        });
    }

    /**
     * 登录聊天
     */
    private void loginIM() {
        final SocketThreadManager socketManager = SocketThreadManager.sharedInstance();
        socketManager.startThreads();
        byte[] loginToByte = DataUtils.getLoginInfoPacket();
        socketManager.sendLoginMsg(loginToByte, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // EventBus registration is paired with onPause, so LoginEvent is delivered only while this
        // screen is in the foreground.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread, so loginByOther and the UI work it triggers are safe wherever the
     * event was posted from.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void loginEventBus(LoginEvent loginEvent) {
        final String openID = loginEvent.openId;
        loginByOther(openID);
    }

    private boolean isWeiXinOn() {
        return OneNoticeBusiness.getInstance().getApi().isWXAppInstalled();
    }
}
