/*
 * Shows a full-width input dialog at the bottom of the screen whose send button hands the typed
 * text to the host. If setSendText is called before the dialog is first shown, its text replaces
 * the button label. The dialog doesn't dismiss itself, so the host closes it from onSendClick.
 */
package com.milevan.onenoticebusiness.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.milevan.onenoticebusiness.R;

public class DialogOne extends Dialog{

    private String text;
    private TextView send;
    private String sendText;
    /**
     * Must be set before send is tapped.
     */
    private onSendOnclickListener OnclickListener;
    private EditText editText;
    public interface onSendOnclickListener {
        void onSendClick(String str);
    }
    public void setSendOnclickListener(onSendOnclickListener listener){
        this.OnclickListener = listener;

    }

    public DialogOne(Context context) {
        // 定制主题
        super(context, R.style.BottomDialogStyle);
        Window window = getWindow();

        WindowManager.LayoutParams wl = window.getAttributes();

        window.getDecorView().setPadding(0, 0, 0, 0);
        wl.width = WindowManager.LayoutParams.MATCH_PARENT; // 设置宽度
        wl.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        wl.y = 0;
        window.setAttributes(wl);

    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_one);
        setCanceledOnTouchOutside(false);
        initView();
        initEvent();
        initData();

    }

    /**
     * Keeps the label from the layout when no text was set.
     */
    private void initData() {
        if(sendText!=null)
        send.setText(sendText);

    }

    private void initEvent() {

        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the text exactly as typed, which may be empty, because nothing checks it
                // here.
                text=editText.getText().toString();
                OnclickListener.onSendClick(text);



            }
        });
    }

    private void initView() {

        send=(TextView)findViewById(R.id.tv_report_send);
        editText=(EditText)findViewById(R.id.et_report);
    }

    /**
     * A null argument is ignored, so any earlier label is kept.
     */
    public void setSendText(String leftText) {
        if(leftText!=null){
            this.sendText = leftText;
        }
    }
}
