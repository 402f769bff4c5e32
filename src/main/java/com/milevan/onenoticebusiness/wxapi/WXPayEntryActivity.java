/*
 * Shows the WeChat Pay result screen and relays the outcome. onCreate creates its own IWXAPI and
 * passes it the launching intent, which calls onResp. For pay responses, onResp reads the payment
 * origin from the application, closes the selection screen, posts a WXPayResult on EventBus and
 * finishes. The close button and the back key simply finish when the origin is 0, and otherwise
 * open HomeActivity first.
 */
package com.milevan.onenoticebusiness.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.milevan.onenoticebusiness.OneNoticeBusiness;
import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.ui.activity.HomeActivity;
import com.milevan.onenoticebusiness.ui.activity.PayResultActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
	
	private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";
	
    private IWXAPI api;
    private TextView payTV;
    private ImageView payIV;
    private int comefrom;
    private TextView payTips;//支付tip

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_result);

    	api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.handleIntent(getIntent(), this);

        payTV  = (TextView) findViewById(R.id.pay_tv);
        payIV  = (ImageView) findViewById(R.id.pay_iv);
        payTips  = (TextView) findViewById(R.id.pay_tv_tips);
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The origin is read again on click because comefrom stays 0 until onResp has run.
                comefrom =  OneNoticeBusiness.getInstance().getWxPayComeFrom();
                if(comefrom==0){
                    finish();
                }else{
                    Intent mainIntent = new Intent(WXPayEntryActivity.this, HomeActivity.class);
                    startActivity(mainIntent);
                    WXPayEntryActivity.this.finish();
                }
            }
        });
	}

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }
	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onBackPressed() {
        // This uses the stored field, so a back press before any pay response or close click just
        // finishes.
        if(comefrom==0){
            finish();
        }else{
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        }
    }

	@Override
	public void onResp(BaseResp resp) {
        // comefrom is set before the type check, so responses of other types update it as well.
        comefrom =  OneNoticeBusiness.getInstance().getWxPayComeFrom();
        // 5: 微信支付回调
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // 关闭选择页面
            OneNoticeBusiness.getInstance().finishSelectActivity();
			// Cancel and general error both post -1 and success posts 0; other error codes post
			// nothing but still finish.
			switch (resp.errCode) {
				case BaseResp.ErrCode.ERR_USER_CANCEL://用户取消
					EventBus.getDefault().post(new WXPayResult(-1,comefrom));
					break;
				case BaseResp.ErrCode.ERR_COMM: // 错误
					EventBus.getDefault().post(new WXPayResult(-1,comefrom));
					break;
				case BaseResp.ErrCode.ERR_OK: // 成功
					EventBus.getDefault().post(new WXPayResult(0,comefrom));
					break;
			}
            // Only pay responses finish the activity; responses of other types leave it open.
            finish();
        }
    }

    private void startPayActivity(int error) {
        // Passes the result code and comefrom as extras to PayResultActivity, then closes this
        // screen.
        Intent activity = new Intent(this, PayResultActivity.class);
        activity.putExtra("result",error);
        activity.putExtra("comefrom",comefrom);
        startActivity(activity);
        finish();
    }
}
