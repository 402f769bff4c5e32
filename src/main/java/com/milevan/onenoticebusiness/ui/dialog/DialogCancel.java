/*
 * Bottom-anchored dialog with four tappable text views, each forwarding to its own listener
 * interface. The constructor configures the window: no decor padding, wrap-content width,
 * bottom-center gravity and a vertical offset. onCreate sets the layout, blocks closing on outside
 * touches, finds the views, then attaches the click handlers. No handler dismisses the dialog;
 * closing is left to the listeners. All four listeners must be set before their control is tapped,
 * because each handler calls its listener without a null check.
 */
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

public class DialogCancel extends Dialog {

    /**
     * Each listener field backs exactly one text view. A null field throws NullPointerException
     * when its view is tapped.
     */
    private CancelOnclickListener cancelOnclickListener;
    private OkOnclickListener okOnclickListener;
    private xieyiOnlickListener xieyiOnlickListener;
    private yisiOnlickListener yisiOnlickListener;

    private TextView tv_left;
    private TextView tv_right;
    private TextView dialog_cancel_le;
    private TextView dialog_cancel_rt;

    public void setXiOnclickListener(xieyiOnlickListener listener) {
        this.xieyiOnlickListener = listener;
    }

    public void setYOnclickListener(yisiOnlickListener listener){
        this.yisiOnlickListener = listener;
    }

    public void setOkOnclickListener(OkOnclickListener okOnclickListener) {
        this.okOnclickListener = okOnclickListener;
    }

    public void setCancelOnclickListener(CancelOnclickListener cancelOnclickListener) {
        this.cancelOnclickListener = cancelOnclickListener;
    }

    public DialogCancel(Context context) {
        // BottomDialogStyle is applied here. The window adjustments below run immediately, because
        // getWindow() is already available after the Dialog constructor.
        super(context, R.style.BottomDialogStyle);
        Window window = this.getWindow();
        // Removing the decor view padding lets the content reach the window edges instead of being
        // inset by the background's padding.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Wrap-content width sizes the window to the layout, not to the screen width.
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        // With BOTTOM gravity, y is an offset in pixels from the bottom edge, so the window sits
        // 34 px above it.
        lp.y = 34;
        // The attribute changes take effect only once they are set back on the window.
        window.setAttributes(lp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cancel_dialog);
        // Outside touches no longer close the dialog. The back key still can, since cancelable is
        // left at its default.
        setCanceledOnTouchOutside(false);
        initView();
        // initEvent must follow initView, because it attaches listeners to the views initView
        // looks up.
        initEvent();
    }

    private void initEvent() {
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls the cancel listener only. The dialog stays open unless that listener
                // dismisses it.
                cancelOnclickListener.onCancelClick();
            }
        });

        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls the OK listener without dismissing the dialog.
                okOnclickListener.onOkClick();
            }
        });

        dialog_cancel_le.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards to the listener set through setXiOnclickListener.
                xieyiOnlickListener.onxieyi();
            }
        });

        dialog_cancel_rt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards to the listener set through setYOnclickListener.
                yisiOnlickListener.onyisi();
            }
        });
    }

    private void initView() {
        tv_left = (TextView) findViewById(R.id.dialog_cancel_left);
        tv_right = (TextView) findViewById(R.id.dialog_cancel_right);
        dialog_cancel_le = (TextView) findViewById(R.id.dialog_cancel_le);
        dialog_cancel_rt = (TextView) findViewById(R.id.dialog_cancel_rt);
    }

    /**
     * Each interface below has one method matching one text view, so callers can handle each tap
     * separately.
     */
    public interface OkOnclickListener {
        void onOkClick();

    }

    public interface CancelOnclickListener {
        void onCancelClick();
    }

    public interface  xieyiOnlickListener{
        void onxieyi();
    }

    public interface  yisiOnlickListener{
        void onyisi();
    }

}
