/*
 * Covers the VIP video detail screen against the test server. It checks the header with owner,
 * price and remaining redemption times, and the comment list. It also checks that play works only
 * after buying, redeeming a card time, and the buy dialog leading to the order screen. Further
 * tests cover refusals on one's own video, follow, posting, liking and deleting a comment,
 * collecting, and the photo-backed report. Setup signs in as the merchant, and some tests switch
 * user with VideoScreens.signInAs. open() waits for an expected row count, so the head and comment
 * rows are bound before a test taps them.
 */
package com.milevan.onenoticebusiness.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fire.photoselector.activity.PhotoSelectorActivity;
import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.TestServer;
import com.milevan.onenoticebusiness.ui.dialog.DialogEight;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** One VIP video: owner, price, times, comments; buy, redeem, follow, comment, like, collect, report. */
@RunWith(RobolectricTestRunner.class)
public class MenberDetailActivityTest {

    private MenberDetailActivity activity;
    private RecyclerView list;

    @Before
    public void signIn() throws Exception {
        TestServer.signIn();
    }

    /** opens video id as a member-list row does (owner extras) or, when follow is null, as the other callers do */
    private void open(int id, int usertype, String follow, int rows) throws Exception {
        Intent intent = new Intent().putExtra("id", id);
        // Without a follow value, usertype is also left out, so the activity gets neither extra.
        if (follow != null) {
            intent.putExtra("usertype", usertype).putExtra("follow", follow);
        }
        activity = Robolectric.buildActivity(MenberDetailActivity.class, intent).setup().get();
        list = activity.findViewById(R.id.menber_detail_re);
        View noComments = activity.findViewById(R.id.comment_empty_tv);
        // rows is the full adapter count, and 2 is the no-comments case. For 2 or fewer rows the
        // wait also needs comment_empty_tv visible, which shows the comment answer has arrived
        // rather than not yet been requested.
        TestServer.idleUntil(() -> VideoScreens.count(list) == rows
                && (rows > 2 || noComments.getVisibility() == View.VISIBLE), 10_000);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsOwnerPriceTimesCommentsAndPlaysOnlyWhenBought() throws Exception {
        open(3, 1, "101", 5);
        // The remaining-times text is filled later than the list, so the wait covers it before the
        // header is read.
        TestServer.idleUntil(() -> text(R.id.times_tv).contains("3"), 10_000);
        assertEquals("林小夏", text(R.id.menber_detail_nickname_tv));
        assertEquals("168/48", text(R.id.menber_detail_heightandweight_tv));
        assertEquals("25.00", text(R.id.menber_alone_buy_tv));
        assertEquals("(剩余3次）", text(R.id.times_tv));
        assertEquals("表演基础课", text(VideoScreens.row(list, 0), R.id.menber_detail_top_tv));
        assertEquals("(2)", text(VideoScreens.row(list, 1), R.id.total_comment_num));
        assertEquals("收藏了，值得一看", text(VideoScreens.row(list, 2), R.id.comment_list_tv));

        // The merchant has not bought video 3, so tapping the play image only shows the buy-first
        // toast.
        VideoScreens.row(list, 0).findViewById(R.id.menber_detail_one_iv).performClick();
        assertEquals("请购买后观看", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void redeemsATimeOfTheCardAndThenPlays() throws Exception {
        // This user starts with one time left on video 3, which the "(剩余1次）" wait confirms before
        // redeeming.
        VideoScreens.signInAs("13800000002", "abc2468");
        open(3, 1, "101", 5);
        TestServer.idleUntil(() -> text(R.id.times_tv).equals("(剩余1次）"), 10_000);

        activity.findViewById(R.id.menber_times_buy).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("1次", ((TextView) dialog.findViewById(R.id.dialog_one_price_tv)).getText().toString());
        // Confirming redeems the time. The bottom bar video_bottom_three_fr appears, and the
        // server's conversion list for userid 2, usertype 2 is empty afterwards, so the one time
        // was spent.
        dialog.findViewById(R.id.dialog_two_tv_right).performClick();
        TestServer.idleUntil(() -> activity.findViewById(R.id.video_bottom_three_fr).getVisibility() == View.VISIBLE, 10_000);
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, TestServer.post("conversion/getConversionVo", "userid", "2", "usertype", "2").getAsJsonArray("data").size());

        // After redemption the play image starts PlayVideoActivity with the video's file url
        // instead of showing the toast.
        VideoScreens.row(list, 0).findViewById(R.id.menber_detail_one_iv).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayVideoActivity.class.getName(), play.getComponent().getClassName());
        assertTrue(play.getStringExtra("videourl").endsWith("files/video3.mp4"));
    }

    @Test
    public void redeemingWithNoTimesLeftIsRefused() throws Exception {
        VideoScreens.signInAs("13800000003", "pass333");
        open(4, 1, "102", 2);
        // mTimes is private and becomes non-null only once the times request has answered, so the
        // test waits on it by reflection before tapping redeem.
        java.lang.reflect.Field times = MenberDetailActivity.class.getDeclaredField("mTimes");
        times.setAccessible(true);
        TestServer.idleUntil(() -> {
            try {
                return times.get(activity) != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }, 10_000);
        activity.findViewById(R.id.menber_times_buy).performClick();
        assertEquals("您没有可兑换的次数", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void buyingOpensTheOrder() throws Exception {
        open(4, 1, "102", 2);
        // The buy dialog shows video 4's price. Confirming passes title, price, cover url and id
        // as the s, s1, s2 and VideoId extras, which MenberIndentActivityTest supplies by hand.
        activity.findViewById(R.id.menber_alone_buy).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("15.00", ((TextView) dialog.findViewById(R.id.dialog_one_price_tv)).getText().toString());
        dialog.findViewById(R.id.dialog_two_tv_right).performClick();

        Intent order = shadowOf(activity).getNextStartedActivity();
        assertEquals(MenberIndentActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("台步训练", order.getStringExtra("s"));
        assertEquals("15.00", order.getStringExtra("s1"));
        assertTrue(order.getStringExtra("s2").endsWith("files/video4.png"));
        assertEquals("4", order.getStringExtra("VideoId"));
    }

    @Test
    public void buyingOnesOwnVideoIsRefused() throws Exception {
        // Video 1 is opened with usertype 2 and follow "1" as the signed-in merchant's own video.
        // Buying only toasts, and no dialog may be left showing. showedToast is used because the
        // refusal need not be the latest toast.
        open(1, 2, "1", 2);
        activity.findViewById(R.id.menber_alone_buy).performClick();
        assertTrue(ShadowToast.showedToast("您自己发布的视频，无需购买"));
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void followsTheOwnerWhenOpenedFromASearch() throws Exception {
        // Opened without owner extras, as from a search; the follow icon is then read from the
        // activity's own view, not from a list row.
        open(5, 0, null, 2);
        ImageView follow = activity.findViewById(R.id.menber_detail_product_attent_iv);
        assertEquals(R.mipmap.attention_no, icon(follow));
        follow.performClick();
        TestServer.idleUntil(() -> icon(follow) == R.mipmap.attention_yes, 10_000);
        follow.performClick();
        TestServer.idleUntil(() -> icon(follow) == R.mipmap.attention_no, 10_000);
    }

    @Test
    public void postsLikesAndDeletesOwnComment() throws Exception {
        open(5, 1, "103", 2);
        // The comment box is opened from row 1. After sending, the list goes from 2 to 4 rows, and
        // row 2 is the new comment under the merchant's nickname.
        VideoScreens.row(list, 1).findViewById(R.id.item_second_comment).performClick();
        Dialog box = ShadowDialog.getLatestDialog();
        ((EditText) box.findViewById(R.id.et_report)).setText("很有帮助");
        box.findViewById(R.id.tv_report_send).performClick();
        TestServer.idleUntil(() -> VideoScreens.count(list) == 4, 10_000);
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        View comment = VideoScreens.row(list, 2);
        assertEquals("很有帮助", text(comment, R.id.comment_list_tv));
        assertEquals("星光传媒", text(comment, R.id.comment_list_nick_tv));

        comment.findViewById(R.id.comment_like_iv).performClick();
        TestServer.idleUntil(() -> text(comment, R.id.comment_like_num_tv).equals("1"), 10_000);

        // Long-pressing the merchant's own comment and confirming deletes it, taking the list back
        // to 2 rows.
        VideoScreens.row(list, 2).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_del_right).performClick();
        TestServer.idleUntil(() -> VideoScreens.count(list) == 2, 10_000);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deletingSomeoneElsesCommentIsRefused() throws Exception {
        open(3, 1, "101", 5);
        // Row 3 is a comment by someone else. The refusal toast comes straight away and the count
        // stays at 5.
        VideoScreens.row(list, 3).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_del_right).performClick();
        assertEquals("只能删除自己的评论", ShadowToast.getTextOfLatestToast());
        assertEquals(5, VideoScreens.count(list));
    }

    @Test
    public void collectsTheVideoAndTapsAgainToUncollect() throws Exception {
        open(4, 1, "102", 2);
        View head = VideoScreens.row(list, 0);
        head.findViewById(R.id.menber_detail_collect).performClick();
        // The collect count on the head row goes 0 → 1 → 0 over two taps, each waited on because
        // it follows the server's reply.
        TestServer.idleUntil(() -> text(head, R.id.menber_detail_collect_num).equals("1"), 10_000);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        head.findViewById(R.id.menber_detail_collect).performClick();
        TestServer.idleUntil(() -> text(head, R.id.menber_detail_collect_num).equals("0"), 10_000);
    }

    @Test
    public void reportsTheVideoWithAPhotoOnce() throws Exception {
        open(2, 2, "2", 2);
        VideoScreens.row(list, 0).findViewById(R.id.item_head_report).performClick();
        Dialog report = ShadowDialog.getLatestDialog();
        assertTrue(report instanceof DialogEight);
        ((EditText) report.findViewById(R.id.et_report)).setText("盗用他人视频");
        report.findViewById(R.id.tv_report_send).performClick();
        // Text alone is rejected, and after a photo is picked empty text is rejected too, so a
        // report needs both.
        assertEquals("请完善举报信息", ShadowToast.getTextOfLatestToast());
        ((EditText) report.findViewById(R.id.et_report)).setText("");

        VideoScreens.row((RecyclerView) report.findViewById(R.id.report_dialog_eight), 0).findViewById(R.id.item_dialog_iv).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoSelectorActivity.class.getName(), pick.getComponent().getClassName());
        // The picker is not run; receiveResult hands back one path in last_modified_list as if a
        // photo had been chosen.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("last_modified_list", new ArrayList<>(Arrays.asList("/sdcard/DCIM/a.jpg"))));
        // Reset so the second rejection toast is shown to be new, not the one left from the first
        // try.
        ShadowToast.reset();
        report.findViewById(R.id.tv_report_send).performClick();
        assertEquals("请完善举报信息", ShadowToast.getTextOfLatestToast());
        ((EditText) report.findViewById(R.id.et_report)).setText("盗用他人视频");
        report.findViewById(R.id.tv_report_send).performClick();
        TestServer.idleUntil(() -> !report.isShowing(), 10_000);
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        // A second report of video 2 by the same user, sent straight to the API, gets retCode -1;
        // one report per user and video.
        assertEquals(-1, TestServer.post("prefecture/saveReport", "reinfoid", "2", "reuserid", "1", "usertype", "2",
                "content", "again", "imageurl", "x").get("retCode").getAsInt());
    }

    @Test
    public void reportingOnesOwnVideoIsRefused() throws Exception {
        open(1, 2, "1", 2);
        VideoScreens.row(list, 0).findViewById(R.id.item_head_report).performClick();
        assertEquals("这是你自己的视频", ShadowToast.getTextOfLatestToast());
        // On one's own video only the toast appears; no DialogEight is opened.
        assertFalse(ShadowDialog.getLatestDialog() instanceof DialogEight);
    }
}
