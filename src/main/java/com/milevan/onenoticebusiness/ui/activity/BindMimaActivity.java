/*
 * Sets the password that completes registration for a phone number tied to a third-party login.
 * The "oppid" and "phone" extras come from the previous screen. The register button checks the two
 * password fields, then sends both extras and the password to doRegiste. On success the returned
 * user is stored in SPUtils and UserManager, and every activity in listActivitys is finished. The
 * socket login then starts, HomeActivity opens, and a string event is posted on EventBus. Cancel
 * closes the screen without a request.
 */
package com.milevan.onenoticebusiness.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.milevan.onenoticebusiness.OneNoticeBusiness;
import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.bean.LoginBean;
import com.milevan.onenoticebusiness.okhttp.RequestPresenter;
import com.milevan.onenoticebusiness.okhttp.call.BaseCallback;
import com.milevan.onenoticebusiness.socket.manager.SocketThreadManager;
import com.milevan.onenoticebusiness.ui.base.BaseActivity;
import com.milevan.onenoticebusiness.utils.DataUtils;
import com.milevan.onenoticebusiness.utils.SPUtils;
import com.milevan.onenoticebusiness.utils.StatusBarUtil;
import com.milevan.onenoticebusiness.utils.UserManager;

import de.greenrobot.event.EventBus;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class BindMimaActivity extends BaseActivity implements View.OnClickListener{

    private EditText mMima1ET;
    private EditText mMima2ET;
    private Button mStarBtn;
    private String oppid;
    private String phone;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtil.transparencyBar(this);
        setContentView(R.layout.activity_bindmima);

        mMima1ET = (EditText) findViewById(R.id.register_mima_first_et);
        mMima2ET = (EditText) findViewById(R.id.register_mima_seconed_et);
        mStarBtn = (Button) findViewById(R.id.register_btn);
        mStarBtn.setOnClickListener(this);

        Intent intent = getIntent();
        oppid = intent.getStringExtra("oppid");
        phone = intent.getStringExtra("phone");

        findViewById(R.id.cancle_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Only the register button uses this listener, so the view id is never checked; cancel has its
     * own listener.
     */
    @Override
    public void onClick(View v) {
        String mima1 = mMima1ET.getText().toString().trim();
        final String mima2 = mMima2ET.getText().toString().trim();

        // Both fields must be non-empty after trimming and must be equal. Each failure shows a
        // toast and sends nothing.
        if (TextUtils.isEmpty(mima1)) {
            Toast.makeText(OneNoticeBusiness.getInstance(), "密码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(mima2)) {
            Toast.makeText(OneNoticeBusiness.getInstance(), "密码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!mima1.equals(mima2)) {
            Toast.makeText(OneNoticeBusiness.getInstance(), "密码不一致", Toast.LENGTH_SHORT).show();
            return;
        }

        // mima2 is sent; at this point it is known to equal mima1.
        RequestPresenter.getRequestCenter().doRegiste(phone, mima2, oppid, LoginBean.class, new BaseCallback() {
            @Override
            public void onSuccess(Response response, Object data, Call call) {
                LoginBean bean = (LoginBean) data;
                int retCode = bean.getRetCode();

                // On retCode 0 the stored phone, password and id come from the user the server
                // returns, not from the typed values.
                if (retCode == 0) {//成功
                    SPUtils.getInstance().putString("USER_PHONE", bean.getData().getPhonene());
                    SPUtils.getInstance().putString("USER_PWD", bean.getData().getPassword());
                    SPUtils.getInstance().putBoolean("is_login", true);
                    SPUtils.getInstance().putInt("user_id", bean.getData().getId());

                    UserManager.getInstance().setUser(bean.getData());

                    // Finishing every tracked activity clears the earlier screens before
                    // HomeActivity starts.
                    for (Activity activity : OneNoticeBusiness.getInstance().listActivitys) {
                        activity.finish();
                    }

                    loginIM();

                    Intent intent = new Intent(BindMimaActivity.this, HomeActivity.class);
                    startActivity(intent);
                    finish();
                    Toast.makeText(OneNoticeBusiness.getInstance(), getString(R.string.login_success), Toast.LENGTH_SHORT).show();

                    // Posted after HomeActivity is started, so any subscribers still registered
                    // learn that the third-party login finished.
                    EventBus.getDefault().post("第三方登录成功");
                } else {
                    // On a non-zero code the typed phone and password are still stored, with
                    // is_login false. The id falls back to 0 when the response carries no user.
                    SPUtils.getInstance().putString("USER_PHONE", phone);
                    SPUtils.getInstance().putString("USER_PWD", mima2);
                    SPUtils.getInstance().putBoolean("is_login", false);
                    SPUtils.getInstance().putInt("user_id", bean.getData() != null ? bean.getData().getId() : 0);

                    Toast.makeText(OneNoticeBusiness.getInstance(), "注册失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e, Call call) {
                Toast.makeText(OneNoticeBusiness.getInstance(), "无法连接到服务器！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Request request, Exception e, Call call) {
                Toast.makeText(OneNoticeBusiness.getInstance(), "网络异常！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The socket threads are started before the login packet is passed to sendLoginMsg, with null
     * as its second argument.
     */
    private void loginIM() {
        SocketThreadManager.sharedInstance().startThreads();

        //登录消息包
        byte[] loginInfoPacket = DataUtils.getLoginInfoPacket();
        SocketThreadManager.sharedInstance().sendLoginMsg(loginInfoPacket, null);
    }
}
