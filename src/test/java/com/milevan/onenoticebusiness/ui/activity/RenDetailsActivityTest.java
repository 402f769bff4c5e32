/*
 * Drives a star's detail page against the test server. Each test calls open with a star id, which
 * builds the page and waits until the nickname is filled; the test then checks the tabs, the
 * follow icon, the screens it launches, or the share sheet. Setup starts the server and signs in.
 * The After hook cancels the follow of 103, so followsTheStar leaves that star unfollowed for
 * other classes. All expected values come from the server's seed data for stars 101 to 103.
 */
package com.milevan.onenoticebusiness.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** A star's page opened from a list of stars (extras userid and attention). */
@RunWith(RobolectricTestRunner.class)
public class RenDetailsActivityTest {

    /**
     * Reassigned by every open call, so after the second open in followsTheStar it refers to the
     * newly built page.
     */
    private RenDetailsActivity activity;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        TestServer.signIn();
    }

    /** takes back the follow followsTheStar made, so other classes find the star unfollowed as in the seed */
    @After
    public void undoFollow() throws Exception {
        // Sent after every test, not only after followsTheStar.
        TestServer.post("follow/cancelCollect", "userid", "1", "usertype", "2", "follow", "103", "type", "1", "ftype", "1");
    }

    private void open(int star) throws Exception {
        // attention is always 0 here. followsTheStar reopens with 0 and still expects the followed
        // icon, so the icon has to come from the server's answer.
        Intent intent = new Intent().putExtra("userid", star).putExtra("attention", 0);
        activity = Robolectric.buildActivity(RenDetailsActivity.class, intent).setup().get();
        // A non-empty nickname marks that the basic detail answer has been applied. Tabs and lists
        // may fill from later answers, which is why the tests wait again.
        TestServer.idleUntil(() -> text(R.id.actor_detail_nickname_tv).length() > 0, 10_000);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsDataIntentionAndEvaluationTabs() throws Exception {
        open(101);
        assertEquals("林小夏", text(R.id.actor_detail_nickname_tv));
        assertEquals("168/48", text(R.id.actor_detail_height_tv));
        // Style, intended site and keywords fill separately from the nickname, so the test waits
        // for all three before reading any tab.
        TestServer.idleUntil(() -> text(R.id.actor_detail_style_data_tv).equals("时尚,青春")
                && text(R.id.actor_detail_intsite_tv).length() > 0 && text(R.id.actor_detail_keyword_tv).length() > 0, 10_000);
        assertEquals("37码", text(R.id.actor_detail_shoesize_data_tv));

        // Clicking the tab header must make its panel visible. The texts checked next were already
        // loaded by the wait above.
        activity.findViewById(R.id.actor_detail_intention_ll).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.actor_detail_intention_show_ll).getVisibility());
        assertEquals("北京", text(R.id.actor_detail_intsite_tv));
        assertEquals(" 演员、模特", text(R.id.actor_detail_intjob_tv));

        activity.findViewById(R.id.actor_detail_evaluate_ll).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.actor_detail_evaluate_show_ll).getVisibility());
        assertTrue(text(R.id.actor_detail_keyword_tv).contains("守时"));
    }

    @Test
    public void followsTheStar() throws Exception {
        open(103);
        View follow = activity.findViewById(R.id.actor_detail_attent_iv);
        // getCreatedFromResId tells which mipmap the background came from; attention_no is star
        // 103's unfollowed state in the seed.
        assertEquals(R.mipmap.attention_no, shadowOf(follow.getBackground()).getCreatedFromResId());
        follow.performClick();
        TestServer.idleUntil(() -> "关注成功！".equals(ShadowToast.getTextOfLatestToast()), 10_000);

        // A new activity fetches again from the server, so a filled icon proves the follow was
        // stored and not only drawn.
        open(103);
        View again = activity.findViewById(R.id.actor_detail_attent_iv);
        assertEquals(R.mipmap.attention_yes, shadowOf(again.getBackground()).getCreatedFromResId());
    }

    @Test
    public void opensWorksDynamicsAndPhotos() throws Exception {
        open(101);
        GridView dynamics = activity.findViewById(R.id.actor_detail_dynamic_gv);
        // Waits for three parts that fill separately: two dynamics in the grid, the video frame
        // shown, and the work's time text.
        TestServer.idleUntil(() -> dynamics.getAdapter().getCount() == 2
                && activity.findViewById(R.id.actor_detail_video_fl).getVisibility() == View.VISIBLE
                && text(R.id.actor_detail_product_time_tv).equals("2026-11-09"), 10_000);

        activity.findViewById(R.id.actor_detail_video_iv).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayVideoActivity.class.getName(), play.getComponent().getClassName());
        assertTrue(play.getStringExtra("videourl").endsWith("files/work209.mp4"));
        activity.findViewById(R.id.actor_detail_more_product_tv).performClick();
        // Only the star id passed on by the more-works button is checked, not the screen it opens.
        assertEquals(101, shadowOf(activity).getNextStartedActivity().getIntExtra("userid", 0));

        // A null view is enough for the grid's item listener; position 0 must map to post 902 with
        // type 1.
        dynamics.performItemClick(null, 0, 0);
        Intent post = shadowOf(activity).getNextStartedActivity();
        assertEquals(DynamicDetailsActivity.class.getName(), post.getComponent().getClassName());
        assertEquals(902, post.getIntExtra("id", 0));
        assertEquals(1, post.getIntExtra("type", 0));
        activity.findViewById(R.id.actordetails_moredynamic_ll).performClick();
        assertEquals(MoreDynamicActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.actor_detail_head2_iv).performClick();
        Intent photo = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoViewActivity.class.getName(), photo.getComponent().getClassName());
        // The second head picture opens the viewer at index 1 of a list of three
        // semicolon-separated image paths.
        assertEquals(1, photo.getIntExtra("position", 0));
        assertEquals(3, photo.getStringExtra("worksimg").split(";").length);
    }

    @Test
    public void sharesAndReports() throws Exception {
        open(102);
        activity.findViewById(R.id.share_iv).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.weixin_monent_ll).performClick();
        // Only the first log entry under the ShareSDK tag is read, and it must carry the page link
        // for star 102.
        assertTrue(ShadowLog.getLogsForTag("ShareSDK").get(0).msg.contains("artistDetail.html?id=102"));
        sheet.findViewById(R.id.report_ll).performClick();
        Intent report = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(1, report.getIntExtra("type", 0));
        assertEquals(102, report.getIntExtra("id", 0));
    }
}
