/*
 * Shows the user's wallet balance and links to withdrawal records, a bank-card withdrawal screen
 * and two explanatory dialogs. onResume calls initData each time the screen comes to the front.
 * initData fetches the wallet for the logged-in user and stores its id and balance in fields that
 * onClick later passes to CashRecordActivity and BankCashActivity. Until the first response
 * succeeds, walletID is 0 and balance is null.
 */
package com.milevan.onenoticebusiness.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.milevan.onenoticebusiness.OneNoticeBusiness;
import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.model.PlayupInfoDataModel;
import com.milevan.onenoticebusiness.model.PlayupInfoModel;
import com.milevan.onenoticebusiness.okhttp.RequestPresenter;
import com.milevan.onenoticebusiness.okhttp.call.BaseCallback;
import com.milevan.onenoticebusiness.ui.base.BaseActivity;
import com.milevan.onenoticebusiness.ui.dialog.CustomNoticeDialog;
import com.milevan.onenoticebusiness.utils.StatusBarUtil;
import com.milevan.onenoticebusiness.utils.UserManager;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 我的钱包Activity
 */
public class MyAuccountActivity extends BaseActivity implements View.OnClickListener {

	private ImageView mMyplayqianbaowhatIV;
	private TextView mMyplayMoneyTV;
	private RelativeLayout mMyplayRecordRL;
	private TextView mMyplaylastRecordTV;
	private ImageView mMyplaytixianwhatIV;
	private RelativeLayout mMyplaybankcashRL;
	private LinearLayout mBackLL;
	/**
	 * 0 when no user is logged in, as onCreate sets it.
	 */
	private int userid;
	/**
	 * Balance text from the server, null until the first successful load; the bank-card tap is
	 * ignored while it is null.
	 */
	private String balance;
	/**
	 * Server id of the wallet, passed to the withdrawal record screen; 0 until loaded.
	 */
	private int walletID;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myplay_layout);
		StatusBarUtil.setStatusBarColor(this, R.color.white);
		userid= UserManager.getInstance().getUser() == null ? 0 : UserManager.getInstance().getUser().getId();
		/**
		 * 获取ui控件
		 */
		mMyplayqianbaowhatIV = (ImageView) findViewById(R.id.myplay_qianbao_what_iv);
		mMyplayqianbaowhatIV.setOnClickListener(this);
		mMyplayMoneyTV = (TextView) findViewById(R.id.myplay_money_tv);
		mMyplayRecordRL = (RelativeLayout) findViewById(R.id.myplay_record_rl);
		mMyplayRecordRL.setOnClickListener(this);
		mMyplaylastRecordTV = (TextView) findViewById(R.id.myplay_lastrecord_tv);
		mMyplaytixianwhatIV = (ImageView) findViewById(R.id.myplay_tixian_what_iv);
		mMyplaytixianwhatIV.setOnClickListener(this);
		mMyplaybankcashRL = (RelativeLayout) findViewById(R.id.myplay_bankcash_rl);
		mMyplaybankcashRL.setOnClickListener(this);
		mBackLL = (LinearLayout) findViewById(R.id.message_myplay_back);
		mBackLL.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Loading here rather than in onCreate refreshes the shown balance every time the user
		// comes back from another screen.
		initData();
	}

	private void initData() {
		RequestPresenter.getRequestCenter().getWalletMoney(this.userid,PlayupInfoModel.class, new BaseCallback() {
			@Override
			public void onSuccess(Response response, Object responseObj, Call call) {
				PlayupInfoModel model = (PlayupInfoModel) responseObj;
				// A nonzero retCode shows the server's message; network errors and failures leave
				// the earlier balance text on screen.
				if (model.retCode == 0) {
					PlayupInfoDataModel data = model.data;
					walletID = data.id;
					mMyplayMoneyTV.setText(data.balance + "");
					balance = data.balance;
				} else {
					Toast.makeText(OneNoticeBusiness.getInstance(), model.message, Toast.LENGTH_SHORT).show();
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
		switch (v.getId()) {
		case R.id.message_myplay_back:// 返回键
			finish();
			break;
		case R.id.myplay_record_rl:// 跳转到提现记录界面
			Intent intent_tixianrecord = new Intent(this, CashRecordActivity.class);
			intent_tixianrecord.putExtra("walletID",walletID);
			startActivity(intent_tixianrecord);
			break;
		case R.id.myplay_qianbao_what_iv:// 我的钱包介绍
			startQianbaoNoticeDialog();
			break;
		case R.id.myplay_tixian_what_iv:// 提现介绍
			startCashNoticeDialog();
			break;
		case R.id.myplay_bankcash_rl:// 银行卡
			if (balance == null) {
				break;
			}
			// The balance string is converted to a float for BankCashActivity's "usecash" extra,
			// e.g. "12.50" becomes 12.5f.
			Intent intent_bank=new Intent(this,BankCashActivity.class);
			// Float.parseFloat throws NumberFormatException for text that is not a number.
			intent_bank.putExtra("usecash", Float.parseFloat(balance));
			startActivity(intent_bank);
			break;
		}
	}

	/**
	 * "我的钱包"--"我的钱包文案"的Dialog详情
	 */
	public void startQianbaoNoticeDialog() {
		// Each call builds a new dialog, and its callback cancels that same instance.
		final CustomNoticeDialog customNoticeDialog=new CustomNoticeDialog(this);
		customNoticeDialog.show();
		customNoticeDialog.setmNoticeTV1(getString(R.string.myplay_dialog_notice_qianbao));
		customNoticeDialog.setmNoticeTV2(getString(R.string.myplay_dialog_notice_cash));
		customNoticeDialog.setCallBack(new CustomNoticeDialog.MyCallBack() {
			@Override
			public void cancle() {
				customNoticeDialog.cancel();
			}
		});

	}

	/**
	 * "提现详情"--"提现文案"的Dialog详情
	 */
	public void startCashNoticeDialog() {
		// Builds the dialog the same way as startQianbaoNoticeDialog, with the same two string
		// resources.
		final CustomNoticeDialog customNoticeDialog=new CustomNoticeDialog(this);
		customNoticeDialog.show();
		customNoticeDialog.setmNoticeTV1(getString(R.string.myplay_dialog_notice_qianbao));
		customNoticeDialog.setmNoticeTV2(getString(R.string.myplay_dialog_notice_cash));
		customNoticeDialog.setCallBack(new CustomNoticeDialog.MyCallBack() {
			@Override
			public void cancle() {
				customNoticeDialog.cancel();
			}
		});

	}

}
