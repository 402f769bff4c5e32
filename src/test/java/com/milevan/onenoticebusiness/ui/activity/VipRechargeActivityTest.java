/*
 * Buys a times package from the VIP recharge screen and checks the order the server records. Each
 * test waits until the package counts load, then counts the seller-0 orders. It picks a package
 * and opens the payment dialog, then confirms, and waits for exactly one new order. The newest
 * order is then checked for its amount and pay type. An Alipay order stays unpaid and adds no
 * conversion record. Confirming without touching the pay choice uses WeChat.
 */
package com.milevan.onenoticebusiness.ui.activity;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Buying a times package from my VIP card: pick a package, pick Alipay, pay; it stays unpaid. */
@RunWith(RobolectricTestRunner.class)
public class VipRechargeActivityTest {

    @Test
    public void ordersThePickedPackageWithAlipayAndGetsNoTimesUnpaid() throws Exception {
        TestServer.signIn();
        VipRechargeActivity activity = Robolectric.buildActivity(VipRechargeActivity.class).setup().get();
        TextView second = activity.findViewById(R.id.recharge_two_tv);
        // The package counts come from the server, so the test waits until the second card shows
        // 5.
        TestServer.idleUntil(() -> second.getText().toString().equals("5"), 10_000);
        assertEquals("1", ((TextView) activity.findViewById(R.id.recharge_one_tv)).getText().toString());
        assertEquals("10", ((TextView) activity.findViewById(R.id.recharge_three_tv)).getText().toString());
        // Orders for times packages are kept under seller 0, and counting them before paying lets
        // the test find the one new order.
        int before = VideoScreens.orders(0).size();

        activity.findViewById(R.id.recharge_two_cv).performClick();
        // Choosing the 5-times package makes the total 45.00.
        assertEquals("45.00", ((TextView) activity.findViewById(R.id.vip_rech_bottom_num)).getText().toString());
        activity.findViewById(R.id.vip_rech_bottom_pay).performClick();
        // Pay opens a dialog that repeats the chosen count and price.
        Dialog pay = ShadowDialog.getLatestDialog();
        assertEquals("5次", ((TextView) pay.findViewById(R.id.dialog_four_pay_num)).getText().toString());
        assertEquals("￥45.00", ((TextView) pay.findViewById(R.id.dialog_four_pay_price)).getText().toString());
        pay.findViewById(R.id.dialog_four_zfb_pay_rl).performClick();
        pay.findViewById(R.id.dialog_four_dialog_pay_cash).performClick();

        // The predicate cannot throw checked exceptions, so a failed server read is rethrown as an
        // AssertionError.
        TestServer.idleUntil(() -> {
            try {
                return VideoScreens.orders(0).size() == before + 1;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }, 10_000);
        JsonObject order = VideoScreens.newestOrder(0, 0);
        assertEquals("45.00", order.get("money").getAsString());
        // Alipay orders are saved with paytype 2; the WeChat test below expects 1.
        assertEquals(2, order.get("paytype").getAsInt());
        // A paystatus of "1" marks the order as unpaid.
        assertEquals("1", order.get("paystatus").getAsString());
        Thread.sleep(200);
        // The conversion record count stays at one because an unpaid order adds no times.
        assertEquals(1, TestServer.post("conversion/qryConversionRecord", "userid", "1", "usertype", "2")
                .getAsJsonArray("data").size());
    }

    @Test
    public void confirmingTheShownWeChatChoiceOrdersWithWeChat() throws Exception {
        TestServer.signIn();
        VipRechargeActivity activity = Robolectric.buildActivity(VipRechargeActivity.class).setup().get();
        TextView third = activity.findViewById(R.id.recharge_three_tv);
        TestServer.idleUntil(() -> third.getText().toString().equals("10"), 10_000);
        int before = VideoScreens.orders(0).size();

        activity.findViewById(R.id.recharge_three_cv).performClick();
        activity.findViewById(R.id.vip_rech_bottom_pay).performClick();
        // Confirming without picking a method keeps the WeChat choice the dialog shows at first.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_four_dialog_pay_cash).performClick();
        TestServer.idleUntil(() -> {
            try {
                return VideoScreens.orders(0).size() == before + 1;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }, 10_000);
        JsonObject order = VideoScreens.newestOrder(0, 0);
        // The 10-times package costs 80.00.
        assertEquals("80.00", order.get("money").getAsString());
        assertEquals(1, order.get("paytype").getAsInt());
    }
}
