/*
 * Checks the account and safety screen for the test server's seeded merchant: its id and phone
 * fields, the rows that open change-password and delete-account, and sign-out through a confirm
 * dialog. The sign-out test signs in through the real login screen, so the push server sees user 2
 * online. After the confirm, it expects the stored login, the cached user and that push connection
 * to be gone. Taps go through AccountSteps.tap, which spaces them a second apart.
 */
package com.milevan.onenoticebusiness.ui.activity;

import static com.milevan.onenoticebusiness.ui.activity.AccountSteps.nextScreen;
import static com.milevan.onenoticebusiness.ui.activity.AccountSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.TestServer;
import com.milevan.onenoticebusiness.utils.SPUtils;
import com.milevan.onenoticebusiness.utils.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Account and safety: the account's id and phone, change password, the delete-account page, sign out. */
@RunWith(RobolectricTestRunner.class)
public class AccountAndSafeActivityTest {

    @Before
    public void setUp() {
        TestServer.start();
    }

    @Test
    public void showsTheAccountsIdAndPhone() throws Exception {
        // The fields are read right after setup with no wait, so the signed-in user must already
        // be in place when the activity is built.
        TestServer.signIn();
        AccountAndSafeActivity safe = Robolectric.buildActivity(AccountAndSafeActivity.class).setup().get();

        assertEquals(String.valueOf(TestServer.MERCHANT_ID), ((TextView) safe.findViewById(R.id.safe_id_tv)).getText().toString());
        assertEquals(TestServer.MERCHANT_PHONE, ((TextView) safe.findViewById(R.id.phone_num)).getText().toString());
    }

    @Test
    public void changePasswordAndDeleteAccountPagesOpen() throws Exception {
        TestServer.signIn();
        AccountAndSafeActivity safe = Robolectric.buildActivity(AccountAndSafeActivity.class).setup().get();
        tap(safe, R.id.safe_mima_exchange_rl);
        assertEquals(ExchangeMimaActivity.class.getName(), nextScreen(safe));
        tap(safe, R.id.delete_phone_rl);
        Intent delete = shadowOf(safe).getNextStartedActivity();
        assertEquals(DeleteSafeActivity.class.getName(), delete.getComponent().getClassName());
        // DeleteSafeActivity is built from the exact intent the row sent, so it gets the same
        // extras. If it is not finishing, it accepted them.
        assertFalse(Robolectric.buildActivity(DeleteSafeActivity.class, delete).setup().get().isFinishing());
    }

    @Test
    public void signOutLogsOutOfTheChatAndForgetsTheSignIn() throws Exception {
        // Signing in on the screen, rather than through TestServer.signIn, opens the push
        // connection that the next line waits for.
        AccountSteps.signInOnScreen("13800000002", "abc2468");
        TestServer.idleUntil(() -> TestServer.pushServer().online(2), 10_000);
        AccountAndSafeActivity safe = Robolectric.buildActivity(AccountAndSafeActivity.class).setup().get();
        tap(safe, R.id.exit_btn);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("是否退出账户", ((TextView) confirm.findViewById(R.id.dialog_select_tv)).getText().toString());
        confirm.findViewById(R.id.dialog_select_ok_btn).performClick();

        assertEquals(LoginActivity.class.getName(), nextScreen(safe));
        // The defaults (true, -1) are the opposite of the expected values, so a missing key fails
        // the assertion instead of passing it.
        assertFalse(SPUtils.getInstance().getBoolean("is_login", true));
        assertEquals(0, SPUtils.getInstance().getInt("user_id", -1));
        assertNull(UserManager.getInstance().getUser());
        // The logout reaches the push server asynchronously, so this waits for user 2 to drop
        // offline instead of asserting at once.
        TestServer.idleUntil(() -> !TestServer.pushServer().online(2), 10_000);
    }
}
