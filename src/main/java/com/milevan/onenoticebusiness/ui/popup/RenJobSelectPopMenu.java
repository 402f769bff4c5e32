/*
 * Shows a job-type picker as a five-column grid in a drop-down PopupWindow. The constructor builds
 * the window and requests the job list. On success with retCode 0 it fills dataList with an extra
 * first entry of id -1 followed by the server's jobs, and gives the grid a new adapter. The
 * caller's item listener goes straight to the grid, and the caller can turn a tapped position into
 * a job through getDataList. Either showAsDropDown overload opens the window 10 px right of the
 * anchor, with a y offset taken from a dimension resource or from dp.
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
import com.milevan.onenoticebusiness.model.JoblabeModel;
import com.milevan.onenoticebusiness.okhttp.RequestPresenter;
import com.milevan.onenoticebusiness.okhttp.call.BaseCallback;
import com.milevan.onenoticebusiness.ui.adapter.RenJobSelectAdapter;
import com.milevan.onenoticebusiness.utils.CommonUtils;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 职业选择
 */

public class RenJobSelectPopMenu {

    private Context context;

    private final View view;

    private PopupWindow popupWindow;

    private final GridView mActorJobSelectGV;

    /**
     * The same list instance the adapter shows and getDataList returns. After each successful
     * load, index 0 holds the -1 entry.
     */
    private ArrayList<JoblabeModel>dataList = new ArrayList<>();

    private RenJobSelectAdapter jobSelectAdapter;

    private JobLabelDataModel model;

    private JobLabelDataModel jModel;
    private AdapterView.OnItemClickListener listener;

    public RenJobSelectPopMenu(Context context){
        this.context = context;
        System.out.println("创建popmenu");
        view = LayoutInflater.from(context).inflate(R.layout.item_actor_select_job, null);
        mActorJobSelectGV = (GridView) view.findViewById(R.id.actor_job_select_gv);
        //单独定制弹窗的宽高
        popupWindow = new PopupWindow(view, 100,ViewGroup.LayoutParams.WRAP_CONTENT);
        // Width comes from the popmenu_width dimension and height wraps the grid; the background
        // drawable set next lets outside touches dismiss it.
        popupWindow = new PopupWindow(view, context.getResources().getDimensionPixelSize(R.dimen.popmenu_width) ,ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        // The list loads as soon as the menu is created, before it is shown.
        initData();
    }

    private void initData(){
        RequestPresenter.getRequestCenter().getJobList(JobLabelDataModel.class, new BaseCallback() {
            @Override
            public void onSuccess(Response response, Object o, Call call) {
                jModel = (JobLabelDataModel) o;
                // On any other retCode, an error or a failure, the grid keeps whatever adapter it
                // had, or none.
                if(jModel.retCode == 0){
                    dataList.clear();
                    // Prepends an entry with id -1 labelled as "no restriction". If the server
                    // returns 3 jobs, the grid shows 4 cells: position 0 is the -1 entry and
                    // position 1 is the server's first job.
                    dataList.add(new JoblabeModel(-1,"不限"));
                    dataList.addAll(jModel.data);
                    // A fresh adapter is built on every successful load over the same dataList.
                    jobSelectAdapter = new RenJobSelectAdapter(context,dataList);
                    setAdapter(jobSelectAdapter);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e, Call call) {

            }

            @Override
            public void onFailure(Request request, Exception e, Call call) {

            }
        });
    }
    public void setAdapter(ListAdapter adapter) {
        // Column count is fixed at five whatever the data size.
        mActorJobSelectGV.setNumColumns(5);
        mActorJobSelectGV.setAdapter(adapter);
    }

    public ArrayList<JoblabeModel> getDataList(){
        return dataList;
    }


    /**
     * Goes straight to the grid, so it can be set before or after the data arrives.
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener){
        this.listener = listener;
        mActorJobSelectGV.setOnItemClickListener(listener);
    }


    /**
     * 显示popupWindow
     */
    public void showAsDropDown(View parent) {

        System.out.println("弹出 pop菜单 parent 右下角");
        // The window is shown first, then made focusable and outside-touchable; update() pushes
        // those changed flags to the window already on screen.
        popupWindow.showAsDropDown(parent,10,context.getResources().getDimensionPixelSize(R.dimen.popmenu_yoff));
        // 使其聚集 要想监听菜单里控件的事件就必须要调用此方法
        popupWindow.setFocusable(true);
        // 设置允许在外点击消失
        popupWindow.setOutsideTouchable(true);
        // 刷新状态
        popupWindow.update();
    }


    public void showAsDropDown(View parent, int yoff) {

        System.out.println("弹出 pop菜单 parent 右下角");
        // yoff is in dp and goes through CommonUtils.dpToPx; the x offset stays 10 px.
        popupWindow.showAsDropDown(parent,10,CommonUtils.dpToPx(yoff));
        // 使其聚集 要想监听菜单里控件的事件就必须要调用此方法
        popupWindow.setFocusable(true);
        // 设置允许在外点击消失
        popupWindow.setOutsideTouchable(true);
        // 刷新状态
        popupWindow.update();
    }


    public void dismiss() {

        popupWindow.dismiss();
    }


}
