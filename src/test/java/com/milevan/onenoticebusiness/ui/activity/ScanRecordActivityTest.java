/*
 * Tests the video browsing history of user 3. Setup views three videos on the server as that user,
 * signs in with that account, opens the history and waits for three rows. The tests check the
 * order and opening a row, deleting two picked entries, and deleting all entries. The counter text
 * must follow the list size each time.
 */
package com.milevan.onenoticebusiness.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** My VIP video browsing history from the Mine tab: list, open, select and delete. */
@RunWith(RobolectricTestRunner.class)
public class ScanRecordActivityTest {

    private ScanRecordActivity activity;
    private RecyclerView list;

    @Before
    public void lookAtThreeVideos() throws Exception {
        // Views videos 3, 4 and 5 in that order as user 3 with user type 2, so video 5 is the
        // latest entry in the history.
        for (String id : new String[]{"3", "4", "5"}) {
            TestServer.post("prefecture/qryVideoDet", "id", id, "qryuserid", "3", "qryusertype", "2");
        }
        VideoScreens.signInAs("13800000003", "pass333");
        activity = Robolectric.buildActivity(ScanRecordActivity.class).setup().get();
        list = activity.findViewById(R.id.scan_record_list_re);
        // Expects exactly three rows even after an earlier test has left an entry behind. Viewing
        // a video again must therefore not add a second entry for it.
        TestServer.idleUntil(() -> VideoScreens.count(list) == 3, 10_000);
    }

    private String shown() {
        return ((TextView) activity.findViewById(R.id.scan_record_num)).getText().toString();
    }

    @Test
    public void listsTheLastLookedAtFirstAndOpensOne() {
        assertEquals("浏览记录(3)", shown());
        assertEquals("即兴表演练习", ((TextView) VideoScreens.row(list, 0).findViewById(R.id.product_title_tv)).getText().toString());
        VideoScreens.row(list, 0).findViewById(R.id.all_onclick_ll).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(MenberDetailActivity.class.getName(), open.getComponent().getClassName());
        // Row 0 is video 5, the last one viewed, and it opens the member detail with id 5.
        assertEquals(5, open.getIntExtra("id", 0));
    }

    @Test
    public void deletesTheTwoSelectedEntries() throws Exception {
        // Edit mode is entered first so that the rows offer their select icons.
        activity.findViewById(R.id.scan_record_edit_tv).performClick();
        VideoScreens.row(list, 0).findViewById(R.id.production_select_men_iv).performClick();
        // Selects the two newest entries, videos 5 and 4, which leaves video 3.
        VideoScreens.row(list, 1).findViewById(R.id.production_select_men_iv).performClick();
        activity.findViewById(R.id.scan_record_delete_tv).performClick();
        TestServer.idleUntil(() -> VideoScreens.count(list) == 1, 10_000);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // The counter drops from 3 to 1, matching the one remaining row, which is video 3.
        assertEquals("浏览记录(1)", shown());
        assertEquals("台词与情绪表达入门", ((TextView) VideoScreens.row(list, 0).findViewById(R.id.product_title_tv)).getText().toString());
    }

    @Test
    public void selectsAllAndDeletesThem() throws Exception {
        activity.findViewById(R.id.scan_record_edit_tv).performClick();
        // Select-all followed by delete must empty the list and set the counter to 0.
        activity.findViewById(R.id.scan_record_all_select_tv).performClick();
        activity.findViewById(R.id.scan_record_delete_tv).performClick();
        TestServer.idleUntil(() -> VideoScreens.count(list) == 0, 10_000);
        assertEquals("浏览记录(0)", shown());
    }
}
