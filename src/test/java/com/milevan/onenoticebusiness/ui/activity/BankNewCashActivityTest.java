/*
 * Tests withdrawing from the wallet to a bank card against the test server. Each test opens the
 * screen with a balance, as the account screen would pass it. fill then chooses the bank, types
 * card, holder and amount, and waits for the fee line computed from the server's rate before
 * withdraw is tapped. balance reads wallet/getWallet into a BigDecimal, so cent amounts compare
 * exactly, scale included. The cases are a normal withdrawal and its record, a balance too small
 * for amount plus fee, a lone dot followed by a server refusal, and no card type chosen.
 */
package com.milevan.onenoticebusiness.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.TestServer;

import java.math.BigDecimal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Withdrawing the wallet's balance to a bank card (fee 1% from the seed), then the result screen. */
@RunWith(RobolectricTestRunner.class)
public class BankNewCashActivityTest {

    @Test
    public void withdrawsTakingTheAmountAndTheFeeAndShowsTheResult() throws Exception {
        TestServer.signIn();
        BigDecimal before = balance("1");
        Activity screen = open(before);
        // The screen shows the float it was given, so the expected text uses floatValue; for
        // example, 500.00 shows as "￥500.0".
        assertEquals("￥" + before.floatValue(), ((TextView) screen.findViewById(R.id.myplay_cash_tv)).getText().toString());
        fill(screen, "100", "额外扣除￥1.00手续费（费率：0.01）");
        screen.findViewById(R.id.myplay_bankcash_btn).performClick();
        TestServer.idleUntil(screen::isFinishing, 10_000);

        Intent result = shadowOf(screen).getNextStartedActivity();
        assertEquals(TiXianResultActivity.class.getName(), result.getComponent().getClassName());
        // The wallet loses the amount plus the 1% fee: 100 + 1.00 = 101.00.
        assertEquals(before.subtract(new BigDecimal("101.00")), balance("1"));
        JsonObject record = TestServer.post("wallet/qryWalletConByUserId", "id", "1", "pageSize", "10", "curPage", "1")
                .getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("101.00", record.get("consumemoney").getAsString());
        assertEquals("提现至中国工商银行 储蓄卡（手续费￥1.00）", record.get("describes").getAsString());

        TiXianResultActivity shown = Robolectric.buildActivity(TiXianResultActivity.class, result).setup().get();
        assertEquals(shown.getString(R.string.tixian_success), ((TextView) shown.findViewById(R.id.pay_tv)).getText().toString());
    }

    @Test
    public void withdrawsAllWhenTheFeeDoesNotFit() throws Exception {
        TestServer.signIn("13800000007", "seven777");
        Activity screen = open(balance("7"));
        // User 7 holds 101.00, which cannot cover 101 + 1.01 = 102.01. The dialog offers 100.00,
        // because 100 + 1.00 = 101.00 fits exactly.
        fill(screen, "101", "额外扣除￥1.01手续费（费率：0.01）");
        screen.findViewById(R.id.myplay_bankcash_btn).performClick();
        assertEquals("剩余零钱不足于支付提现手续费￥1.01,当前最大提现金额为￥100.00",
                CertAndWalletSupport.dialogText(R.id.dialog_select_tv));
        Button all = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_select_ok_btn);
        assertEquals("全部提现", all.getText().toString());
        all.performClick();
        TestServer.idleUntil(screen::isFinishing, 10_000);
        // Withdrawing all takes 100.00 plus the 1.00 fee, which leaves exactly 0.00.
        assertEquals(new BigDecimal("0.00"), balance("7"));
    }

    @Test
    public void aLoneDotIsNoAmountAndARefusalShowsTheServersReason() throws Exception {
        TestServer.signIn("13800000007", "seven777");
        // The screen is passed 500, more than the 101.00 the wallet holds, so the screen's own
        // check passes and the server decides.
        Activity screen = open(new BigDecimal("500"));
        fill(screen, "200", "额外扣除￥2.00手续费（费率：0.01）");
        EditText amount = screen.findViewById(R.id.myplay_bankcash_et);
        // A lone "." is no amount, so the screen asks for one before sending any request.
        amount.setText(".");
        screen.findViewById(R.id.myplay_bankcash_btn).performClick();
        assertEquals("请输入金额", CertAndWalletSupport.dialogText(R.id.dialog_notice_describe_tv));
        ShadowDialog.getLatestDialog().dismiss();

        // the screen was given more than the wallet holds, so the server refuses
        amount.setText("200");
        screen.findViewById(R.id.myplay_bankcash_btn).performClick();
        TestServer.idleUntil(() -> "余额不足".equals(CertAndWalletSupport.dialogText(R.id.dialog_notice_describe_tv)), 10_000);
        // The server's refusal left the wallet unchanged.
        assertEquals(new BigDecimal("101.00"), balance("7"));
    }

    @Test
    public void noCardTypeChosenIsAskedFor() throws Exception {
        TestServer.signIn();
        Activity screen = open(new BigDecimal("500"));
        // Nothing is filled in, so card type is the first missing field reported.
        screen.findViewById(R.id.myplay_bankcash_btn).performClick();
        assertEquals("请选择卡类型", CertAndWalletSupport.dialogText(R.id.dialog_notice_describe_tv));
    }

    /** as MyNewAuccountActivity starts it, with the balance it shows */
    private static Activity open(BigDecimal balance) {
        // The extra is a float, so the BigDecimal goes through its plain string; for example,
        // 101.00 becomes 101.0f.
        return Robolectric.buildActivity(BankNewCashActivity.class,
                new Intent().putExtra("usecash", Float.parseFloat(balance.toPlainString()))).setup().get();
    }

    /** picks the first bank, types card, holder and amount; waits for the fee line the rate gives */
    static void fill(Activity screen, String amount, String feeLine) throws Exception {
        screen.findViewById(R.id.bank_type_ll).performClick();
        // The picker's confirm button is found by its text, with a depth-first search through the
        // dialog's views.
        button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        assertEquals("中国工商银行 储蓄卡", ((TextView) screen.findViewById(R.id.myplay_bankname_et)).getText().toString());
        ((EditText) screen.findViewById(R.id.myplay_banknum_et)).setText("6222020200112233445");
        ((EditText) screen.findViewById(R.id.myplay_bankusename_et)).setText("林星光");
        TextView fee = screen.findViewById(R.id.rate_tv);
        // The amount is set again on every check. If the first typing came before the rate arrived
        // from the server, a later one still produces the fee line.
        TestServer.idleUntil(() -> {
            ((EditText) screen.findViewById(R.id.myplay_bankcash_et)).setText(amount);
            return fee.getText().toString().equals(feeLine);
        }, 10_000);
    }

    static BigDecimal balance(String userid) throws Exception {
        // The balance goes in as a string, so its scale is kept. BigDecimal.equals counts scale,
        // which is why "0.00" is compared with new BigDecimal("0.00").
        return new BigDecimal(TestServer.post("wallet/getWallet", "userid", userid, "usertype", "2")
                .getAsJsonObject("data").get("balance").getAsString());
    }

    private static Button button(View view, String text) {
        // The search is depth-first, the first match in child order wins, and it gives null when
        // no button has the text.
        if (view instanceof Button && ((Button) view).getText().toString().equals(text)) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = button(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
