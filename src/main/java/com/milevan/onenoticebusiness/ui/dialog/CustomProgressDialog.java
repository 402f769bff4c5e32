/*
 * Loading dialog that plays a looping image animation beside an optional description. onCreate
 * inflates the layout, loads R.anim.progress_anim, forces a linear interpolator, and starts it on
 * the image. setDialogDescribe then updates the text below.
 */
package com.milevan.onenoticebusiness.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.milevan.onenoticebusiness.R;

/**
 * 自定义弹窗--->菊花转圈动画
 */
public class CustomProgressDialog extends Dialog {
    private ImageView mProgressIV;
    private TextView mProgressTV;

    public CustomProgressDialog(Context context) {
        super(context, R.style.dialog_custom);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_progress);// 加载布局
        mProgressIV = (ImageView) findViewById(R.id.progress_iv);
        // The animation is loaded per dialog creation, so each new dialog gets its own animation
        // instance.
        Animation loadAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.progress_anim);
        LinearInterpolator lin = new LinearInterpolator();
        // A linear interpolator makes the animation progress at a constant rate, with no ease-in
        // or ease-out at the ends of each cycle.
        loadAnimation.setInterpolator(lin);
        //播放动画
        mProgressIV.startAnimation(loadAnimation);

        // This lookup comes after setContentView. setDialogDescribe relies on it and fails if
        // called before onCreate.
        mProgressTV = (TextView) findViewById(R.id.dialog_progress_describe_tv);

    }

    /**
     * set dialog describe
     */
    public void setDialogDescribe(String text) {
        // Null or empty text keeps the layout's default description.
        if (!TextUtils.isEmpty(text)) {
            mProgressTV.setText(text);
        }
    }
}
