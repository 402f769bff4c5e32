/*
 * Tests the own-video list of user 3 against the test server. Before each test, uploadTwoVideos
 * deletes every video that user has, adds two fresh ones, signs in as that user through
 * VideoScreens and waits for exactly two rows. Both tests therefore start from the same state,
 * whatever earlier runs left behind. Rows are reached through VideoScreens helpers, and server
 * effects are checked with direct TestServer calls.
 */
package com.milevan.onenoticebusiness.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** My uploaded VIP videos from the Mine tab: list, open the review state, select and delete. */
@RunWith(RobolectricTestRunner.class)
public class ProductionActivityTest {

    private ProductionActivity activity;
    private RecyclerView list;

    @Before
    public void uploadTwoVideos() throws Exception {
        // A pageSize of 100 makes one request return all leftover uploads. Deleting them all makes
        // the later count of two exact.
        for (JsonElement v : TestServer.post("prefecture/qryUserVideoList", "userid", "3", "usertype", "2", "pageSize", "100")
                .getAsJsonArray("data")) {
            TestServer.post("prefecture/delVideos", "ids", v.getAsJsonObject().get("id").getAsString());
        }
        // Both videos share the same cover, file, type, price of 12 and exchange flag. Only the
        // title and the detail text built from it tell them apart.
        for (String title : new String[]{"走秀片段", "平面花絮"}) {
            TestServer.post("prefecture/addVideo", "userid", "3", "usertype", "2", "title", title, "detail", title + "介绍",
                    "videoimg", "files/up3.png", "videourl", "files/up3.mp4", "typeid", "3", "price", "12", "exchange", "1");
        }
        VideoScreens.signInAs("13800000003", "pass333");
        // The activity is built only after signing in as user 3, so its list request is made for
        // that user.
        activity = Robolectric.buildActivity(ProductionActivity.class).setup().get();
        list = activity.findViewById(R.id.production_list_re);
        TestServer.idleUntil(() -> VideoScreens.count(list) == 2, 10_000);
    }

    @Test
    public void listsMyVideosAndOpensOnesReviewState() throws Exception {
        // Row 0 shows the detail text of the second upload, so the newest video comes first.
        assertEquals("平面花絮介绍", ((TextView) VideoScreens.row(list, 0).findViewById(R.id.product_title_tv)).getText().toString());
        VideoScreens.row(list, 0).findViewById(R.id.product_video_image).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductionDetailActivity.class.getName(), open.getComponent().getClassName());
        // Video ids are new on every run, so the id in the started intent is checked by asking the
        // server for that video's title.
        assertEquals("平面花絮", TestServer.post("prefecture/qryVideoDet", "id", String.valueOf(open.getIntExtra("id", 0)))
                .getAsJsonObject("data").get("title").getAsString());
    }

    @Test
    public void deletesTheTwoSelectedVideos() throws Exception {
        // The edit tap must come first so the per-row select icons can be used. Both rows are then
        // selected and deleted, after which the list must empty and the success toast appear.
        activity.findViewById(R.id.production_edit_tv).performClick();
        VideoScreens.row(list, 0).findViewById(R.id.production_select_men_iv).performClick();
        VideoScreens.row(list, 1).findViewById(R.id.production_select_men_iv).performClick();
        activity.findViewById(R.id.production_five_right).performClick();
        TestServer.idleUntil(() -> VideoScreens.count(list) == 0, 10_000);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }
}
