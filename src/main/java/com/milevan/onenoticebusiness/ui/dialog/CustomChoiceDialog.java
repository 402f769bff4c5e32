/*
 * Dialog offering two selectable rows and a close icon. onCreate sets the layout and initView
 * wires all three controls to this class's onClick. The two rows are forwarded to the caller's
 * MyCallBack as choice1 and choice2. The close icon cancels the dialog directly without calling
 * the callback. Text and arrow setters touch views found in onCreate, so they only work after the
 * dialog has been created.
 */
package com.milevan.onenoticebusiness.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.milevan.onenoticebusiness.R;

/**
 * 自定义弹窗
 */
public class CustomChoiceDialog extends Dialog implements View.OnClickListener {
    private LinearLayout mDialogchoice1LL;
    private LinearLayout mDialogchoice2LL;
    private TextView mTextView1;
    private TextView mTextView2;
    private ImageView mDialogChoiceCancleIV;
    /**
     * Must be set through setCallBack before a row is tapped. A null callback makes onClick throw
     * NullPointerException.
     */
    private MyCallBack myCallBack;
    private ImageView first_arrow, second_arrow;

    public void setCallBack(MyCallBack myCallBack) {
        this.myCallBack = myCallBack;
    }

    public interface MyCallBack {
        void choice1();

        void choice2();

        void cancle();
    }

    public CustomChoiceDialog(Context context) {
        super(context, R.style.dialog_custom);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_choice);// 加载布局

        // Runs after setContentView because the lookups in initView need the inflated layout.
        initView();
    }

    private void initView() {

        mDialogchoice1LL = (LinearLayout) findViewById(R.id.dialog_choice_data_center_ll);
        mDialogchoice2LL = (LinearLayout) findViewById(R.id.dialog_choice_lookanyway_ll);

        mTextView1 = (TextView) findViewById(R.id.dialog_choice_tv1);
        mTextView2 = (TextView) findViewById(R.id.dialog_choice_tv2);

        mDialogChoiceCancleIV = (ImageView) findViewById(R.id.dialog_choice_cancle);

        first_arrow = (ImageView) findViewById(R.id.first_arrow);

        second_arrow = (ImageView) findViewById(R.id.second_arrow);

        // Registering this class for all three controls funnels every tap into the single onClick
        // switch.
        mDialogchoice1LL.setOnClickListener(this);
        mDialogchoice2LL.setOnClickListener(this);
        mDialogChoiceCancleIV.setOnClickListener(this);
    }

    /**
     * Takes a View visibility constant such as View.GONE and applies it to both arrows together.
     */
    public void setArrowVisibility(int visibility){
        first_arrow.setVisibility(visibility);
        second_arrow.setVisibility(visibility);
    }

    /**
     * Null or empty text is ignored, so the layout's default label stays. For example,
     * setmNoticeTV1("") changes nothing.
     */
    public void setmNoticeTV1(String Text) {
        if (!TextUtils.isEmpty(Text)) {
            mTextView1.setText(Text);
        }
    }

    public void setmNoticeTV2(String Text) {
        if (!TextUtils.isEmpty(Text)) {
            mTextView2.setText(Text);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the id of the tapped view. Ids not registered in initView fall to the
        // default branch and do nothing.
        switch (v.getId()) {
            case R.id.dialog_choice_data_center_ll:
                myCallBack.choice1();
                break;
            case R.id.dialog_choice_lookanyway_ll:
                myCallBack.choice2();
                break;
            case R.id.dialog_choice_cancle:
                // cancel() also fires any OnCancelListener before dismissing, which dismiss()
                // alone would not.
                cancel();
                break;
            default:
                break;
        }
    }
}
