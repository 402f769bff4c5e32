/*
 * Collects bank-card withdrawal details, shows the fee as the amount is typed, and submits the
 * withdrawal. onCreate reads the balance from the "usecash" extra, wires the views, puts one
 * TextWatcher on all four inputs and requests the fee rate, which reaches proceduref later, when
 * the request returns. Every edit runs afterTextChanged, which recomputes rateMoney and sumMoney
 * (amount plus fee). gotoTiXian checks the form and then takes one of two paths. It sends the
 * typed amount, or, when amount plus fee is more than the balance, it offers to send the largest
 * amount the balance can cover. A successful request opens TiXianResultActivity and closes this
 * screen.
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

//我的页面+申请提现
public class BankNewCashActivity extends BaseActivity implements View.OnClickListener, TextWatcher {
    private CommentModel model;

    /**
     * Agreement toggle: 1 while the myplay_agree icon is shown, 0 while myplay_agree_no is shown.
     * Only taps on the agreement row flip it.
     */
    private int state = 0;

    private TextView mBankNameET;
    private TextView mRateTv;//须缴纳的手续费
    private EditText mBankNumET;
    private EditText mBankUsenameET;
    private LinearLayout mBankAgreeLL;
    private ImageView mBankAgreeIV;
    private EditText mBankCashET;
    private Button mBankCashBtn;
    private RelativeLayout mTypeRL;

    //用户可提现的金额
    private Float usecash;

    //最后提现的总额
    private float sumMoney;
    //提现时候的费率金额
    private float rateMoney;
    /**
     * Fee rate as a fraction: the server value divided by 100, so 6 becomes 0.06. It stays 0 until
     * the rate request succeeds, so any fee computed before then comes out as zero.
     */
    private float proceduref;

    private TextView myplay_cash_tv;

    private int userid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_new_cash);
        StatusBarUtil.setStatusBarColor(this, R.color.white);

        userid = UserManager.getInstance().getUser().getId();
        usecash = getIntent().getFloatExtra("usecash", 0);

        // initView must run before initData, because initData attaches watchers to the views that
        // initView looks up.
        initView();
        initData();

        initList();
    }

    private void initView() {
        mBankNameET = (TextView) findViewById(R.id.myplay_bankname_et);
        mRateTv = (TextView) findViewById(R.id.rate_tv);
        mBankNumET = (EditText) findViewById(R.id.myplay_banknum_et);
        mBankUsenameET = (EditText) findViewById(R.id.myplay_bankusename_et);
        mBankAgreeLL = (LinearLayout) findViewById(R.id.myplay_agreeprotocol_ll);
        mBankAgreeIV = (ImageView) findViewById(R.id.myplay_bankagree_iv);
        mBankAgreeLL.setOnClickListener(this);
        mBankCashET = (EditText) findViewById(R.id.myplay_bankcash_et);
        mBankCashBtn = (Button) findViewById(R.id.myplay_bankcash_btn);
        mBankCashBtn.setOnClickListener(this);

        findViewById(R.id.back_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mTypeRL = (RelativeLayout) findViewById(R.id.bank_type_ll);
        mTypeRL.setOnClickListener(this);
        myplay_cash_tv = (TextView) findViewById(R.id.myplay_cash_tv);
        myplay_cash_tv.setText("￥" + usecash);
    }

    /**
     * First picker column of bank names; the first index chosen in the picker maps straight into
     * this list.
     */
    private ArrayList<String> options1Items = new ArrayList<>();
    /**
     * Second picker column, with one entry per bank. All six entries are the same single-item
     * list, so every bank offers only the one card type.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<String> options2Items_1 = new ArrayList<>();

    /**
     * Meant to run once. options2Items must have one entry for each options1Items entry, and a
     * second call would duplicate both lists.
     */
    private void initList() {
        options1Items.add("中国工商银行");
        options1Items.add("中国农业银行");
        options1Items.add("中国建设银行");
        options1Items.add("中国银行");
        options1Items.add("交通银行");
        options1Items.add("招商银行");
        options2Items_1.add("储蓄卡");

        options2Items.add(options2Items_1);
        options2Items.add(options2Items_1);
        options2Items.add(options2Items_1);
        options2Items.add(options2Items_1);
        options2Items.add(options2Items_1);
        options2Items.add(options2Items_1);
    }

    /**
     * Every edit to the four inputs updates the button look and the fee, and the rate request runs
     * here. Its error and failure callbacks do nothing, so proceduref keeps its last value, which
     * starts at 0.
     */
    private void initData() {
        mBankNameET.addTextChangedListener(this);
        mBankNumET.addTextChangedListener(this);
        mBankUsenameET.addTextChangedListener(this);
        mBankCashET.addTextChangedListener(this);

        //获取提现费率
        RequestPresenter.getRequestCenter().qryTiXianMoney(TiXianRate.class, new BaseCallback() {
            @Override
            public void onSuccess(Response response, Object data, Call call) {
                TiXianRate tiXianRate = (TiXianRate) data;
                // Only retCode 0 updates the rate; any other code leaves it unchanged.
                if (tiXianRate.retCode == 0) {
                    // The cast binds before the division, so the division is done in float: a
                    // server value of 6 gives 0.06 rather than 0.
                    proceduref = (float) tiXianRate.data.proceduref / 100;
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e, Call call) {

            }

            @Override
            public void onFailure(Request request, Exception e, Call call) {

            }
        });
    }

    private OptionsPickerView pvOptions;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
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
                gotoTiXian();
                break;
            case R.id.bank_type_ll:
                showBankDiaolog();
                break;
        }
    }

    /**
     * Checks run in this order: card type chosen, card number, holder name, amount present and not
     * just ".", then amount of at least 50. The first one that fails shows a notice dialog and
     * stops. After that comes the balance check.
     */
    private void gotoTiXian() {
        final String mBankName = mBankNameET.getText().toString().trim();
        final String mBankNum = mBankNumET.getText().toString().trim();
        final String mBankUseName = mBankUsenameET.getText().toString().trim();
        final String cash = mBankCashET.getText().toString().trim();

        CustomImageNoticeDialog dialog = new CustomImageNoticeDialog(this);

        // Rejected while the card-type text still equals this prompt literal; showBankDiaolog
        // replaces it with a bank name.
        if (mBankName.equals("请选择卡类型")) {
            dialog.show();
            dialog.setDialogDescribe("请选择卡类型");
            return;
        }
        if (TextUtils.isEmpty(mBankNum)) {
            dialog.show();
            dialog.setDialogDescribe("请输入银行卡号");
            return;
        }
        if (TextUtils.isEmpty(mBankUseName)) {
            dialog.show();
            dialog.setDialogDescribe("请输入持卡人姓名");
            return;
        }
        // A lone "." would make the parseFloat below throw, so it is rejected here along with the
        // empty case.
        if (TextUtils.isEmpty(cash) || ".".equals(cash)) {
            dialog.show();
            dialog.setDialogDescribe("请输入金额");
            return;
        }
        // Minimum withdrawal is 50; for example "49.99" stops here.
        if ((Float.parseFloat(cash)) < 50) {
            dialog.show();
            dialog.setDialogDescribe("提现金额不能少于50元");
            return;
        }

        //防止用户可提现的零钱不足以支付手续费
        if (sumMoney > usecash) {
            // sumMoney comes from the last afterTextChanged run, which used the current amount
            // text.
            final CustomSelectDialog selectDialog = new CustomSelectDialog(this);
            selectDialog.show();
            // Largest amount x for which x*(1+rate) <= usecash. With usecash 100 and rate 0.06
            // this gives 100/1.06 = 94.34, whose fee of 5.66 brings the total to 100.
            final String maxMoney = get2PointNum(usecash / (proceduref + 1));
            // The fee shown here is rateMoney, the fee on the typed amount, not the fee on
            // maxMoney.
            selectDialog.setDialogDesc("剩余零钱不足于支付提现手续费￥"
                    + get2PointNum(rateMoney) + ",当前最大提现金额为￥"
                    + maxMoney);
            selectDialog.setOKText("全部提现");
            selectDialog.setCallBack(new CustomSelectDialog.MyCallBack() {
                @Override
                public void cancle() {
                    selectDialog.dismiss();
                }

                @Override
                public void ok() {
                    // Confirming sends maxMoney in place of the typed amount, with the same
                    // success and error handling as the direct path.
                    selectDialog.dismiss();

                    //2是银行卡提现
                    RequestPresenter.getRequestCenter().requestTiXian(userid, maxMoney, 2, mBankName, mBankNum, mBankUseName, PublishBean.class, new BaseCallback() {
                        @Override
                        public void onSuccess(Response response, Object data, Call call) {
                            PublishBean publishBean = (PublishBean) data;
                            // retCode 0 means success; any other code shows the server's own
                            // message.
                            if (publishBean.retCode == 0) {
                                startResultActivity(0);
                            } else {
                                showTiXianError(publishBean.message);
                            }
                        }

                        @Override
                        public void onError(Response response, int errorCode, Exception e, Call call) {
                            showTiXianError("提现失败，请稍后重试");
                        }

                        @Override
                        public void onFailure(Request request, Exception e, Call call) {
                            showTiXianError("提现失败，请稍后重试");
                        }
                    });
                }
            });

            // Returns so that the direct submission below does not also run.
            return;
        }

        //2是银行卡提现
        RequestPresenter.getRequestCenter().requestTiXian(userid, cash, 2, mBankName, mBankNum, mBankUseName, PublishBean.class, new BaseCallback() {
            @Override
            public void onSuccess(Response response, Object data, Call call) {
                PublishBean publishBean = (PublishBean) data;
                if (publishBean.retCode == 0) {
                    startResultActivity(0);
                } else {
                    showTiXianError(publishBean.message);
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e, Call call) {
                showTiXianError("提现失败，请稍后重试");
            }

            @Override
            public void onFailure(Request request, Exception e, Call call) {
                showTiXianError("提现失败，请稍后重试");
            }
        });
    }

    //显示账户卡类型列表
    private void showBankDiaolog() {
        // Builds a new picker each time it opens. Only the first column's index is used; the card
        // type is added as fixed text whatever option2 is.
        pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1) + " 储蓄卡";
                mBankNameET.setText(tx);
                // Setting this text fires afterTextChanged, so the button background is checked
                // again now that a bank is set.
                mBankNameET.setTextColor(getResources().getColor(R.color.color_home_textview2));
            }
        })
                .setContentTextSize(18)
                .setLabels("", "", "")
                .isCenterLabel(true)
                .setCyclic(false, false, false)
                .setSelectOptions(0, 0)
                .setOutSideCancelable(false)
                .build();

        pvOptions.setPicker(options1Items, options2Items);
        pvOptions.show();
    }

    //去结果页面
    private void startResultActivity(int result) {
        // Called only with 0 in this class. finish() removes the form, so pressing back from the
        // result page does not return to it.
        Intent intent = new Intent(BankNewCashActivity.this, TiXianResultActivity.class);
        intent.putExtra("result", result);
        startActivity(intent);
        finish();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Runs after any of the four inputs changes and reads all four, not just s. Swapping the
     * background changes only the look: the button stays clickable, and gotoTiXian repeats the
     * checks.
     */
    @Override
    public void afterTextChanged(Editable s) {
        String mBankName = mBankNameET.getText().toString().trim();
        String mBankNum = mBankNumET.getText().toString().trim();
        String mBankUseName = mBankUsenameET.getText().toString().trim();
        String cash = mBankCashET.getText().toString().trim();

        if (TextUtils.isEmpty(mBankNum) || TextUtils.isEmpty(mBankUseName) || TextUtils.isEmpty(cash) || mBankName.equals("请选择卡类型")) {
            mBankCashBtn.setBackgroundResource(R.mipmap.mine_cash_bg_no_btn);
        } else {
            mBankCashBtn.setBackgroundResource(R.mipmap.mine_cash_bg_btn);
        }

        // Skipped for empty or "." text so parseFloat cannot throw. sumMoney and rateMoney then
        // keep their earlier values, which gotoTiXian never reads because it rejects such input
        // first.
        if (!TextUtils.isEmpty(cash) && !".".equals(cash)) {
            // For example, 200 at a rate of 0.06 gives a fee of 12 and a total of 212.
            sumMoney = (Float.parseFloat(cash)) + (Float.parseFloat(cash)) * proceduref;

            rateMoney = (Float.parseFloat(cash)) * proceduref;
            mRateTv.setText("额外扣除￥" + get2PointNum(rateMoney) + "手续费（费率：" + proceduref + "）");
            Log.e("tag", "rateMoney : " + rateMoney);
        }
    }

    /**
     * The "0.00" pattern always prints two decimals and rounds with DecimalFormat's default
     * HALF_EVEN mode, so 5.66037 becomes "5.66" and 3 becomes "3.00".
     */
    private String get2PointNum(float f) {
        DecimalFormat fnum = new DecimalFormat("0.00");
        return fnum.format(f);
    }

    /**
     * Used by both submission paths to show either the server's message or the network failure
     * text.
     */
    private void showTiXianError(String message) {
        CustomImageNoticeDialog dialog = new CustomImageNoticeDialog(BankNewCashActivity.this);
        dialog.show();
        dialog.setDialogDescribe(message);
    }
}
