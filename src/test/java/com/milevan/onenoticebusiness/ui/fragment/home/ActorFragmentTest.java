/*
 * Drives the notices sub-tab against the test server. Every test starts from openNotices, which
 * signs in, opens the home screen, moves the pager to page 0 and waits for the first page of
 * notices. Each test taps a control and then waits until the ids shown equal the server's first
 * page for the query string that control should produce. Popups are reached through the latest
 * popup window Robolectric recorded.
 */
package com.milevan.onenoticebusiness.ui.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.milevan.onenoticebusiness.HomeScreen;
import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.TestServer;
import com.milevan.onenoticebusiness.model.ActiviListDataModel;
import com.milevan.onenoticebusiness.ui.activity.ActiviDetailsActivity;
import com.milevan.onenoticebusiness.ui.activity.HomeActivity;
import com.milevan.onenoticebusiness.ui.adapter.item.ActorListAdapter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The notices sub-tab of the home tab: banners, sort, hot, interest, filters, paging, opening a notice. */
@RunWith(RobolectricTestRunner.class)
public class ActorFragmentTest {

    private HomeActivity home;
    private ActorFragment actor;
    /**
     * The notices ListView; its adapter is a HeaderViewListAdapter wrapping an ActorListAdapter,
     * which shown() unwraps.
     */
    private ListView list;

    @Before
    public void openNotices() throws Exception {
        TestServer.signIn();
        home = HomeScreen.open();
        ((ViewPager) home.findViewById(R.id.fragment_home_vp)).setCurrentItem(0);
        actor = HomeScreen.fragment(home.getSupportFragmentManager(), ActorFragment.class);
        list = actor.getView().findViewById(R.id.lv);
        // Setup ends only once at least one notice is shown, so every test starts from a loaded
        // first page.
        TestServer.idleUntil(() -> !shown().isEmpty(), 10_000);
    }

    private List<ActiviListDataModel> shown() {
        // Reads the adapter's data rather than the row views, so checks hold whether or not rows
        // have been laid out.
        return ((ActorListAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter()).getData();
    }

    private List<Integer> shownIds() {
        List<Integer> ids = new ArrayList<>();
        for (ActiviListDataModel n : shown()) {
            ids.add(n.id);
        }
        return ids;
    }

    /** ids of the first page the server gives for that query */
    private static List<Integer> serverIds(String query) throws Exception {
        List<Integer> ids = new ArrayList<>();
        // The query is appended after the fixed userid=1, curPage=1 and pageSize=10, so only the
        // first ten notices are compared. The list order is kept because lists are compared with
        // equals.
        for (JsonElement n : TestServer.post("merchant/qryAnnouncement?userid=1&curPage=1&pageSize=10&" + query).getAsJsonArray("data")) {
            ids.add(n.getAsJsonObject().get("id").getAsInt());
        }
        return ids;
    }

    private void showsServerIds(String query) throws Exception {
        List<Integer> expected = serverIds(query);
        // The expected ids are fetched once, before waiting; the wait passes only when the list
        // holds the same ids in the same order.
        TestServer.idleUntil(() -> shownIds().equals(expected), 10_000);
    }

    private static View popup() {
        // Returns the most recent popup the application showed, so it must be called right after
        // the tap that opens the popup.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void bannerOpensTheNoticeItNames() throws Exception {
        // The banner view's first child is taken as its ViewPager. It has pages only once the
        // banners arrive, hence the wait.
        ViewPager pages = (ViewPager) ((android.view.ViewGroup) actor.getView().findViewById(R.id.acthor_banner)).getChildAt(0);
        TestServer.idleUntil(() -> pages.getChildCount() > 0, 10_000);
        pages.getChildAt(0).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        JsonArray banners = TestServer.post("banner/qryBannerList?type=4").getAsJsonArray("data");
        assertEquals(ActiviDetailsActivity.class.getName(), open.getComponent().getClassName());
        // The opened notice id must be the bannerid of the first banner of type 4.
        assertEquals(banners.get(0).getAsJsonObject().get("bannerid").getAsInt(), open.getIntExtra("id", 0));
    }

    @Test
    public void feedLoadsTheNextPageAndOpensANotice() throws Exception {
        // counts is the server's total number of notices in the default time order; it must exceed
        // 10 so that a second page exists.
        int counts = TestServer.post("merchant/qryAnnouncement?userid=1&timeorder=1&curPage=1&pageSize=10")
                .getAsJsonObject("page").get("counts").getAsInt();
        assertTrue(counts > 10);
        assertEquals(10, shown().size());
        actor.loadMoreData();
        // Idles the main looper for a second first, so the load started by loadMoreData can begin
        // before polling.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // With 14 notices the list grows to 14; with 35 it stops at 20, two full pages.
        TestServer.idleUntil(() -> shown().size() == Math.min(counts, 20), 10_000);

        ActiviListDataModel first = shown().get(0);
        // Position 1 is the first notice, because the list's header view holds position 0.
        list.performItemClick(null, 1, 0);
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(ActiviDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(first.id, open.getIntExtra("id", 0));
        assertEquals(first.merchantid, open.getIntExtra("merchantid", 0));
    }

    @Test
    public void sortBySoonestStart() throws Exception {
        actor.getView().findViewById(R.id.select_time_ll).performClick();
        popup().findViewById(R.id.activi_time_near_ll).performClick();
        // The nearest-start option should give timeorder=2.
        showsServerIds("timeorder=2");
    }

    @Test
    public void hotShowsMostApplicantsFirst() throws Exception {
        actor.getView().findViewById(R.id.select_love_ll).performClick();
        // The hot button keeps timeorder=1 and adds hot=1.
        showsServerIds("timeorder=1&hot=1");
    }

    @Test
    public void interestShowsTheNoticesICollected() throws Exception {
        actor.getView().findViewById(R.id.select_interest_ll).performClick();
        showsServerIds("timeorder=1&intersted=1");
        // Guards the loop below: an empty list would pass it without checking anything.
        assertFalse(shown().isEmpty());
        for (ActiviListDataModel n : shown()) {
            // Every notice shown under interest must carry collect equal to 1.
            assertEquals(1, n.collect);
        }
    }

    @Test
    public void filterByPlaceWageAndType() throws Exception {
        actor.getView().findViewById(R.id.select_select_ll).performClick();
        View filter = popup();
        GridView types = filter.findViewById(R.id.activi_fengge_gv);
        // The type grid is filled from the server, so the test waits for at least one type before
        // choosing position 0.
        TestServer.idleUntil(() -> types.getAdapter() != null && types.getAdapter().getCount() > 0, 10_000);
        ((EditText) filter.findViewById(R.id.activi_address_ed)).setText("北京");
        ((EditText) filter.findViewById(R.id.min_money_et)).setText("200");
        ((EditText) filter.findViewById(R.id.max_money_et)).setText("400");
        types.performItemClick(null, 0, 0);
        filter.findViewById(R.id.activi_select_ok_tv).performClick();
        // The place, wage bounds and first type are expected as site, wages, wagee and anntype=1
        // on top of the default timeorder=1.
        showsServerIds("timeorder=1&site=北京&wages=200&wagee=400&anntype=1");
        assertFalse(shown().isEmpty());
        for (ActiviListDataModel n : shown()) {
            // A notice matches the place if either its region or its detailed address contains the
            // text.
            assertTrue(n.region.contains("北京") || n.detailed.contains("北京"));
            assertEquals(1, n.type);
        }
    }
}
