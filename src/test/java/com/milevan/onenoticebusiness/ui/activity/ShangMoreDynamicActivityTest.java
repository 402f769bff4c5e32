/*
 * Tests the screen listing a merchant's posts. open builds it for a merchant id and keeps the
 * grid, and title reads a row's title from the adapter's bean. One test lists merchant 2's four
 * posts, scrolls past the end and opens the last one. The other publishes a post as the signed-in
 * merchant through the request center. It then deletes that post from the grid by long press and
 * confirms the deletion by reopening the screen.
 */
package com.milevan.onenoticebusiness.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.GridView;

import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.TestServer;
import com.milevan.onenoticebusiness.bean.BaseDynamicBean;
import com.milevan.onenoticebusiness.bean.PublishBean;
import com.milevan.onenoticebusiness.okhttp.RequestPresenter;
import com.milevan.onenoticebusiness.okhttp.call.BaseCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/** A merchant's posts, opened from the merchant's page ("more") with extra userid. */
@RunWith(RobolectricTestRunner.class)
public class ShangMoreDynamicActivityTest {

    private ShangMoreDynamicActivity activity;
    private GridView grid;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        TestServer.signIn();
    }

    private void open(int merchant) {
        activity = Robolectric.buildActivity(ShangMoreDynamicActivity.class, new Intent().putExtra("userid", merchant)).setup().get();
        grid = activity.findViewById(R.id.personal_dynamic_gv);
    }

    private String title(int position) {
        return ((BaseDynamicBean.DataBean) grid.getAdapter().getItem(position)).getTitle();
    }

    @Test
    public void listsTheMerchantsPostsToTheEndAndOpensOne() throws Exception {
        open(2);
        // Four posts are all that merchant 2 has; the scroll below must therefore find no more.
        TestServer.idleUntil(() -> grid.getAdapter().getCount() == 4, 10_000);
        assertEquals("感谢支持", title(0));
        // Runs pending main-looper tasks so the grid is settled before scrollStops (shared with
        // MoreDynamicActivityTest) asks for the next page. The server's empty answer produces the
        // no-more-data toast.
        ShadowLooper.idleMainLooper();
        MoreDynamicActivityTest.scrollStops(grid);
        assertEquals("没有更多数据了……", ShadowToast.getTextOfLatestToast());

        // Position 3 is post 402, opened with type 2, whereas posts opened from the star page
        // carry 1.
        grid.performItemClick(null, 3, 3);
        Intent post = shadowOf(activity).getNextStartedActivity();
        assertEquals(DynamicDetailsActivity.class.getName(), post.getComponent().getClassName());
        assertEquals(402, post.getIntExtra("id", 0));
        assertEquals(2, post.getIntExtra("type", 0));
    }

    @Test
    public void theOwnerDeletesAPost() throws Exception {
        // A one-element array lets the anonymous callback set a flag that the wait's lambda can
        // read.
        boolean[] posted = new boolean[1];
        // Creates the post through the request center rather than the UI. onError and onFailure do
        // nothing, so a failed publish shows only as the wait below timing out.
        RequestPresenter.getRequestCenter().publishDynamic(TestServer.MERCHANT_ID, "待删除的动态", "", 2, 0, PublishBean.class, new BaseCallback() {
            @Override
            public void onSuccess(Response response, Object o, Call call) {
                posted[0] = true;
            }

            @Override
            public void onError(Response response, int code, Exception e, Call call) {
            }

            @Override
            public void onFailure(Request request, Exception e, Call call) {
            }
        });
        TestServer.idleUntil(() -> posted[0], 10_000);
        open(TestServer.MERCHANT_ID);
        // The new post must appear first; the test waits until row 0 has its title.
        TestServer.idleUntil(() -> grid.getAdapter().getCount() > 0 && title(0).equals("待删除的动态"), 10_000);
        // Records the current count because other tests may have left posts. The delete is then
        // checked as count minus one.
        int count = grid.getAdapter().getCount();

        // Calls the long-click listener directly with a null view, for position 0.
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, 0, 0);
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.dialog_select_ok_btn).performClick();
        TestServer.idleUntil(() -> grid.getAdapter().getCount() == count - 1, 10_000);
        assertTrue(!title(0).equals("待删除的动态"));

        // Reopening loads again from the server; the same smaller count proves the delete was
        // stored.
        open(TestServer.MERCHANT_ID);
        TestServer.idleUntil(() -> grid.getAdapter().getCount() == count - 1, 10_000);
    }
}
