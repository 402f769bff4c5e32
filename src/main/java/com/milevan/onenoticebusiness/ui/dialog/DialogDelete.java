package com.milevan.onenoticebusiness.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.milevan.onenoticebusiness.R;

/**
 * Centered confirmation dialog with two text buttons. The constructor removes the decor padding,
 * sizes the window to its content and centers it. onCreate sets the layout, stops outside touches
 * from closing it, and wires the buttons. The left button only dismisses. The right button calls
 * the update listener and then dismisses.
 */
public class DialogDelete extends Dialog {

    private TextView dialog_del_left;
    private TextView dialog_del_right;
    private onUpdateInfoListener listener;

    public void setOnUpdateInfoListener(onUpdateInfoListener l){
        listener=l;
    }

    private Context context;
    public DialogDelete(Context context) {
        super(context, R.style.BottomDialogStyle);
        this.context=context;
        Window window = this.getWindow();
        // Without this, the window background's padding would inset the dialog content.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Wrap-content width plus CENTER gravity places the window in the middle of the screen at
        // its layout's size.
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_del);
        // Outside touches do not close it; the back key still can, because cancelable keeps its
        // default.
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        dialog_del_left = (TextView) findViewById(R.id.dialog_del_left);
        dialog_del_right=(TextView)findViewById(R.id.dialog_del_right);
        dialog_del_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Closes without notifying the listener, so a caller sees nothing when this button
               // is used.
               dismiss();
            }
        });

        dialog_del_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setOnUpdateInfoListener must have been called first, or this throws
                // NullPointerException. The listener runs while the dialog is still showing,
                // before dismiss.
                listener.onUpdate("");
                dismiss();
            }
        });
    }

    /**
     * Single-method callback fired only by the right-hand button, with the string chosen at the
     * call site.
     */
    public interface onUpdateInfoListener {
        void onUpdate(String str);
    }
}
