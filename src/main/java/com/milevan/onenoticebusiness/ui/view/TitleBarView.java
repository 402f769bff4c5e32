/*
 * A title bar built in code. It holds a centred title plus an ImageView and a TextView that are
 * both aligned to the parent's right edge, so they occupy the same spot. The text is added later
 * and so is drawn over the icon if both are visible; it starts GONE. The public methods only
 * forward to these three children, and one click listener serves both right-hand views.
 */
package com.milevan.onenoticebusiness.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.milevan.onenoticebusiness.R;

/**
 * Title bar of the home tabs: a centred title, and on the right an icon and a text, each of which
 * can be shown or hidden. The text starts hidden.
 */
public class TitleBarView extends RelativeLayout {

    private final TextView tvTitle;
    private final ImageView ivRight;
    private final TextView tvRight;

    public TitleBarView(Context context) {
        this(context, null);
    }

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12 dp is converted to pixels once, for example 36 px at density 3. It becomes the
        // horizontal padding of both right-hand views, which widens their tap area.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());

        tvTitle = new TextView(context);
        tvTitle.setTextColor(Color.parseColor("#333333"));
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(tvTitle, titleParams);

        ivRight = new ImageView(context);
        // The icon gets the fixed id right_iv while the text has none, so a shared listener can
        // tell them apart with v.getId().
        ivRight.setId(R.id.right_iv);
        ivRight.setPadding(padding, 0, padding, 0);
        // MATCH_PARENT height makes the icon's tap target span the full height of the bar.
        LayoutParams ivParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        ivParams.addRule(ALIGN_PARENT_RIGHT);
        addView(ivRight, ivParams);

        tvRight = new TextView(context);
        tvRight.setTextColor(Color.parseColor("#333333"));
        tvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Vertical centring keeps the text in the middle of its full-height box.
        tvRight.setGravity(Gravity.CENTER_VERTICAL);
        tvRight.setPadding(padding, 0, padding, 0);
        tvRight.setVisibility(View.GONE);
        LayoutParams tvParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        tvParams.addRule(ALIGN_PARENT_RIGHT);
        addView(tvRight, tvParams);
    }

    public void setTopTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * Takes View.VISIBLE, View.INVISIBLE or View.GONE, as setVisibility does.
     */
    public void setIvRightVisible(int visibility) {
        ivRight.setVisibility(visibility);
    }

    public void setTvRightVisible(int visibility) {
        tvRight.setVisibility(visibility);
    }

    public void setTvRightText(String text) {
        tvRight.setText(text);
    }

    /**
     * Taps on the right icon or the right text.
     */
    public void setIvRightTextClickListener(View.OnClickListener listener) {
        ivRight.setOnClickListener(listener);
        tvRight.setOnClickListener(listener);
    }
}
