/*
 * Before each test, merchant 5's password and user id are stored in SPUtils and the
 * change-password screen is opened. The first test changes the password and expects the login
 * screen, a success toast and the new password stored. It then signs in with that password through
 * AccountSteps and must reach the home screen. The others check that a wrong old password gets a
 * dialog and no next screen, and that the forgotten-password link opens that screen.
 */
package com.milevan.onenoticebusiness.ui.activity;

import static com.milevan.onenoticebusiness.ui.activity.AccountSteps.tap;
import static com.milevan.onenoticebusiness.ui.activity.AccountSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.TestServer;
import com.milevan.onenoticebusiness.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Changing the password of the signed-in merchant (seed merchant 5), or going to the forgotten password. */
@RunWith(RobolectricTestRunner.class)
public class ExchangeMimaActivityTest {

    private ExchangeMimaActivity exchange;

    @Before
    public void setUp() {
        TestServer.start();
        // what LoginActivity stores when merchant 5 signs in
        SPUtils.getInstance().putString("USER_PWD", "five555");
        SPUtils.getInstance().putInt("user_id", 5);
        // The screen is built only after both values are stored, so it starts with merchant 5 in
        // place.
        exchange = Robolectric.buildActivity(ExchangeMimaActivity.class).setup().get();
    }

    @Test
    public void changedPasswordSignsIn() throws Exception {
        type(exchange, R.id.exchange_mima_old_et, "five555");
        type(exchange, R.id.exchange_mima_new_et, "five5556");
        type(exchange, R.id.exchange_mima_again_et, "five5556");
        tap(exchange, R.id.exchange_mima_btn);
        Intent next = AccountSteps.awaitNextScreen(exchange);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("密码更改成功", ShadowToast.getTextOfLatestToast());
        // The stored password is now the new one: five5556 in place of five555.
        assertEquals("five5556", SPUtils.getInstance().getString("USER_PWD", ""));

        // Signing in with the new password proves the server accepted the change, not just the
        // local store.
        LoginActivity login = AccountSteps.signInOnScreen("13800000005", "five5556");
        assertEquals(HomeActivity.class.getName(), AccountSteps.nextScreen(login));
    }

    @Test
    public void wrongOldPasswordIsRefused() {
        // five000 differs from the stored five555, which is what gets the refusal.
        type(exchange, R.id.exchange_mima_old_et, "five000");
        type(exchange, R.id.exchange_mima_new_et, "five5557");
        type(exchange, R.id.exchange_mima_again_et, "five5557");
        tap(exchange, R.id.exchange_mima_btn);

        assertEquals("原密码不符", AccountSteps.dialogText());
        assertNull(AccountSteps.nextScreen(exchange));
    }

    @Test
    public void forgottenPasswordLeadsOn() {
        tap(exchange, R.id.exchange_mima_forget_tv);

        assertEquals(ForgetMimaActivity.class.getName(), AccountSteps.nextScreen(exchange));
    }
}
