/*
 * Tests the hot works sub-tab. It is the page the home screen shows first, so setup moves no
 * pager: it signs in, opens home, fetches the server's first page of hot works and waits until the
 * RecyclerView holds one header row plus those works. Tests then wait for banner pictures, page by
 * scrolling, refresh by pulling, and open a work, a banner and the guide shortcut.
 */
package com.milevan.onenoticebusiness.ui.fragment.homedetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.milevan.onenoticebusiness.HomeScreen;
import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.TestServer;
import com.milevan.onenoticebusiness.ui.activity.HomeActivity;
import com.milevan.onenoticebusiness.ui.activity.ProductDetailsActivity;
import com.milevan.onenoticebusiness.ui.activity.RenDetailsActivity;
import com.milevan.onenoticebusiness.ui.activity.WebActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The hot works sub-tab (the home tab's first page): banner and shortcuts, works with pictures, paging, refresh. */
@RunWith(RobolectricTestRunner.class)
public class HotFragmentTest {

    private HomeActivity home;
    private View hot;
    private RecyclerView works;
    private JsonObject firstPage;

    @Before
    public void openHot() throws Exception {
        TestServer.signIn();
        home = HomeScreen.open();
        hot = HomeScreen.fragment(home.getSupportFragmentManager(), HotFragment.class).getView();
        works = hot.findViewById(R.id.recycler_view);
        firstPage = TestServer.post("star/qryHotRecommendWorks?userid=1&querytype=1&pageSize=10&curPage=1");
        // The header takes position 0, so the works occupy positions 1 and up and the item count
        // is one more than the page size.
        TestServer.idleUntil(() -> works.getAdapter().getItemCount() == 1 + firstPage.getAsJsonArray("data").size(), 10_000);
    }

    @Test
    public void feedPicturesLoadFromTheServer() throws Exception {
        // The banner's first child is taken as the page container whose children are ImageViews.
        ViewGroup pages = (ViewGroup) ((ViewGroup) hot.findViewById(R.id.hot_banner)).getChildAt(0);
        HomeScreen.runUntil(() -> {
            for (int i = 0; i < pages.getChildCount(); i++) {
                if (((ImageView) pages.getChildAt(i)).getDrawable() != null) {
                    // Decides on the first page that has a drawable, passing only if it has a real
                    // width; a drawable of zero width counts as not loaded yet.
                    return ((ImageView) pages.getChildAt(i)).getDrawable().getIntrinsicWidth() > 0;
                }
            }
            return false;
        }, 10_000);
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageAndPullingRefreshes() throws Exception {
        int counts = firstPage.getAsJsonObject("page").get("counts").getAsInt();
        // Needs more than ten works so the scroll has a second page to load.
        assertTrue(counts > 10);
        works.scrollToPosition(works.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        HomeScreen.drag(works, works.getHeight() * 0.8f, works.getHeight() * 0.2f);
        // With 14 works the count becomes 15; with 30 it stops at 21, the header plus two pages.
        HomeScreen.runUntil(() -> works.getAdapter().getItemCount() == 1 + Math.min(counts, 20), 10_000);

        works.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        HomeScreen.pullToRefresh(hot.findViewById(R.id.swipe_refresh_layout));
        // After the pull only the first page is expected to remain: the header plus 10 gives 11.
        HomeScreen.runUntil(() -> works.getAdapter().getItemCount() == 11, 10_000);
    }

    @Test
    public void tappingAWorkOpensIt() throws Exception {
        // Position 1 is the first work, just after the header.
        View row = works.getLayoutManager().findViewByPosition(1);
        JsonObject first = firstPage.getAsJsonArray("data").get(0).getAsJsonObject();
        // A work of filetype 1 is tapped on its video layout, any other on its picture layout.
        View body = row.findViewById(first.get("filetype").getAsInt() == 1 ? R.id.hot_video_layout : R.id.hot_pic_layout);
        body.performClick();
        Intent open = HomeScreen.nextFromApp();
        assertEquals(ProductDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(first.get("id").getAsInt(), open.getIntExtra("id", 0));
    }

    @Test
    public void headerBannerAndShortcutOpenTheirScreens() throws Exception {
        ViewGroup pages = (ViewGroup) ((ViewGroup) hot.findViewById(R.id.hot_banner)).getChildAt(0);
        TestServer.idleUntil(() -> pages.getChildCount() > 0, 10_000);
        pages.getChildAt(0).performClick();
        JsonObject banner = TestServer.post("banner/qryBannerList").getAsJsonArray("data").get(0).getAsJsonObject();
        Intent open = HomeScreen.nextFromApp();
        // The first banner must be of type 1, which is expected to open the star detail screen
        // with bannerid passed as userid.
        assertEquals(1, banner.get("type").getAsInt());
        assertEquals(RenDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(banner.get("bannerid").getAsInt(), open.getIntExtra("userid", 0));

        hot.findViewById(R.id.gonglv_ll).performClick();
        Intent guide = HomeScreen.nextFromApp();
        assertEquals(WebActivity.class.getName(), guide.getComponent().getClassName());
        // The guide shortcut opens WebActivity, and the title extra must equal this text.
        assertEquals("艺人攻略", guide.getStringExtra("title"));
    }
}
