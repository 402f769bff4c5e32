/*
 * Tests the stars tab of the home screen against the test server. Before each test it signs in,
 * opens home, taps the second tab and waits until the grid shows the server's first page of hot
 * stars. Each filter test works its popup, builds the matching query suffix, and waits until the
 * grid's star ids equal a fresh server answer for that query, in order. The other tests cover the
 * carousel, opening a star with its id and follow flag, the end-of-list toast, removing the
 * fragment while a refresh is pending, and the title bar.
 */
package com.milevan.onenoticebusiness.ui.fragment.homedetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.milevan.onenoticebusiness.HomeScreen;
import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.TestServer;
import com.milevan.onenoticebusiness.bean.HotRenBean;
import com.milevan.onenoticebusiness.model.JoblabeModel;
import com.milevan.onenoticebusiness.ui.activity.HomeActivity;
import com.milevan.onenoticebusiness.ui.activity.MyAttentionActivity;
import com.milevan.onenoticebusiness.ui.activity.RenDetailsActivity;
import com.milevan.onenoticebusiness.ui.adapter.RenPicAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The stars tab: carousel, the star grid with its job, sex and body filters, paging, opening a star, my follows. */
@RunWith(RobolectricTestRunner.class)
public class RenFragmentTest {

    private HomeActivity home;
    private View ren;
    private AbsListView grid;

    @Before
    public void openStars() throws Exception {
        TestServer.signIn();
        home = HomeScreen.open();
        home.findViewById(R.id.two_layout_view).performClick();
        // Runs the tab switch's pending work so the fragment and its view exist before they are
        // looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ren = HomeScreen.fragment(home.getSupportFragmentManager(), RenFragment.class).getView();
        grid = ren.findViewById(R.id.ren_hgv);
        showsServerStars("");
    }

    private List<HotRenBean> shown() {
        // The grid's adapter wraps the RenPicAdapter, so the star list is reached through
        // getWrappedAdapter.
        return ((RenPicAdapter) ((WrapperListAdapter) grid.getAdapter()).getWrappedAdapter()).getData();
    }

    private List<Integer> shownIds() {
        List<Integer> ids = new ArrayList<>();
        for (HotRenBean star : shown()) {
            ids.add(star.id);
        }
        return ids;
    }

    /** waits until the grid shows the stars the server gives for that filter */
    private void showsServerStars(String filter) throws Exception {
        List<Integer> expected = new ArrayList<>();
        // Mirrors the grid's first page, user 1, ten per page, page 1, plus the filter, for
        // example "&sex=1".
        for (JsonElement star : TestServer.post("star/qryHotRecommendStar?userid=1&pageSize=10&curPage=1" + filter).getAsJsonArray("data")) {
            expected.add(star.getAsJsonObject().get("id").getAsInt());
        }
        // An empty answer could match an empty grid and prove nothing, so the server must return
        // at least one star.
        assertFalse(expected.isEmpty());
        // Ordered list equality: the grid must show the same stars in the same order within ten
        // seconds.
        HomeScreen.runUntil(() -> shownIds().equals(expected), 10_000);
    }

    private static View popup() {
        // Each filter opens as a popup window, and the latest one is the one just opened.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void carouselShowsRecommendedStarsAndOpensOne() throws Exception {
        JsonArray recommended = TestServer.post("star/recommendStarList?userid=1").getAsJsonArray("data");
        TextView name = ren.findViewById(R.id.yiren_name);
        HomeScreen.runUntil(() -> name.getText().toString().equals(recommended.get(0).getAsJsonObject().get("nickname").getAsString()), 10_000);
        ren.findViewById(R.id.yiren_iv).performClick();
        Intent open = HomeScreen.nextFromApp();
        assertEquals(RenDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(recommended.get(0).getAsJsonObject().get("id").getAsInt(), open.getIntExtra("userid", 0));
    }

    @Test
    public void jobFilterShowsStarsOfThatJob() throws Exception {
        ren.findViewById(R.id.actor_hot_alljob_ll).performClick();
        GridView jobs = popup().findViewById(R.id.actor_job_select_gv);
        // At least three jobs are needed because the third, at index 2, is chosen.
        HomeScreen.runUntil(() -> jobs.getAdapter() != null && jobs.getAdapter().getCount() > 2, 10_000);
        JoblabeModel job = (JoblabeModel) jobs.getAdapter().getItem(2);
        jobs.performItemClick(null, 2, 0);
        showsServerStars("&jobs=" + job.id);
    }

    @Test
    public void sexFilterShowsMen() throws Exception {
        ren.findViewById(R.id.actor_hot_sex_ll).performClick();
        popup().findViewById(R.id.actor_sex_nan_ll).performClick();
        showsServerStars("&sex=1");
    }

    @Test
    public void bodyFilterByHeightAndFigure() throws Exception {
        ren.findViewById(R.id.actor_hot_select_ll).performClick();
        View body = popup();
        GridView figures = body.findViewById(R.id.actor_xingti_gv);
        HomeScreen.runUntil(() -> figures.getAdapter() != null && figures.getAdapter().getCount() > 0, 10_000);
        ((EditText) body.findViewById(R.id.min_height_et)).setText("175");
        figures.performItemClick(null, 0, 0);
        body.findViewById(R.id.actor_select_ok_tv).performClick();
        // The expected query carries the entered minimum height as heights and the first figure's
        // id as lable.
        showsServerStars("&heights=175&lable=" + ((com.milevan.onenoticebusiness.model.LabelDataModel) figures.getAdapter().getItem(0)).id);
    }

    @Test
    public void scrollingPastTheLastPageSaysThereIsNoMore() throws Exception {
        grid.setSelection(grid.getCount() - 1);
        // Drags from 80% to 20% of the grid's height, moving the finger up so the grid scrolls
        // past its last row.
        HomeScreen.drag(grid, grid.getHeight() * 0.8f, grid.getHeight() * 0.2f);
        HomeScreen.runUntil(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()), 10_000);
    }

    @Test
    public void tappingAStarOpensIt() {
        HotRenBean first = shown().get(0);
        // The test takes the wrapper's extra items to come before the stars, so the first star
        // sits at the total minus the star count; 12 items with 10 stars puts it at 2.
        int position = grid.getCount() - ((WrapperListAdapter) grid.getAdapter()).getWrappedAdapter().getCount();
        grid.performItemClick(null, position, 0);
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(RenDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(first.id, open.getIntExtra("userid", 0));
        // Defaults to -1 so a missing extra cannot pass for a follow flag of 0.
        assertEquals(first.attention, open.getIntExtra("attention", -1));
    }

    @Test
    public void leavingBeforeTheCarouselAnswersIsNoCrash() throws Exception {
        HomeScreen.pullToRefresh(ren.findViewById(R.id.ren_sl));
        RenFragment stars = HomeScreen.fragment(home.getSupportFragmentManager(), RenFragment.class);
        // commitNow removes the fragment at once, while the refresh's carousel request is still
        // outstanding.
        stars.getFragmentManager().beginTransaction().remove(stars).commitNow();
        // Idles for two seconds of wall time so the late answer reaches a fragment that is no
        // longer added; a crash there fails the test.
        long answered = System.currentTimeMillis() + 2000;
        HomeScreen.runUntil(() -> System.currentTimeMillis() > answered, 10_000);
        assertFalse(stars.isAdded());
    }

    @Test
    public void titleBarOpensMyFollows() {
        ren.findViewById(R.id.titlebar).performClick();
        assertEquals(MyAttentionActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
