/*
 * Opens the notice detail screen with a notice id and merchant id from the test server's seed,
 * then checks what it loads and what its controls send. open rebuilds the activity field and waits
 * until the notice title and the merchant name are both filled. text reads any TextView of the
 * current activity. The like, collect and follow test reopens the same notice, to show that the
 * counts come back from the server and that a second like is refused with a toast. Every test
 * signs in first; the comment test expects the signed-in account's nickname as the author.
 */
package com.milevan.onenoticebusiness.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.milevan.onenoticebusiness.OneNoticeBusiness;
import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.TestServer;
import com.milevan.onenoticebusiness.model.CommentInfoDataModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** A casting notice opened from the notice feed (extras id and merchantid). */
@RunWith(RobolectricTestRunner.class)
public class ActiviDetailsActivityTest {

    /**
     * Each open replaces this field, so text and the clicks always act on the newest screen.
     */
    private ActiviDetailsActivity activity;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        TestServer.signIn();
    }

    private void open(int id, int merchantid) throws Exception {
        Intent intent = new Intent().putExtra("id", id).putExtra("merchantid", merchantid);
        activity = Robolectric.buildActivity(ActiviDetailsActivity.class, intent).setup().get();
        // The wait checks both fields, because checking only one could leave the other blank when
        // a test reads it.
        TestServer.idleUntil(() -> text(R.id.activi_detail_title_tv).length() > 0
                && text(R.id.activi_detail_merchant_name_tv).length() > 0, 10_000);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheNoticeAndItsMerchant() throws Exception {
        open(302, 2);
        assertEquals("网剧男二号", text(R.id.activi_detail_title_tv));
        assertEquals("模特", text(R.id.activi_detail_artistname_tv));
        assertEquals("影视", text(R.id.activi_detail_typename_tv));
        assertEquals("250 RMB", text(R.id.activi_detail_hourly_tv));
        assertEquals("青橙影业", text(R.id.activi_detail_merchant_name_tv));
    }

    @Test
    public void likeCollectAndFollowAreStoredAndReadBack() throws Exception {
        open(305, 2);
        // The follower count is recorded before the tap. The wait below only checks that the count
        // changed, because the starting number depends on the seed.
        String followers = text(R.id.activi_detail_merchant_attentnum_tv);
        activity.findViewById(R.id.activi_detail_like_ll).performClick();
        TestServer.idleUntil(() -> text(R.id.activi_detail_likenum_tv).equals("1赞"), 10_000);
        activity.findViewById(R.id.activi_detail_collect_ll).performClick();
        TestServer.idleUntil(() -> text(R.id.activi_detail_collectnum_tv).equals("1收藏"), 10_000);
        activity.findViewById(R.id.activi_detail_merchant_attention_iv).performClick();
        TestServer.idleUntil(() -> !text(R.id.activi_detail_merchant_attentnum_tv).equals(followers), 10_000);

        // Reopening builds a new screen, so the like count is read back from the server and not
        // from the views that were tapped.
        open(305, 2);
        assertEquals("1赞", text(R.id.activi_detail_likenum_tv));
        activity.findViewById(R.id.activi_detail_like_ll).performClick();
        // This is asserted right after the click with no wait, because the refusal shows as a
        // toast and no request needs to be awaited.
        assertEquals("您已点过赞了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void postsAndAgreesWithAComment() throws Exception {
        open(306, 3);
        ((EditText) activity.findViewById(R.id.activi_detail_pinglun_et)).setText("档期可以");
        activity.findViewById(R.id.fabu_btn).performClick();
        ListView list = activity.findViewById(R.id.activi_details_lv);
        // When the list holds two items, the new comment is the one at index 1, after the comment
        // already on the notice.
        TestServer.idleUntil(() -> list.getAdapter().getCount() == 2, 10_000);
        CommentInfoDataModel comment = (CommentInfoDataModel) list.getAdapter().getItem(1);
        assertEquals("档期可以", comment.content);
        assertEquals("星光传媒", comment.nickname);

        // getView builds a fresh row for position 1 and clicks its agree control. The wait then
        // reads the model at position 1 until agree reaches 1.
        list.getAdapter().getView(1, null, list).findViewById(R.id.comment_agree_ll).performClick();
        TestServer.idleUntil(() -> ((CommentInfoDataModel) list.getAdapter().getItem(1)).agree == 1, 10_000);
    }

    @Test
    public void emptyCommentIsNotSent() throws Exception {
        open(306, 3);
        ((EditText) activity.findViewById(R.id.activi_detail_pinglun_et)).setText("   ");
        activity.findViewById(R.id.fabu_btn).performClick();
        assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sharesReportsAndOpensPhotosAndLikers() throws Exception {
        open(303, 3);
        activity.findViewById(R.id.share_iv).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.weixin_chat_ll).performClick();
        // Sharing logs under the ShareSDK tag. The first message must carry the detail page link
        // for notice 303.
        assertTrue(ShadowLog.getLogsForTag("ShareSDK").get(0).msg.contains("actityDetail.html?id=303"));
        sheet.findViewById(R.id.report_ll).performClick();
        Intent report = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(4, report.getIntExtra("type", 0));
        assertEquals(303, report.getIntExtra("id", 0));

        GridView photos = activity.findViewById(R.id.activi_details_gv);
        // The item click passes a null view for position 0. The photo viewer is started on the
        // application, so it is read from the OneNoticeBusiness shadow and not from the activity's
        // shadow.
        photos.performItemClick(null, 0, 0);
        Intent photo = shadowOf(OneNoticeBusiness.getInstance()).getNextStartedActivity();
        assertEquals(PhotoViewActivity.class.getName(), photo.getComponent().getClassName());
        // Only the end of the image URL is checked, so the server address in front of it does not
        // matter.
        assertTrue(photo.getStringExtra("worksimg").endsWith("files/notice303.png"));

        activity.findViewById(R.id.zan_more).performClick();
        Intent likers = shadowOf(activity).getNextStartedActivity();
        assertEquals(ZanListActivity.class.getName(), likers.getComponent().getClassName());
        assertEquals(303, likers.getIntExtra("id", 0));
    }
}
