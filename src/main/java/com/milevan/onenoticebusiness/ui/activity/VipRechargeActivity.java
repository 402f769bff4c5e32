/*
 * Shows the recharge packages fetched for the logged-in user, lets the user pick one, then opens a
 * payment dialog and starts a WeChat or Alipay payment for the chosen package.
 * requestRechargePrice fills mData and preselects the first package. onClick copies the tapped
 * package's price, id and conversion into price, num and nums, which DialogPay and
 * paySubmitDetailCase read later. The type chosen in the dialog is stored in pay_type before the
 * order request, and the success callback uses it to cast the response and route it to payByWeiXin
 * or payByZhiFuBao. Alipay runs on a worker thread and posts its result back through mHandler.
 */
package com.milevan.onenoticebusiness.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.milevan.onenoticebusiness.OneNoticeBusiness;
import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.alipay.PayResult;
import com.milevan.onenoticebusiness.model.AipayModel;
import com.milevan.onenoticebusiness.model.WXPayModel;
import com.milevan.onenoticebusiness.models.VipRechargeModel;
import com.milevan.onenoticebusiness.okhttp.RequestPresenter;
import com.milevan.onenoticebusiness.okhttp.call.BaseCallback;
import com.milevan.onenoticebusiness.ui.dialog.DialogFour;
import com.milevan.onenoticebusiness.utils.UserManager;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class VipRechargeActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Cards one to three show packages 0 to 2; the four, five and six labels are recolored
     * together with cards one, two and three when a card is selected.
     */
    private TextView recharge_one_tv,recharge_two_tv,recharge_three_tv;
    private TextView recharge_four_tv,recharge_five_tv,recharge_six_tv;
    private CardView recharge_one_cv,recharge_two_cv,recharge_three_cv;

    /**
     * Package list from the server; it stays null until a load succeeds with retCode 0, and
     * onClick ignores card taps while it is null.
     */
    private VipRechargeModel mData;
    private int id;//用户id
    /**
     * Server id of the selected package, passed to submitNewCase as the order's package.
     */
    private int num;//充值id
    /**
     * Selected package price as text, shown in the dialog and sent with the order; set from
     * package 0 when the list loads.
     */
    private String price;//充值价格
    private DialogFour dialog_pay;
    private TextView vip_bottom_pay;
    /**
     * Written by the dialog callback before the order request; 2 selects the Alipay response model
     * and path, 1 the WeChat one.
     */
    private int pay_type = 1;//支付方式
    /**
     * Conversion of the selected package, shown in the dialog; starts at 1 and changes only when a
     * card is tapped.
     */
    private  int nums= 1;//多少次
    private TextView vip_rech_bottom_num;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_recharge);
        initView();
        // Without a logged-in user there is no id, so prices are never requested, mData stays null
        // and only the pay button responds.
        if (UserManager.getInstance().getUser() == null) {
            return;
        }
        // The same user id is sent with both the price query and the order request.
        id = UserManager.getInstance().getUser().getId();
        requestRechargePrice();
    }

    /**
     * 获取套餐金额
     */
    private void requestRechargePrice(){
        RequestPresenter.getRequestCenter().requestRechargePrice(id, VipRechargeModel.class
                , new BaseCallback() {
                    @Override
                    public void onFailure(Request request, Exception e, Call call) {

                    }

                    @Override
                    public void onSuccess(Response response, Object obj, Call call) {
                        // An error answer has no packages; mData stays null, as after a failure.
                        if (((VipRechargeModel) obj).retCode != 0) {
                            return;
                        }
                        // Packages 0 to 2 fill cards one to three, so data must hold at least
                        // three entries; package 0 becomes the default price and num, e.g. a first
                        // package priced 30 shows "30" in the bottom bar.
                        mData = (VipRechargeModel) obj;
                        recharge_one_tv.setText(""+mData.data.get(0).conversion);
                        recharge_two_tv.setText(""+mData.data.get(1).conversion);
                        recharge_three_tv.setText(""+mData.data.get(2).conversion);
                        vip_rech_bottom_num.setText(""+mData.data.get(0).price);
                        price = ""+mData.data.get(0).price;
                        num = mData.data.get(0).id;
                    }

                    @Override
                    public void onError(Response response, int code, Exception e, Call call) {
                        Log.i("////////////onError//","//////////////"+e.getMessage());
                    }
                });
    }
    /**
     * Must run before requestRechargePrice, because that callback writes into these views.
     */
    private void initView(){
        vip_bottom_pay = findViewById(R.id.vip_rech_bottom_pay);
        vip_bottom_pay.setOnClickListener(this);
        recharge_one_tv = findViewById(R.id.recharge_one_tv);
        recharge_two_tv = findViewById(R.id.recharge_two_tv);
        recharge_three_tv = findViewById(R.id.recharge_three_tv);
        recharge_one_cv = findViewById(R.id.recharge_one_cv);
        recharge_two_cv = findViewById(R.id.recharge_two_cv);
        recharge_three_cv = findViewById(R.id.recharge_three_cv);
        recharge_one_cv.setOnClickListener(this);
        recharge_two_cv.setOnClickListener(this);
        recharge_three_cv.setOnClickListener(this);
        recharge_four_tv = findViewById(R.id.recharge_four_tv);
        recharge_five_tv = findViewById(R.id.recharge_five_tv);
        recharge_six_tv = findViewById(R.id.recharge_six_tv);
        vip_rech_bottom_num = findViewById(R.id.vip_rech_bottom_num);
    }
    @Override
    public void onClick(View v) {
        // Card taps need mData to read a package; the pay button passes through because it reads
        // only the stored fields.
        if (mData == null && v.getId() != R.id.vip_rech_bottom_pay) {
            return;
        }
        switch (v.getId()){
            // Each card case paints its own card color_recharge with white text and resets the
            // other two cards to white with color_recharge and black text, then stores that
            // package's price, id and conversion.
            case R.id.recharge_one_cv:
                recharge_one_cv.setCardBackgroundColor(getResources().getColor(R.color.color_recharge));
                recharge_one_tv.setTextColor(getResources().getColor(R.color.white));
                recharge_four_tv.setTextColor(getResources().getColor(R.color.white));
                recharge_two_cv.setCardBackgroundColor(getResources().getColor(R.color.white));
                recharge_two_tv.setTextColor(getResources().getColor(R.color.color_recharge));
                recharge_five_tv.setTextColor(getResources().getColor(R.color.black));
                recharge_three_cv.setCardBackgroundColor(getResources().getColor(R.color.white));
                recharge_three_tv.setTextColor(getResources().getColor(R.color.color_recharge));
                recharge_six_tv.setTextColor(getResources().getColor(R.color.black));
                vip_rech_bottom_num.setText(""+mData.data.get(0).price);
                price = ""+mData.data.get(0).price;
                num = mData.data.get(0).id;//对应id 除多少次
                nums = mData.data.get(0).conversion;//除多少次
                break;
            // Third card, package index 2; the cases are not in card order, so match them by id,
            // not by position.
            case R.id.recharge_three_cv:
                recharge_one_cv.setCardBackgroundColor(getResources().getColor(R.color.white));
                recharge_one_tv.setTextColor(getResources().getColor(R.color.color_recharge));
                recharge_four_tv.setTextColor(getResources().getColor(R.color.black));
                recharge_two_cv.setCardBackgroundColor(getResources().getColor(R.color.white));
                recharge_two_tv.setTextColor(getResources().getColor(R.color.color_recharge));
                recharge_five_tv.setTextColor(getResources().getColor(R.color.black));
                recharge_three_cv.setCardBackgroundColor(getResources().getColor(R.color.color_recharge));
                recharge_three_tv.setTextColor(getResources().getColor(R.color.white));
                recharge_six_tv.setTextColor(getResources().getColor(R.color.white));
                vip_rech_bottom_num.setText(""+mData.data.get(2).price);
                price = ""+mData.data.get(2).price;
                num = mData.data.get(2).id;
                nums = mData.data.get(2).conversion;
                break;
            // Second card, package index 1.
            case R.id.recharge_two_cv:
                recharge_one_cv.setCardBackgroundColor(getResources().getColor(R.color.white));
                recharge_one_tv.setTextColor(getResources().getColor(R.color.color_recharge));
                recharge_four_tv.setTextColor(getResources().getColor(R.color.black));
                recharge_two_cv.setCardBackgroundColor(getResources().getColor(R.color.color_recharge));
                recharge_two_tv.setTextColor(getResources().getColor(R.color.white));
                recharge_five_tv.setTextColor(getResources().getColor(R.color.white));
                recharge_three_cv.setCardBackgroundColor(getResources().getColor(R.color.white));
                recharge_three_tv.setTextColor(getResources().getColor(R.color.color_recharge));
                recharge_six_tv.setTextColor(getResources().getColor(R.color.black));
                vip_rech_bottom_num.setText(""+mData.data.get(1).price);
                price = ""+mData.data.get(1).price;
                num = mData.data.get(1).id;
                nums = mData.data.get(1).conversion;
                break;
            case R.id.vip_rech_bottom_pay:
                DialogPay();
                break;
            default:
                break;
        }
    }
    /**
     * 选择支付方式
     */
    private  void DialogPay(){
        // A new dialog is built on every tap, carrying the current nums and price.
        dialog_pay = new DialogFour(VipRechargeActivity.this);
        dialog_pay.setTimesNum(""+nums);
        dialog_pay.setPrice(price);
        dialog_pay.setSendOnclickListener(new DialogFour.onSendOnclickListener() {
            @Override
            public void onSendClick(int type) {
                // pay_type must be set before the request, because paySubmitDetailCase picks the
                // response class by it and its callback switches on it.
                pay_type=type;
                paySubmitDetailCase(type);
                dialog_pay.dismiss();
            }
        });
        dialog_pay.show();
        // The dialog is shown first and its window is then resized to 90% of the display width,
        // e.g. a 1080 px wide display gives 972 px.
        Window window = dialog_pay.getWindow();
        //设置对话框大小
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (display.getWidth() * 0.9);
        window.setAttributes(lp);
    }
    /**
     * 发起支付
     */
    private void paySubmitDetailCase(int payType) {
        // Sends price, payment type, package id and user id with two fixed arguments; the response
        // is parsed as AipayModel when pay_type is 2, otherwise as WXPayModel.
        RequestPresenter.getRequestCenter().submitNewCase(price, payType, num, id,2,4, (pay_type==2)? AipayModel.class: WXPayModel.class,new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e, Call call) {
                //支付失败
            }

            @Override
            public void onSuccess(Response response, Object obj, Call call) {
                // A pay_type other than 1 or 2 matches no case, so no payment is launched.
                switch (pay_type){
                    case 1:
                        //微信
                        WXPayModel wxPayModel = (WXPayModel) obj;
                        // data carries the prepay fields returned for this order.
                        payByWeiXin(wxPayModel.data);

                        break;
                    case 2:
                        //阿里
                        AipayModel aipayModel = (AipayModel) obj;
                        payByZhiFuBao(aipayModel.data);
                        break;
                }
            }

            @Override
            public void onError(Response response, int code, Exception e, Call call) {
                //支付失败
            }
        });
    }

    /**
     * 微信支付
     *
     * @param bean
     */
    private void payByWeiXin(WXPayModel.DataBean bean) {
        // A null payload launches nothing; otherwise the server's prepay fields are copied into
        // the request and sent through the app-wide API object from OneNoticeBusiness.
        if (bean != null) {
            PayReq request = new PayReq();
            request.appId = "YOUR_WECHAT_APP_ID";
            request.prepayId = bean.prepayid;
            request.nonceStr = bean.noncestr;
            request.sign = bean.sign;
            request.partnerId = bean.partnerid;
            request.packageValue = bean.packagep;
            request.timeStamp = bean.timestamp;
            OneNoticeBusiness.getInstance().getApi().sendReq(request);
        }
    }
    /**
     * 支付宝支付
     *
     * @param data
     */

    private static final int SDK_PAY_FLAG = 1;

    /**
     * data is the signed order string from the order response, passed unchanged to payV2.
     */
    private void payByZhiFuBao(final String data) {
        final String orderInfo = data; //从服务器获取的订单信息

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(VipRechargeActivity.this);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(orderInfo, true);
                //result中的内容可以参照支付宝的《App支付开发》文档，或者把值打印出来看看
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // The result map is handed to mHandler so it is read on the main thread.
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created as a field while the activity is built on the main thread, so handleMessage runs
     * there; it acts only on SDK_PAY_FLAG messages.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // Both the result text and the status come from the map that payV2 returned,
                    // wrapped by PayResult.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    Log.d("VipPayAcitvity", resultInfo);
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。

                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。

                    }
                    break;
                }

                default:
                    break;
            }
        }
    };
}
