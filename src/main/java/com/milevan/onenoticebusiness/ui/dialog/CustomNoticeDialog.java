/*
 * Notice dialog with two text lines and a close icon. onCreate sets the layout, and initView looks
 * up the views and registers the close icon with this class's onClick, which cancels the dialog.
 * Both text setters write to views found in onCreate, so they only work after the dialog is
 * created. A MyCallBack can be stored with setCallBack, but the close path does not go through it.
 */
package com.milevan.onenoticebusiness.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.milevan.onenoticebusiness.R;

/**
 * 自定义弹窗
 */
public class CustomNoticeDialog extends Dialog implements View.OnClickListener {
    private TextView mNoticeTV1;
    private TextView mNoticeTV2;
    private ImageView mDialogNoticeCancleIV;
    private MyCallBack myCallBack;

    public void setCallBack(MyCallBack myCallBack) {
        this.myCallBack = myCallBack;
    }

    public interface MyCallBack {
        void cancle();
    }

    public CustomNoticeDialog(Context context) {
        super(context, R.style.dialog_custom);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_notice_layout);// 加载布局

        // initView must follow setContentView so that findViewById can locate the views.
        initView();
    }

    private void initView() {
        mNoticeTV1 = (TextView) findViewById(R.id.dialog_notice_tv1);
        mNoticeTV2 = (TextView) findViewById(R.id.dialog_notice_tv2);

        mDialogNoticeCancleIV = (ImageView) findViewById(R.id.dialog_notice_cancle);

        // Only the close icon is registered, so it is the one id onClick can receive.
        mDialogNoticeCancleIV.setOnClickListener(this);
    }

    /**
     * Null or empty text keeps the layout's default first line, and a non-empty value replaces it.
     * For example, setmNoticeTV1(null) does nothing.
     */
    public void setmNoticeTV1(String Text) {
        if (!TextUtils.isEmpty(Text)) {
            mNoticeTV1.setText(Text);
        }
    }

    /**
     * Same rule as setmNoticeTV1, applied to the second line.
     */
    public void setmNoticeTV2(String Text) {
        if (!TextUtils.isEmpty(Text)) {
            mNoticeTV2.setText(Text);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_notice_cancle:
                // cancel() notifies any OnCancelListener and then dismisses the dialog.
                cancel();
                break;
            default:
                break;
        }
    }
}
