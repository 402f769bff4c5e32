/*
 * Drives WeChat sign-in end to end under Robolectric. weChatAnswer builds a SendAuth.Resp the way
 * the WeChat SDK delivers it and captures the intent it starts, and that intent then launches
 * WXEntryActivity while a LoginActivity is already up. Each test waits until the sign-in screen
 * finishes and checks where it went: HomeActivity with user 4 and the stored phone for a bound
 * code, or ThirdBindPhoneActivity carrying the open id for an unknown one. setUp starts TestServer
 * before every test so that the code exchange has something to answer.
 */
package com.milevan.onenoticebusiness.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.milevan.onenoticebusiness.TestServer;
import com.milevan.onenoticebusiness.ui.activity.HomeActivity;
import com.milevan.onenoticebusiness.ui.activity.LoginActivity;
import com.milevan.onenoticebusiness.ui.activity.ThirdBindPhoneActivity;
import com.milevan.onenoticebusiness.utils.SPUtils;
import com.milevan.onenoticebusiness.utils.UserManager;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * WeChat sign-in after WeChat's answer: the code is exchanged for a token and the WeChat user
 * (WeChat's calls, played by the replacement server), then the sign-in screen signs in the
 * merchant bound to that user, or sends an unknown user to bind a phone.
 */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @Before
    public void setUp() {
        TestServer.start();
    }

    /** WeChat's answer to the sign-in request, sent to the app the way the WeChat SDK sends it */
    private static Intent weChatAnswer(String code) {
        // The response is packed into a Bundle and sent through MMessageActV2. Under Robolectric
        // the started activity is only recorded, so the intent is read back from the shadow
        // application instead of running.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        resp.state = "wechat_sdk_demo";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        Application app = RuntimeEnvironment.getApplication();
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        MMessageActV2.send(app, args);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void boundWeChatUserIsSignedIn() throws Exception {
        // The sign-in screen is built first because, as the checks below show, WXEntryActivity
        // finishes at once and it is the sign-in screen that finishes later and starts the next
        // screen.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Activity entry = Robolectric.buildActivity(WXEntryActivity.class, weChatAnswer("wxcode4")).setup().get();
        assertTrue(entry.isFinishing());
        // Waits up to 10,000 ms for the sign-in screen to finish before reading the activity it
        // started.
        TestServer.idleUntil(login::isFinishing, 10_000);

        assertEquals(HomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // In the replacement server's data, wxcode4 belongs to user id 4 with phone 13800000004.
        // The phone is also expected in SPUtils under USER_PHONE.
        assertEquals(4, UserManager.getInstance().getUser().getId());
        assertEquals("13800000004", SPUtils.getInstance().getString("USER_PHONE", ""));
    }

    @Test
    public void unknownWeChatUserGoesOnToBindAPhone() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Robolectric.buildActivity(WXEntryActivity.class, weChatAnswer("wxcode9")).setup();
        TestServer.idleUntil(login::isFinishing, 10_000);

        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(ThirdBindPhoneActivity.class.getName(), next.getComponent().getClassName());
        // wxcode9 has no bound merchant, so the bind screen must receive the WeChat open id
        // oWx0009 under the extra oppid.
        assertEquals("oWx0009", next.getStringExtra("oppid"));
    }
}
