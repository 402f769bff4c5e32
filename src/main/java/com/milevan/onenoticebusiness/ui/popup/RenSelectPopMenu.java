/*
 * Builds an actor filter panel in a drop-down PopupWindow. Three single-choice grids hold labels
 * fetched with getLabelList types 1, 2 and 3, and four EditTexts hold height and weight ranges. A
 * tap on a grid item stores that label's id as a string for its category. The "again" and "ok"
 * TextViews send their clicks to the caller's listener. The caller shows the panel with
 * showSelectDropDown, reads the values through the getters, and can clear everything with reSet.
 */
package com.milevan.onenoticebusiness.ui.popup;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.model.LabelDataModel;
import com.milevan.onenoticebusiness.model.LabelListModel;
import com.milevan.onenoticebusiness.okhttp.RequestPresenter;
import com.milevan.onenoticebusiness.okhttp.call.BaseCallback;
import com.milevan.onenoticebusiness.ui.adapter.LabelListSingleAdapter;
import com.milevan.onenoticebusiness.ui.dialog.CustomImageNoticeDialog;
import com.milevan.onenoticebusiness.ui.view.CustomGridView;
import com.milevan.onenoticebusiness.utils.CommonUtils;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 演员筛选
 */

public class RenSelectPopMenu {

    private Context context;

    /**
     * The three label grids. Each gets its own adapter and click handler only when its own request
     * succeeds.
     */
    private final CustomGridView mFenggeGV;

    private final CustomGridView mXingtiGV;

    private final CustomGridView mTempGV;

    /**
     * Range inputs. They are read as raw trimmed text and are neither parsed nor checked against
     * each other here.
     */
    private final EditText mMinHeightET;

    private final EditText mMaxHeightET;

    private final EditText mMinWeightET;

    private final EditText mMaxWeightET;

    private final TextView mAgainTV;

    private final TextView mOkTV;

    /**
     * model and mData are shared by all three request callbacks, and each success overwrites them.
     * After loading they hold whichever response arrived last, not any particular category.
     */
    private LabelListModel model;

    /**
     * Each adapter stays null until its category loads, which is why reSet checks each one before
     * use.
     */
    private LabelListSingleAdapter singerAdapter1;
    private LabelListSingleAdapter singerAdapter2;
    private LabelListSingleAdapter singerAdapter3;

    private ArrayList<LabelDataModel> mData;

    private PopupWindow popupWindow;

    private View.OnClickListener listener;



    private ArrayList<String> itemList;

    /**
     * Written by all three grids, so it holds the last tapped position from whichever grid was
     * touched most recently.
     */
    int selectorPosition;

    //选中的 风格类别ID
    private String mFengID="";

    //选中的 形体类别ID
    private String mXingtiID="";

    //选中的 性格类别ID
    private String mTempID="";

    public RenSelectPopMenu(Context context){
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.item_actor_popmenu_select, null);
        mFenggeGV = (CustomGridView) view.findViewById(R.id.actor_fengge_gv);
        mXingtiGV = (CustomGridView) view.findViewById(R.id.actor_xingti_gv);
        mTempGV = (CustomGridView) view.findViewById(R.id.actor_temp_gv);
        mMinHeightET = (EditText) view.findViewById(R.id.min_height_et);
        mMaxHeightET = (EditText) view.findViewById(R.id.max_height_et);
        mMinWeightET = (EditText) view.findViewById(R.id.min_weight_et);
        mMaxWeightET = (EditText) view.findViewById(R.id.max_weight_et);
        mAgainTV = (TextView) view.findViewById(R.id.actor_select_again_tv);
        mOkTV = (TextView) view.findViewById(R.id.actor_select_ok_tv);
        //单独定制弹窗的宽高
        popupWindow = new PopupWindow(view, 100,ViewGroup.LayoutParams.WRAP_CONTENT);
        // Width comes from the popmenu_width dimension and height wraps the panel; the background
        // drawable set next lets outside touches dismiss it.
        popupWindow = new PopupWindow(view, context.getResources().getDimensionPixelSize(R.dimen.popmenu_width) ,ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Starts the three label requests at once; each fills only its own grid when it returns.
        RequestData();
        CommonUtils.hideEditText(mMinHeightET,context);
        CommonUtils.hideEditText(mMaxHeightET,context);
        CommonUtils.hideEditText(mMinWeightET,context);
        CommonUtils.hideEditText(mMaxWeightET,context);

    }


    /**
     * The three requests differ only in type (1, 2, 3), target grid, adapter field and the id
     * field they write. Changing one block usually means changing all three.
     */
    private void RequestData(){
        RequestPresenter.getRequestCenter().getLabelList(1,LabelListModel.class, new BaseCallback() {
            @Override
            public void onSuccess(Response response, Object o, Call call) {
                model = (LabelListModel) o;
                // A non-zero retCode shows the server's message in a dialog. An error or failure
                // shows nothing and leaves that grid empty.
                if(model.retCode == 0){
                    mData = model.data;
                    singerAdapter1 = new LabelListSingleAdapter(context,mData);                    //设置GridView
                    mFenggeGV.setAdapter(singerAdapter1);
                    mFenggeGV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Reads the label from the grid's own adapter and marks that position
                            // in singerAdapter1. The id is stored as text, so a label with id 12
                            // gives mFengID "12".
                            LabelDataModel data = (LabelDataModel) parent.getAdapter().getItem(position);
                            System.out.println(position+"/"+id);
                            singerAdapter1.changeState(position);
                            selectorPosition = position;
                            mFengID = data.id+"";
                            // Redraws the grid so the new single selection shows and the old one
                            // clears.
                            Adapter adapter = parent.getAdapter();
                            if (adapter != null && adapter instanceof LabelListSingleAdapter) {
                                ((LabelListSingleAdapter)adapter).notifyDataSetChanged();
                            }
                        }
                    });

                }else{
                    String msg = model.message;
                    CustomImageNoticeDialog dialog = new CustomImageNoticeDialog(context);
                    dialog.show();
                    dialog.setDialogDescribe(msg);
                }

            }

            @Override
            public void onError(Response response, int code, Exception e, Call call) {

            }

            @Override
            public void onFailure(Request request, Exception e, Call call) {

            }

        });

        RequestPresenter.getRequestCenter().getLabelList(2,LabelListModel.class, new BaseCallback() {
            @Override
            public void onSuccess(Response response, Object o, Call call) {
                model = (LabelListModel) o;
                if(model.retCode == 0){
                    mData = model.data;
                    singerAdapter2 = new LabelListSingleAdapter(context,mData);                    //设置GridView
                    mXingtiGV.setAdapter(singerAdapter2);
                    mXingtiGV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Same steps as the first grid, but the result goes to singerAdapter2
                            // and mXingtiID.
                            LabelDataModel data = (LabelDataModel) parent.getAdapter().getItem(position);
                            singerAdapter2.changeState(position);
                            selectorPosition = position;
                            mXingtiID = data.id+"";
                            Adapter adapter = parent.getAdapter();
                            if (adapter != null && adapter instanceof LabelListSingleAdapter) {
                                ((LabelListSingleAdapter)adapter).notifyDataSetChanged();
                            }
                        }
                    });

                }else{
                    String msg = model.message;
                    CustomImageNoticeDialog dialog = new CustomImageNoticeDialog(context);
                    dialog.show();
                    dialog.setDialogDescribe(msg);
                }

            }

            @Override
            public void onError(Response response, int code, Exception e, Call call) {

            }

            @Override
            public void onFailure(Request request, Exception e, Call call) {

            }

        });

        RequestPresenter.getRequestCenter().getLabelList(3,LabelListModel.class, new BaseCallback() {
            @Override
            public void onSuccess(Response response, Object o, Call call) {
                model = (LabelListModel) o;
                if(model.retCode == 0){

                    mData = model.data;
                    singerAdapter3 = new LabelListSingleAdapter(context,mData);                    //设置GridView
                    mTempGV.setAdapter(singerAdapter3);
                    mTempGV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Same steps as the first grid, but the result goes to singerAdapter3
                            // and mTempID.
                            LabelDataModel data = (LabelDataModel) parent.getAdapter().getItem(position);
                            singerAdapter3.changeState(position);
                            selectorPosition = position;
                            mTempID = data.id+"";
                            Adapter adapter = parent.getAdapter();
                            if (adapter != null && adapter instanceof LabelListSingleAdapter) {
                                ((LabelListSingleAdapter)adapter).notifyDataSetChanged();
                            }
                        }
                    });

                }else{
                    String msg = model.message;
                    CustomImageNoticeDialog dialog = new CustomImageNoticeDialog(context);
                    dialog.show();
                    dialog.setDialogDescribe(msg);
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
    /**
     * Both buttons share one listener, so the caller must tell them apart by view id. Calling
     * reSet and dismissing the panel are left to it.
     */
    public void setonClickListen(View.OnClickListener listener){
        this.listener = listener;
        mAgainTV.setOnClickListener(listener);
        mOkTV.setOnClickListener(listener);
    }


    /**
     * Returns trimmed text, e.g. " 170 " gives "170"; a blank field gives an empty string, and the
     * caller does any parsing.
     */
    public String getMinHeight(){
        return mMinHeightET.getText().toString().trim();
    }

    public String getMaxHeight(){
        return mMaxHeightET.getText().toString().trim();
    }
    public String getMinWeight(){
        return mMinWeightET.getText().toString().trim();
    }
    public String getMaxWeight(){
        return mMaxWeightET.getText().toString().trim();
    }

    // 选中的 风格类别ID
    public String getmFengID() {
        // Empty string when nothing has been picked in this grid, or after reSet.
        return mFengID;
    }

    // 选中的 形体类别ID
    public String getmXingtiID() {
        return mXingtiID;
    }

    // 选中的 性格类别ID
    public String getmTempID() {
        return mTempID;
    }

    /**
     * 显示popupWindow
     */
    public void showSelectDropDown(View parent) {

        // The window is shown first, then made focusable and outside-touchable; update() applies
        // those flags to the window already on screen.
        popupWindow.showAsDropDown(parent,10,context.getResources().getDimensionPixelSize(R.dimen.popmenu_yoff));
        // 使其聚集 要想监听菜单里控件的事件就必须要调用此方法
        popupWindow.setFocusable(true);
        // 设置允许在外点击消失
        popupWindow.setOutsideTouchable(true);
        // 刷新状态
        popupWindow.update();
    }


    public void showSelectDropDown(View parent, int yoff) {

        // yoff is in dp and goes through CommonUtils.dpToPx; the x offset stays 10 px.
        popupWindow.showAsDropDown(parent,10, CommonUtils.dpToPx(yoff));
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

    /**
     * Passes -1 to changeState on each loaded adapter, empties the four range fields and restores
     * their min/max hints, and clears the three ids. Grids that have not loaded yet are skipped.
     * The window stays open.
     */
    public void reSet(){
        if(singerAdapter1!=null){
            singerAdapter1.changeState(-1);
        }

        if(singerAdapter2!=null){
            singerAdapter2.changeState(-1);
        }


        if(singerAdapter3!=null){
            singerAdapter3.changeState(-1);
        }

        mMinHeightET.setText("");
        mMinHeightET.setHint("最小值");
        mMaxHeightET.setText("");
        mMaxHeightET.setHint("最大值");
        mMinWeightET.setText("");
        mMinWeightET.setHint("最小值");
        mMaxWeightET.setText("");
        mMaxWeightET.setHint("最大值");

        mFengID="";
        mXingtiID="";
        mTempID="";
    }

}
