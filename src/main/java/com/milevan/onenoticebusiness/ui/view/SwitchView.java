/*
 * A two-state switch drawn as a rounded track with a white knob. When no listener is set,
 * performClick flips state itself. Otherwise it only asks the listener to turn on or off and
 * leaves state unchanged until the caller calls setState, which stores the value and redraws.
 */
package com.milevan.onenoticebusiness.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 开关：点击时只通知监听器（toggleToOn / toggleToOff），由调用方用 setState 改变状态；
 * 没有监听器时自己切换。
 */
public class SwitchView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * This changes only through setState; performClick reaches it that way too.
     */
    private boolean state;
    private OnStateChangedListener listener;

    public interface OnStateChangedListener {
        void toggleToOn();

        void toggleToOff();
    }

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.listener = listener;
    }

    public void setState(boolean on) {
        state = on;
        invalidate();
    }

    @Override
    public boolean performClick() {
        // super.performClick runs any OnClickListener and click feedback first. Its return value
        // reports whether an OnClickListener ran.
        boolean handled = super.performClick();
        if (listener == null) {
            setState(!state);
        } else if (state) {
            listener.toggleToOff();
        } else {
            listener.toggleToOn();
        }
        return handled;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float d = getResources().getDisplayMetrics().density;
        // The default size is 50x30 dp, so density 2 gives 100x60 px. resolveSize lets an EXACTLY
        // spec from the parent override it and an AT_MOST spec shrink it.
        setMeasuredDimension(resolveSize((int) (50 * d), widthMeasureSpec), resolveSize((int) (30 * d), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A corner radius of half the height makes both ends of the track semicircles.
        float h = getHeight(), w = getWidth(), r = h / 2f;
        rect.set(0, 0, w, h);
        paint.setColor(state ? Color.parseColor("#4CD964") : Color.parseColor("#E5E5E5"));
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setColor(Color.WHITE);
        // The knob's centre sits at r when off and at w - r when on, and its radius of r - 2
        // leaves a 2 px rim of track. For example, a 100x60 view puts the knob at x = 30 or x =
        // 70.
        canvas.drawCircle(state ? w - r : r, r, r - 2, paint);
    }
}
