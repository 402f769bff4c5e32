/*
 * Covers the password step of sign-up. open rebuilds the Bundle that RegisteActivity passes in,
 * and the tests type and tap through AccountSteps. Matching passwords create the account on the
 * test server and lead back to login with a toast. Signing in on the real login screen then
 * reaches HomeActivity and stores the user's phone. Differing passwords show a dialog and start
 * nothing. Each test uses its own phone number, so the two never touch the same account.
 */
package com.milevan.onenoticebusiness.ui.activity;

import static com.milevan.onenoticebusiness.ui.activity.AccountSteps.tap;
import static com.milevan.onenoticebusiness.ui.activity.AccountSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.TestServer;
import com.milevan.onenoticebusiness.utils.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Sign-up step 2: the password, the new account, then signing in with it. */
@RunWith(RobolectricTestRunner.class)
public class Registe2ActivityTest {

    @Before
    public void setUp() {
        TestServer.start();
    }

    /** as RegisteActivity starts it once the phone's code was accepted */
    private static Registe2Activity open(String phone) {
        Bundle bundle = new Bundle();
        bundle.putString("phone", phone);
        bundle.putInt("type", 0);
        // The bundle matches the caller's extras key for key, including an explicit null oppid.
        bundle.putString("oppid", null);
        return Robolectric.buildActivity(Registe2Activity.class, new Intent().putExtras(bundle)).setup().get();
    }

    @Test
    public void newAccountSignsInWithItsPassword() throws Exception {
        Registe2Activity registe2 = open("13512340003");
        type(registe2, R.id.register_mima_first_et, "new3333");
        type(registe2, R.id.register_mima_seconed_et, "new3333");
        tap(registe2, R.id.register_btn);
        // The register request is asynchronous, so the next screen is awaited rather than read
        // straight away.
        Intent next = AccountSteps.awaitNextScreen(registe2);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("注册成功，请登录", ShadowToast.getTextOfLatestToast());

        // Signing in with the new password on the login screen shows that the server stored it,
        // not only that the request was accepted.
        LoginActivity login = AccountSteps.signInOnScreen("13512340003", "new3333");
        assertEquals(HomeActivity.class.getName(), AccountSteps.nextScreen(login));
        // The signed-in user kept by UserManager must carry the phone that was registered.
        assertEquals("13512340003", UserManager.getInstance().getUser().getPhonene());
    }

    @Test
    public void passwordsThatDifferAreRefused() {
        Registe2Activity registe2 = open("13512340008");
        type(registe2, R.id.register_mima_first_et, "new3333");
        type(registe2, R.id.register_mima_seconed_et, "new3334");
        tap(registe2, R.id.register_btn);

        // The mismatch is caught before any request: a dialog appears and no next screen is
        // started.
        assertEquals("两次密码输入不一致", AccountSteps.dialogText());
        assertNull(shadowOf(registe2).getNextStartedActivity());
    }
}
