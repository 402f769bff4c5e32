/*
 * Handles WeChat SDK callbacks for the login flow. Intents from onCreate and onNewIntent are
 * passed to the app's IWXAPI, which calls onResp. A successful SendAuth response has its code
 * exchanged for an access token; the token and openid then fetch the user info, and the openid and
 * nickname are posted on EventBus as a LoginEvent. The two Call fields let the shared onSuccess
 * tell the two responses apart.
 */
package com.milevan.onenoticebusiness.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.milevan.onenoticebusiness.OneNoticeBusiness;
import com.milevan.onenoticebusiness.bean.LoginEvent;
import com.milevan.onenoticebusiness.okhttp.RequestPresenter;
import com.milevan.onenoticebusiness.okhttp.call.BaseCallback;
import com.milevan.onenoticebusiness.ui.base.BaseActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import de.greenrobot.event.EventBus;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler, BaseCallback {
    private static final String TAG = WXEntryActivity.class.getSimpleName();
    private String openid;
    private Call accessTokenCall;
    private Call userInfoCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent(getIntent());
        Log.e(TAG, "onCreate");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the newest intent rather than the one that
        // first started the activity.
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        OneNoticeBusiness.getInstance().getApi().handleIntent(intent, this);
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only ERR_OK starts the token request; the activity finishes in every case, including
        // cancel or denial.
        if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            getWeiXinInfo(baseResp);
        }
        finish();
    }

    private void getWeiXinInfo(BaseResp baseResp) {
        if (baseResp != null) {
            // The type check makes the SendAuth.Resp cast below valid and skips responses of other
            // types.
            if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
                if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                    String code = ((SendAuth.Resp) baseResp).code;
                    // The app id, secret and auth code go to the token request with grant type
                    // "authorization_code"; this object is passed as the callback for the result.
                    accessTokenCall = RequestPresenter.getRequestCenter().requestAccessToken("YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET",
                            code, "authorization_code", String.class, this);
                }
            }
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onSuccess(Response response, Object result, Call call) {
        // The calls are compared by reference to find which of the two requests this result
        // belongs to.
        if (call == accessTokenCall) {
            try {
                JSONObject jsonObject = new JSONObject(result.toString());
                // getString throws JSONException when a key is missing, so a reply without openid
                // or access_token is only logged and the user-info request is never made.
                String openid = jsonObject.getString("openid");
                String access_token = jsonObject.getString("access_token");
                userInfoCall = RequestPresenter.getRequestCenter().requestWXUserInfo(access_token, openid, String.class, this);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (userInfoCall==call) {
            try {
                JSONObject userinfojson = new JSONObject(result.toString());
                // All keys read here must be present, because any missing one throws before the
                // LoginEvent is posted.
                String openid = userinfojson.getString("openid");
                String nickname = userinfojson.getString("nickname");
                String province = userinfojson.getString("province");
                String city = userinfojson.getString("city");
                int gender = userinfojson.getInt("sex");
                String iconUrl = userinfojson.getString("headimgurl");
                EventBus.getDefault().post(new LoginEvent(openid,nickname));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Network failures are not reported on, so no LoginEvent is posted.
     */
    @Override
    public void onFailure(Request request, Exception e, Call call) {

    }

    /**
     * Error responses are likewise dropped without an event.
     */
    @Override
    public void onError(Response response, int code, Exception e, Call call) {

    }

}
