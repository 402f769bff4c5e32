/*
 * Tests the phone step of sign-up, with setUp starting the server and building the activity with
 * type 0. One test requests an SMS code and sees the label become a countdown that cannot be
 * clicked. It enters the code the server issued, moves on to Registe2Activity with the phone, and
 * then runs the looper 60 s ahead to see the label reset. The other test shows that a three-digit
 * code is turned away on the device.
 */
package com.milevan.onenoticebusiness.ui.activity;

import static com.milevan.onenoticebusiness.ui.activity.AccountSteps.tap;
import static com.milevan.onenoticebusiness.ui.activity.AccountSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.TestServer;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Sign-up step 1: the phone, its SMS code (with the 60 s countdown) and its check. */
@RunWith(RobolectricTestRunner.class)
public class RegisteActivityTest {

    private RegisteActivity registe;

    @Before
    public void setUp() {
        TestServer.start();
        registe = Robolectric.buildActivity(RegisteActivity.class, new Intent().putExtra("type", 0)).setup().get();
    }

    @Test
    public void smsCodeCountsDownAndTheRightCodeLeadsToThePassword() throws Exception {
        type(registe, R.id.security_phonenum_et, "13512340002");
        tap(registe, R.id.getsecurity_tv);
        // The toast confirms that the server accepted the code request; only after it is the
        // label's countdown state checked.
        TestServer.idleUntil(() -> "已发送验证码，请注意查收".equals(ShadowToast.getTextOfLatestToast()), 10_000);
        TextView label = registe.findViewById(R.id.getsecurity_tv);
        // While counting down, the label ends with the seconds suffix and cannot be clicked, which
        // blocks a second request.
        assertTrue(label.getText().toString().endsWith(" 秒"));
        assertFalse(label.isClickable());

        // smsCode gets the code the test server recorded for this phone, so the right code can be
        // typed.
        type(registe, R.id.securitycode_et, AccountSteps.smsCode("13512340002"));
        tap(registe, R.id.securitycode_next_btn);
        Intent next = AccountSteps.awaitNextScreen(registe);
        assertEquals(Registe2Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("13512340002", next.getStringExtra("phone"));

        // Moving the main looper's clock 60 s ahead runs the countdown to its end. The label
        // returns to its first text and can be clicked again, even after the next screen was
        // started.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertEquals("获取", label.getText().toString());
        assertTrue(label.isClickable());
    }

    @Test
    public void aCodeOfThreeDigitsIsRefused() {
        type(registe, R.id.security_phonenum_et, "13512340009");
        // A three-digit code fails the four-digit check before any request. The dialog can
        // therefore be read at once, with no server wait.
        type(registe, R.id.securitycode_et, "123");
        tap(registe, R.id.securitycode_next_btn);

        assertEquals("验证码为四位数字！", AccountSteps.dialogText());
        assertNull(shadowOf(registe).getNextStartedActivity());
    }
}
