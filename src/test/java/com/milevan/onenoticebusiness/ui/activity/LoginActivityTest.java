/*
 * Checks the sign-in activity: phone and password sign-in, the refusal while the agreement is
 * unticked, the WeChat and QQ buttons, the agreement and privacy links, and the sign-up,
 * forgotten-password and guest routes. The tap, type and nextScreen helpers come from
 * AccountSteps. The asserts treat nextScreen as giving the started activity's class name, or null
 * when nothing started.
 */
package com.milevan.onenoticebusiness.ui.activity;

import static com.milevan.onenoticebusiness.ui.activity.AccountSteps.nextScreen;
import static com.milevan.onenoticebusiness.ui.activity.AccountSteps.tap;
import static com.milevan.onenoticebusiness.ui.activity.AccountSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.milevan.onenoticebusiness.HomeScreen;
import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.TestServer;
import com.milevan.onenoticebusiness.utils.SPUtils;
import com.milevan.onenoticebusiness.utils.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The sign-in screen: phone and password, WeChat, QQ, the agreement and the ways on. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /** the sign-in screen is met signed out: an earlier class's sign-in stays in the app's static preferences */
    @Before
    public void setUp() {
        // Starts the test server before calling signOut(), so tests that never sign in read
        // is_login as false.
        TestServer.start();
        HomeScreen.signOut();
    }

    @Test
    public void phoneAndPasswordSignInOpensHome() throws Exception {
        // A successful sign-in with the merchant's phone and password must do four things: open
        // Home, finish the login screen, store is_login as true in SPUtils, and leave UserManager
        // holding the merchant's id.
        LoginActivity login = AccountSteps.signInOnScreen(TestServer.MERCHANT_PHONE, TestServer.MERCHANT_PASSWORD);

        assertEquals(HomeActivity.class.getName(), nextScreen(login));
        assertTrue(login.isFinishing());
        assertTrue(SPUtils.getInstance().getBoolean("is_login", false));
        assertEquals(TestServer.MERCHANT_ID, UserManager.getInstance().getUser().getId());
    }

    @Test
    public void signInWithoutTickingTheAgreementIsStopped() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_phonenum_et, TestServer.MERCHANT_PHONE);
        type(login, R.id.login_mima_et, TestServer.MERCHANT_PASSWORD);
        // The agreement checkbox is never tapped here, so the submit must stop at a toast and
        // start no screen.
        tap(login, R.id.login_btn);

        assertEquals("请勾选隐私政策和协议", ShadowToast.getTextOfLatestToast());
        assertNull(nextScreen(login));
    }

    @Test
    public void weChatSignInWithoutWeChatAsksToInstallIt() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Robolectric has no WeChat client installed, so this button can only show the install
        // toast.
        tap(login, R.id.weixin_login_ll);

        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertNull(nextScreen(login));
    }

    @Test
    public void qqSignInThatQqCancelsLeavesTheScreenSignedOut() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.qq_login_ll);
        // Idling the main looper lets the QQ callback run before the test checks that nothing
        // started, nothing finished and is_login stayed false.
        ShadowLooper.idleMainLooper();

        assertNull(nextScreen(login));
        assertFalse(login.isFinishing());
        assertFalse(SPUtils.getInstance().getBoolean("is_login", false));
    }

    @Test
    public void agreementAndPrivacyPolicyOpenInTheWebPage() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.xieyi_tv);
        Intent agreement = shadowOf(login).getNextStartedActivity();
        tap(login, R.id.logo_privacy_policy);
        // Both links open WebActivity; only the title and the end of the url tell them apart.
        Intent policy = shadowOf(login).getNextStartedActivity();

        assertEquals(WebActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals("用户协议", agreement.getStringExtra("title"));
        assertTrue(agreement.getStringExtra("url").endsWith("protocol.html"));
        assertEquals(WebActivity.class.getName(), policy.getComponent().getClassName());
        assertEquals("隐私政策", policy.getStringExtra("title"));
        assertTrue(policy.getStringExtra("url").endsWith("policy.html"));
    }

    @Test
    public void signUpForgottenPasswordAndGuestLeadOn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.register_tv);
        assertEquals(RegisteActivity.class.getName(), nextScreen(login));
        tap(login, R.id.forget_mima_tv);
        assertEquals(ForgetMimaActivity.class.getName(), nextScreen(login));
        // isFinishing is checked only after the guest route, the last tap; sign-up and
        // forgotten-password are checked only by the screen they start.
        tap(login, R.id.look_anyway_tv);
        assertEquals(HomeActivity.class.getName(), nextScreen(login));
        assertTrue(login.isFinishing());
    }
}
