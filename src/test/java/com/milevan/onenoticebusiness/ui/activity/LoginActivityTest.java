package com.milevan.onenoticebusiness.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.TestServer;
import com.milevan.onenoticebusiness.ui.dialog.CustomImageNoticeDialog;
import com.milevan.onenoticebusiness.utils.SPUtils;
import com.milevan.onenoticebusiness.utils.UserManager;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The sign-in screen: phone and password, WeChat, QQ, the agreement and the ways on. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() {
        TestServer.start();
    }

    /** Ticks the agreement and signs in with phone and password; waits for the answer. */
    static LoginActivity signInOnScreen(String phone, String password) throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.login_agree);
        ((EditText) login.findViewById(R.id.login_phonenum_et)).setText(phone);
        ((EditText) login.findViewById(R.id.login_mima_et)).setText(password);
        tap(login, R.id.login_btn);
        TestServer.idleUntil(() -> login.isFinishing() || ShadowDialog.getLatestDialog() instanceof CustomImageNoticeDialog, 10_000);
        return login;
    }

    /** a user's tap, a second after the last one (the screen drops taps closer than half a second) */
    static void tap(Activity activity, int id) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        activity.findViewById(id).performClick();
    }

    /** the message of the latest notice dialog */
    static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(R.id.dialog_notice_describe_tv)).getText().toString();
    }

    static String nextScreen(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void phoneAndPasswordSignInOpensHome() throws Exception {
        LoginActivity login = signInOnScreen(TestServer.MERCHANT_PHONE, TestServer.MERCHANT_PASSWORD);

        assertEquals(HomeActivity.class.getName(), nextScreen(login));
        assertTrue(login.isFinishing());
        assertTrue(SPUtils.getInstance().getBoolean("is_login", false));
        assertEquals(TestServer.MERCHANT_ID, UserManager.getInstance().getUser().getId());
    }

    @Test
    public void signInWithoutTickingTheAgreementIsStopped() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_phonenum_et)).setText(TestServer.MERCHANT_PHONE);
        ((EditText) login.findViewById(R.id.login_mima_et)).setText(TestServer.MERCHANT_PASSWORD);
        tap(login, R.id.login_btn);

        assertEquals("请勾选隐私政策和协议", ShadowToast.getTextOfLatestToast());
        assertNull(nextScreen(login));
    }

    @Test
    public void weChatSignInWithoutWeChatAsksToInstallIt() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.weixin_login_ll);

        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertNull(nextScreen(login));
    }

    @Test
    public void qqSignInThatQqCancelsLeavesTheScreenSignedOut() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.qq_login_ll);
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
        tap(login, R.id.look_anyway_tv);
        assertEquals(HomeActivity.class.getName(), nextScreen(login));
        assertTrue(login.isFinishing());
    }
}
