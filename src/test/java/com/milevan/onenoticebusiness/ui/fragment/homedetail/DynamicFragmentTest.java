/*
 * Checks the dynamics sub-tab. Setup signs in, moves the home pager to page 2 and waits until the
 * RecyclerView holds as many dynamics as the server's first page. Paging is driven by scrolling to
 * the last position and swiping up, the way a user reaches the footer. Each step waits for the
 * count to grow by one page.
 */
package com.milevan.onenoticebusiness.ui.fragment.homedetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.milevan.onenoticebusiness.HomeScreen;
import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.TestServer;
import com.milevan.onenoticebusiness.ui.activity.DynamicDetailsActivity;
import com.milevan.onenoticebusiness.ui.activity.HomeActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The dynamics sub-tab (the home tab's third page). */
@RunWith(RobolectricTestRunner.class)
public class DynamicFragmentTest {

    private HomeActivity home;
    private RecyclerView list;
    private JsonObject firstPage;

    @Before
    public void openDynamics() throws Exception {
        TestServer.signIn();
        home = HomeScreen.open();
        ((ViewPager) home.findViewById(R.id.fragment_home_vp)).setCurrentItem(2);
        list = HomeScreen.fragment(home.getSupportFragmentManager(), DynamicFragment.class).getView().findViewById(R.id.xrv_welfare);
        // firstPage is kept so that tests can compare the rows shown and the total count with what
        // the server returned.
        firstPage = TestServer.post("merchant/qryMerchantDyna?userid=1&querytype=1&pageSize=10&curPage=1");
        HomeScreen.runUntil(() -> shown() == firstPage.getAsJsonArray("data").size(), 10_000);
    }

    /** dynamics in the list (the list adds its footer row after them) */
    private int shown() {
        // With 10 dynamics plus the footer the adapter reports 11 items, so this gives 10.
        return list.getAdapter().getItemCount() - 1;
    }

    private void scrollToTheEnd() throws Exception {
        // Brings the footer into view first, then idles briefly so the layout settles before the
        // drag.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // Drags from 80% to 20% of the list height, an upward swipe at the end of the list.
        HomeScreen.drag(list, list.getHeight() * 0.8f, list.getHeight() * 0.2f);
    }

    @Test
    public void scrollingLoadsTheNextPageThenSaysThereIsNoMore() throws Exception {
        int counts = firstPage.getAsJsonObject("page").get("counts").getAsInt();
        assertTrue(counts > 10);
        while (shown() < counts) {
            int before = shown();
            scrollToTheEnd();
            // Each round expects one more page, capped at counts: with 23 dynamics the count goes
            // 10, 20, 23 and the loop ends.
            HomeScreen.runUntil(() -> shown() == Math.min(counts, before + 10), 10_000);
        }
        // One more swipe after the last page; the footer should then show its no-more text.
        scrollToTheEnd();
        android.widget.TextView footer = (android.widget.TextView) list.getLayoutManager()
                .findViewByPosition(list.getAdapter().getItemCount() - 1);
        HomeScreen.runUntil(() -> "没有更多了".contentEquals(footer.getText()), 10_000);
    }

    @Test
    public void tappingADynamicOpensIt() {
        JsonObject first = firstPage.getAsJsonArray("data").get(0).getAsJsonObject();
        list.getLayoutManager().findViewByPosition(0).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(DynamicDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(first.get("id").getAsInt(), open.getIntExtra("id", 0));
        assertEquals(first.get("userid").getAsInt(), open.getIntExtra("userid", 0));
        // The detail screen is opened with type 2, together with the dynamic's id and userid.
        assertEquals(2, open.getIntExtra("type", 0));
    }
}
