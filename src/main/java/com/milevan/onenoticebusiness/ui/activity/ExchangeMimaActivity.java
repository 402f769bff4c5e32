/*
 * Lets a logged-in user change their password by typing the old password once and the new password
 * twice. The old password is checked against the copy saved in SPUtils under "USER_PWD", and the
 * two new entries are compared before anything is sent. The change request goes through
 * RequestPresenter with the user id read from preferences. On success the saved password is
 * replaced, the current user is cleared, an "exchange" event is posted on EventBus, and the login
 * screen opens. All three fields share this activity as their TextWatcher, which restyles the
 * submit button.
 */
package com.milevan.onenoticebusiness.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.milevan.onenoticebusiness.OneNoticeBusiness;
import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.bean.PublishBean;
import com.milevan.onenoticebusiness.okhttp.RequestPresenter;
import com.milevan.onenoticebusiness.okhttp.call.BaseCallback;
import com.milevan.onenoticebusiness.ui.base.BaseActivity;
import com.milevan.onenoticebusiness.ui.dialog.CustomImageNoticeDialog;
import com.milevan.onenoticebusiness.utils.CommonUtils;
import com.milevan.onenoticebusiness.utils.SPUtils;
import com.milevan.onenoticebusiness.utils.StatusBarUtil;
import com.milevan.onenoticebusiness.utils.UserManager;

import de.greenrobot.event.EventBus;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 更改密码界面
 */

public class ExchangeMimaActivity extends BaseActivity implements View.OnClickListener,TextWatcher{
    private EditText mExchangeMimaOldET;//原密码
    private TextView mExchangMimaforgetTV;//忘记密码
    private EditText mExchangMimaNewET;//新密码
    private EditText mExchangeMimaAgainET;//新密码(再次输入)
    private Button mExchangeMimaBtn;//下一步(提交服务器)

    private String mOldMima;//原密码值
    private String mNewMima;//修改过的新密码
    private String mNewMimaAgain;//再次输入密码
    /**
     * Password read from SharedPreferences in onCreate, or "" when the key is absent; the typed
     * old password must equal it exactly before any request is made.
     */
    private String mSystemMima = "";
    /**
     * User id from preferences, or 0 when the key is absent; it is sent unchanged with the change
     * request.
     */
    private int mUserId = 0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchangemima_layout);
        StatusBarUtil.setStatusBarColor(this,R.color.white);
        //原密码
        mExchangeMimaOldET = (EditText) findViewById(R.id.exchange_mima_old_et);
        // The same watcher (this activity) is attached to all three fields, so an edit in any one
        // of them re-runs onTextChanged over all three.
        mExchangeMimaOldET.addTextChangedListener(this);
        //忘记密码
        mExchangMimaforgetTV = (TextView) findViewById(R.id.exchange_mima_forget_tv);
        mExchangMimaforgetTV.setOnClickListener(this);
        //新密码
        mExchangMimaNewET = (EditText) findViewById(R.id.exchange_mima_new_et);
        mExchangMimaNewET.addTextChangedListener(this);
        //新密码(再次输入)
        mExchangeMimaAgainET = (EditText) findViewById(R.id.exchange_mima_again_et);
        mExchangeMimaAgainET.addTextChangedListener(this);
        //下一步(提交服务器)
        mExchangeMimaBtn = (Button) findViewById(R.id.exchange_mima_btn);
        mExchangeMimaBtn.setOnClickListener(this);

        //获取到系统密码,和用户id
        mSystemMima = SPUtils.getInstance().getString("USER_PWD","");
        mUserId = SPUtils.getInstance().getInt("user_id",0);

        CommonUtils.hideEditText(mExchangeMimaAgainET,getApplicationContext());//输入完成后隐藏输入法
        CommonUtils.hideEditText(mExchangeMimaOldET,getApplicationContext());
        CommonUtils.hideEditText(mExchangMimaNewET,getApplicationContext());

        findViewById(R.id.back_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.exchange_mima_forget_tv://忘记密码
                startActivity(new Intent(this,ForgetMimaActivity.class));
                break;
            case R.id.exchange_mima_btn://提交更改密码
                // Values are trimmed here, so " abc " matches a stored "abc". onTextChanged tests
                // the untrimmed text, so a field holding only spaces enables the button but
                // becomes "" at this point.
                mOldMima = mExchangeMimaOldET.getText().toString().trim();//原密码
                mNewMima = mExchangMimaNewET.getText().toString().trim();//新密码
                mNewMimaAgain = mExchangeMimaAgainET.getText().toString().trim();//再次新密码

                // Both checks run locally in order: an old-password mismatch shows its dialog and
                // stops, and no request is sent.
                if(!mOldMima.equals(mSystemMima)){
                    CustomImageNoticeDialog dialog = new CustomImageNoticeDialog(this);
                    dialog.show();
                    dialog.setDialogDescribe("原密码不符");

                } else if(!mNewMima.equals(mNewMimaAgain)){
                    CustomImageNoticeDialog dialog = new CustomImageNoticeDialog(this);
                    dialog.show();
                    dialog.setDialogDescribe("两次输入不一致");
                } else {
                    // Only reached when the old password matches and both new entries are equal;
                    // PublishBean.class tells the request layer what type to hand back as entry.
                    RequestPresenter.getRequestCenter().changePassword(mUserId,mOldMima,mNewMima, PublishBean.class, new BaseCallback() {
                        @Override
                        public void onSuccess(Response response, Object entry, Call call) {
                            PublishBean publish = (PublishBean)entry;
                            // A retCode of 0 means the server accepted the change. Any other code
                            // shows the server's message and leaves this screen open, so the user
                            // can correct the input and submit again.
                            if(publish.retCode == 0){
                                Toast.makeText(OneNoticeBusiness.getInstance(),"密码更改成功",Toast.LENGTH_LONG).show();
                                // The saved password is replaced first, so a later visit compares
                                // against the new value. Only then is the user cleared, "exchange"
                                // broadcast to EventBus subscribers, and the login screen opened
                                // before this one closes.
                                SPUtils.getInstance().putString("USER_PWD",mNewMima);
                                UserManager.getInstance().removeUser();//清除UserManager中的USER
                                EventBus.getDefault().post("exchange");
                                startActivity(new Intent(ExchangeMimaActivity.this,LoginActivity.class));
                                finish();
                            } else {
                                Toast.makeText(OneNoticeBusiness.getInstance(),publish.message,Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void onError(Response response, int errorCode, Exception e, Call call) {

                        }

                        @Override
                        public void onFailure(Request request, Exception e, Call call) {

                        }
                    });
                }
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    //判断下一步按钮是否可以点击
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // All three fields are read again instead of using s, because s holds only the text of the
        // field that changed.
        String oldMima = mExchangeMimaOldET.getText().toString();
        String newMima = mExchangMimaNewET.getText().toString();
        String newMimaAgain = mExchangeMimaAgainET.getText().toString();
        // The button is enabled only when all three fields are non-empty. For example, old "a",
        // new "b" and again "" gives the disabled background and clickable=false.
        if (TextUtils.isEmpty(oldMima) || TextUtils.isEmpty(newMima) || TextUtils.isEmpty(newMimaAgain)) {
            mExchangeMimaBtn.setBackgroundResource(R.mipmap.safe_binding_btn_bg_no);
            mExchangeMimaBtn.setClickable(false);
        } else {
            mExchangeMimaBtn.setBackgroundResource(R.mipmap.safe_binding_btn_bg);
            mExchangeMimaBtn.setClickable(true);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
