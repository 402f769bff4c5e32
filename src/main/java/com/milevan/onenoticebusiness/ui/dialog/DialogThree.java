/*
 * Shows a two-button prompt near the bottom of the screen, sized to its content, with a top line,
 * a partly red message, and left and right buttons. The host fills all four texts through the
 * setters before the dialog is first shown, because initView reads them once in onCreate. The left
 * button calls the cancel listener and the right button calls the ok listener, and the dialog
 * doesn't dismiss itself on either.
 */
package com.milevan.onenoticebusiness.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.milevan.onenoticebusiness.R;

public class DialogThree extends Dialog {
    private TextView tv_left,tv_right,dialog_three_top_tv;
    private OkOnclickListener okOnclickListener;
    private CancelOnclickListener cancelOnclickListener;
    private String title,leftText,rightText,topText;
    private TextView dialog_three_tv;

    public interface OkOnclickListener {
        void onOkClick();
    }
    public void setOkOnclickListener(OkOnclickListener listener){
        this.okOnclickListener = listener;

    }
    public interface CancelOnclickListener {
        void onCancelClick();
    }
    public void setCancelOnclickListener(CancelOnclickListener listener){
        this.cancelOnclickListener = listener;

    }
    /**
     * WRAP_CONTENT width with bottom gravity, and wl.y raises the window 34 pixels above the
     * bottom edge.
     */
    public DialogThree(Context context) {
        // 定制主题
        super(context, R.style.BottomDialogStyle);
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        window.getDecorView().setPadding(0, 0, 0, 0);
        wl.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        wl.y = 34;
        window.setAttributes(wl);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_three);
        setCanceledOnTouchOutside(false);
        initView();
        initEvent();

    }




    /**
     * Both listeners must be set before either button is tapped.
     */
    private void initEvent() {
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelOnclickListener.onCancelClick();
            }
        });
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                okOnclickListener.onOkClick();
            }
        });

    }

    private void initView() {
        tv_left=(TextView)findViewById(R.id.dialog_three_left);
        tv_right=(TextView)findViewById(R.id.dialog_three_right);
        dialog_three_tv=(TextView)findViewById(R.id.dialog_three_tv);
        dialog_three_top_tv=(TextView)findViewById(R.id.dialog_three_top_tv);
        // Characters 5 to 8 of title are coloured red, so title must be at least 9 characters long
        // or setSpan throws.
        SpannableStringBuilder style=new SpannableStringBuilder(title);
        style.setSpan(new ForegroundColorSpan(Color.RED),5,9,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        dialog_three_tv.setText(style);
        dialog_three_top_tv.setText(topText);
        tv_left.setText(leftText);
        tv_right.setText(rightText);
    }

    /**
     * This String overload of Dialog's setTitle only stores the text for the message line and does
     * not set the window title.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setLeft(String leftText) {
        this.leftText = leftText;

    }

    public void setRight(String rightText) {
        this.rightText = rightText;
    }

    public void setTopText(String topText) {
        this.topText = topText;
    }
}
