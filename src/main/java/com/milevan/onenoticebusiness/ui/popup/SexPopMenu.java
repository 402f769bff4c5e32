/*
 * Shows a drop-down sex picker with three rows (man, women, buxian) below an anchor view. The
 * constructor inflates the layout and builds the PopupWindow. The caller attaches one click
 * listener to all rows with setonClickListen and stores the current choice with setSelect. It then
 * calls a showSexDropDown overload, which repaints the rows from select before showing. Clicks are
 * not recorded here, so the listener decides what a click does and may call dismiss.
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
import com.milevan.onenoticebusiness.utils.CommonUtils;

/**
 * 性别选择pop
 */
public class SexPopMenu {
    private final View view;
    private LinearLayout mMenLL;
    private LinearLayout mWomenLL;
    private LinearLayout mNoLL;
    private Context context;
    private TextView man;
    private TextView women;
    private TextView buxian;
    /**
     * -2 matches none of the values 1, 0 and -1 that setItemSelect checks, so no row is
     * highlighted until setSelect is called.
     */
    private int select = -2;
    private View.OnClickListener listener;
    private PopupWindow popupWindow;

    public SexPopMenu(Context mContext){
        this.context = mContext;
        view = LayoutInflater.from(mContext).inflate(R.layout.item_sex_popmenu,null);
        mMenLL  = (LinearLayout) view.findViewById(R.id.actor_sex_nan_ll);
        mWomenLL = (LinearLayout) view.findViewById(R.id.actor_sex_nv_ll);
        mNoLL = (LinearLayout) view.findViewById(R.id.no_sex_ll);

        man = (TextView) view.findViewById(R.id.man);
        women = (TextView) view.findViewById(R.id.women);
        buxian = (TextView) view.findViewById(R.id.buxian);
        popupWindow=new PopupWindow(view,100, ViewGroup.LayoutParams.WRAP_CONTENT);
        int popwidth=mContext.getResources().getDimensionPixelSize(R.dimen.popmenu_width);
        // Width comes from the popmenu_width dimension in pixels, and the height wraps the
        // inflated rows.
        popupWindow=new PopupWindow(view,popwidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        // On older Android releases a PopupWindow only closes on an outside touch or the back key
        // when it has a background, so this pairs with the setOutsideTouchable calls in the show
        // methods.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());


    }

    /**
     * All three rows share one listener, so it has to tell them apart by view id; a click does not
     * change select here.
     */
    public void setonClickListen(View.OnClickListener listener) {
        this.listener = listener;
        mMenLL.setOnClickListener(listener);
        mWomenLL.setOnClickListener(listener);
        mNoLL.setOnClickListener(listener);
    }

    /**
     * Only stores the value; the rows repaint when a show method calls setItemSelect.
     */
    public void setSelect(int select) {
        this.select = select;
    }

    public void setItemSelect()
    {
        // Each row gets select_text3 and select_yes_bg when it matches select, otherwise
        // select_text2 and select_bg_no; for example, select 0 highlights only the women row.
        man.setTextColor(select==1?ContextCompat.getColor(context, R.color.select_text3):ContextCompat.getColor(context, R.color.select_text2));
        mMenLL.setBackgroundResource(select==1? R.drawable.select_yes_bg :R.drawable.select_bg_no);
        women.setTextColor(select==0?ContextCompat.getColor(context, R.color.select_text3):ContextCompat.getColor(context, R.color.select_text2));
        mWomenLL.setBackgroundResource(select==0?R.drawable.select_yes_bg:R.drawable.select_bg_no);
        buxian.setTextColor(select==-1?ContextCompat.getColor(context, R.color.select_text3):ContextCompat.getColor(context, R.color.select_text2));
        mNoLL.setBackgroundResource(select==-1?R.drawable.select_yes_bg:R.drawable.select_bg_no);
    }
    //在parent下方显示下拉菜单
    public void showSexDropDown(View parent) {
        System.out.println("弹出 pop菜单 parent 右下角");
        setItemSelect();
        popupWindow.showAsDropDown(parent, 10, this.context.getResources().getDimensionPixelSize(R.dimen.popmenu_yoff));
        // These are set after the window is shown, so the update() below is what applies
        // focusability and outside touch to the window already on screen.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
    }
    //在parent下方显示下拉菜单 y表示y方向偏移量(dp)
    public void showSexDropDown(View parent,int y) {
        System.out.println("弹出 pop菜单 parent 右下角");
        setItemSelect();
        // y is given in dp and converted to pixels, while the x offset of 10 stays in raw pixels.
        popupWindow.showAsDropDown(parent, 10, CommonUtils.dpToPx(y));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
    }

    public void dismiss()
    {
        popupWindow.dismiss();
    }

}
