/*
 * Shows a drop-down picker with two time-order rows below an anchor view. The constructor inflates
 * the layout and builds the PopupWindow, and setonClickListen wires both rows to one listener.
 * setSelect stores the current choice, and showTimeDropDown repaints the rows from it before
 * showing the window with a fixed offset. Clicks do not change select here, so the caller has to
 * set it again before the next show.
 */
package com.milevan.onenoticebusiness.ui.popup;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.milevan.onenoticebusiness.R;

/**
 * 时间选择pop
 */
public class TimeSelectPopmenu {
    private final View view;
    private final LinearLayout mTimeNearLL;
    private final LinearLayout mTimeFarLL;
    private final TextView mFarTv;
    private final TextView mNearTv;
    private Context context;
    /**
     * 0 matches neither value that setItemSelect checks (1 or 2), so by default neither row is
     * highlighted.
     */
    private int select = 0;
    private View.OnClickListener listener;
    private PopupWindow popupWindow;

    public TimeSelectPopmenu(Context mContext){
        this.context = mContext;
        view = LayoutInflater.from(mContext).inflate(R.layout.item_time_popmenu,null);
        mTimeNearLL  = (LinearLayout) view.findViewById(R.id.activi_time_near_ll);
        mTimeFarLL = (LinearLayout) view.findViewById(R.id.activi_time_far_ll);
        mFarTv = (TextView) view.findViewById(R.id.far_to_near);
        mNearTv = (TextView) view.findViewById(R.id.near_to_far);
        popupWindow=new PopupWindow(view,100, ViewGroup.LayoutParams.WRAP_CONTENT);
        int popwidth=mContext.getResources().getDimensionPixelSize(R.dimen.popmenu_width);
        // Width comes from the popmenu_width dimension in pixels, and the height wraps the rows.
        popupWindow=new PopupWindow(view,popwidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

    }

    /**
     * Both rows share one listener, so it has to tell them apart by view id.
     */
    public void setonClickListen(View.OnClickListener listener) {
        this.listener = listener;
        mTimeNearLL.setOnClickListener(listener);
        mTimeFarLL.setOnClickListener(listener);
    }
    public void setSelect(int select) {
        this.select = select;
    }

    public void setItemSelect()
    {
        // select 2 recolors mFarTv and sets the background of mTimeNearLL; select 1 recolors
        // mNearTv and sets the background of mTimeFarLL; any other value leaves both rows in the
        // unselected style.
        mFarTv.setTextColor(select==2?ContextCompat.getColor(context, R.color.select_text3):ContextCompat.getColor(context, R.color.select_text2));
        mTimeNearLL.setBackgroundResource(select==2? R.drawable.select_yes_bg :R.drawable.select_bg_no);
        mNearTv.setTextColor(select==1?ContextCompat.getColor(context, R.color.select_text3):ContextCompat.getColor(context, R.color.select_text2));
        mTimeFarLL.setBackgroundResource(select==1?R.drawable.select_yes_bg:R.drawable.select_bg_no);
    }
    //在parent下方显示下拉菜单
    public void showTimeDropDown(View parent) {
        System.out.println("弹出 pop菜单 parent 右下角");
        setItemSelect();
        // The offset is 10 px to the right and the popmenu_yoff dimension downward, both in
        // pixels.
        popupWindow.showAsDropDown(parent, 10, this.context.getResources().getDimensionPixelSize(R.dimen.popmenu_yoff));
        // Set after showing, so update() must follow for these settings to apply to the visible
        // window.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
    }

    public void dismiss()
    {
        popupWindow.dismiss();
    }


}
