/*
 * Account and security screen that shows the cached user's id and phone and links to the password
 * change and account deletion screens. Its logout path runs after confirmation. It stops the
 * heartbeat alarm, sends a logout packet over the socket, wipes the stored login fields and the
 * cached user, finishes every tracked activity and opens LoginActivity. The screen registers with
 * EventBus in onCreate and unregisters in onDestroy. While registered it closes itself when the
 * string "exchange" is posted, which lets another screen dismiss it.
 */
package com.milevan.onenoticebusiness.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.milevan.onenoticebusiness.OneNoticeBusiness;
import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.bean.LoginBean;
import com.milevan.onenoticebusiness.socket.call.OutputListener;
import com.milevan.onenoticebusiness.socket.manager.SocketThreadManager;
import com.milevan.onenoticebusiness.ui.base.BaseActivity;
import com.milevan.onenoticebusiness.ui.dialog.CustomSelectDialog;
import com.milevan.onenoticebusiness.utils.AlarmUtil;
import com.milevan.onenoticebusiness.utils.DataUtils;
import com.milevan.onenoticebusiness.utils.SPUtils;
import com.milevan.onenoticebusiness.utils.StatusBarUtil;
import com.milevan.onenoticebusiness.utils.UserManager;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

/**
 * 账户安全界面
 */
public class AccountAndSafeActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout mSafePhoneRL;
    private RelativeLayout mSafeExchangemimaRL;
    private RelativeLayout delete_phone_rl;
    private RelativeLayout mSafeWeixinRL;
    private Button mExitBtn;
    private TextView mSafeIDTV;
    private TextView mPhoneTV;
    private int userid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safe_layout);
        StatusBarUtil.setStatusBarColor(this, R.color.white);
        userid = SPUtils.getInstance().getInt("user_id",0);
        mSafeIDTV = (TextView) findViewById(R.id.safe_id_tv);
        mPhoneTV = (TextView) findViewById(R.id.phone_num);
        mSafeExchangemimaRL = (RelativeLayout) findViewById(R.id.safe_mima_exchange_rl);
        mSafeExchangemimaRL.setOnClickListener(this);
        mExitBtn = (Button) findViewById(R.id.exit_btn);
        mExitBtn.setOnClickListener(this);
        delete_phone_rl = (RelativeLayout) findViewById(R.id.delete_phone_rl);
        delete_phone_rl.setOnClickListener(this);
        // When no user is cached, the id and phone views keep whatever text the layout gives them.
        LoginBean.DataBean user = UserManager.getInstance().getUser();
        if (user != null) {
            // Appending "" turns the value into a String, so setText shows it as text; an int
            // argument would be looked up as a string resource id instead.
            mSafeIDTV.setText(user.id + "");
            mPhoneTV.setText(user.phonene + "");
        }

        findViewById(R.id.back_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Registration happens last in onCreate and is paired with the unregister in onDestroy, so
        // the subscriber only receives events while the activity exists.
        EventBus.getDefault().register(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.safe_mima_exchange_rl:
                startActivity(new Intent(AccountAndSafeActivity.this, ExchangeMimaActivity.class));
                break;
            case R.id.exit_btn:
                final CustomSelectDialog dialog = new CustomSelectDialog(AccountAndSafeActivity.this);
                dialog.show();
                dialog.setDialogDesc("是否退出账户");
                dialog.setCallBack(new CustomSelectDialog.MyCallBack() {
                    @Override
                    public void ok() {
                        // The dialog is dismissed first so it is not left attached to an activity
                        // that this handler finishes below.
                        dialog.dismiss();
                        //取消定时器
                        AlarmUtil.cancelHeartAlarm(OneNoticeBusiness.getInstance());
                        //发送退出登录消息
                        byte[] loginInfoPacket = DataUtils.getLoginInfoPacket();
                        // The send is asynchronous and both listener callbacks are empty. Local
                        // logout continues at once whether or not the server receives the message.
                        SocketThreadManager.sharedInstance().sendLogoutMsg(loginInfoPacket, new OutputListener() {
                            @Override
                            public void onSuccess(byte[] data) {

                            }

                            @Override
                            public void onFail(byte[] data, Exception e) {

                            }
                        });

                        //清空登陆状态 置空用户信息
                        SPUtils.getInstance().putBoolean("is_login", false);
                        // These keys are reset to empty strings or 0 so that later reads of the
                        // stored session find no account, phone, password or auth data.
                        SPUtils.getInstance().putString("USER_PHONE", "");
                        SPUtils.getInstance().putString("HX_ACCOUNT", "");
                        SPUtils.getInstance().putString("USER_PWD", "");
                        SPUtils.getInstance().putInt("user_id", 0);
                        SPUtils.getInstance().putInt("auth_status", 0);
                        SPUtils.getInstance().putString("BEISHU_PATH", "");
                        SPUtils.getInstance().putString("AUTH_NAME", "");
                        // Also clears the in-memory user, which the id and phone fields on this
                        // screen are read from.
                        UserManager.getInstance().removeUser();
                        //关闭所有activity界面 跳转登录界面
                        for (Activity a : OneNoticeBusiness.getInstance().listActivitys) {
                            // Closes every activity the application object tracks, so the back
                            // stack is empty when LoginActivity starts.
                            a.finish();
                        }
                        // LoginActivity is started from this activity's context before this
                        // activity is explicitly finished.
                        startActivity(new Intent(AccountAndSafeActivity.this, LoginActivity.class));
                        AccountAndSafeActivity.this.finish();
                    }

                    @Override
                    public void cancle() {
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.delete_phone_rl:
                //跳转至注销
                startActivity(new Intent(AccountAndSafeActivity.this,DeleteSafeActivity.class));
                break;
        }
    }

    /**
     * Runs on the main thread for every String posted on the default bus; only the tag "exchange"
     * closes this screen, and any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void finishEventBus(String tag) {
        if (tag.equals("exchange")) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops a destroyed activity from receiving further events.
        EventBus.getDefault().unregister(this);
    }
}
