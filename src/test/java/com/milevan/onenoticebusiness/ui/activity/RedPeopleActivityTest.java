/*
 * Opens the charts screen with no extras. It waits first for both grids to exist and then for each
 * to hold four entries from the server. It then checks the month chart's first entry and its
 * order, switches to the week tab, and checks that tapping the first week entry opens that star's
 * page.
 */
package com.milevan.onenoticebusiness.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.GridView;

import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.TestServer;
import com.milevan.onenoticebusiness.model.RedActorDataModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The star charts, opened from the home header ("榜单") without extras: month and week tabs. */
@RunWith(RobolectricTestRunner.class)
public class RedPeopleActivityTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        TestServer.signIn();
    }

    @Test
    public void showsTheMonthAndWeekChartsAndOpensAStar() throws Exception {
        RedPeopleActivity activity = Robolectric.buildActivity(RedPeopleActivity.class).setup().get();
        // Right after setup, the grid views may not be found yet. The test therefore waits for the
        // views before it reads their adapters.
        TestServer.idleUntil(() -> activity.findViewById(R.id.red_month_gv) != null && activity.findViewById(R.id.red_week_gv) != null, 10_000);
        GridView month = activity.findViewById(R.id.red_month_gv);
        GridView week = activity.findViewById(R.id.red_week_gv);
        TestServer.idleUntil(() -> month.getAdapter().getCount() == 4 && week.getAdapter().getCount() == 4, 10_000);
        RedActorDataModel top = (RedActorDataModel) month.getAdapter().getItem(0);
        assertEquals("陈一诺", top.nickname);
        int last = ((RedActorDataModel) month.getAdapter().getItem(3)).intagral;
        // Only the first and last entries are compared, a loose check that the month chart runs
        // from the highest intagral downward. For example, a top of 120 and a last of 80 passes.
        assertEquals(true, top.intagral >= last);

        activity.findViewById(R.id.redpeople_tv2).performClick();
        // Tapping the second tab label moves the pager to page index 1.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.redpeople_vp)).getCurrentItem());
        week.performItemClick(null, 0, 0);
        Intent star = shadowOf(activity).getNextStartedActivity();
        assertEquals(RenDetailsActivity.class.getName(), star.getComponent().getClassName());
        // The expected userid is read from the adapter instead of being fixed, so a change in the
        // week chart's order does not break the test.
        assertEquals(((RedActorDataModel) week.getAdapter().getItem(0)).id, star.getIntExtra("userid", 0));
    }
}
