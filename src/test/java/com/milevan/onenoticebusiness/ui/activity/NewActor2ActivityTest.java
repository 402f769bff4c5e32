/*
 * Tests the second step of the notice form under Robolectric against the test server. open() signs
 * in and builds the activity from extras shaped like the ones step 1 passes on. Each test then
 * fills fields and clicks views by id, and checks one of three things: the computed total, the
 * validation dialog, or the intent that leads to step 3. The pay method comes back as an activity
 * result. So the first test plays both sides: it builds PaySelectActivity from the intent step 2
 * started and feeds that activity's result back into step 2.
 */
package com.milevan.onenoticebusiness.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Step 2 of a notice: artist type, headcount, pay, duration, total, pay method. */
@RunWith(RobolectricTestRunner.class)
public class NewActor2ActivityTest {

    private Activity step2;

    @Before
    public void open() throws Exception {
        TestServer.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewActor2Activity.class)
                .putExtra("notice_type", 2).putExtra("notice_theme", "年货节广告").putExtra("notice_region", "北京市东城区")
                .putExtra("notice_address", "和平路9号").putExtra("notice_before", "2027-01-10 09:00")
                .putExtra("notice_start", "2027-01-11 09:00").putExtra("notice_end", "2027-01-11 18:00").putExtra("come_from", PublishActivity.NEW_NOTICE);
        // setup() runs the full create-start-resume sequence, so every test starts from a visible
        // screen with views ready to click.
        step2 = Robolectric.buildActivity(NewActor2Activity.class, intent).setup().get();
    }

    @Test
    public void filledStepWithWalletGoesOnToStep3() throws Exception {
        step2.findViewById(R.id.ren_type_ll).performClick();
        // The artist type list opens in a popup window rather than in the activity's own layout,
        // so its grid is looked up through the application's latest popup.
        GridView jobs = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.actor_job_select_gv);
        // The grid fills asynchronously, so the test waits up to 10 s for at least three entries
        // before clicking position 2.
        TestServer.idleUntil(() -> jobs.getAdapter() != null && jobs.getAdapter().getCount() > 2, 10_000);
        jobs.performItemClick(jobs.getAdapter().getView(2, null, jobs), 2, 2);
        ((EditText) step2.findViewById(R.id.num_et)).setText("2");
        ((EditText) step2.findViewById(R.id.money_et)).setText("150");
        ((EditText) step2.findViewById(R.id.time_et)).setText("4");
        // The total is headcount × pay × duration: 2 × 150 × 4 = 1200, shown as the float text
        // "1200.0".
        assertEquals("1200.0", ((TextView) step2.findViewById(R.id.all_money_tv)).getText().toString());

        step2.findViewById(R.id.pay_ly).performClick();
        // The pay row starts its screen for a result. The same intent is handed to receiveResult
        // below so that it matches the pending request.
        Intent toPay = shadowOf(step2).getNextStartedActivityForResult().intent;
        Activity paySelect = Robolectric.buildActivity(PaySelectActivity.class, toPay).setup().get();
        paySelect.findViewById(R.id.wallet_layout).performClick();
        // Started from step 2, a wallet click ends PaySelectActivity with RESULT_OK straight away;
        // no confirmation dialog is tapped on this path.
        assertEquals(Activity.RESULT_OK, shadowOf(paySelect).getResultCode());
        shadowOf(step2).receiveResult(toPay, Activity.RESULT_OK, shadowOf(paySelect).getResultIntent());
        assertEquals("钱包", ((TextView) step2.findViewById(R.id.pay_tv)).getText().toString());
        step2.findViewById(R.id.next_tv).performClick();

        Intent next = shadowOf(step2).getNextStartedActivity();
        assertEquals(NewActor3Activity.class.getName(), next.getComponent().getClassName());
        // Grid position 2 arrives as artisttype 3, the wallet choice arrives as paytype 4, and the
        // money extra is the same string as the shown total.
        assertEquals(3, next.getIntExtra("artisttype", 0));
        assertEquals(2, next.getIntExtra("number", 0));
        assertEquals(150f, next.getFloatExtra("hourly", 0), 0);
        assertEquals("1200.0", next.getStringExtra("money"));
        assertEquals(4, next.getIntExtra("paytype", 0));
        assertEquals("年货节广告", next.getStringExtra("title"));
    }

    @Test
    public void aLoneDotInAFieldClearsTheTotal() {
        ((EditText) step2.findViewById(R.id.num_et)).setText("2");
        ((EditText) step2.findViewById(R.id.time_et)).setText("4");
        ((EditText) step2.findViewById(R.id.money_et)).setText("150");
        ((EditText) step2.findViewById(R.id.money_et)).setText(".");

        // All three fields first hold numbers, so a total exists. Replacing the pay with a lone
        // "." must then blank that total rather than leave the old value.
        assertEquals("", ((TextView) step2.findViewById(R.id.all_money_tv)).getText().toString());
    }

    @Test
    public void noArtistTypeStopsWithItsMessage() {
        ((EditText) step2.findViewById(R.id.num_et)).setText("2");
        step2.findViewById(R.id.next_tv).performClick();

        assertEquals("艺人类型未选择！", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_notice_describe_tv)).getText().toString());
        // Validation reports through a dialog, and the null next activity shows the click stopped
        // there.
        assertNull(shadowOf(step2).getNextStartedActivity());
    }
}
