/*
 * Lets the user enter a phone number and a four-character code, and validates the number before a
 * code is requested. onCreate must run inintView before initData, because the text watchers added
 * in initData read and restyle the fields that inintView looks up. Each watcher copies the trimmed
 * text into a String field on every edit and restyles its button once the expected length is
 * reached. The click handler then checks the stored phone string with isMobileNO and shows a
 * notice dialog when the format is rejected.
 */
package com.milevan.onenoticebusiness.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.ui.base.BaseActivity;
import com.milevan.onenoticebusiness.ui.dialog.CustomImageNoticeDialog;
import com.milevan.onenoticebusiness.utils.CommonUtils;
import com.milevan.onenoticebusiness.utils.StatusBarUtil;

public class BindingPhoneActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The phone and code inputs; their trimmed contents are mirrored into mSafePhone and
     * mSafeSecurityNum by the watchers set up in initData.
     */
    private EditText mSafePhoneET, mSafeSecurityET;
    private Button mSafeGetsecurityBtn, mSafeBindingPhoneBtn;
    /**
     * Both stay null until the first edit of the matching field, so readers must handle null;
     * isMobileNO treats null as invalid.
     */
    private String mSafePhone, mSafeSecurityNum;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bindingphone_layout);
        StatusBarUtil.setStatusBarColor(this, R.color.white);
        // Order matters: initData attaches listeners to mSafePhoneET and mSafeSecurityET, which
        // are only assigned inside inintView.
        inintView();
        initData();
        findViewById(R.id.back_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    //初始化控件
    private void inintView() {
        mSafePhoneET = (EditText) findViewById(R.id.safe_putphone_et);
        mSafeGetsecurityBtn = (Button) findViewById(R.id.safe_getsecurity_btn);
        // Both buttons route to this activity's onClick, which dispatches on the view id.
        mSafeGetsecurityBtn.setOnClickListener(this);
        mSafeSecurityET = (EditText) findViewById(R.id.safe_putsecurity_et);
        mSafeBindingPhoneBtn = (Button) findViewById(R.id.safe_binding_phone_btn);
        mSafeBindingPhoneBtn.setOnClickListener(this);

        CommonUtils.hideEditText(mSafePhoneET, getApplicationContext());
        CommonUtils.hideEditText(mSafeSecurityET, getApplicationContext());


    }

    //初始化数据
    private void initData() {
        mSafePhoneET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // The trimmed copy is taken on every change, so mSafePhone always reflects the
                // latest text, even when it is shorter than 11 characters.
                mSafePhone = mSafePhoneET.getText().toString().trim();
                // Only the length is checked here; for example "12345678901" turns the button
                // active, and the format check happens later in onClick.
                if (mSafePhone.length() == 11) {
                    mSafeGetsecurityBtn.setBackgroundResource(R.mipmap.safe_getsecurity_btn);
                    mSafeGetsecurityBtn.setClickable(true);
                }
            }
        });

        mSafeSecurityET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Same pattern as the phone watcher, with the code stored in mSafeSecurityNum
                // after trimming.
                mSafeSecurityNum = mSafeSecurityET.getText().toString().trim();
                // Exactly four characters restyle the bind button and make it clickable; "1234 "
                // also counts, because it is trimmed first.
                if (mSafeSecurityNum.length() == 4) {
                    mSafeBindingPhoneBtn.setBackgroundResource(R.mipmap.safe_binding_btn_bg);
                    mSafeBindingPhoneBtn.setClickable(true);

                }
            }
        });


    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //获取验证码
            case R.id.safe_getsecurity_btn:
                // When the button is tapped before any phone text is entered, mSafePhone is still
                // null and isMobileNO returns false, so the dialog appears.
                if (!isMobileNO(mSafePhone)) {
                    CustomImageNoticeDialog mCustomImageNoticeDialog = new CustomImageNoticeDialog(
                            (BindingPhoneActivity.this));
                    // The dialog is shown first and its text is set afterwards; the describe call
                    // follows show in each use in these files.
                    mCustomImageNoticeDialog.show();
                    mCustomImageNoticeDialog.setDialogDescribe("手机号格式不正确");

                }
                break;

        }
    }


    //检验手机号格式是否正确
    public static boolean isMobileNO(String mobiles) {
        // Null or empty input returns false without running the regex. matches() must cover the
        // whole string: a 1, then 3 to 9, then nine digits, 11 characters in all. "13812345678"
        // passes, "12812345678" fails on the second digit, and "1381234567" fails with only 10
        // characters.
        if (TextUtils.isEmpty(mobiles)) return false;
        else return mobiles.matches("[1][3-9]\\d{9}");

    }
}
