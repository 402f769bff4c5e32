/*
 * Lets the user pick WeChat, Alipay or wallet payment for an item given by the id and money
 * extras. With a type extra of 0 the choice is only returned to the caller as a result; any other
 * type starts a real payment. Wallet payment is a single server call. Alipay gets an order string
 * from the server and runs the SDK on a worker thread, whose result comes back through mHandler.
 * WeChat sends a request to the WeChat app, and its outcome arrives later as a WXPayResult event.
 * Each completed payment opens PayResultActivity and finishes this screen.
 */
package com.milevan.onenoticebusiness.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.milevan.onenoticebusiness.OneNoticeBusiness;
import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.alipay.PayResult;
import com.milevan.onenoticebusiness.bean.PublishBean;
import com.milevan.onenoticebusiness.databinding.ActivityPaySelectBinding;
import com.milevan.onenoticebusiness.model.AipayModel;
import com.milevan.onenoticebusiness.model.WXPayModel;
import com.milevan.onenoticebusiness.okhttp.RequestPresenter;
import com.milevan.onenoticebusiness.okhttp.call.BaseCallback;
import com.milevan.onenoticebusiness.ui.base.BaseBindingActivity;
import com.milevan.onenoticebusiness.ui.dialog.CustomSelectDialog;
import com.milevan.onenoticebusiness.utils.SPUtils;
import com.milevan.onenoticebusiness.utils.StatusBarUtil;
import com.milevan.onenoticebusiness.wxapi.WXPayResult;
import com.tencent.mm.opensdk.modelpay.PayReq;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class PaySelectActivity extends BaseBindingActivity<ActivityPaySelectBinding> implements View.OnClickListener {
    /**
     * The launching intent, reused as the result intent in select-only mode, so the caller gets
     * its original extras plus "pay".
     */
    private Intent intent;
    /**
     * 0 means select-only mode; any other value pays from this screen.
     */
    private int type;
    private String money;
    private int infoid;
    private int paytype;
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_select;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarColor(this, R.color.white);
        // Registers this screen with the application object; onDestroy passes null to clear it
        // again.
        OneNoticeBusiness.getInstance().addPaySelectActivity(this);
        intent = getIntent();
        type = intent.getIntExtra("type", 0);
        infoid = intent.getIntExtra("id", 0);
        money = intent.getStringExtra("money");
        mBinding.weixinLayout.setOnClickListener(this);
        mBinding.zhifubaoLayout.setOnClickListener(this);
        mBinding.walletLayout.setOnClickListener(this);
        mBinding.backLl.setOnClickListener(this);
        // Must be undone in onDestroy; the WeChat outcome reaches this screen only while it is
        // registered.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.weixin_layout:
                if (type == 0) {
                    intent.putExtra("pay", "微信");
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    // 1 selects WeChat in submitCase; 2 below selects Alipay.
                    submitCase(1);
                }
                break;
            case R.id.zhifubao_layout:
                if (type == 0) {
                    intent.putExtra("pay", "支付宝");
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    submitCase(2);
                }
                break;
            case R.id.wallet_layout:
                if (type == 0) {
                    intent.putExtra("pay", "钱包");
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    // Wallet payment asks for confirmation first: only ok() sends the request, and
                    // cancel just closes the dialog.
                    final CustomSelectDialog selectDialog = new CustomSelectDialog(this);
                    selectDialog.show();
                    selectDialog.setDialogDesc("确定使用钱包支付吗？");
                    selectDialog.setCallBack(new CustomSelectDialog.MyCallBack() {
                        @Override
                        public void cancle() {
                            selectDialog.cancel();
                        }

                        @Override
                        public void ok() {
                            selectDialog.cancel();
                            payByWallet();
                        }
                    });
                }
                break;
            case R.id.back_ll:
                finish();
                break;
            default:
                break;
        }
    }

    private void payByWallet() {
        // Pays from the wallet with the money string, the item id and the stored user_id, which
        // falls back to 0 when unset.
        RequestPresenter.getRequestCenter().walletMoneyPay(money, infoid, SPUtils.getInstance().getInt("user_id", 0)
                , PublishBean.class, new BaseCallback() {
                    @Override
                    public void onSuccess(Response response, Object data, Call call) {
                        PublishBean bean = (PublishBean) data;
                        // Any other code opens the failure screen and shows the server's message.
                        // onError and onFailure also open the failure screen.
                        if (bean.retCode == 0) {
                            startPayActivity(0);
                        } else {
                            startPayActivity(-1);
                            Toast.makeText(OneNoticeBusiness.getInstance(), bean.message, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response response, int code, Exception e, Call call) {
                        startPayActivity(-1);
                    }

                    @Override
                    public void onFailure(Request request, Exception e, Call call) {
                        startPayActivity(-1);
                    }
                });
    }

    private void submitCase(final int paytype) {
        // The response class depends on paytype: 2 parses an AipayModel and any other value a
        // WXPayModel, and onSuccess casts by the same switch. Errors and failures are ignored, so
        // the screen stays open with no message.
        RequestPresenter.getRequestCenter().submitCase(money, paytype, infoid, SPUtils.getInstance().getInt("user_id", 0)
                , paytype == 2 ? AipayModel.class : WXPayModel.class, new BaseCallback() {
                    @Override
                    public void onSuccess(Response response, Object data, Call call) {
                        Log.e("onSuccess", data.toString());
                        switch (paytype) {
                            case 1:
                                WXPayModel model = (WXPayModel) data;
                                payByWeiXin(model.data);
                                break;
                            case 2:
                                AipayModel model1 = (AipayModel) data;
                                payByZhiFuBao(model1.data);
                                break;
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
    protected void onDestroy() {
        super.onDestroy();
        OneNoticeBusiness.getInstance().addPaySelectActivity(null);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives the WeChat outcome on the main thread; the event supplies both the result code and
     * the comefrom value passed on to the result screen.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void wxPayEventBus(WXPayResult result) {
        startPayActivity(result);
        finish();
    }

    /**
     * Unlike the int overload, this passes the event's own comefrom through to PayResultActivity.
     */
    private void startPayActivity(WXPayResult result) {
        Intent intent = new Intent(PaySelectActivity.this, PayResultActivity.class);
        intent.putExtra("result", result.type);
        intent.putExtra("comefrom", result.comefrom);
        startActivity(intent);
        finish();
    }

    private void payByWeiXin(WXPayModel.DataBean bean) {
        // A null data block sends nothing, and the user sees no change.
        if (bean != null) {
            PayReq request = new PayReq();
            request.appId = "WX_APP_ID_PLACEHOLDER";
            request.prepayId = bean.prepayid;
            request.nonceStr = bean.noncestr;
            request.sign = bean.sign;
            request.partnerId = bean.partnerid;
            request.packageValue = bean.packagep;
            request.timeStamp = bean.timestamp;
            // Hands the request to the WeChat API held by the application object, then records a
            // comefrom of 0 there.
            OneNoticeBusiness.getInstance().getApi().sendReq(request);
            OneNoticeBusiness.getInstance().setWxPayComeFrom(0);
        }
    }

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread and posts the result map
     * to mHandler instead of touching views itself.
     */
    private void payByZhiFuBao(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PaySelectActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created during field initialization, so it binds to the looper of the thread building the
     * activity, the main thread; startPayActivity therefore runs there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        startPayActivity(0);
                    } else {
                        startPayActivity(-1);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Opens the result screen with the given code, 0 for success or -1 for failure, always with
     * comefrom 0 so the result screen simply closes back, then finishes this screen.
     */
    private void startPayActivity(int type) {
        Intent intent = new Intent(PaySelectActivity.this, PayResultActivity.class);
        intent.putExtra("result", type);
        intent.putExtra("comefrom", 0);
        startActivity(intent);
        finish();
    }
}
