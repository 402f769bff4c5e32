/*
 * Shows a grid of job labels in a dropdown popup. The constructor inflates the grid and starts a
 * request; a response with retCode 0 builds an ActorJobSelectAdapter from the data and installs
 * it. Callers attach an item-click listener, read the loaded items through getDataList, and show
 * the popup with either showAsDropDown overload. dataList starts as an empty list, so getDataList
 * returns an empty list until a successful response replaces it.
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
import com.milevan.onenoticebusiness.ui.adapter.ActorJobSelectAdapter;
import com.milevan.onenoticebusiness.utils.CommonUtils;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class ActorJobSelectPopMenu  {


    private final GridView mActorJobSelectGV;
    private final View view;

    private Context context;
    private JobLabelDataModel model;

    private AdapterView.OnItemClickListener listener;
    private JobLabelDataModel jModel;
    private ArrayList<JoblabeModel> dataList = new ArrayList<>();
    private ActorJobSelectAdapter jobSelectAdapter;
    private PopupWindow popupWindow;

    public ActorJobSelectPopMenu(Context context) {

        this.context = context;
        System.out.println("创建popmenu");
        view = LayoutInflater.from(context).inflate(R.layout.item_actor_select_job, null);
        mActorJobSelectGV = (GridView) view.findViewById(R.id.actor_job_select_gv);

        popupWindow = new PopupWindow(view, 100, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow = new PopupWindow(view, context.getResources().getDimensionPixelSize(R.dimen.popmenu_width), ViewGroup.LayoutParams.WRAP_CONTENT);
        // 需要设置一下此参数，点击外边可消失
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // The request starts at construction, so the grid stays empty until the response succeeds.
        initData();

    }

    private void initData() {
        RequestPresenter.getRequestCenter().getJobList(JobLabelDataModel.class, new BaseCallback() {

            @Override
            public void onSuccess(Response response, Object obj, Call call) {
                jModel = (JobLabelDataModel) obj;
                if(jModel.retCode==0){
                    // This replaces the list reference. A list obtained earlier from getDataList
                    // does not receive the new items.
                    dataList = jModel.data;
                    jobSelectAdapter = new ActorJobSelectAdapter(context,dataList);
                    // The adapter goes through the public setAdapter, so whichever call comes last
                    // wins: a later response replaces an adapter the caller set, and a later
                    // caller adapter replaces this one.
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

    public void setAdapter(ListAdapter adapter){
        mActorJobSelectGV.setAdapter(adapter);
    }


    /**
     * Returns the live field rather than a copy.
     */
    public ArrayList<JoblabeModel> getDataList(){
        return dataList;
    }
    /**
     * PopupWindow GridView 子项单击事件监听
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.listener = listener;
        // The listener is attached straight to the GridView, so the position it receives indexes
        // that grid's current adapter.
        mActorJobSelectGV.setOnItemClickListener(this.listener);
    }

    /**
     * 设置PopupWindow的出现位置
     *
     * @param parent
     */
    public void showAsDropDown(View parent) {
        System.out.println("弹出 pop菜单 parent 右下角");
        // The popup is offset 10 px to the right, and its vertical offset comes from the
        // popmenu_yoff dimension resource.
        popupWindow.showAsDropDown(parent, 10, context.getResources().getDimensionPixelSize(R.dimen.popmenu_yoff));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // 重新设置宽高
        popupWindow.update();
    }

    /**
     * 设置PopupWindow的出现位置
     *
     * @param parent
     */
    public void showAsDropDown(View parent,int yoff) {
        System.out.println("弹出 pop菜单 parent 右下角");
        // Here yoff is given in dp and converted with CommonUtils.dpToPx, while the horizontal
        // offset stays at 10 px.
        popupWindow.showAsDropDown(parent, 10, CommonUtils.dpToPx(yoff));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // 重新设置宽高
        popupWindow.update();
    }


    public void dismiss(){
       popupWindow.dismiss();
    }

}
