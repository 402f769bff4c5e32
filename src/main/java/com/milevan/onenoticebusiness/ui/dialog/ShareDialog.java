/*
 * A share sheet that wraps a plain Dialog and pins it to the bottom of the screen at full width.
 * builder() inflates the layout, creates the Dialog and wires every click, so it must run before
 * setCancelable, setCanceledOnTouchOutside or show, which all use that Dialog. A tap on any of the
 * four share rows is routed by view id to the matching OnClickCallBack method, and the sheet then
 * closes 400 ms later. The cancel text closes it at once.
 */
package com.milevan.onenoticebusiness.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.milevan.onenoticebusiness.R;

public class ShareDialog implements View.OnClickListener {
    private Context context;
    private Dialog dialog;
    private TextView txt_title;
    private TextView txt_cancel;
    private LinearLayout weixin_chat_ll;
    private LinearLayout weixin_monent_ll;
    private LinearLayout qq_ll;
    private LinearLayout report_ll;
    /**
     * Used only to give the inflated layout a minimum width equal to the screen width.
     */
    private Display display;

    private OnClickCallBack clickCallBack;

    private boolean showTitle = false;

    public ShareDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public ShareDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_share, null);

        // 设置Dialog最小宽度为屏幕宽度
        view.setMinimumWidth(display.getWidth());

        // 获取自定义Dialog布局中的控件
        weixin_chat_ll = (LinearLayout) view.findViewById(R.id.weixin_chat_ll);
        weixin_monent_ll = (LinearLayout) view.findViewById(R.id.weixin_monent_ll);
        qq_ll = (LinearLayout) view.findViewById(R.id.qq_ll);
        report_ll = (LinearLayout) view.findViewById(R.id.report_ll);
        txt_cancel = (TextView) view.findViewById(R.id.txt_cancel);
        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses at once, whether or not a callback is set.
                dialog.dismiss();
            }
        });

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        // Outside touches cancel by default; this can be changed later by calling
        // setCanceledOnTouchOutside on the builder's result.
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);

        // The four rows share this object as their listener and are told apart in onClick by their
        // view id.
        weixin_chat_ll.setOnClickListener(this);
        weixin_monent_ll.setOnClickListener(this);
        qq_ll.setOnClickListener(this);
        report_ll.setOnClickListener(this);

        return this;
    }

    /**
     * Only stored and checked at click time, so it may be set before or after builder().
     */
    public ShareDialog setClickCallBack(OnClickCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
        return this;
    }

    public ShareDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ShareDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public void show() {
        dialog.show();
    }

    @Override
    public void onClick(final View v) {
        // With no callback set, a tap on a row does nothing and the sheet stays open.
        if (clickCallBack != null) {
            switch (v.getId()) {
                case R.id.weixin_chat_ll:
                    clickCallBack.onWeiXinChatClick();
                    break;
                case R.id.weixin_monent_ll:
                    clickCallBack.onWeiXinMonentClick();
                    break;
                case R.id.qq_ll:
                    clickCallBack.onQQClick();
                    break;
                case R.id.report_ll:
                    clickCallBack.onReportClick();
                    break;
                default:
                    break;
            }

            // The callback runs first, and the dismiss is posted to the tapped view 400 ms later,
            // e.g. a tap on qq_ll calls onQQClick and then the sheet closes.
            v.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dialog.dismiss();
                }
            }, 400);
        }
    }

    /**
     * One method per share row, chosen by the switch in onClick.
     */
    public interface OnClickCallBack {
        void onWeiXinChatClick();

        void onWeiXinMonentClick();

        void onQQClick();

        void onReportClick();
    }
}
