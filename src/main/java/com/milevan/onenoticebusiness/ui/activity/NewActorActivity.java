/*
 * Collects the first page of a new notice (type, theme, sign-up deadline, start and end time,
 * region and street address), checks it, and passes every value to NewActor2Activity as intent
 * extras. The notice types come from a network request that fills a drop-down popup, and the
 * region comes from a three-level province/city/area picker. The handler starts a one-time
 * background thread that parses the bundled province.json into the three parallel picker lists.
 * The three time pickers share millisecond fields so that each new choice is checked against the
 * others.
 */
package com.milevan.onenoticebusiness.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.databinding.ActivityNewActorBinding;
import com.milevan.onenoticebusiness.model.ActorDataModel;
import com.milevan.onenoticebusiness.model.ActorTypeModel;
import com.milevan.onenoticebusiness.model.CityModel;
import com.milevan.onenoticebusiness.okhttp.RequestPresenter;
import com.milevan.onenoticebusiness.okhttp.call.BaseCallback;
import com.milevan.onenoticebusiness.ui.adapter.ActorTypeSelectAdapter;
import com.milevan.onenoticebusiness.ui.base.BaseBindingActivity;
import com.milevan.onenoticebusiness.ui.dialog.CustomImageNoticeDialog;
import com.milevan.onenoticebusiness.ui.popup.ActorTypeSelectPopMenu;
import com.milevan.onenoticebusiness.utils.CommonUtils;
import com.milevan.onenoticebusiness.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;

public class NewActorActivity extends BaseBindingActivity<ActivityNewActorBinding> implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Message codes for mHandler: LOAD_DATA starts parsing, and the other two are sent by the
     * parser when it finishes or fails.
     */
    private static final int MSG_LOAD_DATA  = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;
    /**
     * Mode codes passed to showDayDiaolog to say which of the three time fields a picker fills.
     */
    private static int START = 0;
    private static int END = 1;
    private static int BAO = 2;
    /**
     * Epoch milliseconds of the accepted choices, where 0 means none yet; the picker callback
     * compares them against each other.
     */
    private long endTime, beforeTime;
    private long startTime;
    private Thread thread;
    private String theme;
    private String type;
    private String starttime,endtime,beforetime;
    private String region;
    private String address;
    private OptionsPickerView pvOptions;
    private ActorTypeSelectPopMenu jobpopMenu;
    /**
     * Parallel picker data with one entry per province: options2Items holds that province's city
     * names, and options3Items holds each city's area names, so a position triple (p, c, a)
     * indexes all three lists.
     */
    private ArrayList<CityModel> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    private ActorTypeSelectAdapter actorTypeSelectAdapter;
    private ArrayList<ActorTypeModel> mData = new ArrayList<>();
    /**
     * Notice type id sent as the "notice_type" extra; it stays 20 until the user picks an item
     * from the type popup.
     */
    private int selectId = 20;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_actor;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarColor(NewActorActivity.this, R.color.white);
        mBinding.endtimeLy.setOnClickListener(this);
        mBinding.starttimeLy.setOnClickListener(this);
        mBinding.baomingtimeLy.setOnClickListener(this);
        mBinding.areaLy.setOnClickListener(this);
        mBinding.nextTv.setOnClickListener(this);
        mBinding.backLl.setOnClickListener(this);
        // The handler runs this on the main thread and starts the province.json parse thread, so
        // the region data loads while the user fills the rest of the form.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);

        jobpopMenu = new ActorTypeSelectPopMenu(this);
        jobpopMenu.setOnItemClickListener(this);
        mBinding.noticeTypeLl.setOnClickListener(this);
        // The type popup gets an adapter only when the response has retCode 0; onItemClick reads
        // its list from this adapter.
        RequestPresenter.getRequestCenter().getActorTypeList(ActorDataModel.class, new BaseCallback<ActorDataModel>() {
            @Override
            public void onSuccess(final Response response, ActorDataModel actorDataModel, Call call) {
                if (actorDataModel.retCode == 0) {
                    actorTypeSelectAdapter = new ActorTypeSelectAdapter(NewActorActivity.this, actorDataModel.data);
                    jobpopMenu.setAdapter(actorTypeSelectAdapter);
                }
                Log.e("TAG", actorDataModel.toString());
            }

            @Override
            public void onError(final Response response, final int errorCode, Exception e, Call call) {
            }

            @Override
            public void onFailure(final Request request, Exception e, Call call) {
            }
        });
        CommonUtils.hideEditText(mBinding.themeEt, getApplicationContext());
        CommonUtils.hideEditText(mBinding.addressEt, getApplicationContext());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.starttime_ly:
                showDayDiaolog(START);
                break;
            case R.id.endtime_ly:
                // The end-time and deadline pickers check against startTime, so a start time must
                // already be shown before either opens.
                starttime = mBinding.starttimeTv.getText().toString();
                if (TextUtils.isEmpty(starttime)){
                    CustomImageNoticeDialog dialog = new CustomImageNoticeDialog(this);
                    dialog.show();
                    dialog.setDialogDescribe("请先选择开始时间！");
                    return;
                }
                showDayDiaolog(END);
                break;
            case R.id.baomingtime_ly:
                starttime = mBinding.starttimeTv.getText().toString();
                if (TextUtils.isEmpty(starttime)){
                    CustomImageNoticeDialog dialog = new CustomImageNoticeDialog(this);
                    dialog.show();
                    dialog.setDialogDescribe("请先选择开始时间！");
                    return;
                }
                showDayDiaolog(BAO);
                break;
            case R.id.area_ly:
                showAreaDiaolog();
                break;
            case R.id.next_tv:
                goToNext();
                break;
            case R.id.notice_type_ll:
                jobpopMenu.showAsDropDown(mBinding.noticeTypeLl);
                 break;
            case R.id.back_ll:
                finish();
                    break;
        }
    }

    /**
     * Checks the fields in on-screen order and stops at the first missing one, showing a dialog
     * that names it; a value is forwarded only when all seven are present.
     */
    private void goToNext() {
        type = mBinding.noticTypeTv.getText().toString().trim();
        theme = mBinding.themeEt.getText().toString().trim();
        // "请选择" is the placeholder text shown before a type is picked, so it counts as empty.
        if (TextUtils.isEmpty(type) || type.equals("请选择")){
            CustomImageNoticeDialog dialog = new CustomImageNoticeDialog(this);
            dialog.show();
            dialog.setDialogDescribe("通告类型未选择！");
            return;
        }
        if (TextUtils.isEmpty(theme)){
            CustomImageNoticeDialog dialog = new CustomImageNoticeDialog(this);
            dialog.show();
            dialog.setDialogDescribe("通告主题未填写！");
            return;
        }
        beforetime = mBinding.baomingtimeTv.getText().toString().trim();
        if (TextUtils.isEmpty(beforetime)){
            CustomImageNoticeDialog dialog = new CustomImageNoticeDialog(this);
            dialog.show();
            dialog.setDialogDescribe("截至报名时间未选择！");
            return;
        }
        starttime = mBinding.starttimeTv.getText().toString().trim();
        if (TextUtils.isEmpty(starttime)){
            CustomImageNoticeDialog dialog = new CustomImageNoticeDialog(this);
            dialog.show();
            dialog.setDialogDescribe("开始时间未选择！");
            return;
        }
        endtime = mBinding.endtimeTv.getText().toString().trim();
        if (TextUtils.isEmpty(endtime)){
            CustomImageNoticeDialog dialog = new CustomImageNoticeDialog(this);
            dialog.show();
            dialog.setDialogDescribe("结束时间未选择！");
            return;
        }
        region = mBinding.areaTv.getText().toString().trim();
        if (TextUtils.isEmpty(region)){
            CustomImageNoticeDialog dialog = new CustomImageNoticeDialog(this);
            dialog.show();
            dialog.setDialogDescribe("地区未选择！");
            return;
        }
        address = mBinding.addressEt.getText().toString().trim();
        if (TextUtils.isEmpty(address)){
            CustomImageNoticeDialog dialog = new CustomImageNoticeDialog(this);
            dialog.show();
            dialog.setDialogDescribe("详细地址未填写！");
            return;
        }
        // The time extras are sent as the displayed strings, not as the millisecond fields.
        Intent intent = new Intent(this,NewActor2Activity.class);
        intent.putExtra("notice_type",selectId);
        intent.putExtra("notice_theme",theme);
        intent.putExtra("notice_address",address);
        intent.putExtra("notice_region",region);
        intent.putExtra("notice_before",beforetime);
        intent.putExtra("notice_start",starttime);
        intent.putExtra("notice_end",endtime);
        intent.putExtra("come_from",PublishActivity.NEW_NOTICE);
        startActivity(intent);
    }

    /**
     * Opens a year-to-minute picker set to the current time; the type argument decides which field
     * the callback validates and fills.
     */
    private void showDayDiaolog(final int type) {
        TextView view;
        if (type == START){
            view = mBinding.starttimeTv;
        }else {
            view = mBinding.endtimeTv;
        }
        view.getText().toString().trim();
        Calendar selectedDate = Calendar.getInstance();
        //时间选择器
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                if (type == START){
                    startTime = date.getTime();
                    String start = mBinding.starttimeTv.getText().toString().trim();
                    // The start time must lie in the future; on rejection the field is reset from
                    // the time still shown, or to 0 if nothing is shown.
                    if (startTime <= System.currentTimeMillis()){
                        Toast.makeText(getApplicationContext(), "所选时间有误", Toast.LENGTH_SHORT).show();
                        startTime = TextUtils.isEmpty(start)?0:CommonUtils.getDate(start).getTime();
                    }else {
                        mBinding.starttimeTv.setText(CommonUtils.getTime(date));
                        // A new start can invalidate choices already made: an end time earlier
                        // than the new start is cleared, and so is a deadline less than three
                        // hours before it.
                        if (endTime != 0 && endTime < startTime){
                            endTime = 0;
                            mBinding.endtimeTv.setText("");
                        }
                        // 3*3600*1000 is 10,800,000 ms, which is three hours. With a start of
                        // 12:00, a deadline of 10:00 is cleared and one of 09:00 is kept.
                        if (beforeTime != 0 && beforeTime > startTime - 3*3600*1000){
                            beforeTime = 0;
                            mBinding.baomingtimeTv.setText("");
                        }
                    }
                }else if (type == END){
                    endTime = date.getTime();
                    String end = mBinding.endtimeTv.getText().toString().trim();
                    // The end time may equal the start time but not come before it; the check is
                    // skipped while startTime is still 0.
                    if (startTime != 0 && endTime < startTime){
                        Toast.makeText(getApplicationContext(), "所选时间有误", Toast.LENGTH_SHORT).show();
                        endTime = TextUtils.isEmpty(end)?0:CommonUtils.getDate(end).getTime();
                    }else {
                        mBinding.endtimeTv.setText(CommonUtils.getTime(date));
                     }
                }else {
                    beforeTime = date.getTime();
                    String before = mBinding.baomingtimeTv.getText().toString().trim();
                    // 报名截止时间须早于开始时间至少3小时
                    if (startTime != 0 && beforeTime > startTime - 3*3600*1000){
                        Toast.makeText(getApplicationContext(), "所选时间有误", Toast.LENGTH_SHORT).show();
                        beforeTime = TextUtils.isEmpty(before)?0:CommonUtils.getDate(before).getTime();
                    }else {
                        mBinding.baomingtimeTv.setText(CommonUtils.getTime(date));
                    }
                }
            }
        }).setType(new boolean[]{true, true, true, true, true, false})
                .setContentSize(14)
                .setOutSideCancelable(false)
                .isCyclic(true)// 是否循环滚动
                .setDate(selectedDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(true)
                .build();
        // Each tap builds and shows a new picker; nothing is cached between taps.
        pvTime.show();
    }

    /**
     * Shows the three-level region picker using whatever the parse thread has put in the lists so
     * far; the picker is rebuilt on every tap.
     */
    private void showAreaDiaolog() {
        //条件选择器
        pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1).getPickerViewText()
                        + options2Items.get(options1).get(option2)
                        + options3Items.get(options1).get(option2).get(options3);
                // The joined text is province, then city, then area; the first two three-character
                // slices are compared to find a repeated name.
                String firstPart = tx.substring(0,3);
                String secondPart = tx.substring(3,6);
                // When the province and city names repeat, the first copy is dropped. For example,
                // "北京市北京市东城区" becomes "北京市东城区".
                if (firstPart.equals(secondPart)) {
                    tx = tx.substring(3);
                }
                mBinding.areaTv.setText(tx);
            }
        }).setContentTextSize(15)
                .setLinkage(true)
                .setLabels("", "", "")
                .isCenterLabel(true)
                .setCyclic(false, false, false)
                .setSelectOptions(0, 0, 0)
                .setOutSideCancelable(false)
                .build();

        // The three lists must stay index-aligned; linkage lets the second and third wheels follow
        // the selected province and city.
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();
    }

    /**
     * Runs on the background thread started by mHandler and builds one city list and one list of
     * area lists for each province, in file order.
     */
    private void initJsonData(){
        //解析数据
        String JsonData = CommonUtils.getJson(this, "province.json");//读取province.json数据

        ArrayList<CityModel> jsonBean = parseData(JsonData);//用Gson 转成实体

        for (int i=0;i<jsonBean.size();i++){//遍历省份
            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c=0; c<jsonBean.get(i).getCityList().size(); c++){//遍历该省份的所有城市
                String cityName = jsonBean.get(i).getCityList().get(c).getName();
                cityList.add(cityName);//添加城市
                ArrayList<String> city_AreaList = new ArrayList<>();//该城市的所有地区列表

                //如果无地区数据，添加空字符串，保持三级选项长度一致
                if (jsonBean.get(i).getCityList().get(c).getArea()==null ||
                        jsonBean.get(i).getCityList().get(c).getArea().size()==0){
                    // A city with no areas gets a single empty entry, so the third wheel always
                    // has a row at index 0.
                    city_AreaList.add("");
                } else {
                    for (int j=0; j<jsonBean.get(i).getCityList().get(c).getArea().size(); j++){
                        String areaName = jsonBean.get(i).getCityList().get(c).getArea().get(j);
                        city_AreaList.add(areaName);
                    }
                }
                province_AreaList.add(city_AreaList);
            }

            /**
             * 添加城市数据
             */
            options2Items.add(cityList);

            /**
             * 添加地区数据
             */
            options3Items.add(province_AreaList);
        }
        // Replaces the field with the parsed list; the city and area lists were appended in the
        // same province order, so indices match.
        options1Items = jsonBean;
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);

    }

    /**
     * Converts each element of the JSON array into a CityModel with Gson. On any exception it
     * stops, reports MSG_LOAD_FAILED, and returns the entries parsed so far.
     */
    public ArrayList<CityModel> parseData(String result) {//Gson 解析
        ArrayList<CityModel> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                // optJSONObject returns null for an element that is not an object, so calling
                // toString on it throws and ends the loop through the catch.
                CityModel entity = gson.fromJson(data.optJSONObject(i).toString(), CityModel.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }



    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter exists only after a successful type request; an empty list leaves the
        // current selection unchanged.
        ArrayList<ActorTypeModel> data = actorTypeSelectAdapter.getList();
        if (null == data||data.size() == 0){
            return;
        }
        String typename = data.get(position).getTypename();
        mBinding.noticTypeTv.setText(typename);
        // The id, not the displayed name, is what goToNext sends onward.
        selectId  = data.get(position).getId();
        // Storing the position and refreshing the adapter lets it mark the chosen row the next
        // time the popup opens.
        actorTypeSelectAdapter.selectPosition = position;
        actorTypeSelectAdapter.notifyDataSetChanged();
        jobpopMenu.dismiss();

    }

    /**
     * Runs on the thread that created the activity, which is the main thread, and coordinates the
     * background parse; the success and failure codes only break out of the switch.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    // The thread reference is kept, so a repeated LOAD_DATA message never starts a
                    // second parse that would append duplicate provinces to the option lists.
                    if (thread == null) {//如果已创建就不再重新创建子线程了
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // 写子线程中的操作,解析省市区数据
                                initJsonData();
                            }
                        });
                        thread.start();
                    }
                    break;

                case MSG_LOAD_SUCCESS:
                    break;

                case MSG_LOAD_FAILED:
                    break;
            }
        }
    };
}
