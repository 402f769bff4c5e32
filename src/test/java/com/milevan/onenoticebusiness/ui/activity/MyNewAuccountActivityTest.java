/*
 * Reads the merchant's wallet straight from pay/wallet/getWallet, opens MyNewAuccountActivity and
 * compares the screen with those server figures. The setup waits until the balance text matches,
 * so each test starts with the wallet loaded. The orders test fetches payOrder/qryVideoOrderList
 * and finds orders by id in that list, which assumes the RecyclerView shows them in the same
 * order. row scrolls an order into view, and text reads a TextView from either an activity or a
 * row view.
 */
package com.milevan.onenoticebusiness.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.TestServer;

import java.math.BigDecimal;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The seed merchant's wallet, as MineFragment opens it. */
@RunWith(RobolectricTestRunner.class)
public class MyNewAuccountActivityTest {

    private MyNewAuccountActivity activity;
    private JsonObject wallet;

    @Before
    public void openFromMine() throws Exception {
        TestServer.signIn();
        wallet = TestServer.post("pay/wallet/getWallet", "userid", "1", "usertype", "2").getAsJsonObject("data");
        activity = Robolectric.buildActivity(MyNewAuccountActivity.class).setup().get();
        // The balance shows as the yuan sign followed by the server's string unchanged.
        TestServer.idleUntil(() -> text(activity, R.id.dis_posit_tv).equals("￥" + wallet.get("balance").getAsString()), 10_000);
    }

    @Test
    public void showsTheFiguresAndOpensTheRecordsAndTheWithdrawal() {
        String balance = wallet.get("balance").getAsString();
        assertEquals("￥" + wallet.get("income").getAsString(), text(activity, R.id.income_tv));
        assertEquals("￥" + wallet.get("freeze").getAsString(), text(activity, R.id.freeze_tv));
        // The total is balance plus freeze, added as BigDecimal and printed through floatValue;
        // for example 100.5 and 20 give "￥120.5", and 100 and 20 give "￥120.0".
        assertEquals("￥" + new BigDecimal(balance).add(new BigDecimal(wallet.get("freeze").getAsString())).floatValue(),
                text(activity, R.id.myplay_money_tv));

        activity.findViewById(R.id.myplay_record_rl).performClick();
        Intent records = shadowOf(activity).getNextStartedActivity();
        assertEquals(CashRecordActivity.class.getName(), records.getComponent().getClassName());
        assertEquals(wallet.get("id").getAsInt(), records.getIntExtra("walletID", 0));

        activity.findViewById(R.id.myplay_bankcash_rl).performClick();
        Intent withdraw = shadowOf(activity).getNextStartedActivity();
        assertEquals(BankNewCashActivity.class.getName(), withdraw.getComponent().getClassName());
        // usecash travels as a float and is compared with the balance parsed the same way, with
        // zero tolerance.
        assertEquals(Float.parseFloat(balance), withdraw.getFloatExtra("usecash", 0), 0);
    }

    @Test
    public void theOrdersTabListsSalesWithTheIncomeAndTheDetail() throws Exception {
        // This control shows the orders panel and hides the cash panel with GONE.
        activity.findViewById(R.id.wallet_left_right).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.wallet_right_ll).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.play_cash_fl).getVisibility());
        RecyclerView orders = activity.findViewById(R.id.wallet_right_re);
        JsonArray sold = TestServer.post("payOrder/qryVideoOrderList", "userid", "1", "usertype", "2").getAsJsonArray("data");
        // Waits until the adapter holds as many orders as the server returned.
        TestServer.idleUntil(() -> orders.getAdapter().getItemCount() == sold.size(), 10_000);

        View unpaid = row(orders, sold, "VO2026110300002");
        assertEquals("订单编号：VO2026110300002", text(unpaid, R.id.order_number));
        assertEquals("未支付", text(unpaid, R.id.video_order_state_iv));
        // An unpaid order hides its income link.
        assertEquals(View.GONE, unpaid.findViewById(R.id.scan_income_tv).getVisibility());
        View paid = row(orders, sold, "VO2026110100001");
        assertEquals("支付成功", text(paid, R.id.video_order_state_iv));
        assertEquals("购买人：林小夏", text(paid, R.id.video_order_name_iv));

        paid.findViewById(R.id.scan_income_tv).performClick();
        // The income dialog shows the title, the total and the merchant's share; the share is
        // printed with three decimals and the total with two.
        assertEquals("广告拍摄幕后", CertAndWalletSupport.dialogText(R.id.dialog_seven_title));
        assertEquals("￥30.00", CertAndWalletSupport.dialogText(R.id.total_price));
        assertEquals("￥21.000", CertAndWalletSupport.dialogText(R.id.personal_price));

        paid.findViewById(R.id.scan_order_tv).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("VO2026110100001", detail.getStringExtra("orderid"));

        activity.findViewById(R.id.wallet_left_tv).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.play_cash_fl).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.wallet_right_ll).getVisibility());
    }

    /** the row of an order, scrolled into view */
    private static View row(RecyclerView orders, JsonArray sold, String orderid) throws Exception {
        // Linear search for the order's index in the server list; JsonArray.get throws
        // IndexOutOfBoundsException if the id is absent.
        int at = 0;
        while (!sold.get(at).getAsJsonObject().get("orderid").getAsString().equals(orderid)) {
            at++;
        }
        // Copied into a local that never changes, because the lambda below cannot capture at,
        // which the loop modifies.
        int position = at;
        orders.scrollToPosition(position);
        // scrollToPosition only requests a scroll, and the holder exists only after the looper has
        // run the layout, hence the wait.
        TestServer.idleUntil(() -> orders.findViewHolderForAdapterPosition(position) != null, 10_000);
        return orders.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(Object in, int id) {
        // Accepts a View or an Activity; anything else throws ClassCastException.
        View view = in instanceof View ? ((View) in).findViewById(id) : ((android.app.Activity) in).findViewById(id);
        return ((TextView) view).getText().toString();
    }
}
