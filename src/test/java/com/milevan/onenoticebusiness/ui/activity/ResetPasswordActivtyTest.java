/*
 * Tests step two of the forgotten-password flow for merchant 4's phone. Setup opens the reset
 * screen with the phone as an extra, and the tests type and tap through AccountSteps. Matching
 * passwords lead to the login screen; after that the new password signs in and the old one gets an
 * error dialog. Passwords that differ show a dialog and start no screen.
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

/** Forgotten password, step 2: the new password replaces the old one. */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordActivtyTest {

    private ResetPasswordActivty reset;

    @Before
    public void setUp() {
        TestServer.start();
        // as ForgetMimaActivity starts it once the SMS code of merchant 4's phone was accepted
        reset = Robolectric.buildActivity(ResetPasswordActivty.class,
                new Intent().putExtra("phone", "13800000004")).setup().get();
    }

    @Test
    public void newPasswordSignsInAndTheOldOneNoLonger() throws Exception {
        type(reset, R.id.reset_mima_first_et, "wxnew44");
        type(reset, R.id.reset_mima_seconed_et, "wxnew44");
        tap(reset, R.id.reset_password_btn);
        // The reset goes through the server first, so awaitNextScreen waits for the screen it
        // starts.
        Intent next = AccountSteps.awaitNextScreen(reset);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("密码重置成功！", ShadowToast.getTextOfLatestToast());

        // Signing in with each password proves the server stored the change. The new password must
        // reach HomeActivity.
        LoginActivity withNew = AccountSteps.signInOnScreen("13800000004", "wxnew44");
        assertEquals(HomeActivity.class.getName(), AccountSteps.nextScreen(withNew));
        // The old password must show the error dialog and start no next screen.
        LoginActivity withOld = AccountSteps.signInOnScreen("13800000004", "wx4444");
        assertEquals("密码错误", AccountSteps.dialogText());
        assertNull(AccountSteps.nextScreen(withOld));
    }

    @Test
    public void passwordsThatDifferAreRefused() {
        type(reset, R.id.reset_mima_first_et, "wxnew44");
        type(reset, R.id.reset_mima_seconed_et, "wxnew45");
        // The mismatch is caught on the screen: the dialog shows and no activity is started.
        tap(reset, R.id.reset_password_btn);

        assertEquals("两次密码输入不一致", AccountSteps.dialogText());
        assertNull(shadowOf(reset).getNextStartedActivity());
    }
}
