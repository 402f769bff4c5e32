/*
 * Opens MoreDynamicActivity for a given user id and drives its post grid. open passes the id as
 * the userid extra and returns the GridView. scrollStops takes the private scroll listener from
 * AbsListView by reflection and reports an idle state, which stands for the end of a scroll. One
 * test expects two posts, a no-more toast at the end and a detail start on tap; the other expects
 * an empty grid.
 */
package com.milevan.onenoticebusiness.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.AbsListView;
import android.widget.GridView;

import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.TestServer;
import com.milevan.onenoticebusiness.bean.BaseDynamicBean;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** A star's posts, opened from the star's page ("more") with extra userid. */
@RunWith(RobolectricTestRunner.class)
public class MoreDynamicActivityTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        TestServer.signIn();
    }

    /** the scroll stopping, as the grid reports it to its listener */
    static void scrollStops(AbsListView list) throws Exception {
        // mOnScrollListener is a private framework field, so a rename in the Android version under
        // test makes this throw NoSuchFieldException.
        Field listener = AbsListView.class.getDeclaredField("mOnScrollListener");
        listener.setAccessible(true);
        ((AbsListView.OnScrollListener) listener.get(list)).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    private GridView open(int star) {
        MoreDynamicActivity activity = Robolectric.buildActivity(MoreDynamicActivity.class,
                new Intent().putExtra("userid", star)).setup().get();
        return activity.findViewById(R.id.personal_dynamic_gv);
    }

    @Test
    public void listsTheStarsPostsToTheEndAndOpensOne() throws Exception {
        GridView grid = open(101);
        TestServer.idleUntil(() -> grid.getAdapter().getCount() == 2, 10_000);
        assertEquals("新写真", ((BaseDynamicBean.DataBean) grid.getAdapter().getItem(0)).getTitle());
        // Flushes tasks queued on the main looper before the scroll stop is reported.
        ShadowLooper.idleMainLooper();
        scrollStops(grid);
        // Both posts are already shown, so stopping the scroll finds no further page and the
        // activity shows a toast.
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());

        // Taps position 1 with a null view; the extras checked below belong to the second post.
        grid.performItemClick(null, 1, 1);
        // The grid's context is the activity itself, so that activity's shadow holds the started
        // intent.
        Intent post = shadowOf((android.app.Activity) grid.getContext()).getNextStartedActivity();
        assertEquals(DynamicDetailsActivity.class.getName(), post.getComponent().getClassName());
        assertEquals(901, post.getIntExtra("id", 0));
        assertEquals(1, post.getIntExtra("type", 0));
    }

    @Test
    public void aStarWithoutPostsShowsAnEmptyGrid() throws Exception {
        // There is no count to wait for with no posts, so the test runs the looper, sleeps 300 ms
        // so a late reply can be posted, and runs the looper again.
        GridView grid = open(104);
        ShadowLooper.idleMainLooper();
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        scrollStops(grid);
        assertEquals(0, grid.getAdapter().getCount());
    }
}
