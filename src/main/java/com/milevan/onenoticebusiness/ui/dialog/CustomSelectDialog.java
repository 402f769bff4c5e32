/*
 * Confirmation dialog with a message, an OK button, a cancel button and a cancel icon. initView
 * registers all three controls with this class's onClick. onClick routes OK to MyCallBack.ok and
 * both cancel controls to MyCallBack.cancle. No branch dismisses the dialog, so the callback has
 * to close it. Setters write to views found in onCreate and only take effect after the dialog is
 * created.
 */
package com.milevan.onenoticebusiness.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.milevan.onenoticebusiness.R;

public class CustomSelectDialog extends Dialog implements View.OnClickListener {
    private TextView mDialogSelectTV;
    private Button mDialogCancleBtn;
    private Button mDialogOkBtn;
    private ImageView mCancaleIV;
    /**
     * Must be set before any button is tapped, or onClick throws NullPointerException.
     */
    private MyCallBack myCallBack;

    public void setCallBack(MyCallBack myCallBack) {
        this.myCallBack = myCallBack;
    }

    public interface MyCallBack {
        void ok();

        void cancle();
    }

    public CustomSelectDialog(Context context) {
        super(context, R.style.dialog_custom);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select);// 加载布局

        // Runs after setContentView so the view lookups in initView succeed.
        initView();
    }

    private void initView() {

        mDialogSelectTV = (TextView) findViewById(R.id.dialog_select_tv);

        mDialogCancleBtn = (Button) findViewById(R.id.dialog_select_cancle_btn);
        mDialogOkBtn = (Button) findViewById(R.id.dialog_select_ok_btn);

        mCancaleIV = (ImageView) findViewById(R.id.dialog_select_cancle_iv);

        // All three controls share this class as listener, so the switch in onClick decides the
        // action by view id.
        mDialogCancleBtn.setOnClickListener(this);
        mDialogOkBtn.setOnClickListener(this);
        mCancaleIV.setOnClickListener(this);
    }

    /**
     * set dialog describe
     */
    public void setDialogDesc(String desc) {
        // Null or empty text leaves the layout's default message in place.
        if (!TextUtils.isEmpty(desc)) {
            mDialogSelectTV.setText(desc);
        }
    }

    /**
     * Replaces the OK button label. Null or empty input is ignored and keeps the layout's label.
     */
    public void setOKText(String text) {
        if (!TextUtils.isEmpty(text)) {
            mDialogOkBtn.setText(text);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_select_cancle_btn:
                myCallBack.cancle();
                break;
            // The cancel icon behaves exactly like the cancel button: both end in
            // myCallBack.cancle().
            case R.id.dialog_select_cancle_iv:
                myCallBack.cancle();
                break;
            case R.id.dialog_select_ok_btn:
                myCallBack.ok();
                break;
            default:
                break;
        }
    }
}
