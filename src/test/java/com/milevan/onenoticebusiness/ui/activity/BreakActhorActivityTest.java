/*
 * Drives the suspension screen under Robolectric against a signed-in test server, opening it for
 * notice 318 before each test. A successful suspension is seen only when the screen finishes, and
 * the test then reads the notice back from the server. A refusal and a missing description are
 * each seen as a dialog message while the screen stays open.
 */
package com.milevan.onenoticebusiness.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Suspending a notice with a reason and a description. */
@RunWith(RobolectricTestRunner.class)
public class BreakActhorActivityTest {

    /**
     * Rebuilt before each test; the refusal test replaces it with a screen for notice 316.
     */
    private Activity suspend;

    @Before
    public void open() throws Exception {
        TestServer.signIn();
        // The notice travels as the int extra "id"; MyActorActivityTest expects the card's suspend
        // button to send this same 318.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BreakActhorActivity.class).putExtra("id", 318);
        suspend = Robolectric.buildActivity(BreakActhorActivity.class, intent).setup().get();
    }

    @Test
    public void noticeIsSuspendedForTheChosenReason() throws Exception {
        suspend.findViewById(R.id.notice_type_ll).performClick();
        GridView reasons = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.actor_job_select_gv);
        // The reasons arrive after the popup opens, so the test polls for up to ten seconds until
        // the adapter exists and holds all three.
        TestServer.idleUntil(() -> reasons.getAdapter() != null && reasons.getAdapter().getCount() == 3, 10_000);
        reasons.performItemClick(reasons.getAdapter().getView(0, null, reasons), 0, 0);
        assertEquals("档期变更", ((TextView) suspend.findViewById(R.id.notic_type_tv)).getText().toString());
        ((EditText) suspend.findViewById(R.id.reason_et)).setText("主办方改期");
        suspend.findViewById(R.id.send_tv).performClick();

        // The finish is awaited first so the server is read only after the send has been answered.
        TestServer.idleUntil(suspend::isFinishing, 10_000);
        JsonObject notice = PublishSupport.notice(TestServer.MERCHANT_ID, "2", "车展讲解员");
        assertEquals(7, notice.get("status").getAsInt());
        assertEquals(1, notice.get("suspend").getAsInt());
        assertEquals("主办方改期", notice.get("describe").getAsString());
    }

    @Test
    public void aRefusedSuspensionStaysOpenWithTheServersReason() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BreakActhorActivity.class).putExtra("id", 316);
        suspend = Robolectric.buildActivity(BreakActhorActivity.class, intent).setup().get();
        ((EditText) suspend.findViewById(R.id.reason_et)).setText("主办方改期");
        suspend.findViewById(R.id.send_tv).performClick();

        // Waits for whichever outcome comes first, so a wrongful finish fails the assertion below
        // instead of timing out.
        TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() != null || suspend.isFinishing(), 10_000);
        assertFalse(suspend.isFinishing());
        assertEquals("该通告不能中止", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_notice_describe_tv)).getText().toString());
    }

    @Test
    public void noDescriptionStopsWithItsMessage() {
        // No wait follows: the missing description is caught before any request, so the dialog is
        // already showing.
        suspend.findViewById(R.id.send_tv).performClick();

        assertEquals("详细描述未填写！", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_notice_describe_tv)).getText().toString());
        assertFalse(suspend.isFinishing());
    }
}
