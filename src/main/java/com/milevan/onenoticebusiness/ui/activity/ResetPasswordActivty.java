/*
 * Lets the user set a new password for the phone number that arrives in the "phone" intent extra.
 * onCreate binds the two password fields, the reset button and the back icon, and routes both
 * clicks to onClick. When the reset button is pressed, onClick compares the trimmed entries and,
 * only if they match, sends the phone and password through RequestPresenter's forgetPassword. The
 * PublishBean reply's retCode decides the outcome: 0 stores the password and moves on to the login
 * screen, anything else shows the server's message.
 */
package com.milevan.onenoticebusiness.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class ResetPasswordActivty extends BaseActivity implements View.OnClickListener {
    private ImageView mBackIV;
    private EditText mPassword1ET, mPassword2ET;
    private Button mResetPasswordBtn;
    /**
     * Read once in onCreate and used only when the reset request is built; it is null if the
     * starting intent carried no "phone" extra.
     */
    private String phone;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.transparencyBar(this);
        setContentView(R.layout.activity_resetpassword);
        mPassword1ET = (EditText) findViewById(R.id.reset_mima_first_et);
        mPassword2ET = (EditText) findViewById(R.id.reset_mima_seconed_et);
        mResetPasswordBtn = (Button) findViewById(R.id.reset_password_btn);
        mBackIV = (ImageView) findViewById(R.id.imageView1);
        mResetPasswordBtn.setOnClickListener(this);
        mBackIV.setOnClickListener(this);
        phone = getIntent().getStringExtra("phone");
        CommonUtils.hideEditText(mPassword1ET,getApplicationContext());
        CommonUtils.hideEditText(mPassword2ET,getApplicationContext());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageView1:
                finish();
                break;
            case R.id.reset_password_btn:
                // Declared final because the anonymous callback captures it and saves it after a
                // successful reply.
                final String password1 = mPassword1ET.getText().toString().trim();
                String password2 = mPassword2ET.getText().toString().trim();
                // Both entries are trimmed first, so " abc" and "abc " count as equal. Only
                // password1 is checked for emptiness because password2 must equal it, so an empty
                // pair also gets the dialog and no request is sent.
                if (password1.isEmpty() || !password1.equals(password2)) {
                    CustomImageNoticeDialog dialog = new CustomImageNoticeDialog(this);
                    dialog.show();
                    dialog.setDialogDescribe("两次密码输入不一致");
                } else {
                    // The request is asynchronous; this method returns at once, and the screen
                    // changes only inside the callback.
                    RequestPresenter.getRequestCenter().forgetPassword(phone, password1, PublishBean.class, new BaseCallback() {
                        @Override
                        public void onFailure(Request request, Exception e, Call call) {

                        }

                        @Override
                        public void onSuccess(Response response, Object o, Call call) {
                            PublishBean publishBean= (PublishBean) o;
                            // retCode 0 is the only value treated as success; any other code shows
                            // publishBean.message instead.
                            if (publishBean.retCode ==0){
                                // Stores the new password under the "USER_PWD" key so it outlives
                                // this activity.
                                SPUtils.getInstance().putString("USER_PWD", password1);
                                startActivity(new Intent(ResetPasswordActivty.this, LoginActivity.class));
                                // finish() removes this screen so that pressing back from the
                                // login screen does not return here.
                                finish();
                                // The toast takes the OneNoticeBusiness instance as its context
                                // rather than this activity, which has just been finished.
                                Toast.makeText(OneNoticeBusiness.getInstance(),"密码重置成功！",Toast.LENGTH_SHORT).show();
                            }else {
                                Toast.makeText(OneNoticeBusiness.getInstance(),publishBean.message,Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onError(Response response, int errorNo, Exception e, Call call) {
                            // Only onError reports a failure to the user; onFailure above does
                            // nothing, so that path gives no feedback.
                            Toast.makeText(OneNoticeBusiness.getInstance(),"密码重置失败！",Toast.LENGTH_SHORT).show();
                        }
                    });
                }
                break;
        }
    }

}
