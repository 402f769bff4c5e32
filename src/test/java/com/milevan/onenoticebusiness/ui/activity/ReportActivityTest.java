/*
 * Tests the report screen for work 204, opened with type 2. Setup waits until the four reason rows
 * have loaded, and pick clicks a row's select icon by position. One test attaches a picture, picks
 * two reasons, adds text, sends, and expects the screen to close with a success toast. The other
 * sends text without a reason and is stopped by a toast.
 */
package com.milevan.onenoticebusiness.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.TestServer;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Reporting a work, opened from its share sheet (extras id and type 2). */
@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest {

    private ReportActivity activity;
    private ListView reasons;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        TestServer.signIn();
        activity = Robolectric.buildActivity(ReportActivity.class, new Intent().putExtra("id", 204).putExtra("type", 2)).setup().get();
        reasons = activity.findViewById(R.id.report_lv);
        // The reasons come from the server, so setup waits for all four before any test picks by
        // position.
        TestServer.idleUntil(() -> reasons.getAdapter().getCount() == 4, 10_000);
    }

    private void pick(int position) {
        // Clicks the icon on a view that getView builds fresh, not the row on screen, so the
        // choice must be kept in the adapter's data for the send to see it.
        reasons.getAdapter().getView(position, null, reasons).findViewById(R.id.select_icon).performClick();
    }

    @Test
    public void sendsReasonsTextAndShowsPickedPictures() throws Exception {
        activity.findViewById(R.id.report_select_pic_btn).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        // Copies a bundled app image into a temp file so the screen gets a real path it can
        // decode. REPLACE_EXISTING is needed because createTempFile has already created the file.
        File picture = File.createTempFile("report", ".png");
        Files.copy(new File("src/main/res/mipmap-nodpi/touxiang.png").toPath(), picture.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(picture.getPath());
        // Hands the picker result straight back, with the chosen paths under last_modified_list.
        // The first image slot must then hold a drawable.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("last_modified_list", chosen));
        assertNotNull(((ImageView) activity.findViewById(R.id.report_iv1)).getDrawable());

        // Picks reasons 1 and 3, so two of the four are sent.
        pick(1);
        pick(3);
        ((EditText) activity.findViewById(R.id.report_content_et)).setText("图片盗用他人作品");
        activity.findViewById(R.id.report_tosystem_tv).performClick();
        // The screen finishes only after the send; the success toast is checked once it has.
        TestServer.idleUntil(activity::isFinishing, 10_000);
        assertEquals("申请已提交！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aReportWithoutAReasonIsNotSent() throws Exception {
        ((EditText) activity.findViewById(R.id.report_content_et)).setText("内容不实");
        activity.findViewById(R.id.report_tosystem_tv).performClick();
        // Text is filled but no reason is picked, so the send is refused with a toast and the
        // screen stays open.
        assertEquals("请选择标签！", ShadowToast.getTextOfLatestToast());
        assertTrue(!activity.isFinishing());
    }
}
