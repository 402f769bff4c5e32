/*
 * Tests the password step that follows binding a phone. open builds BindMimaActivity with the
 * phone and oppid in a bundle, the way ThirdBindPhoneActivity would. Each test types both password
 * fields and taps register. A new phone gets an account, the home screen, a stored login and a
 * finished bind screen. A sign-up the server refuses leaves the screen open with a failure toast
 * and no login. Mismatched passwords are refused on the screen before any request is sent.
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
import android.os.Bundle;

import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.TestServer;
import com.milevan.onenoticebusiness.utils.SPUtils;
import com.milevan.onenoticebusiness.utils.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The password that finishes a WeChat user's sign-up: the account is made and signed in. */
@RunWith(RobolectricTestRunner.class)
public class BindMimaActivityTest {

    @Before
    public void setUp() {
        TestServer.start();
    }

    /** as ThirdBindPhoneActivity starts it for a phone that has no account */
    private static BindMimaActivity open(String phone, String oppid) {
        Bundle bundle = new Bundle();
        bundle.putString("phone", phone);
        bundle.putString("oppid", oppid);
        return Robolectric.buildActivity(BindMimaActivity.class, new Intent().putExtras(bundle)).setup().get();
    }

    @Test
    public void passwordMakesTheAccountAndSignsIn() throws Exception {
        // The bind screen is built first, with the same oppid, so the test can see the sign-up
        // finish it.
        ThirdBindPhoneActivity bind = Robolectric.buildActivity(ThirdBindPhoneActivity.class,
                new Intent().putExtra("oppid", "oWxBind5")).setup().get();
        BindMimaActivity mima = open("13512340005", "oWxBind5");
        type(mima, R.id.register_mima_first_et, "bind5555");
        type(mima, R.id.register_mima_seconed_et, "bind5555");
        tap(mima, R.id.register_btn);
        // This waits for the server's answer; the returned intent is the one
        // getNextStartedActivity consumed.
        Intent next = AccountSteps.awaitNextScreen(mima);

        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(SPUtils.getInstance().getBoolean("is_login", false));
        assertEquals("13512340005", UserManager.getInstance().getUser().getPhonene());
        assertTrue(bind.isFinishing());
    }

    @Test
    public void aRefusedSignUpStaysOnTheScreen() throws Exception {
        BindMimaActivity mima = open("13800000003", "oWxBind8");
        type(mima, R.id.register_mima_first_et, "bind8888");
        type(mima, R.id.register_mima_seconed_et, "bind8888");
        tap(mima, R.id.register_btn);
        // The refusal arrives asynchronously, so the test waits for its toast before checking that
        // nothing moved on.
        TestServer.idleUntil(() -> "注册失败".equals(ShadowToast.getTextOfLatestToast()), 10_000);

        assertNull(shadowOf(mima).getNextStartedActivity());
        // The default is true, so a missing key fails the assertion instead of passing it.
        assertFalse(SPUtils.getInstance().getBoolean("is_login", true));
    }

    @Test
    public void passwordsThatDifferAreRefused() {
        BindMimaActivity mima = open("13512340006", "oWxBind6");
        type(mima, R.id.register_mima_first_et, "bind5555");
        type(mima, R.id.register_mima_seconed_et, "bind6666");
        tap(mima, R.id.register_btn);

        // No wait is needed, because the mismatch is caught on the screen without a request, which
        // is also why no next screen starts.
        assertEquals("密码不一致", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(mima).getNextStartedActivity());
    }
}
