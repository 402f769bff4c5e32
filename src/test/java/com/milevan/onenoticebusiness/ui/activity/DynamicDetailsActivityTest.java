/*
 * Opens a post's detail screen with the five extras it is given and waits for the author's
 * nickname before any check. The tests follow a star, like and collect a merchant's post, post a
 * comment, refuse an empty comment, and open the author, a photo and the likers. Each test starts
 * the server and signs in first. Afterwards the follow and post 405's like and collect are
 * cancelled, so later classes find the seed data unchanged. A test may call open again to rebuild
 * the screen and read the server's new state.
 */
package com.milevan.onenoticebusiness.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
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
import org.robolectric.shadows.ShadowToast;

/** A post opened from a star's page (type 1) or the merchants' feed (type 2), with id, identity, crown, userid and type. */
@RunWith(RobolectricTestRunner.class)
public class DynamicDetailsActivityTest {

    private DynamicDetailsActivity activity;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        TestServer.signIn();
    }

    /** takes back the follow, like and collect the tests made, so other classes find the seed as it was */
    @After
    public void undoFollowLikeAndCollect() throws Exception {
        // Cancels user 1's follow of 102 made by followsTheStarOfAStarsPost. The two calls below
        // cancel the entries on post 405 from likesAndCollectsAMerchantsPost and differ only in
        // ftype, 4 and 2.
        TestServer.post("follow/cancelCollect", "userid", "1", "usertype", "2", "follow", "102", "type", "1", "ftype", "1");
        TestServer.post("follow/cancelCollect", "userid", "1", "usertype", "2", "follow", "405", "type", "3", "ftype", "4");
        TestServer.post("follow/cancelCollect", "userid", "1", "usertype", "2", "follow", "405", "type", "3", "ftype", "2");
    }

    private void open(int id, int author, int type) throws Exception {
        // identity 1 and crown 0 are the same for every post, while id, author and type vary. For
        // example, open(903, 102, 1) is post 903 by 102, opened as type 1.
        Intent intent = new Intent().putExtra("id", id).putExtra("identity", 1).putExtra("crown", 0)
                .putExtra("userid", author).putExtra("type", type);
        activity = Robolectric.buildActivity(DynamicDetailsActivity.class, intent).setup().get();
        // A non-empty nickname marks the point where the server's answer has been shown.
        TestServer.idleUntil(() -> text(R.id.dynamic_detail_head_nick_tv).length() > 0, 10_000);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private int followIcon() {
        ImageView icon = activity.findViewById(R.id.dynamic_detail_head_attention_iv);
        // Gives the R.mipmap id the follow icon was created from, so the follow state can be
        // compared as attention_no or attention_yes.
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void followsTheStarOfAStarsPost() throws Exception {
        open(903, 102, 1);
        assertEquals("周子航", text(R.id.dynamic_detail_head_nick_tv));
        assertEquals("182/70", text(R.id.dynamic_detail_head_height_tv));
        assertEquals("走秀后台", text(R.id.dynamic_detail_head_desc_tv));
        assertEquals(R.mipmap.attention_no, followIcon());

        activity.findViewById(R.id.dynamic_detail_head_attention_iv).performClick();
        TestServer.idleUntil(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()), 10_000);
        // Reopening reads the follow state from the server again, so the yes icon shows the follow
        // was stored, not only drawn.
        open(903, 102, 1);
        TestServer.idleUntil(() -> followIcon() == R.mipmap.attention_yes, 10_000);
    }

    @Test
    public void likesAndCollectsAMerchantsPost() throws Exception {
        open(405, 2, 2);
        activity.findViewById(R.id.dynamic_detail_head_follow_ll).performClick();
        // Each counter is awaited because every click sends a request before the text changes.
        TestServer.idleUntil(() -> text(R.id.dynamic_detail_head_followall_tv).equals("1赞"), 10_000);
        activity.findViewById(R.id.dynamic_detail_head_collect_ll).performClick();
        TestServer.idleUntil(() -> text(R.id.dynamic_detail_head_collectall_tv).equals("1收藏"), 10_000);
        activity.findViewById(R.id.dynamic_detail_head_follow_ll).performClick();
        // The refusal toast for a second like is checked at once, without any wait.
        assertEquals("您已点过赞了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void postsAComment() throws Exception {
        open(406, 3, 2);
        ((EditText) activity.findViewById(R.id.dynamic_detail_pinglun_et)).setText("团建去哪了");
        activity.findViewById(R.id.fabu_btn).performClick();
        ListView list = activity.findViewById(R.id.dynamic_detail_lv);
        // A count of 2, with the new text at index 1, shows the comment was added after the post's
        // one existing entry.
        TestServer.idleUntil(() -> list.getAdapter().getCount() == 2, 10_000);
        assertEquals("团建去哪了", ((CommentInfoDataModel) list.getAdapter().getItem(1)).content);
    }

    @Test
    public void emptyCommentIsNotSent() throws Exception {
        open(406, 3, 2);
        activity.findViewById(R.id.fabu_btn).performClick();
        assertEquals("评论不能为空哦", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void opensTheAuthorPhotosAndLikers() throws Exception {
        open(402, 2, 2);
        activity.findViewById(R.id.dynamic_detail_head_head_iv).performClick();
        Intent author = shadowOf(activity).getNextStartedActivity();
        assertEquals(PersonDetailActivity.class.getName(), author.getComponent().getClassName());
        assertEquals(2, author.getIntExtra("userid", 0));

        ((GridView) activity.findViewById(R.id.dynamic_details_head_gv)).performItemClick(null, 1, 1);
        Intent photo = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoViewActivity.class.getName(), photo.getComponent().getClassName());
        assertEquals(1, photo.getIntExtra("position", 0));
        assertTrue(photo.getStringExtra("worksimg").endsWith("files/dyna402b.png"));

        activity.findViewById(R.id.more_zan_iv).performClick();
        Intent likers = shadowOf(activity).getNextStartedActivity();
        assertEquals(ZanListActivity.class.getName(), likers.getComponent().getClassName());
        // The likers screen is told type 3 and the post id 402.
        assertEquals(3, likers.getIntExtra("type", 0));
        assertEquals(402, likers.getIntExtra("id", 0));
    }
}
