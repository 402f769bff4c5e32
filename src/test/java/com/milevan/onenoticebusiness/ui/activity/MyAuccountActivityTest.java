/*
 * Opens MyAuccountActivity and waits for it to show the balance read from the server through
 * BankNewCashActivityTest.balance. It then checks that its two rows start the records screen and
 * BankCashActivity. BankCashActivity is built from that started intent, filled in and submitted.
 * The test ends by checking the result screen and that the balance fell by the amount plus the
 * fee.
 */
package com.milevan.onenoticebusiness.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.TestServer;

import java.math.BigDecimal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The older wallet screen (registered, started by nothing) and its withdrawal screen. */
@RunWith(RobolectricTestRunner.class)
public class MyAuccountActivityTest {

    @Test
    public void showsTheBalanceOpensTheRecordsAndWithdraws() throws Exception {
        TestServer.signIn();
        // Read before the screen opens, so the expected text and the final arithmetic share one
        // starting figure.
        BigDecimal before = BankNewCashActivityTest.balance("1");
        MyAuccountActivity wallet = Robolectric.buildActivity(MyAuccountActivity.class).setup().get();
        TextView money = wallet.findViewById(R.id.myplay_money_tv);
        // toPlainString avoids exponent form, so the screen must show the plain decimal.
        TestServer.idleUntil(() -> money.getText().toString().equals(before.toPlainString()), 10_000);

        wallet.findViewById(R.id.myplay_record_rl).performClick();
        assertEquals(1, shadowOf(wallet).getNextStartedActivity().getIntExtra("walletID", 0));
        wallet.findViewById(R.id.myplay_bankcash_rl).performClick();
        Intent start = shadowOf(wallet).getNextStartedActivity();
        assertEquals(BankCashActivity.class.getName(), start.getComponent().getClassName());

        // Built from the intent the wallet started, so any extras the wallet set reach the
        // withdrawal screen.
        Activity withdraw = Robolectric.buildActivity(BankCashActivity.class, start).setup().get();
        // fill also checks the fee hint: withdrawing 50 at a rate of 0.01 adds 0.50.
        BankNewCashActivityTest.fill(withdraw, "50", "额外扣除￥0.50手续费（费率：0.01）");
        withdraw.findViewById(R.id.myplay_bankcash_btn).performClick();
        // The activity finishing marks that the withdrawal reply was handled.
        TestServer.idleUntil(withdraw::isFinishing, 10_000);
        Intent result = shadowOf(withdraw).getNextStartedActivity();
        assertEquals(TiXianResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(0, result.getIntExtra("result", -1));
        // 50 plus the 0.50 fee gives 50.50; BigDecimal equality also compares scale, so the server
        // value must come back with matching decimal places.
        assertEquals(before.subtract(new BigDecimal("50.50")), BankNewCashActivityTest.balance("1"));
    }
}
