/*
 * Notice dialog showing one description line from its layout. The description view is found in
 * onCreate, and setDialogDescribe writes to it. A MyCallBack can be stored via setCallBack, but
 * none of the shown code calls it.
 */
package com.milevan.onenoticebusiness.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.milevan.onenoticebusiness.R;

public class CustomImageNoticeDialog extends Dialog {

    private MyCallBack myCallBack;
    private TextView mDialogDescribeTV;

    public void setCallBack(MyCallBack myCallBack) {
        this.myCallBack = myCallBack;
    }

    public interface MyCallBack {
        void cancle();
    }

    public CustomImageNoticeDialog(Context context) {
        super(context, R.style.dialog_custom);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_imagenotice_layout);// 加载布局

        // The field stays null until this runs, so setDialogDescribe must come after the dialog is
        // created.
        mDialogDescribeTV = (TextView) findViewById(R.id.dialog_notice_describe_tv);
    }

    /**
     * set dialog describe
     */
    public void setDialogDescribe(String text) {
        // Null or empty text leaves the layout's default description unchanged.
        if (!TextUtils.isEmpty(text)) {
            mDialogDescribeTV.setText(text);
        }
    }
}
