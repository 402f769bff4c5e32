/*
 * A bottom sheet dialog that shows a title, a price (or a fixed "1次"), a cover image and a send
 * button, and passes those values to a listener when the send button is tapped. The setters only
 * store strings in fields. onCreate reads those fields once, when the dialog is first shown, so
 * values set after that never reach the views. The constructor sizes and anchors the window, and
 * onCreate then finds the views, loads the cover and wires the buttons, in that order.
 */
package com.milevan.onenoticebusiness.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.milevan.onenoticebusiness.R;

public class DialogTwo extends Dialog {

    private TextView tv_bt_right;
    private TextView dialog_two_bottom_left;
    private TextView dialog_one_price_tv;
    private TextView dialog_one_title_iv;
    private TextView rmb_tv;
    private ImageView dialog_one_cover_iv;
    private onClickOfSendListener listener;
    private int flag; //判断是哪个界面进来的

    /**
     * Read only inside onCreate, so each setter must run before the first show() for its value to
     * appear.
     */
    private String rightButtonText;
    private String titleText;
    private String priceText;
    private String coverUrl;

    public void setOnSendClickListener(onClickOfSendListener listener) {
        this.listener = listener;
    }

    /**
     * A flag of 1 shows the price text. Any other value hides rmb_tv and shows
     * the fixed "1次" instead.
     */
    public DialogTwo(Context context, int flag) {
        // The window is set up before any content exists: no decor padding, full width and bottom
        // gravity with y 0, so the sheet spans the screen edge to edge along the bottom.
        super(context, R.style.BottomDialogStyle);
        Window window = this.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER;
        lp.y = 0;
        window.setAttributes(lp);
        this.flag = flag;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_two);
        // A tap outside does not close the sheet; the bottom-left view is the in-layout way to
        // dismiss it.
        setCanceledOnTouchOutside(false);
        // initView must run first because initData and initEvent use the views it looks up.
        initView();
        initData();
        initEvent();
    }

    private void initData() {
        // Loads coverUrl into the cover with a 500 ms cross-fade, showing the touxiang image while
        // it loads.
        Glide.with(dialog_one_cover_iv.getContext()).load(coverUrl).crossFade(500)
                .placeholder(R.mipmap.touxiang).into(dialog_one_cover_iv);
    }

    private void initEvent() {
        tv_bt_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends title, price and cover in that order as the raw setter values, so priceText
                // arrives even when "1次" is displayed. No null check is made, so a listener must
                // be set before the tap.
                listener.onSendClick(titleText, priceText, coverUrl);
            }
        });
    }

    private void initView() {
        rmb_tv = (TextView) findViewById(R.id.rmb_tv);
        tv_bt_right = (TextView) findViewById(R.id.dialog_two_tv_right);
        dialog_one_cover_iv = (ImageView) findViewById(R.id.dialog_one_cover_iv);
        dialog_one_price_tv = (TextView) findViewById(R.id.dialog_one_price_tv);
        dialog_one_title_iv = (TextView) findViewById(R.id.dialog_one_title_iv);
        dialog_two_bottom_left = (TextView) findViewById(R.id.dialog_two_bottom_left);

        // Both branches set the same button and title text and differ only in the price line, so
        // flag changes nothing else.
        if (flag == 1) {
            tv_bt_right.setText(rightButtonText);
            dialog_one_price_tv.setText(priceText);
            dialog_one_title_iv.setText(titleText);
        } else {
            rmb_tv.setVisibility(View.GONE);
            tv_bt_right.setText(rightButtonText);
            dialog_one_price_tv.setText("1次");
            dialog_one_title_iv.setText(titleText);
        }

        // Closes the dialog without calling the send listener.
        dialog_two_bottom_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public interface onClickOfSendListener {
        void onSendClick(String title,String price,String coverUrl);
    }

    public void setBtRightTextView(String text) {
        rightButtonText = text;
    }

    public void setTitleTextView(String title) {
        titleText = title;
    }

    public void setPriceTextView(String price) {
        priceText = price;
    }

    public void setCoverImageView(String cover) {
        coverUrl = cover;
    }
}
