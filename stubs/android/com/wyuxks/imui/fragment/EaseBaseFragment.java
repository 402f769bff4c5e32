// Replaces the chat UI library com.wyuxks.imui (not served by any registry): the base of its chat fragment, as the app uses it.
package com.wyuxks.imui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wyuxks.imui.R;

/**
 * A fragment whose view has a title bar (id title_bar). Once the activity is created it finds the
 * title bar, then calls initView and setUpView.
 */
public abstract class EaseBaseFragment extends Fragment {

    protected TitleBar titleBar;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        titleBar = (TitleBar) getView().findViewById(R.id.title_bar);
        initView();
        setUpView();
    }

    protected abstract void initView();

    protected abstract void setUpView();

    /**
     * A back text on the left and the title in the middle.
     */
    public static class TitleBar extends RelativeLayout {
        private final TextView leftView;
        private final TextView titleView;

        public TitleBar(Context context) {
            this(context, null);
        }

        public TitleBar(Context context, AttributeSet attrs) {
            super(context, attrs);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
            leftView = new TextView(context);
            leftView.setText("返回");
            leftView.setTextColor(Color.parseColor("#333333"));
            leftView.setGravity(Gravity.CENTER_VERTICAL);
            leftView.setPadding(padding, 0, padding, 0);
            addView(leftView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

            titleView = new TextView(context);
            titleView.setTextColor(Color.parseColor("#333333"));
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            titleParams.addRule(CENTER_IN_PARENT);
            addView(titleView, titleParams);
        }

        public void setTitle(String title) {
            titleView.setText(title);
        }

        public void setLeftLayoutClickListener(View.OnClickListener listener) {
            leftView.setOnClickListener(listener);
        }
    }
}
