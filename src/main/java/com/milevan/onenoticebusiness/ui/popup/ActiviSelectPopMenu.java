/*
 * Builds a dropdown filter panel with an address field, minimum and maximum money fields and two
 * selectable grids, and reports what the user chose through getters. The constructor starts two
 * network requests. When a response has retCode 0, its callback installs an adapter and an
 * item-click listener on one grid, and that listener stores the clicked item's id as a string in
 * mFengID or mXingtiID. The caller registers one click listener for both buttons, shows the panel
 * with showSelectDropDown, and then reads the typed text and the ids. reSet clears the highlights,
 * the texts and the ids back to empty strings.
 */
package com.milevan.onenoticebusiness.ui.popup;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.model.ActorDataModel;
import com.milevan.onenoticebusiness.model.ActorTypeModel;
import com.milevan.onenoticebusiness.model.JobLabelDataModel;
import com.milevan.onenoticebusiness.model.JoblabeModel;
import com.milevan.onenoticebusiness.model.LabelDataModel;
import com.milevan.onenoticebusiness.okhttp.RequestPresenter;
import com.milevan.onenoticebusiness.okhttp.call.BaseCallback;
import com.milevan.onenoticebusiness.ui.adapter.ActorJobSelectAdapter;
import com.milevan.onenoticebusiness.ui.adapter.ActorTypeSelectAdapter;
import com.milevan.onenoticebusiness.ui.adapter.LabelListSingleAdapter;
import com.milevan.onenoticebusiness.ui.dialog.CustomImageNoticeDialog;
import com.milevan.onenoticebusiness.ui.view.CustomGridView;
import com.milevan.onenoticebusiness.utils.CommonUtils;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 活动页面筛选popmenu
 */
public class ActiviSelectPopMenu  {

    /**
     * One listener serves both buttons; setonClickListen stores it here and attaches it to each.
     */
    private View.OnClickListener listener;
    private ActorDataModel model;
    private EditText mAdressET;
    private EditText mMinMoneyET;
    private EditText mMaxMoneyET;
    private CustomGridView mFenggeGV;
    private CustomGridView mXingtiGV;
    private TextView mAgainTV;
    private TextView mOkTV;
    private Context context;
    private PopupWindow popupWindow;
    private ActorTypeSelectAdapter actorTypeSelectAdapter;
    private ArrayList<String>  itemList;
    /**
     * The empty string means no item is chosen. The first grid's click listener sets this value,
     * and reSet restores the empty string.
     */
    private String mFengID = "";
    private String mXingtiID = "";
    private JobLabelDataModel jModel;
    private ActorJobSelectAdapter jobSelectAdapter;
    private ArrayList<JoblabeModel> dataList;
    /**
     * Holds the last position clicked in the second grid, copied from the click listener's
     * parameter.
     */
    int selectorPosition;
    private LabelListSingleAdapter singerAdapter1;
    private  ArrayList<LabelDataModel> mData;

    public ActiviSelectPopMenu(Context context) {

        this.context = context;
        // The layout is inflated without a parent because the view becomes the popup's content
        // rather than joining an existing hierarchy.
        View view = LayoutInflater.from(context).inflate(R.layout.item_activi_popmenu_select, null);
        mFenggeGV = (CustomGridView) view.findViewById(R.id.activi_fengge_gv);
        mXingtiGV = (CustomGridView) view.findViewById(R.id.activi_xingti_gv);
        mAdressET = (EditText) view.findViewById(R.id.activi_address_ed);
        mMinMoneyET = (EditText) view.findViewById(R.id.min_money_et);
        mMaxMoneyET = (EditText) view.findViewById(R.id.max_money_et);
        mAgainTV = (TextView) view.findViewById(R.id.activi_select_again_tv);
        mOkTV = (TextView) view.findViewById(R.id.activi_select_ok_tv);

        popupWindow = new PopupWindow(view, 100, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The width comes from the popmenu_width dimension and the height wraps the content.
        popupWindow = new PopupWindow(view, context.getResources().getDimensionPixelSize(R.dimen.popmenu_width), ViewGroup.LayoutParams.WRAP_CONTENT);
        // 需要设置一下此参数，点击外边可消失
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // The requests start before the panel is ever shown, and each grid fills in when its own
        // response arrives, in either order.
        RequestData();

        CommonUtils.hideEditText(mMinMoneyET,context);
        CommonUtils.hideEditText(mMaxMoneyET,context);

    }


    /**
     * Starts two independent requests, one per grid. Until a response succeeds, its grid has no
     * adapter and its id stays empty.
     */
    private void RequestData() {

        //请求风格
        RequestPresenter.getRequestCenter().getActorTypeList(ActorDataModel.class, new BaseCallback() {

            @Override
            public void onSuccess(Response response, Object obj, Call call) {
                model = (ActorDataModel)obj;
                // With retCode 0, model.data feeds the adapter. Any other code shows the server's
                // message in a notice dialog instead.
                if(model.retCode==0){
                    actorTypeSelectAdapter = new ActorTypeSelectAdapter(context,model.data);
                    mFenggeGV.setAdapter(actorTypeSelectAdapter);
                    Log.e("TAG",obj.toString());
                    mFenggeGV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int selectPosition, long id) {


                            // A null or empty list returns early, so the previous selection and
                            // mFengID are left unchanged.
                            ArrayList<ActorTypeModel> list = actorTypeSelectAdapter.getList();
                            if(list == null || list.size()==0)
                                return;

                            // For example, clicking position 2 whose item id is 7 gives mFengID
                            // "7" and selectPosition 2. notifyDataSetChanged then redraws the
                            // cells so the highlight moves.
                            mFengID = list.get(selectPosition).getId()+"";
                            actorTypeSelectAdapter.selectPosition = selectPosition;
                            actorTypeSelectAdapter.notifyDataSetChanged();

                        }
                    });
                }else {
                    String message = model.message;
                    // The dialog is shown first and its description is filled in afterwards.
                    CustomImageNoticeDialog cnd = new CustomImageNoticeDialog(context);
                    cnd.show();
                    cnd.setDialogDescribe(message);
                }

            }

            @Override
            public void onError(Response response, int code, Exception e, Call call) {

            }

            @Override
            public void onFailure(Request request, Exception e, Call call) {


            }
        });



        // This request fills the second grid. Unlike the first request, a non-zero retCode here
        // leaves the grid empty without showing any dialog.
        RequestPresenter.getRequestCenter().getJobList(JobLabelDataModel.class, new BaseCallback() {

            @Override
            public void onSuccess(Response response, Object obj, Call call) {
                jModel = (JobLabelDataModel) obj;
                if(jModel.retCode==0){
                    dataList = jModel.data;
                    jobSelectAdapter = new ActorJobSelectAdapter(context,dataList);
                    mXingtiGV.setAdapter(jobSelectAdapter);
                    mXingtiGV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int selectorPosition, long id) {
                            // The item is read through the grid's own adapter, which is
                            // jobSelectAdapter, and cast to JoblabeModel.
                            JoblabeModel listModel = (JoblabeModel) parent.getAdapter().getItem(selectorPosition);

                            // The clicked position goes to the adapter; reSet passes -1 to the
                            // same method.
                            jobSelectAdapter.changeState(selectorPosition);
                            // The qualified name is needed because the listener parameter shadows
                            // the field of the same name.
                            ActiviSelectPopMenu.this.selectorPosition = selectorPosition;
                            mXingtiID = listModel.id + "";

                        }

                    });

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
     * PopupWindow 单击事件监听
     */
    public void setonClickListen(View.OnClickListener listener) {
        this.listener = listener;
        mAgainTV.setOnClickListener(this.listener);
        mOkTV.setOnClickListener(this.listener);
    }

    /**
     * Returns the trimmed text, or an empty string when nothing was typed. Turning it into a
     * number is left to the caller.
     */
    public String getMinMoney(){
        return mMinMoneyET.getText().toString().trim();
    }

    public String getAddress(){
        return mAdressET.getText().toString().trim();
    }

    public String getMaxMoney(){
        return mMaxMoneyET.getText().toString().trim();
    }
    /**
     * Stays an empty string until a grid item is clicked, and returns to it after reSet.
     */
    public String getmFengID(){
        return mFengID;
    }

    public String getmXingtiID(){
        return mXingtiID;
    }

    /**
     * 设置PopupWindow的出现位置
     *
     * @param view
     */
    public void showSelectDropDown(View view) {
        // The panel is offset 10 px to the right, and its vertical offset comes from popmenu_yoff.
        // Focus and outside-touch are set after showing, so update() applies them to the window
        // already on screen.
        popupWindow.showAsDropDown(view, 10, context.getResources().getDimensionPixelSize(R.dimen.popmenu_yoff));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // 重新设置宽高
        popupWindow.update();
    }


    public void dismiss(){
       popupWindow.dismiss();
    }


    /**
     * selectPosition -1 means no cell is highlighted. The null checks cover grids whose response
     * has not arrived or did not succeed.
     */
    public void reSet(){
        if(actorTypeSelectAdapter!=null){
            actorTypeSelectAdapter.selectPosition = -1;
            actorTypeSelectAdapter.notifyDataSetChanged();
        }

        if(jobSelectAdapter!=null){
            jobSelectAdapter.changeState(-1);
        }

        mAdressET.setText("");
        mAdressET.setHint("例如：深圳");

        mMinMoneyET.setText("");
        mMinMoneyET.setHint("最小值");

        mMaxMoneyET.setText("");
        mMaxMoneyET.setHint("最大值");
        // Clearing the ids makes getmFengID and getmXingtiID return empty strings again.
        mFengID = "";
        mXingtiID = "";

    }


}
