/*
 * Exercises the work detail screen against the shared test server, whose data lives on across test
 * classes. Each test opens the screen through open, which waits until the author's nickname is
 * filled and so knows that the detail request has returned. setUp signs in first. The @After
 * method cancels the like, collect and follow on work 204 and star 104, so later classes see the
 * seeded counts. Results are read from text views, toasts, the latest dialog, the ShareSDK log and
 * the intents the activity starts.
 */
package com.milevan.onenoticebusiness.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.TestServer;
import com.milevan.onenoticebusiness.model.CommentInfoDataModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** A star's work opened from the hot feed or a star's works (extras id and followId). */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailsActivityTest {

    private ProductDetailsActivity activity;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        TestServer.signIn();
    }

    /** takes back the like, collect and follow the tests made, so other classes find the seed as it was */
    @After
    public void undoLikeCollectAndFollow() throws Exception {
        // The three calls differ in ftype (4, 2 and 1) and in their target. The first two act on
        // work 204 with type 2, and the last acts on star 104 with type 1. They run after every
        // test, not only after the test that made the changes.
        TestServer.post("follow/cancelCollect", "userid", "1", "usertype", "2", "follow", "204", "type", "2", "ftype", "4");
        TestServer.post("follow/cancelCollect", "userid", "1", "usertype", "2", "follow", "204", "type", "2", "ftype", "2");
        TestServer.post("follow/cancelCollect", "userid", "1", "usertype", "2", "follow", "104", "type", "1", "ftype", "1");
    }

    /**
     * Each call builds a new activity and replaces the field. A second open in the same test
     * therefore shows what the server now holds, not the old screen.
     */
    private void open(int id, int star) throws Exception {
        Intent intent = new Intent().putExtra("id", id).putExtra("followId", star);
        activity = Robolectric.buildActivity(ProductDetailsActivity.class, intent).setup().get();
        TestServer.idleUntil(() -> text(R.id.product_detail_head_nickname_tv).length() > 0, 10_000);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void followsLikesAndCollectsAWork() throws Exception {
        open(204, 104);
        assertEquals("王浩然", text(R.id.product_detail_head_nickname_tv));
        assertEquals("杂志内页", text(R.id.product_detail_head_style_tv));
        // The seed has 11 likes. Tapping like must raise this to 12; the wait below watches for
        // that text.
        assertEquals("11赞", text(R.id.product_detail_head_follow_tv));
        activity.findViewById(R.id.product_detail_head_follow_ll).performClick();
        TestServer.idleUntil(() -> text(R.id.product_detail_head_follow_tv).equals("12赞"), 10_000);
        activity.findViewById(R.id.product_detail_head_collect_ll).performClick();
        // Collecting is confirmed only when the collect count reads 40, which is the value the
        // server returns after the tap.
        TestServer.idleUntil(() -> text(R.id.product_detail_collect_tv).equals("40收藏"), 10_000);
        activity.findViewById(R.id.product_detail_head_attention_iv).performClick();
        // The follow shows no counter, only a toast, so the wait polls the latest toast text.
        TestServer.idleUntil(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()), 10_000);

        // Reopening fetches everything again. The follow icon built from attention_yes and the
        // like count still at 12 show that both were stored on the server, not just changed on the
        // screen.
        open(204, 104);
        ImageView follow = activity.findViewById(R.id.product_detail_head_attention_iv);
        assertEquals(R.mipmap.attention_yes, shadowOf(follow.getDrawable()).getCreatedFromResId());
        assertEquals("12赞", text(R.id.product_detail_head_follow_tv));
    }

    @Test
    public void postsAComment() throws Exception {
        // Work 205 starts with one comment, so posting a new one brings the list to 2. The new
        // comment is expected at index 1, after the seeded one.
        open(205, 101);
        ((EditText) activity.findViewById(R.id.product_detail_pinglun_et)).setText("街拍很有感觉");
        activity.findViewById(R.id.fabu_btn).performClick();
        ListView list = activity.findViewById(R.id.product_detail_lv);
        TestServer.idleUntil(() -> list.getAdapter().getCount() == 2, 10_000);
        assertEquals("街拍很有感觉", ((CommentInfoDataModel) list.getAdapter().getItem(1)).content);
    }

    @Test
    public void emptyCommentIsNotSent() throws Exception {
        open(205, 101);
        // With the field left empty, the send tap is refused on the device with a toast. The toast
        // is read at once because no request is waited for.
        activity.findViewById(R.id.fabu_btn).performClick();
        assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void playsSharesReportsAndOpensTheStar() throws Exception {
        open(203, 103);
        activity.findViewById(R.id.product_detail_head_video_iv).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayVideoActivity.class.getName(), play.getComponent().getClassName());
        // Only the end of the URL is checked, since its host part depends on the test server's
        // address.
        assertTrue(play.getStringExtra("videourl").endsWith("files/work203.mp4"));

        activity.findViewById(R.id.share_iv).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.qq_ll).performClick();
        // The QQ share is seen only through the first ShareSDK log entry, which must contain the
        // page path for work 203.
        assertTrue(ShadowLog.getLogsForTag("ShareSDK").get(0).msg.contains("pDetail.html?id=203"));
        // The same sheet is used again after the share. Report starts ReportActivity with type 2
        // and the work's id, 203.
        sheet.findViewById(R.id.report_ll).performClick();
        Intent report = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(2, report.getIntExtra("type", 0));
        assertEquals(203, report.getIntExtra("id", 0));

        // The author's avatar opens the star page, with the followId given to open (103) passed as
        // userid.
        activity.findViewById(R.id.product_detail_head_civ).performClick();
        Intent star = shadowOf(activity).getNextStartedActivity();
        assertEquals(RenDetailsActivity.class.getName(), star.getComponent().getClassName());
        assertEquals(103, star.getIntExtra("userid", 0));
    }
}
