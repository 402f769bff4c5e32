/*
 * Starts the server and opens the forgotten-password screen. One test requests a code for
 * 13800000004, types the code AccountSteps finds for that phone and goes on, and must reach the
 * reset screen with the phone as an extra. The other goes on with no code and must get a dialog
 * and start nothing.
 */
package com.milevan.onenoticebusiness.ui.activity;

import static com.milevan.onenoticebusiness.ui.activity.AccountSteps.tap;
import static com.milevan.onenoticebusiness.ui.activity.AccountSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Forgotten password, step 1: an SMS code to the account's phone and its check. */
@RunWith(RobolectricTestRunner.class)
public class ForgetMimaActivityTest {

    private ForgetMimaActivity forget;

    @Before
    public void setUp() {
        TestServer.start();
        forget = Robolectric.buildActivity(ForgetMimaActivity.class).setup().get();
    }

    @Test
    public void theRightCodeLeadsToTheNewPassword() throws Exception {
        type(forget, R.id.forget_phonenum_et, "13800000004");
        tap(forget, R.id.forget_getsecurity_tv);
        // The code is read only after the sent toast, so the server has a code for the phone by
        // then.
        TestServer.idleUntil(() -> "已发送验证码，请注意查收".equals(ShadowToast.getTextOfLatestToast()), 10_000);
        type(forget, R.id.forget_securitycode_et, AccountSteps.smsCode("13800000004"));
        tap(forget, R.id.forget_securitycode_next_btn);
        Intent next = AccountSteps.awaitNextScreen(forget);

        assertEquals(ResetPasswordActivty.class.getName(), next.getComponent().getClassName());
        assertEquals("13800000004", next.getStringExtra("phone"));
    }

    @Test
    public void noCodeIsRefused() {
        type(forget, R.id.forget_phonenum_et, "13800000004");
        // No code was requested or typed, so the empty code field alone causes the refusal.
        tap(forget, R.id.forget_securitycode_next_btn);

        assertEquals("请输入验证码！", AccountSteps.dialogText());
        assertNull(shadowOf(forget).getNextStartedActivity());
    }
}
