/*
 * Covers MyCollectActivity's four tabs with the seed merchant signed in. openRow finds a row by
 * its text with ZhiliaoBianjiActivityTest.withText, climbs to the list's direct child with rowOf,
 * taps it and returns the started intent. uncollect long-presses a row, confirms the dialog and
 * waits until the text disappears. Each un-collect test ends with collectAgain, which re-posts the
 * collection so the shared server data is back for the next test.
 */
package com.milevan.onenoticebusiness.ui.activity;

import static com.milevan.onenoticebusiness.ui.activity.ZhiliaoBianjiActivityTest.withText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** "我的收藏" from the Mine tab: collected works, posts, notices and VIP videos; open one; un-collect. */
@RunWith(RobolectricTestRunner.class)
public class MyCollectActivityTest {

    private MyCollectActivity activity;

    @Before
    public void open() throws Exception {
        TestServer.signIn();
        activity = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
    }

    /** waits for the row showing text in the list, taps it and answers the started activity */
    private Intent openRow(int listId, String text) throws Exception {
        AdapterView<?> list = activity.findViewById(listId);
        // withText returns a view somewhere inside a row, or null while the text is not shown.
        TestServer.idleUntil(() -> withText(list, text) != null, 10_000);
        View row = rowOf(list, withText(list, text));
        list.performItemClick(row, list.getPositionForView(row), 0);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static View rowOf(AdapterView<?> list, View inside) {
        View row = inside;
        // Climbs parents up to a direct child of the list, because AdapterView positions are keyed
        // on direct children.
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** long-presses the row showing text, confirms "是否取消收藏？" and waits until the row is gone */
    private void uncollect(int listId, String text) throws Exception {
        AdapterView<?> list = activity.findViewById(listId);
        View row = rowOf(list, withText(list, text));
        // Calls the long-click listener directly, as a long press would, with the row's adapter
        // position.
        list.getOnItemLongClickListener().onItemLongClick(list, row, list.getPositionForView(row), 0);
        assertEquals("是否取消收藏？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_select_tv)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_select_ok_btn).performClick();
        TestServer.idleUntil(() -> withText(list, text) == null, 10_000);
    }

    private static void collectAgain(int follow, int type) throws Exception {
        // Posts straight to the server; the arguments carry the item id and type of the entry just
        // un-collected.
        TestServer.post("follow/saveFollow", "userid", "1", "usertype", "2", "follow", String.valueOf(follow),
                "type", String.valueOf(type), "ftype", "2");
    }

    @Test
    public void worksTabOpensACollectedWorkUncollectsItAndHasNoMorePages() throws Exception {
        Intent open = openRow(R.id.product_show_lv, "舞台彩排");
        assertEquals(ProductDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(202, open.getIntExtra("id", 0));
        assertEquals(102, open.getIntExtra("followId", 0));

        AbsListView list = activity.findViewById(R.id.product_show_lv);
        // There is only one page of works, so an idle scroll finds nothing further and the
        // activity shows a toast.
        shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());

        uncollect(R.id.product_show_lv, "舞台彩排");
        // Restores the collection so that other tests and later runs still find the work.
        collectAgain(202, 2);
    }

    @Test
    public void postsTabOpensACollectedPostWithItsAuthorAndUncollectsIt() throws Exception {
        // Switches tab first; openRow then polls the posts grid until the row appears.
        activity.findViewById(R.id.dynamic_tv).performClick();
        Intent open = openRow(R.id.personal_dynamic_gv, "招募启动");
        assertEquals(DynamicDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(403, open.getIntExtra("id", 0));
        assertEquals(3, open.getIntExtra("userid", 0));
        assertEquals(2, open.getIntExtra("type", 0));

        uncollect(R.id.personal_dynamic_gv, "招募启动");
        collectAgain(403, 3);
    }

    @Test
    public void noticesTabOpensACollectedNoticeAndUncollectsIt() throws Exception {
        activity.findViewById(R.id.acthor_tv).performClick();
        Intent open = openRow(R.id.lv, "品牌走秀模特");
        assertEquals(ActiviDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(303, open.getIntExtra("id", 0));
        assertEquals(3, open.getIntExtra("merchantid", 0));

        uncollect(R.id.lv, "品牌走秀模特");
        collectAgain(303, 4);
    }

    @Test
    public void videosTabListsTheCollectedVipVideo() throws Exception {
        // The video tab's list is looked up again on every poll, because it may not exist until
        // the tab has built it.
        activity.findViewById(R.id.menber_video_tv).performClick();
        TestServer.idleUntil(() -> activity.findViewById(R.id.fragment_menber_re) != null
                && withText(activity.findViewById(R.id.fragment_menber_re), "台词与情绪表达入门") != null, 10_000);
        // findViewById returns the first product_nickname_tv in the activity.
        assertEquals("林小夏", ((TextView) activity.findViewById(R.id.product_nickname_tv)).getText().toString());
    }
}
