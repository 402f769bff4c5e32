/*
 * Checks the remind picker against the test server. Setup signs in, follows star 101 again, opens
 * the screen and waits for the followed list to load. One test taps star 101 and saves, and
 * expects the id and name back as the activity result. The other saves with nothing picked and
 * expects a toast while the screen stays open.
 */
package com.milevan.onenoticebusiness.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.TestServer;
import com.milevan.onenoticebusiness.model.AttentionModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Picking followed stars to remind about a new notice. */
@RunWith(RobolectricTestRunner.class)
public class RemindActivityTest {

    private Activity remind;
    private ListView list;

    @Before
    public void open() throws Exception {
        TestServer.signIn();
        // the seed follow of 林小夏 (101), made again in case another test class took it away
        TestServer.post("follow/saveFollow", "userid", "1", "usertype", "2", "follow", "101", "type", "1", "ftype", "1");
        remind = Robolectric.buildActivity(RemindActivity.class).setup().get();
        list = remind.findViewById(R.id.list_view);
        // The adapter fills from a server answer that arrives later, so setup polls for up to 10
        // seconds instead of reading the list right after setup().
        TestServer.idleUntil(() -> list.getAdapter().getCount() > 0, 10_000);
    }

    @Test
    public void pickedStarIsReturned() {
        int row = 0;
        // Searches rows by userid rather than assuming row 0, since other follows may be listed
        // first. The loop has no upper bound, so it relies on setup's follow having put 101 in the
        // list.
        while (((AttentionModel.DataBean) list.getAdapter().getItem(row)).userid != 101) {
            row++;
        }
        // performItemClick needs a row view, so getView builds a fresh one. The row index also
        // serves as the id argument.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        remind.findViewById(R.id.save_tv).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(remind).getResultCode());
        assertEquals("101", shadowOf(remind).getResultIntent().getStringExtra("remindIds"));
        assertEquals("林小夏", shadowOf(remind).getResultIntent().getStringExtra("remindName"));
    }

    @Test
    public void savingWithNobodyPickedAsksForOne() {
        remind.findViewById(R.id.save_tv).performClick();

        assertEquals("请选择要提醒的艺人", ShadowToast.getTextOfLatestToast());
        assertFalse(remind.isFinishing());
    }
}
