/*
 * Tests MyAttentionActivity, the follow list, with the seed merchant signed in. row scans only the
 * ListView's current child views for a name, so it finds rows that are laid out and returns null
 * otherwise; the tests poll it through TestServer.idleUntil. The second test first adds a follow
 * through follow/saveFollow, so there is an entry to cancel.
 */
package com.milevan.onenoticebusiness.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


/** "我关注的" from the Mine tab: whom the merchant follows, open one, unfollow. */
@RunWith(RobolectricTestRunner.class)
public class MyAttentionActivityTest {

    @Before
    public void signIn() throws Exception {
        TestServer.signIn();
    }

    /** the row showing this name, or null */
    static View row(ListView list, String name) {
        // Walks laid-out children, not adapter items, so a row scrolled off screen counts as
        // absent.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView nameTv = list.getChildAt(i).findViewById(R.id.mine_name_tv);
            if (name.equals(nameTv.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void listsTheFollowedStarOpensItAndSaysWhenThereIsNoMore() throws Exception {
        MyAttentionActivity activity = Robolectric.buildActivity(MyAttentionActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.myattention_lv);
        TestServer.idleUntil(() -> row(list, "林小夏") != null, 10_000);

        // Reports an idle scroll straight to the listener; every follow is already shown, so the
        // activity answers with a no-more toast.
        shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());

        View row = row(list, "林小夏");
        // The position comes from getPositionForView, because child index and adapter position
        // differ once the list has scrolled.
        list.performItemClick(row, list.getPositionForView(row), 0);
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(RenDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(101, open.getIntExtra("userid", 0));
    }

    @Test
    public void unfollowTakesTheMerchantOffTheList() throws Exception {
        TestServer.post("follow/saveFollow", "userid", "1", "usertype", "2", "follow", "3", "type", "5", "ftype", "1");
        MyAttentionActivity activity = Robolectric.buildActivity(MyAttentionActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.myattention_lv);
        TestServer.idleUntil(() -> row(list, "南风模特") != null, 10_000);

        row(list, "南风模特").findViewById(R.id.cancle_btn).performClick();
        // Waiting on both conditions shows that only the cancelled entry left the list and the
        // other follow is still listed.
        TestServer.idleUntil(() -> row(list, "南风模特") == null && row(list, "林小夏") != null, 10_000);
        assertTrue(list.getChildCount() > 0);
    }
}
