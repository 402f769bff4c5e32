/*
 * Runs the screen for withdrawing balance to a bank card. The caller passes the available balance
 * as the "usecash" extra, and onCreate fetches the fee rate from the server while the user picks a
 * bank and fills in the card number, holder name and amount. Every edit to those four fields
 * re-runs afterTextChanged, which restyles the submit button and recomputes the fee and the total,
 * kept in rateMoney and sumMoney. On submit, onClick validates the inputs and either sends the
 * typed amount or, when amount plus fee exceeds the balance, offers to withdraw the largest
 * affordable amount. A successful reply opens the result screen and closes this one.
 */
package com.milevan.onenoticebusiness.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.bean.PublishBean;
import com.milevan.onenoticebusiness.model.TiXianRate;
import com.milevan.onenoticebusiness.okhttp.RequestPresenter;
import com.milevan.onenoticebusiness.okhttp.call.BaseCallback;
import com.milevan.onenoticebusiness.ui.adapter.CommentModel;
import com.milevan.onenoticebusiness.ui.base.BaseActivity;
import com.milevan.onenoticebusiness.ui.dialog.CustomImageNoticeDialog;
import com.milevan.onenoticebusiness.ui.dialog.CustomSelectDialog;
import com.milevan.onenoticebusiness.utils.StatusBarUtil;
import com.milevan.onenoticebusiness.utils.UserManager;

import java.text.DecimalFormat;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 提现到银行卡
 */

public class BankCashActivity extends BaseActivity implements View.OnClickListener, TextWatcher {

  private RelativeLayout mTypeRL;
  /**
   * Agreement toggle: 0 means unchecked and 1 means checked; the agreement row flips it and swaps
   * the icon to match.
   */
  private int state = 0;
  private ImageView mBankAgreeIV;
  private LinearLayout mBankAgreeLL;
  private EditText mBankCashET;
  private Button mBankCashBtn;
  private OptionsPickerView pvOptions;
  private ArrayList<String> options1Items = new ArrayList<>();
  /**
   * Second picker column, with one list per bank in options1Items; initList fills it with the same
   * single-entry list each time.
   */
  private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
  private ArrayList<String> options2Items_1 = new ArrayList<>();
  private TextView mBankNameET;
  private EditText mBankNumET;
  private EditText mBankUsenameET;
  private CommentModel model;
  private TextView mRateTv;

  private int userid;
  // 最大可提现金额
  private float usecash;
  // 手续费率
  private float proceduref;
  // 输入金额加手续费
  private float sumMoney;
  // 手续费率的钱
  private float rateMoney;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_bankcash_layout);
    StatusBarUtil.setStatusBarColor(this, R.color.white);
    // Read once here and sent with every withdrawal request.
    userid = UserManager.getInstance().getUser().getId();
    // Defaults to 0 when the extra is absent, so any positive amount then counts as exceeding the
    // balance.
    usecash = getIntent().getFloatExtra("usecash", 0);
    // initView must run before initData, because initData attaches watchers to the views that
    // initView looks up; initList fills the picker data before any tap can open it.
    initView();
    initData();
    initList();
  }

  private void initList() {
    options1Items.add("中国工商银行");
    options1Items.add("中国农业银行");
    options1Items.add("中国建设银行");
    options1Items.add("中国银行");
    options1Items.add("交通银行");
    options1Items.add("招商银行");

    options2Items_1.add("储蓄卡");
    // One entry per bank, six in all, so the linked picker has a second column for each bank; this
    // count must track options1Items if banks are added.
    options2Items.add(options2Items_1);
    options2Items.add(options2Items_1);
    options2Items.add(options2Items_1);
    options2Items.add(options2Items_1);
    options2Items.add(options2Items_1);
    options2Items.add(options2Items_1);
  }

  private void initView() {
    mRateTv = (TextView) findViewById(R.id.rate_tv);
    mBankNameET = (TextView) findViewById(R.id.myplay_bankname_et);
    mBankNumET = (EditText) findViewById(R.id.myplay_banknum_et);
    mBankUsenameET = (EditText) findViewById(R.id.myplay_bankusename_et);
    mBankAgreeLL = (LinearLayout) findViewById(R.id.myplay_agreeprotocol_ll);
    mBankAgreeIV = (ImageView) findViewById(R.id.myplay_bankagree_iv);
    mBankAgreeLL.setOnClickListener(this);

    mBankCashET = (EditText) findViewById(R.id.myplay_bankcash_et);
    mBankCashBtn = (Button) findViewById(R.id.myplay_bankcash_btn);

    mTypeRL = (RelativeLayout) findViewById(R.id.bank_type_ll);
    mTypeRL.setOnClickListener(this);


    mBankCashBtn.setOnClickListener(this);

    findViewById(R.id.back_ll).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });

  }

  private void initData() {
    mBankNameET.addTextChangedListener(this);
    mBankNumET.addTextChangedListener(this);
    mBankUsenameET.addTextChangedListener(this);
    mBankCashET.addTextChangedListener(this);

    // Asynchronous: until a reply with retCode 0 arrives, proceduref stays 0 and the fee is
    // computed as zero.
    RequestPresenter.getRequestCenter().qryTiXianMoney(TiXianRate.class, new BaseCallback() {
      @Override
      public void onSuccess(Response response, Object obj, Call call) {
        TiXianRate model = (TiXianRate) obj;
        if (model.retCode == 0) {
          float rate = model.data.proceduref;
          // The server rate is a percentage, so 0.6 becomes a factor of 0.006.
          proceduref = rate / 100;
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

  @Override
  public void onClick(View v) {
    String et_account;
    String et_usename;
    String et_cash;
    switch (v.getId()) {
      case R.id.bank_type_ll:
        showBankDiaolog();
        break;
      case R.id.myplay_agreeprotocol_ll:
        if (state == 0) {
          mBankAgreeIV.setImageResource(R.mipmap.myplay_agree);
          state = 1;
        } else {
          mBankAgreeIV.setImageResource(R.mipmap.myplay_agree_no);
          state = 0;
        }
        break;
      case R.id.myplay_bankcash_btn:
        // Holds the placeholder label until a picker selection replaces it, which is what the
        // first check tests for.
        String et_bankcard = mBankNameET.getText().toString().trim();
        et_account = mBankNumET.getText().toString().trim();
        et_usename = mBankUsenameET.getText().toString().trim();
        et_cash = mBankCashET.getText().toString().trim();
        final CustomImageNoticeDialog dialog = new CustomImageNoticeDialog(BankCashActivity.this);
        if (et_bankcard.equals("请选择卡类型")) {
          dialog.show();
          dialog.setDialogDescribe("请选择卡类型");
        } else if (TextUtils.isEmpty(et_account)) {
          dialog.show();
          dialog.setDialogDescribe("请输入银行卡号");
        } else if (TextUtils.isEmpty(et_usename)) {
          dialog.show();
          dialog.setDialogDescribe("请输入持卡人姓名");
        } else if (TextUtils.isEmpty(et_cash) || ".".equals(et_cash)) {
          dialog.show();
          dialog.setDialogDescribe("请输入金额");
        } else {
          // The 50 minimum applies to the typed amount, before the fee is added.
          if (Float.parseFloat(et_cash) < 50.0f) {
            dialog.show();
            dialog.setDialogDescribe("提现金额不能少于50元");
            return;
          }

          // sumMoney comes from the last afterTextChanged run; with 100 typed, a factor of 0.006
          // and a balance of 100, sumMoney is 100.6, so this branch is taken.
          if (sumMoney > usecash) {
            final CustomSelectDialog selectDialog = new CustomSelectDialog(BankCashActivity.this);
            selectDialog.show();
            // Solves x * (1 + rate) = balance, so the amount plus its fee uses the whole balance:
            // 100 / 1.006 ≈ 99.403, formatted as "99.40".
            final String maxMoney = get2PointNum(usecash / (1 + proceduref));
            selectDialog.setDialogDesc("剩余零钱不足于支付提现手续费￥" + get2PointNum(rateMoney) + ",当前最大提现金额为￥" + maxMoney);
            selectDialog.setOKText("全部提现");
            selectDialog.setCallBack(new CustomSelectDialog.MyCallBack() {
              @Override
              public void cancle() {
                selectDialog.dismiss();
              }

              @Override
              public void ok() {
                selectDialog.dismiss();

                // Sends the computed maximum string instead of the typed amount; the card type,
                // number and holder name are passed unchanged.
                RequestPresenter.getRequestCenter().requestTiXian(userid, maxMoney, 2, et_bankcard, et_account, et_usename
                        , PublishBean.class, new BaseCallback() {
                          @Override
                          public void onSuccess(Response response, Object obj, Call call) {
                            PublishBean bean = (PublishBean) obj;
                            // retCode 0 means success; any other code shows the server's message
                            // and keeps the form open.
                            if (bean.retCode == 0) {
                              startResultActivity(0);
                            } else {
                              final CustomImageNoticeDialog dialogtwo = new CustomImageNoticeDialog(BankCashActivity.this);
                              dialogtwo.show();
                              dialogtwo.setDialogDescribe(bean.message);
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
            });



          } else {
            // The amount goes out as the trimmed text the user typed, not a reformatted number.
            RequestPresenter.getRequestCenter().requestTiXian(userid, et_cash, 2, et_bankcard, et_account, et_usename
                    , PublishBean.class, new BaseCallback() {
                      @Override
                      public void onSuccess(Response response, Object obj, Call call) {
                        PublishBean bean = (PublishBean) obj;
                        if (bean.retCode == 0) {
                          startResultActivity(0);
                        } else {
                          final CustomImageNoticeDialog dialogtwo = new CustomImageNoticeDialog(BankCashActivity.this);
                          dialogtwo.show();
                          dialogtwo.setDialogDescribe(bean.message);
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

        }
        break;
    }
  }

  /**
   * 选择银行卡类型
   */
  private void showBankDiaolog() {
    //选项选择器
    pvOptions = new OptionsPickerView.Builder(BankCashActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
      @Override
      public void onOptionsSelect(int options1, int option2, int options3, View v) {
        //返回的分别是三个级别的选中位置
        String tx = options1Items.get(options1) + " " + "储蓄卡";
        // setText fires this activity's watcher, so the submit button's style refreshes right
        // after a bank is picked.
        mBankNameET.setText(tx);
        mBankNameET.setTextColor(getResources().getColor(R.color.color_home_textview2));
      }
    }).setContentTextSize(18).isCenterLabel(true).setSelectOptions(0, 0).setLinkage(true).setOutSideCancelable(false).build();

    // Linkage pairs each bank at index i with options2Items.get(i), so both lists must be the same
    // length.
    pvOptions.setPicker(options1Items, options2Items);//二级选择器
    pvOptions.show();
  }


  private void startResultActivity(int flag) {
    Intent intent = new Intent(this, TiXianResultActivity.class);
    intent.putExtra("result", flag);
    startActivity(intent);
    // Finishing here means pressing back on the result screen does not return to this filled-in
    // form.
    finish();
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {

  }

  @Override
  public void afterTextChanged(Editable s) {
    String bankNameStr = mBankNameET.getText().toString().trim();
    String bankNumStr = mBankNumET.getText().toString().trim();
    String useNameStr = mBankUsenameET.getText().toString().trim();
    String cashStr = mBankCashET.getText().toString().trim();

    // The background only signals whether the form is complete; the button stays clickable, and
    // onClick repeats its own validation.
    if (!TextUtils.isEmpty(bankNumStr) &&
            !TextUtils.isEmpty(useNameStr) && !TextUtils.isEmpty(cashStr) && !bankNameStr.equals("请选择卡类型")) {

      mBankCashBtn.setBackgroundResource(R.mipmap.mine_cash_bg_btn);
    } else {
      mBankCashBtn.setBackgroundResource(R.mipmap.mine_cash_bg_no_btn);

    }

    if (!TextUtils.isEmpty(cashStr)) {
      float cash;
      try {
        // On unparsable text, returns early and leaves the previous rateMoney and sumMoney in
        // place.
        cash = Float.parseFloat(cashStr);
      } catch (NumberFormatException e) {
        return;
      }
      // Example: 100 typed at a factor of 0.006 gives rateMoney 0.6 and sumMoney 100.6.
      sumMoney = cash + cash * proceduref;
      rateMoney = cash * proceduref;
      // Shows the raw factor, such as 0.006, rather than a percentage.
      mRateTv.setText("额外扣除￥" + get2PointNum(rateMoney) + "手续费（费率：" + proceduref + "）");
      Log.e("tag", "rateMoney : " + rateMoney);
    }


  }

  private String get2PointNum(float f){
    // Always shows two decimals, using DecimalFormat's default HALF_EVEN rounding, so 0.6 becomes
    // "0.60".
    DecimalFormat fnum = new DecimalFormat("0.00");
    return fnum.format(f);
  }
}
