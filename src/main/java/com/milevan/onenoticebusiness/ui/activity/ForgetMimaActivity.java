/*
 * First step of password recovery: the user enters a phone number and requests a text code, then
 * submits that code for verification. Tapping the get-code view starts a 60-second TimeCount that
 * locks the view and shows the remaining seconds. It also sends getMessageCode. After a successful
 * check by sendMessageCode, ResetPasswordActivty opens with the phone number as the "phone" extra.
 * phoneNumber is shared state between the two steps.
 */
package com.milevan.onenoticebusiness.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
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

/**
 * 忘记密码
 */

public class ForgetMimaActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout mBackIV;
    private EditText mPhoneET;
    private TextView mGetSecurityTV;//获取验证码
    private EditText mSecurityET;//验证码
    private Button mNextBtn;

    /**
     * Countdown that locks the get-code view between requests; it is created once in onCreate and
     * restarted on each valid tap.
     */
    private TimeCount time;

    /**
     * Set only when the get-code view is tapped. Verification and the next screen use this stored
     * value, not the phone field's current text.
     */
    private String phoneNumber;//手机号
    private String securitycode;//验证码

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.transparencyBar(this);
        setContentView(R.layout.activity_forgetmima);
        mPhoneET = (EditText) findViewById(R.id.forget_phonenum_et);
        // 60000 ms in total with a tick every 1000 ms, which gives roughly 60 label updates.
        time = new TimeCount(60000, 1000);
        //退出当前页面监听
        mBackIV = (LinearLayout) findViewById(R.id.cancle_ll);
        mBackIV.setOnClickListener(this);

        mGetSecurityTV = (TextView) findViewById(R.id.forget_getsecurity_tv);
        mGetSecurityTV.setOnClickListener(this);

        mSecurityET = (EditText) findViewById(R.id.forget_securitycode_et);

        mNextBtn = (Button) findViewById(R.id.forget_securitycode_next_btn);
        mNextBtn.setOnClickListener(this);
        //输入完成后隐藏输入法
        CommonUtils.hideEditText(mPhoneET,getApplicationContext());
        CommonUtils.hideEditText(mSecurityET,getApplicationContext());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancle_ll://返回
                finish();
                break;
            case R.id.forget_getsecurity_tv://获取验证码
                phoneNumber = mPhoneET.getText().toString().trim();
                // Only a non-empty length of exactly 11 after trimming is checked, so the number
                // is not tested for digits.
                if(!TextUtils.isEmpty(phoneNumber)&&phoneNumber.length()==11) {
                    // The timer starts before the request result arrives, so the view stays locked
                    // for 60 s even if sending the code fails.
                    time.start();
                    RequestPresenter.getRequestCenter().getMessageCode(phoneNumber, 1,MessageCodeModel.class, new BaseCallback() {
                        @Override
                        public void onSuccess(Response response, Object entry, Call call) {
                            MessageCodeModel codeModel = (MessageCodeModel) entry;
                            if (codeModel.retCode == 0) {
                                Toast.makeText(OneNoticeBusiness.getInstance(), "已发送验证码，请注意查收", Toast.LENGTH_SHORT).show();
                            } else{
                                Toast.makeText(OneNoticeBusiness.getInstance(), codeModel.message, Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override

                        public void onError(Response response, int j, Exception e, Call call) {

                        }

                        @Override
                        public void onFailure(Request request, Exception e, Call call) {

                        }
                    });
                }else{
                    CustomImageNoticeDialog dialog=new CustomImageNoticeDialog(this);
                    dialog.show();
                    dialog.setDialogDescribe("手机号格式不正确");
                }
                break;
            case R.id.forget_securitycode_next_btn://下一步
                securitycode = mSecurityET.getText().toString().trim();
                if(!TextUtils.isEmpty(securitycode)){
                    // Only the length is checked here. "12ab" would pass locally and be left for
                    // the server to reject.
                    if(securitycode.length()==4) {
                        sendMessageCode();
                    }else{
                        CustomImageNoticeDialog dialog=new CustomImageNoticeDialog(this);
                        dialog.show();
                        dialog.setDialogDescribe("验证码为四位数字！");
                    }
                }else{
                    CustomImageNoticeDialog dialog=new CustomImageNoticeDialog(this);
                    dialog.show();
                    dialog.setDialogDescribe("请输入验证码！");
                }
                break;
        }
    }
    private void sendMessageCode(){
        RequestPresenter.getRequestCenter().sendMessageCode(phoneNumber, securitycode, MessageCodeModel.class, new BaseCallback() {
            @Override
            public void onSuccess(Response response, Object entry, Call call) {
                MessageCodeModel sendCode = (MessageCodeModel) entry;
                if(sendCode.retCode==0){
                    // This activity is not finished, so pressing back from the reset screen
                    // returns here.
                    Intent intent=new Intent(ForgetMimaActivity.this,ResetPasswordActivty.class);
                    intent.putExtra("phone",phoneNumber);
                    startActivity(intent);
                }else {
                    Toast.makeText(OneNoticeBusiness.getInstance(), sendCode.message, Toast.LENGTH_SHORT).show();
                }
            }

            @Override

            public void onError(Response response, int j, Exception e, Call call) {

            }

            @Override
            public void onFailure(Request request, Exception e, Call call) {

            }
        });
    }
    //验证码
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the view becomes clickable again and the label returns to
            // "获取".
            mGetSecurityTV.setClickable(true);
            mGetSecurityTV.setText("获取");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            mGetSecurityTV.setClickable(false);
            // Integer division on the remaining time: 59999 ms shows "59 秒" and 999 ms shows "0
            // 秒". The view is set unclickable on every tick.
            mGetSecurityTV.setText(millisUntilFinished / 1000 + " 秒");
        }
    }
}
