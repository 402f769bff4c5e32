/*
 * Second step of creating a notice. It receives the first step's details as intent extras and
 * collects artist type, headcount, hourly pay, duration and payment method. It keeps a running
 * total while the three numeric fields are edited, then forwards everything to NewActor3Activity.
 * The artist type comes from a popup menu and the payment method from PaySelectActivity through
 * startActivityForResult. goToNext checks the fields in a fixed order and stops at the first
 * missing one with a notice dialog.
 */
package com.milevan.onenoticebusiness.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;

import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.databinding.ActivityNewActor2Binding;
import com.milevan.onenoticebusiness.model.JoblabeModel;
import com.milevan.onenoticebusiness.ui.adapter.ActorJobSelectAdapter;
import com.milevan.onenoticebusiness.ui.base.BaseBindingActivity;
import com.milevan.onenoticebusiness.ui.dialog.CustomImageNoticeDialog;
import com.milevan.onenoticebusiness.ui.popup.ActorJobSelectPopMenu;
import com.milevan.onenoticebusiness.utils.CommonUtils;
import com.milevan.onenoticebusiness.utils.StatusBarUtil;

import java.util.ArrayList;

/**
 * The activity is its own click, popup-item and text-change listener.
 */
public class NewActor2Activity extends BaseBindingActivity<ActivityNewActor2Binding> implements View.OnClickListener,
        AdapterView.OnItemClickListener,
        TextWatcher {
    private ActorJobSelectAdapter jobSelectAdapter;
    private ArrayList<JoblabeModel> mData = new ArrayList<>();
    private ActorJobSelectPopMenu jobpopMenu;
    /**
     * Not assigned in this class, so the request code used for the payment screen is its default
     * 0.
     */
    private static int PAY_SELECT;
    private String type;
    /**
     * Replaced by the id of the item picked in the popup menu and sent as "artisttype".
     */
    private int selectId = 4;
    private String num;
    private String money;
    private String time;
    private String pay;
    /**
     * Last computed total as text: null before any computation, empty after a parse failure. It is
     * forwarded as-is in the "money" extra.
     */
    private String totalMoney;
    private int notice_type;
    private String notice_theme;
    private String notice_region;
    private String notice_address;
    private String beforetime;
    private String starttime;
    private String endtime;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_actor2;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarColor(this, R.color.white);

        mBinding.payLy.setOnClickListener(this);
        mBinding.backLl.setOnClickListener(this);
        mBinding.nextTv.setOnClickListener(this);

        //岗位选择
        jobpopMenu = new ActorJobSelectPopMenu(this);
        jobpopMenu.setOnItemClickListener(this);

        mBinding.renTypeLl.setOnClickListener(this);

        // Reads the first step's values. A missing "notice_type" defaults to 1; the string extras
        // stay null when absent.
        Intent intent = getIntent();
        notice_type = intent.getIntExtra("notice_type", 1);
        notice_theme = intent.getStringExtra("notice_theme");
        notice_region = intent.getStringExtra("notice_region");
        notice_address = intent.getStringExtra("notice_address");
        notice_theme = intent.getStringExtra("notice_theme");
        beforetime = intent.getStringExtra("notice_before");
        starttime = intent.getStringExtra("notice_start");
        endtime = intent.getStringExtra("notice_end");

        // All three fields share this watcher, so editing any one of them recomputes the total.
        mBinding.moneyEt.addTextChangedListener(this);
        mBinding.numEt.addTextChangedListener(this);
        mBinding.timeEt.addTextChangedListener(this);


        CommonUtils.hideEditText(mBinding.numEt, getApplicationContext());
        CommonUtils.hideEditText(mBinding.timeEt, getApplicationContext());
        CommonUtils.hideEditText(mBinding.moneyEt, getApplicationContext());

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ren_type_ll:
                // Opens the artist-type menu anchored under its row; onItemClick handles the
                // choice.
                jobpopMenu.showAsDropDown(mBinding.renTypeLl);
                break;
            case R.id.back_ll:
                finish();
                break;
            case R.id.next_tv:
                goToNext();
                break;
            case R.id.pay_ly:
                Intent intent = new Intent(NewActor2Activity.this, PaySelectActivity.class);
                // The chosen method comes back in onActivityResult under the "pay" extra.
                startActivityForResult(intent, PAY_SELECT);
                break;
        }
    }


    /**
     * Validates type, headcount, hourly pay, duration and payment in that order, showing a notice
     * for the first failure and returning. Only when all pass does it build the intent for the
     * next step.
     */
    private void goToNext() {
        type = mBinding.renType.getText().toString().trim();
        if (TextUtils.isEmpty(type) || type.equals("请选择")) {
            CustomImageNoticeDialog customImageNoticeDialog = new CustomImageNoticeDialog(this);
            customImageNoticeDialog.show();
            customImageNoticeDialog.setDialogDescribe("艺人类型未选择！");
            return;
        }

        num = mBinding.numEt.getText().toString().trim();
        if (TextUtils.isEmpty(num)) {
            CustomImageNoticeDialog customImageNoticeDialog = new CustomImageNoticeDialog(this);
            customImageNoticeDialog.show();
            customImageNoticeDialog.setDialogDescribe("需求人数未填写！");
            return;
        }
        money = mBinding.moneyEt.getText().toString().trim();
        // A lone "." is rejected as well, because Float.valueOf below cannot parse it.
        if (TextUtils.isEmpty(money) || ".".equals(money)) {
            CustomImageNoticeDialog customImageNoticeDialog = new CustomImageNoticeDialog(this);
            customImageNoticeDialog.show();
            customImageNoticeDialog.setDialogDescribe("人均时薪未填写！");
            return;
        }
        time = mBinding.timeEt.getText().toString().trim();
        if (TextUtils.isEmpty(time)) {
            CustomImageNoticeDialog customImageNoticeDialog = new CustomImageNoticeDialog(this);
            customImageNoticeDialog.show();
            customImageNoticeDialog.setDialogDescribe("通告时长未填写！");
            return;
        }
        pay = mBinding.payTv.getText().toString().trim();
        if (TextUtils.isEmpty(pay)) {
            CustomImageNoticeDialog customImageNoticeDialog = new CustomImageNoticeDialog(this);
            customImageNoticeDialog.show();
            customImageNoticeDialog.setDialogDescribe("支付方式未选择！");
            return;
        }


        Intent intent = new Intent(NewActor2Activity.this, NewActor3Activity.class);
        intent.putExtra("typeid", notice_type);
        intent.putExtra("title", notice_theme);
        intent.putExtra("detailed", notice_address);
        intent.putExtra("region", notice_region);
        intent.putExtra("beforetime", beforetime);
        intent.putExtra("begintime", starttime);
        intent.putExtra("endtime", endtime);
        intent.putExtra("artisttype", selectId);
        // Headcount and hourly pay are sent as numbers, so their texts must parse as an int and a
        // float; duration is sent as text.
        intent.putExtra("number", Integer.valueOf(num));
        intent.putExtra("hourly", Float.valueOf(money));
        intent.putExtra("duration", time);
        intent.putExtra("come_from", PublishActivity.NEW_NOTICE);
        intent.putExtra("money", totalMoney);
        // The first named payment option maps to 1, the second to 2, and any other text to 4.
        int paytype = 4;
        if (pay.equals("微信")) {
            paytype = 1;
        } else if (pay.equals("支付宝")) {
            paytype = 2;
        }
        intent.putExtra("paytype", paytype);
        startActivity(intent);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any OK result sets the payment label, whatever the request code. The returned intent is
        // expected to carry a "pay" string.
        if (resultCode == RESULT_OK) {
            String pay = data.getStringExtra("pay");
            mBinding.payTv.setText(pay);

        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Reads the menu's current data and ignores the click when the list is null or empty.
        // Otherwise it stores the picked id and name and closes the menu.
        ArrayList<JoblabeModel> datas = jobpopMenu.getDataList();
        if (datas == null || datas.size() == 0) {
            return;
        }
        String jobname = datas.get(position).jobname;
        selectId = datas.get(position).id;
        mBinding.renType.setText(jobname);
        jobpopMenu.dismiss();


    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String moneyText = mBinding.moneyEt.getText().toString().trim();
        String timeText = mBinding.timeEt.getText().toString().trim();
        String numText = mBinding.numEt.getText().toString().trim();

        if (!moneyText.equals("") && !timeText.equals("") && !numText.equals("")) {
            try {
                Double hourly = Double.parseDouble(moneyText);
                Double hours = Double.parseDouble(timeText);
                Double people = Double.parseDouble(numText);
                totalMoney = hourly*hours*people+"";

                mBinding.allMoneyTv.setText(totalMoney);
            } catch (NumberFormatException e) {
                totalMoney = "";
                mBinding.allMoneyTv.setText("");
            }
        } else {
            mBinding.allMoneyTv.setText("");
        }

    }
}
