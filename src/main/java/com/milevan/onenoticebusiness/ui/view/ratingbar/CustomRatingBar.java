/*
 * A horizontal row of STAR_COUNT text stars. Tapping the nth star colours the first n stars
 * COLOR_ON and the rest COLOR_OFF, then reports n to the listener. Each star's click handler
 * checks the bar's own clickable flag, so setClickable(false) on the bar makes it display-only.
 * setStar colours the stars without notifying the listener.
 */
package com.milevan.onenoticebusiness.ui.view.ratingbar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 五星评分条：点第 n 颗星得 n 分；setClickable(false) 后只显示不响应点击
 */
public class CustomRatingBar extends LinearLayout {
    private static final int STAR_COUNT = 5;
    private static final int COLOR_ON = Color.parseColor("#FFB400");
    private static final int COLOR_OFF = Color.parseColor("#DDDDDD");
    private OnRatingChangeListener onRatingChangeListener;

    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }

    public CustomRatingBar(Context context) {
        this(context, null);
    }

    public CustomRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setClickable(true);
        for (int i = 0; i < STAR_COUNT; i++) {
            TextView star = new TextView(context);
            star.setText("★");
            // TextView.setTextSize(float) is in sp, while the padding on the next line is in raw
            // pixels.
            star.setTextSize(22);
            star.setGravity(Gravity.CENTER);
            star.setPadding(4, 0, 4, 0);
            // Each star's score runs from 1 to 5. It is copied into a final variable so the
            // anonymous listener can capture it.
            final int score = i + 1;
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This reads the bar's clickable flag, not the star's, so only the bar's
                    // setting controls whether taps rate.
                    if (!isClickable()) {
                        return;
                    }
                    setStar(score);
                    if (onRatingChangeListener != null) {
                        onRatingChangeListener.onRatingChange(score);
                    }
                }
            });
            addView(star);
        }
        // All stars start in COLOR_OFF.
        setStar(0);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.onRatingChangeListener = listener;
    }

    /**
     * 点亮前 round(starCount) 颗星
     */
    public void setStar(float starCount) {
        // Math.round rounds half up, so 3.5 lights 4 stars and 2.4 lights 2. Values of 0 or below
        // light none, and values above 5 light all five.
        int on = Math.round(starCount);
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i < on ? COLOR_ON : COLOR_OFF);
        }
    }
}
