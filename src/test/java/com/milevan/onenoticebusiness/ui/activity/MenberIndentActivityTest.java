/*
 * Places two orders for video 4 from the order screen: one with the default WeChat choice and one
 * after picking Alipay. Through the test server it checks that both appear among the orders listed
 * under 102 with the right pay type. It also checks that neither order added a conversion record,
 * so the video stays unpaid. No payment completes, so only the order records and their fields are
 * compared.
 */
package com.milevan.onenoticebusiness.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The order for one VIP video from its detail page: WeChat or Alipay; neither pays here. */
@RunWith(RobolectricTestRunner.class)
public class MenberIndentActivityTest {

    @Test
    public void ordersWithWeChatOrAlipayAndTheVideoStaysUnpaid() throws Exception {
        TestServer.signIn();
        // Supplies by hand the extras MenberDetailActivity passes when video 4 is bought.
        Intent intent = new Intent().putExtra("s", "台步训练").putExtra("s1", "15.00")
                .putExtra("s2", "http://" + TestServer.address() + "/files/video4.png").putExtra("VideoId", "4");
        MenberIndentActivity weChatPay = Robolectric.buildActivity(MenberIndentActivity.class, intent).setup().get();
        assertEquals("台步训练", ((TextView) weChatPay.findViewById(R.id.detail_play_title_tv)).getText().toString());
        assertEquals("15.00", ((TextView) weChatPay.findViewById(R.id.detail_play_bottom_price_tv)).getText().toString());
        int before = VideoScreens.orders(102).size();
        weChatPay.findViewById(R.id.menber_detail_play).performClick();
        // A new order record at the server is the only sign the WeChat click went through; the
        // count is taken first so earlier orders don't matter.
        TestServer.idleUntil(() -> ordersOf102() == before + 1, 10_000);

        MenberIndentActivity activity = Robolectric.buildActivity(MenberIndentActivity.class, intent).setup().get();
        ImageView alipay = activity.findViewById(R.id.detail_zfb_pay_iv);
        alipay.performClick();
        assertEquals(R.mipmap.myplay_agree, shadowOf(alipay.getDrawable()).getCreatedFromResId());
        activity.findViewById(R.id.menber_detail_play).performClick();
        TestServer.idleUntil(() -> ordersOf102() == before + 2, 10_000);

        // newestOrder(102, 1) and newestOrder(102, 0) are read as the WeChat and Alipay orders,
        // with paytype 1 and 2. The Alipay one also carries the merchant's name, money "15.00" and
        // paystatus "1".
        JsonObject weChat = VideoScreens.newestOrder(102, 1);
        JsonObject byAlipay = VideoScreens.newestOrder(102, 0);
        assertEquals(1, weChat.get("paytype").getAsInt());
        assertEquals(2, byAlipay.get("paytype").getAsInt());
        assertEquals("星光传媒", byAlipay.get("username").getAsString());
        assertEquals("15.00", byAlipay.get("money").getAsString());
        assertEquals("1", byAlipay.get("paystatus").getAsString());
        // Waits 200 ms before checking that user 1 has no conversion record for video 4, so the
        // order did not grant the video.
        Thread.sleep(200);
        assertEquals(0, TestServer.post("conversion/qryConversionUser", "infoid", "4", "userid", "1", "usertype", "2")
                .getAsJsonArray("data").size());
    }

    /**
     * Turns the checked exception of orders() into an AssertionError so the count can be read
     * inside idleUntil's lambda.
     */
    private static int ordersOf102() {
        try {
            return VideoScreens.orders(102).size();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
