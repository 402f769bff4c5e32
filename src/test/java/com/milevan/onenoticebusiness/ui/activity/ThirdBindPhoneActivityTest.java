/*
 * Drives ThirdBindPhoneActivity against TestServer the way LoginActivity opens it for an unknown
 * WeChat user, with only an "oppid" extra. verifyPhone types a number, asks for a code, waits for
 * the sent toast, then types the code and taps next. AccountSteps.awaitNextScreen then yields the
 * screen started after the server check. An existing account signs in and goes home, while a new
 * number goes on to BindMimaActivity carrying both the phone and the oppid. Invalid numbers are
 * stopped on the device before any request is made.
 */
package com.milevan.onenoticebusiness.ui.activity;

import static com.milevan.onenoticebusiness.ui.activity.AccountSteps.tap;
import static com.milevan.onenoticebusiness.ui.activity.AccountSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.TestServer;
import com.milevan.onenoticebusiness.utils.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** Binding a phone to a WeChat user who has no account yet: SMS code, check, then signed in or on to set a password. */
@RunWith(RobolectricTestRunner.class)
public class ThirdBindPhoneActivityTest {

    @Before
    public void setUp() {
        // Every test talks to the server, so it is started before each one.
        TestServer.start();
    }

    /** as LoginActivity starts it for a WeChat user the server does not know; types the phone and its SMS code */
    private static ThirdBindPhoneActivity verifyPhone(String oppid, String phone) throws InterruptedException {
        ThirdBindPhoneActivity bind = Robolectric.buildActivity(ThirdBindPhoneActivity.class,
                new Intent().putExtra("oppid", oppid)).setup().get();
        type(bind, R.id.security_phonenum_et, phone);
        tap(bind, R.id.getsecurity_tv);
        // The code is typed only after the sent toast appears, because that toast shows the code
        // request has finished.
        TestServer.idleUntil(() -> "已发送验证码，请注意查收".equals(ShadowToast.getTextOfLatestToast()), 10_000);
        // AccountSteps.smsCode supplies the code for this phone, so the check succeeds only for
        // the number typed above.
        type(bind, R.id.securitycode_et, AccountSteps.smsCode(phone));
        tap(bind, R.id.securitycode_next_btn);
        return bind;
    }

    @Test
    public void phoneOfAnAccountBindsAndSignsIn() throws Exception {
        ThirdBindPhoneActivity bind = verifyPhone("oWxBind3", "13800000003");
        // The next screen is started only after the server answers the check, so the test waits
        // for it instead of reading it at once.
        Intent next = AccountSteps.awaitNextScreen(bind);

        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("登录成功，已绑定手机！", ShadowToast.getTextOfLatestToast());
        // The signed-in user must be the existing account that owns this phone, which has id 3.
        assertEquals(3, UserManager.getInstance().getUser().getId());
    }

    @Test
    public void newPhoneGoesOnToSetAPassword() throws Exception {
        ThirdBindPhoneActivity bind = verifyPhone("oWxBind4", "13512340004");
        Intent next = AccountSteps.awaitNextScreen(bind);

        assertEquals(BindMimaActivity.class.getName(), next.getComponent().getClassName());
        // BindMimaActivity needs both the phone and the oppid to finish the binding, so both
        // extras are checked.
        assertEquals("13512340004", next.getStringExtra("phone"));
        assertEquals("oWxBind4", next.getStringExtra("oppid"));
    }

    @Test
    public void aNumberFromANewerRangeIsSentItsCode() throws Exception {
        // The test stops once the code is sent; the wait on the sent toast is the whole check,
        // showing that a 177 number passes the format rule.
        ThirdBindPhoneActivity bind = Robolectric.buildActivity(ThirdBindPhoneActivity.class,
                new Intent().putExtra("oppid", "oWxBind7")).setup().get();
        type(bind, R.id.security_phonenum_et, "17712340007");
        tap(bind, R.id.getsecurity_tv);
        TestServer.idleUntil(() -> "已发送验证码，请注意查收".equals(ShadowToast.getTextOfLatestToast()), 10_000);
    }

    @Test
    public void aNumberThatIsNoMobilePhoneIsRefused() {
        ThirdBindPhoneActivity bind = Robolectric.buildActivity(ThirdBindPhoneActivity.class,
                new Intent().putExtra("oppid", "oWxBind0")).setup().get();
        // This is eleven digits, but they are refused as a mobile number before any request is
        // sent.
        type(bind, R.id.security_phonenum_et, "12345678901");
        tap(bind, R.id.getsecurity_tv);

        assertEquals("手机号格式不正确", AccountSteps.dialogText());
        // A refused number must not start another screen.
        assertNull(shadowOf(bind).getNextStartedActivity());
    }
}
