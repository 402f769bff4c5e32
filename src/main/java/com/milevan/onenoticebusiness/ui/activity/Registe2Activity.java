/*
 * Second registration step: it takes the phone number and oppid passed by RegisteActivity and
 * collects a password typed twice. When the two entries match and are not empty, it sends the
 * registration request with this activity as the callback. On retCode 0 it opens LoginActivity and
 * closes itself. Otherwise it shows the server message, or a network or server error toast.
 */
package com.milevan.onenoticebusiness.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.milevan.onenoticebusiness.OneNoticeBusiness;
import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.bean.LoginBean;
import com.milevan.onenoticebusiness.okhttp.RequestPresenter;
import com.milevan.onenoticebusiness.okhttp.call.BaseCallback;
import com.milevan.onenoticebusiness.ui.base.BaseActivity;
import com.milevan.onenoticebusiness.ui.dialog.CustomImageNoticeDialog;
import com.milevan.onenoticebusiness.utils.CommonUtils;
import com.milevan.onenoticebusiness.utils.StatusBarUtil;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class Registe2Activity extends BaseActivity implements View.OnClickListener, BaseCallback {
    private static final String TAG = Registe2Activity.class.getSimpleName();
    private LinearLayout mBackIv;
    private TextView mTitle;
    private EditText mMima1ET;
    private EditText mMima2ET;
    private Button mRegisterBtn;
    private String phone;
    private int type;
    private EditText mUserNameET;

    private String mUsername;
    private String mima2;
    private String mima1;
    private Call registeCall;
    /**
     * Forwarded from the first step and sent with the registration; it is null when the first step
     * received no "oppid" extra.
     */
    private String oppid = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.transparencyBar(this);
        setContentView(R.layout.activity_registe2);
        // Reads the extras put by RegisteActivity.gotoNext, which are "phone", "type" and "oppid";
        // only phone and oppid are used here.
        Bundle bundle = getIntent().getExtras();
        phone = bundle.getString("phone");
        oppid = bundle.getString("oppid");

        mTitle = (TextView) findViewById(R.id.title);
        mMima1ET = (EditText) findViewById(R.id.register_mima_first_et);
        mMima2ET = (EditText) findViewById(R.id.register_mima_seconed_et);
        mRegisterBtn = (Button) findViewById(R.id.register_btn);
        mBackIv = (LinearLayout) findViewById(R.id.cancle_ll);
        mBackIv.setOnClickListener(this);
        mRegisterBtn.setOnClickListener(this);
        CommonUtils.hideEditText(mMima1ET, getApplicationContext());
        CommonUtils.hideEditText(mMima2ET, getApplicationContext());

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancle_ll:
                finish();
                break;
            case R.id.register_btn:
                mima1 = mMima1ET.getText().toString().trim();
                mima2 = mMima2ET.getText().toString().trim();

                // An empty first entry and a mismatch show the same message; for example, "abc"
                // against "abd" is rejected, and so are two empty fields.
                if (mima1.isEmpty() || !mima1.equals(mima2)) {
                    CustomImageNoticeDialog dialog1 = new CustomImageNoticeDialog(this);
                    dialog1.show();
                    dialog1.setDialogDescribe("两次密码输入不一致");
                } else {
                    // mima2 equals mima1 at this point. Passing this activity routes the result to
                    // onSuccess, onFailure or onError below.
                    registeCall = RequestPresenter.getRequestCenter().doRegiste(phone, mima2, oppid, LoginBean.class,
                            this);
                    Log.e(TAG, "oppid : " + oppid);
                }
                break;
        }
    }


    @Override
    public void onSuccess(Response response, Object result, Call call) {
        LoginBean bean = (LoginBean) result;
        Log.e(TAG, "result : " + bean.toString());
        // retCode 0 means registered. Calling finish after starting login drops this form from the
        // back stack.
        if (bean.getRetCode() == 0) {
            Toast.makeText(OneNoticeBusiness.getInstance(), "注册成功，请登录", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            finish();
        } else {
            Toast.makeText(OneNoticeBusiness.getInstance(), bean.message, Toast.LENGTH_SHORT)
                    .show();
        }

    }

    @Override
    public void onFailure(Request request, Exception e, Call call) {
        // Raised when the request could not be completed; onError below covers a response the
        // server returned as an error.
        Toast.makeText(OneNoticeBusiness.getInstance(), "网络异常！", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onError(Response response, int errorCode, Exception e, Call call) {
        Toast.makeText(OneNoticeBusiness.getInstance(), "无法连接到服务器！", Toast.LENGTH_SHORT).show();
    }
}
