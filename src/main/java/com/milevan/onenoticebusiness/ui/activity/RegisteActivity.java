/*
 * First registration step: it checks a phone number and a four-character SMS code before moving on
 * to the password step. The fetch button needs an 11-character number. It starts a 60-second
 * countdown that disables the button, then asks the server to send a code; if the server rejects,
 * the countdown is cancelled. The next button validates both fields, asks the server to verify the
 * code, and only on retCode 0 opens Registe2Activity with the phone, type and oppid.
 */
package com.milevan.onenoticebusiness.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.milevan.onenoticebusiness.OneNoticeBusiness;
import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.model.MessageCodeModel;
import com.milevan.onenoticebusiness.okhttp.RequestPresenter;
import com.milevan.onenoticebusiness.okhttp.call.BaseCallback;
import com.milevan.onenoticebusiness.ui.base.BaseActivity;
import com.milevan.onenoticebusiness.ui.dialog.CustomImageNoticeDialog;
import com.milevan.onenoticebusiness.utils.CommonUtils;
import com.milevan.onenoticebusiness.utils.StatusBarUtil;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RegisteActivity extends BaseActivity implements View.OnClickListener {

    private TextView mTitle;
    private EditText mSecurityPhoneET;
    private EditText mSecurityCodeET;
    private Button mNextBtn;
    private String phoneNumber;
    /**
     * Countdown that locks the fetch-code button between requests.
     */
    private TimeCount time;
    private LinearLayout mBackIv;
    private RelativeLayout mPinpaiRl;
    private TextView mGetSecurityTV;
    private int type;
    private String securitycode;
    private ImageView mUserStateSelectIV;
    private TextView mUserStateTV;
    /**
     * Replaced in onCreate by the intent extra, which is null when the extra is absent, and then
     * passed on unchanged.
     */
    private String oppid = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.transparencyBar(this);
        setContentView(R.layout.activity_registe);
        oppid = getIntent().getStringExtra("oppid");
        mSecurityPhoneET = (EditText) findViewById(R.id.security_phonenum_et);
        mTitle = (TextView) findViewById(R.id.title);
        mPinpaiRl = (RelativeLayout) findViewById(R.id.pinpai_rl);
        // type is not assigned in this class, so it keeps its default 0 and the brand row is
        // shown.
        mPinpaiRl.setVisibility(type == 0 ? View.VISIBLE : View.INVISIBLE);

        // 验证码60秒 1秒
        time = new TimeCount(60000, 1000);
        mGetSecurityTV = (TextView) findViewById(R.id.getsecurity_tv);
        mGetSecurityTV.setOnClickListener(this);
        mSecurityCodeET = (EditText) findViewById(R.id.securitycode_et);

        // 下一步
        mNextBtn = (Button) findViewById(R.id.securitycode_next_btn);
        mNextBtn.setOnClickListener(this);

        mBackIv = (LinearLayout) findViewById(R.id.cancle_ll);
        mBackIv.setOnClickListener(this);
        mUserStateSelectIV = (ImageView) findViewById(R.id.register_userstate_select_iv);
        mUserStateSelectIV.setOnClickListener(this);

        CommonUtils.hideEditText(mSecurityPhoneET, getApplicationContext());
        CommonUtils.hideEditText(mSecurityCodeET, getApplicationContext());


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancle_ll:
                finish();
                break;
            case R.id.securitycode_next_btn:
                phoneNumber = mSecurityPhoneET.getText().toString().trim();
                Log.e("tag", "phoneNumber : " + phoneNumber);
                securitycode = mSecurityCodeET.getText().toString().trim();
                doNextActhor();
                break;
            case R.id.getsecurity_tv:
                phoneNumber = mSecurityPhoneET.getText().toString().trim();

                // Checks only that the field is non-empty and exactly 11 characters long, not that
                // it holds digits; a 10-character entry opens the format dialog instead.
                if (!TextUtils.isEmpty(phoneNumber) && phoneNumber.length() == 11) {
                    // Starts before the request returns, so the button is disabled at once; it is
                    // restored below if the server rejects.
                    time.start();

                    RequestPresenter.getRequestCenter().getMessageCode(phoneNumber, 2,
                            MessageCodeModel.class, new BaseCallback() {
                        @Override
                        public void onSuccess(Response response, Object obj, Call call) {
                            MessageCodeModel bean = (MessageCodeModel) obj;
                            if (bean.retCode == 0) {
                                Toast.makeText(OneNoticeBusiness.getInstance(), "已发送验证码，请注意查收",
                                        Toast.LENGTH_SHORT).show();
                            } else {
                                // On rejection the countdown is stopped and the button re-enabled,
                                // so the user can retry without waiting out the 60 seconds.
                                time.cancel();
                                mGetSecurityTV.setClickable(true);
                                mGetSecurityTV.setText("获取");
                                Toast.makeText(OneNoticeBusiness.getInstance(), bean.message, Toast
                                        .LENGTH_SHORT).show();
                            }

                        }

                        // On a network failure or error the countdown keeps running, and the
                        // button unlocks only in onFinish.
                        @Override
                        public void onFailure(Request request, Exception e, Call call) {

                        }

                        @Override
                        public void onError(Response response, int errorCode, Exception e,
                                            Call call) {

                        }
                    });
                } else {
                    CustomImageNoticeDialog dialog = new CustomImageNoticeDialog(this);
                    dialog.show();
                    dialog.setDialogDescribe("手机号格式不正确");
                }
                break;
            default:
                break;
        }
    }

    private void doNextActhor() {

        // When both fields are present the code length is checked. Otherwise a missing phone is
        // reported first, so two empty fields show the phone prompt.
        if (!TextUtils.isEmpty(phoneNumber) && !TextUtils.isEmpty(securitycode)) {
            // Only the length is checked here, not the characters; the server verifies the code
            // itself.
            if (securitycode.length() == 4) {
                sendMessageCode();
            } else {
                CustomImageNoticeDialog dialog1 = new CustomImageNoticeDialog(this);
                dialog1.show();
                dialog1.setDialogDescribe("验证码为四位数字！");
            }
        } else if (TextUtils.isEmpty(phoneNumber)) {
            CustomImageNoticeDialog dialog = new CustomImageNoticeDialog(this);
            dialog.show();
            dialog.setDialogDescribe("请输入手机号！");
        } else if (TextUtils.isEmpty(securitycode)) {
            CustomImageNoticeDialog dialog1 = new CustomImageNoticeDialog(this);
            dialog1.show();
            dialog1.setDialogDescribe("请输入验证码！");
        }
    }

    private void sendMessageCode() {
        // Asks the server to confirm the entered code; only retCode 0 moves on to the password
        // step.
        RequestPresenter.getRequestCenter().sendMessageCode(phoneNumber, securitycode,
                MessageCodeModel.class, new BaseCallback() {
            @Override
            public void onSuccess(Response response, Object obj, Call call) {
                MessageCodeModel bean = (MessageCodeModel) obj;
                if (bean.retCode == 0) {
                    gotoNext();
                } else
                    Toast.makeText(OneNoticeBusiness.getInstance(), bean.message, Toast
                            .LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Request request, Exception e, Call call) {
                Toast.makeText(OneNoticeBusiness.getInstance(), "网络异常！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e, Call call) {
                Toast.makeText(OneNoticeBusiness.getInstance(), "无法连接到服务器！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * This activity is not finished, so pressing back on the password step returns here with the
     * fields kept.
     */
    private void gotoNext() {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(this, Registe2Activity.class);
        bundle.putString("phone", phoneNumber);
        bundle.putInt("type", type);
        // These keys match what Registe2Activity reads from its extras.
        bundle.putString("oppid", oppid);
        intent.putExtras(bundle);
        startActivity(intent);

    }

    /**
     * 获取验证码按钮的倒计时
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            mGetSecurityTV.setClickable(true);
            mGetSecurityTV.setText("获取");
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            mGetSecurityTV.setClickable(false);
            // Integer division shows whole seconds; for example, 45500 ms left shows "45 秒". The
            // button stays unclickable until onFinish.
            mGetSecurityTV.setText(millisUntilFinished / 1000 + " 秒");
        }
    }
}
