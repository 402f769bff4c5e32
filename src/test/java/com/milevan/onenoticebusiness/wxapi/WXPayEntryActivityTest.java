/*
 * Checks the pay-result path across two activities. A certified merchant publishes a notice from
 * NewActor3Activity with paytype 1, and the test waits until the application object's
 * getWxPayComeFrom reports 1. It then sends a PayResp with ERR_OK to WXPayEntryActivity the way
 * the SDK does. WXPayEntryActivity must finish at once, and the publishing screen, not the entry
 * activity, must then start PayResultActivity with result 0 and comefrom 1. tidyUp asks
 * PublishSupport to remove what was published under TITLE, so reruns start without leftovers.
 */
package com.milevan.onenoticebusiness.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.milevan.onenoticebusiness.OneNoticeBusiness;
import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.TestServer;
import com.milevan.onenoticebusiness.ui.activity.NewActor3Activity;
import com.milevan.onenoticebusiness.ui.activity.PayResultActivity;
import com.milevan.onenoticebusiness.ui.activity.PublishActivity;
import com.milevan.onenoticebusiness.ui.activity.PublishSupport;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** WeChat's pay result, handed to the app as WeChat hands it, reaches the screen that paid. */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    /**
     * The title is what tidyUp matches when removing the notices this test published.
     */
    private static final String TITLE = "微信支付通告";

    @After
    public void tidyUp() throws Exception {
        PublishSupport.removeNotices(2, TITLE);
    }

    @Test
    public void paidResultOpensTheResultFromTheNoticeBeingPublished() throws Exception {
        TestServer.signIn(PublishSupport.CERTIFIED_PHONE, PublishSupport.CERTIFIED_PASSWORD);
        Application app = RuntimeEnvironment.getApplication();
        // The extras stand for what the earlier publishing steps hand to step 3: times as
        // yyyy-MM-dd HH:mm text, hourly 50 times duration 2 giving money 100.0, and paytype 1.
        Intent intent = new Intent(app, NewActor3Activity.class).putExtra("come_from", PublishActivity.NEW_NOTICE).putExtra("typeid", 1).putExtra("title", TITLE)
                .putExtra("detailed", "和平路9号").putExtra("region", "天津").putExtra("beforetime", "2027-01-10 09:00")
                .putExtra("begintime", "2027-01-11 09:00").putExtra("endtime", "2027-01-11 18:00").putExtra("number", 1)
                .putExtra("hourly", 50f).putExtra("duration", "2").putExtra("money", "100.0").putExtra("paytype", 1);
        Activity step3 = Robolectric.buildActivity(NewActor3Activity.class, intent).setup().get();
        ((EditText) step3.findViewById(R.id.publish_edit)).setText("需要一名模特");
        // The description has no emoji, the case CommonUtilsTest checks, and the test then waits
        // up to 10,000 ms for getWxPayComeFrom to become 1.
        step3.findViewById(R.id.publish_tv).performClick();
        TestServer.idleUntil(() -> OneNoticeBusiness.getInstance().getWxPayComeFrom() == 1, 10_000);

        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        // Unlike the sign-in answer, the pay answer names WXPayEntryActivity as its target class.
        // The intent this starts is taken from the shadow application and handed to Robolectric to
        // build the activity.
        args.targetClassName = app.getPackageName() + ".wxapi.WXPayEntryActivity";
        args.bundle = bundle;
        MMessageActV2.send(app, args);
        Activity entry = Robolectric.buildActivity(WXPayEntryActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertTrue(entry.isFinishing());

        // peekNextStartedActivity waits without consuming the intent, and getNextStartedActivity
        // then takes it. The result screen must come from step3, the screen that paid.
        TestServer.idleUntil(() -> shadowOf(step3).peekNextStartedActivity() != null, 10_000);
        Intent result = shadowOf(step3).getNextStartedActivity();
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
        // ERR_OK must map to result 0, and comefrom must carry the 1 that getWxPayComeFrom held
        // before paying.
        assertEquals(0, result.getIntExtra("result", -1));
        assertEquals(1, result.getIntExtra("comefrom", 0));
    }
}
