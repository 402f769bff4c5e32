/*
 * Shows a dropdown popup built from the item_actor_break layout, containing one GridView whose
 * adapter and item-click listener the caller supplies. It makes no requests of its own. The caller
 * sets the adapter, sets the listener, then calls showAsDropDown to show it below an anchor view
 * and dismiss to close it.
 */
package com.milevan.onenoticebusiness.ui.popup;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.model.JobLabelDataModel;

public class BreakTypeSelectPopMenu  {

    private final GridView mActorJobSelectGV;
    private final View view;

    private Context context;
    private JobLabelDataModel model;

    private AdapterView.OnItemClickListener listener;
    private PopupWindow popupWindow;

    public BreakTypeSelectPopMenu(Context context) {

        this.context = context;
        System.out.println("创建popmenu");
        view = LayoutInflater.from(context).inflate(R.layout.item_actor_break, null);
        // item_actor_break must contain a GridView with the id actor_job_select_gv. Otherwise this
        // lookup returns null and the setters below would fail.
        mActorJobSelectGV = (GridView) view.findViewById(R.id.actor_job_select_gv);

        popupWindow = new PopupWindow(view, 100, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow = new PopupWindow(view, context.getResources().getDimensionPixelSize(R.dimen.popmenu_width), ViewGroup.LayoutParams.WRAP_CONTENT);
        // 需要设置一下此参数，点击外边可消失
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

    }

    /**
     * The grid shows nothing until the caller provides an adapter here.
     */
    public void setAdapter(ListAdapter adapter){
        mActorJobSelectGV.setAdapter(adapter);
    }

    /**
     * PopupWindow GridView 子项单击事件监听
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.listener = listener;
        // The listener goes straight to the grid; its position refers to the adapter set through
        // setAdapter.
        mActorJobSelectGV.setOnItemClickListener(this.listener);
    }

    /**
     * 设置PopupWindow的出现位置
     *
     * @param parent
     */
    public void showAsDropDown(View parent) {
        System.out.println("弹出 pop菜单 parent 右下角");
        // Offset 10 px to the right with the popmenu_yoff vertical offset. Focus and outside-touch
        // take effect through the update() call that follows.
        popupWindow.showAsDropDown(parent, 10, context.getResources().getDimensionPixelSize(R.dimen.popmenu_yoff));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // 重新设置宽高
        popupWindow.update();
    }


    public void dismiss(){
       popupWindow.dismiss();
    }

}
