/*
 * Tests paying a notice seeded unpaid on the server, signed in as the certified merchant.
 * paySelect() opens the screen with type 1 and the notice's totalMoney and id. payResult() waits
 * for the switch to PayResultActivity. Outcomes are read back through PublishSupport.notice under
 * the status strings "1" and "2". tidyUp removes every notice with TITLE after each test.
 */
package com.milevan.onenoticebusiness.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Paying an unpaid notice (as the unpaid list's pay button opens it): wallet after a confirmation, Alipay. */
@RunWith(RobolectricTestRunner.class)
public class PaySelectActivityTest {

    private static final String TITLE = "门店促销";

    @Before
    public void signIn() throws Exception {
        TestServer.signIn(PublishSupport.CERTIFIED_PHONE, PublishSupport.CERTIFIED_PASSWORD);
    }

    @After
    public void tidyUp() throws Exception {
        PublishSupport.removeNotices(2, TITLE);
    }

    /**
     * Money is passed as the notice's totalMoney string and id as an int, both read from the
     * seeded notice's JSON.
     */
    private static Activity paySelect(JsonObject notice) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaySelectActivity.class)
                .putExtra("type", 1).putExtra("money", notice.get("totalMoney").getAsString()).putExtra("id", notice.get("id").getAsInt());
        return Robolectric.buildActivity(PaySelectActivity.class, intent).setup().get();
    }

    private static Intent payResult(Activity activity) throws Exception {
        // Payment is a network round trip, so the test waits up to 10 s for the next activity
        // before taking it.
        TestServer.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null, 10_000);
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
        return result;
    }

    @Test
    public void walletPaymentAfterConfirmationPublishesTheNotice() throws Exception {
        Activity pay = paySelect(PublishSupport.unpaidNotice(2, TITLE, "60", "2", 1));
        pay.findViewById(R.id.wallet_layout).performClick();
        // With these extras the wallet choice first asks for confirmation, and the payment starts
        // only from the dialog's OK button.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_select_ok_btn).performClick();

        assertEquals(0, payResult(pay).getIntExtra("result", -1));
        assertNotNull(PublishSupport.notice(2, "2", TITLE));
    }

    @Test
    public void alipayAnswersUnpaid() throws Exception {
        Activity pay = paySelect(PublishSupport.unpaidNotice(2, TITLE, "60", "2", 1));
        pay.findViewById(R.id.zhifubao_layout).performClick();

        assertEquals(-1, payResult(pay).getIntExtra("result", 0));
        // The unpaid answer leaves the notice under status "1".
        assertNotNull(PublishSupport.notice(2, "1", TITLE));
    }

    @Test
    public void walletShortOfThePriceIsRefused() throws Exception {
        // Seeded with arguments the wallet cannot cover, the confirmed payment gives result -1 and
        // the 余额不足 toast, and the notice never reaches status "2".
        Activity pay = paySelect(PublishSupport.unpaidNotice(2, TITLE, "500", "8", 3));
        pay.findViewById(R.id.wallet_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_select_ok_btn).performClick();

        assertEquals(-1, payResult(pay).getIntExtra("result", 0));
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        assertNull(PublishSupport.notice(2, "2", TITLE));
    }
}
