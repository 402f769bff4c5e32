/*
 * Checks the home tab's bar of sub-tabs. The pager starts on page 1, and the dynamic, notices and
 * hot tabs move it to pages 2, 0 and 1. Choosing the notices tab also resets a filter set earlier:
 * the interest filter is applied first, so a list that shrinks and then returns to full size shows
 * the reset.
 */
package com.milevan.onenoticebusiness.ui.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.milevan.onenoticebusiness.HomeScreen;
import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.TestServer;
import com.milevan.onenoticebusiness.ui.activity.HomeActivity;
import com.milevan.onenoticebusiness.ui.adapter.item.ActorListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home tab's bar of sub-tabs: notices, hot (the first shown), dynamics. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Test
    public void subTabsTurnThePagesAndTheNoticesTabClearsItsFilters() throws Exception {
        TestServer.signIn();
        HomeActivity home = HomeScreen.open();
        ViewPager pages = home.findViewById(R.id.fragment_home_vp);
        assertEquals(1, pages.getCurrentItem());
        home.findViewById(R.id.dynamic_rl).performClick();
        assertEquals(2, pages.getCurrentItem());

        // The notices fragment is read after moving to page 2, so its view must still exist while
        // another page is shown.
        View notices = HomeScreen.fragment(home.getSupportFragmentManager(), ActorFragment.class).getView();
        ListView list = notices.findViewById(R.id.lv);
        ActorListAdapter shown = (ActorListAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        // all is the size of the unfiltered first page; the notices list must reach it before the
        // filter is applied.
        int all = TestServer.post("merchant/qryAnnouncement?userid=1&timeorder=1&curPage=1&pageSize=10").getAsJsonArray("data").size();
        TestServer.idleUntil(() -> shown.getData().size() == all, 10_000);
        notices.findViewById(R.id.select_interest_ll).performClick();
        // Strictly fewer notices means the interest filter took effect. This needs the server to
        // hold fewer collected notices than unfiltered ones.
        TestServer.idleUntil(() -> shown.getData().size() < all, 10_000);

        home.findViewById(R.id.actor_rl).performClick();
        assertEquals(0, pages.getCurrentItem());
        // The list returns to full size with no other tap, so the notices tab itself cleared the
        // filter.
        TestServer.idleUntil(() -> shown.getData().size() == all, 10_000);
        home.findViewById(R.id.hot_rl).performClick();
        assertTrue(pages.getCurrentItem() == 1);
    }
}
