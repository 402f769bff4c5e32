/*
 * Shows an order page for one item and sends the user through WeChat Pay or Alipay for it.
 * onCreate reads the title, price, cover URL and video id from intent extras, takes the current
 * user's id, and initView fills the views and attaches click handling. onClick either records the
 * chosen pay method in pay_type and swaps the two check icons, or submits the order. The response
 * is parsed as WXPayModel or AipayModel according to pay_type, and onSuccess sends it to the
 * matching SDK. Alipay runs on a worker thread and posts its result map back to mHandler on the
 * main thread.
 */
package com.milevan.onenoticebusiness.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.milevan.onenoticebusiness.OneNoticeBusiness;
import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.alipay.PayResult;
import com.milevan.onenoticebusiness.model.AipayModel;
import com.milevan.onenoticebusiness.model.WXPayModel;
import com.milevan.onenoticebusiness.okhttp.RequestPresenter;
import com.milevan.onenoticebusiness.okhttp.call.BaseCallback;
import com.milevan.onenoticebusiness.ui.base.BaseActivity;
import com.milevan.onenoticebusiness.ui.dialog.DialogThree;
import com.milevan.onenoticebusiness.utils.UserManager;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class MenberIndentActivity extends BaseActivity implements View.OnClickListener {

    private String title;
    private String price;
    private String cover;
    private String VideoId;
    private ImageView detail_wx_pay_iv;
    private ImageView detail_zfb_pay_iv;
    private TextView textView_play;
    private DialogThree dialog_play;
    private TextView detail_play_title_tv;
    private TextView detail_play_price_tv;
    private TextView detail_play_bottom_price_tv;
    private ImageView detail_play_cover_iv;
    /**
     * 1 selects WeChat (WXPayModel, payByWeiXin) and 2 selects Alipay (AipayModel, payByZhiFuBao);
     * the default of 1 means WeChat is used if the user never taps a choice.
     */
    private int pay_type = 1;
    private RelativeLayout detail_wx_pay_rl;
    private RelativeLayout detail_zfb_pay_rl;
    private int vid;
    private int userid;
    /**
     * Value of msg.what that the Alipay worker thread uses to mark its result message, so
     * handleMessage can pick it out.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * A Handler built without a Looper argument binds to the thread that creates the activity, so
     * handleMessage runs on the main thread even though payV2 runs on a worker.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the Map returned by payV2 in payByZhiFuBao; PayResult reads the
                    // result text and status out of it.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // resultStatus 为“9000”代表支付成功
                    Log.d("VipPayAcitvity", resultInfo);
                    TextUtils.equals(resultStatus, "9000");
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menber_indent);
        Intent intent = getIntent();
        // The extras "s", "s1" and "s2" hold the title, price text and cover URL; the price string
        // is shown as it is and also sent to the server unchanged.
        title = intent.getStringExtra("s");
        price = intent.getStringExtra("s1");
        cover = intent.getStringExtra("s2");
        // Kept as text but parsed with Integer.parseInt at submit time, so a missing or
        // non-numeric extra throws NumberFormatException when the pay button is tapped.
        VideoId = intent.getStringExtra("VideoId");

        // Needs a logged-in user, because the result of getUser() is dereferenced directly.
        userid = UserManager.getInstance().getUser().getId();

        initView();
    }

    private void initView() {
        detail_wx_pay_iv = (ImageView) findViewById(R.id.detail_wx_pay_iv);
        detail_zfb_pay_iv = (ImageView) findViewById(R.id.detail_zfb_pay_iv);

        detail_wx_pay_rl = (RelativeLayout) findViewById(R.id.detail_wx_pay_rl);
        detail_zfb_pay_rl = (RelativeLayout) findViewById(R.id.detail_zfb_pay_rl);

        // The row and its icon both register, so tapping either one selects that pay method.
        detail_wx_pay_rl.setOnClickListener(this);
        detail_zfb_pay_rl.setOnClickListener(this);
        detail_wx_pay_iv.setOnClickListener(this);
        detail_zfb_pay_iv.setOnClickListener(this);

        textView_play = (TextView) findViewById(R.id.menber_detail_play);
        textView_play.setOnClickListener(this);

        detail_play_title_tv = (TextView) findViewById(R.id.detail_play_title_tv);
        detail_play_title_tv.setText(title);

        detail_play_price_tv = (TextView) findViewById(R.id.detail_play_price_tv);
        detail_play_price_tv.setText(price);

        detail_play_bottom_price_tv = (TextView) findViewById(R.id.detail_play_bottom_price_tv);
        detail_play_bottom_price_tv.setText(price);

        detail_play_cover_iv = (ImageView) findViewById(R.id.detail_play_cover_iv);

        // The placeholder shows until the cover image loads, and the image then fades in over 500
        // ms.
        Glide.with(detail_play_cover_iv.getContext())
                .load(cover)
                .crossFade(500)
                .placeholder(R.mipmap.touxiang)
                .into(detail_play_cover_iv);

    }

    @Override

    public void onClick(View v) {
        switch (v.getId()) {

            // Each pair of cases sets pay_type and puts the checked icon on its own method and the
            // unchecked icon on the other, so only one method appears selected.
            case R.id.detail_wx_pay_rl:
            case R.id.detail_wx_pay_iv:
                pay_type = 1;
                detail_wx_pay_iv.setImageDrawable(getResources().getDrawable(R.mipmap.myplay_agree));
                detail_zfb_pay_iv.setImageDrawable(getResources().getDrawable(R.mipmap.myplay_agree_no));
                break;
            case R.id.detail_zfb_pay_rl:
            case R.id.detail_zfb_pay_iv:
                pay_type = 2;
                detail_wx_pay_iv.setImageDrawable(getResources().getDrawable(R.mipmap.myplay_agree_no));
                detail_zfb_pay_iv.setImageDrawable(getResources().getDrawable(R.mipmap.myplay_agree));
                break;
            case R.id.menber_detail_play:

                paySubmitDetailCase();
                break;
        }
    }

    private void paySubmitDetailCase() {

        // Sends the price, pay_type, the parsed video id, the user id and two fixed values. The
        // response class is chosen from pay_type, so the callback gets a WXPayModel for 1 and an
        // AipayModel for 2.
        RequestPresenter.getRequestCenter().submitNewCase(price,
                pay_type, Integer.parseInt(VideoId), userid, 2, 3, pay_type == 2 ? AipayModel.class : WXPayModel.class, new BaseCallback() {
                    @Override
                    public void onFailure(Request request, Exception e, Call call) {

                    }

                    @Override
                    public void onSuccess(Response response, Object object, Call call) {
                        // pay_type is read again when the response arrives, so the cast works only
                        // while it still equals the value used to choose the response class at
                        // submit time.
                        switch (pay_type) {
                            case 1:
                                WXPayModel wxpayModel = (WXPayModel) object;
                                payByWeiXin(wxpayModel.data);
                                break;

                            case 2:
                                AipayModel model = (AipayModel) object;
                                payByZhiFuBao(model.data);
                                break;
                        }
                    }

                    @Override
                    public void onError(Response response, int code, Exception e, Call call) {

                    }
                });

    }

    /**
     * 调用微信SDK支付
     */
    private void payByWeiXin(WXPayModel.DataBean dataBean) {  //微信支付
        // With no payment data, WeChat is never started and the user stays on this page.
        if (dataBean == null) {
            return;
        }
        // Every field except appId is copied from the server's response; the app builds no
        // signature itself and passes dataBean.sign through as it is.
        PayReq request = new PayReq();
        request.appId = "YOUR_WECHAT_APP_ID";
        request.prepayId = dataBean.prepayid;
        request.nonceStr = dataBean.noncestr;
        request.sign = dataBean.sign;
        request.partnerId = dataBean.partnerid;
        request.packageValue = dataBean.packagep;
        request.timeStamp = dataBean.timestamp;

        // Hands the request to the WeChat API object held by the application; this activity
        // receives no result for it.
        OneNoticeBusiness.getInstance().getApi().sendReq(request);

    }

    /**
     * call alipay sdk pay. 调用SDK支付
     */
    private void payByZhiFuBao(final String orderInfo) {
        // payV2 blocks until the Alipay flow finishes, so it runs on a new thread rather than the
        // main thread; the second argument asks the SDK to show its loading indicator.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(MenberIndentActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);

                // The result map is wrapped with SDK_PAY_FLAG so that handleMessage reaches the
                // case that parses it.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 在子线程中调用支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

}
