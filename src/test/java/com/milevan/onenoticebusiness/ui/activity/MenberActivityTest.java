/*
 * Exercises the member video list: the first category's videos, switching category from the label
 * popup, pull to refresh and the end-of-list toast, follow and unfollow, and opening a video or
 * the search. Setup signs in and opens the activity. It then waits until the list and the label
 * row are both filled and the list adapter has been quiet for a second, so every test starts from
 * a settled list.
 */
package com.milevan.onenoticebusiness.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.TestServer;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The member video list from the home header: categories, refresh, end of list, follow, open, search. */
@RunWith(RobolectricTestRunner.class)
public class MenberActivityTest {

    private MenberActivity activity;
    private RecyclerView list;

    @Before
    public void open() throws Exception {
        TestServer.signIn();
        activity = Robolectric.buildActivity(MenberActivity.class,
                new Intent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)).setup().get();
        list = activity.findViewById(R.id.menber_label_videlist);
        // the list loads twice: on open, and again when the label popup has loaded the categories
        long[] changed = {System.currentTimeMillis()};
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changed[0] = System.currentTimeMillis();
            }
        });
        RecyclerView labels = activity.findViewById(R.id.recyclerview_label);
        // Expects 3 videos in the first category and 4 labels from the test server's data.
        TestServer.idleUntil(() -> VideoScreens.count(list) == 3 && VideoScreens.count(labels) == 4
                && System.currentTimeMillis() - changed[0] > 1000, 10_000);
    }

    /**
     * Text of the title view in the row at the given adapter position.
     */
    private String title(int position) {
        return ((TextView) VideoScreens.row(list, position).findViewById(R.id.menber_title_tv)).getText().toString();
    }

    /**
     * Resource id the drawable was created from; it tells the attention_no and attention_yes icons
     * apart.
     */
    private static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsTheFirstCategoryAndSwitchesCategoryFromThePopup() throws Exception {
        assertEquals("即兴表演", title(0));
        assertEquals("广告拍摄幕后", title(2));

        activity.findViewById(R.id.iv_label).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView labels = popup.getContentView().findViewById(R.id.pop_flow_re);
        TextView models = VideoScreens.row(labels, 2).findViewById(R.id.label_tv);
        assertEquals("模特", models.getText().toString());
        // Tapping the third label must do three things: reload the list to that category's single
        // video, close the popup, and keep 4 labels on the screen.
        models.performClick();

        TestServer.idleUntil(() -> VideoScreens.count(list) == 1, 10_000);
        assertEquals("台步训练", title(0));
        assertFalse(popup.isShowing());
        assertEquals(4, VideoScreens.count((RecyclerView) activity.findViewById(R.id.recyclerview_label)));
    }

    @Test
    public void refreshReloadsAndTheBottomSaysThereIsNoMore() throws Exception {
        SwipeRefreshLayout refresh = activity.findViewById(R.id.sr_menber_activity);
        // SwipeRefreshLayout offers no public way to fire its listener. The test therefore sets
        // the refreshing flag and calls the private mListener's onRefresh itself, as a pull would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        TestServer.idleUntil(() -> !refresh.isRefreshing(), 10_000);
        assertEquals(3, VideoScreens.count(list));

        // Binds row 2, the last row, then drives the private setScrollState from dragging to idle.
        // The test expects an idle state at the last row to ask for the next page, which is empty
        // and raises the end-of-list toast.
        VideoScreens.row(list, 2);
        Method state = RecyclerView.class.getDeclaredMethod("setScrollState", int.class);
        state.setAccessible(true);
        state.invoke(list, RecyclerView.SCROLL_STATE_DRAGGING);
        state.invoke(list, RecyclerView.SCROLL_STATE_IDLE);
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void followsAnOwnerAndTapsAgainToUnfollow() throws Exception {
        ImageView follow = VideoScreens.row(list, 0).findViewById(R.id.hot_product_attent_iv);
        assertEquals(R.mipmap.attention_no, icon(follow));
        // Each tap goes to the server and the icon changes only after the reply, so both
        // directions are waited on.
        follow.performClick();
        TestServer.idleUntil(() -> icon(follow) == R.mipmap.attention_yes, 10_000);

        follow.performClick();
        TestServer.idleUntil(() -> icon(follow) == R.mipmap.attention_no, 10_000);
    }

    @Test
    public void opensAVideoAndTheSearch() {
        VideoScreens.row(list, 1).findViewById(R.id.menber_video_image).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(MenberDetailActivity.class.getName(), open.getComponent().getClassName());
        // Row 1 carries video id 3, usertype 1 and follow "101": the owner extras
        // MenberDetailActivityTest also passes when it opens that video.
        assertEquals(3, open.getIntExtra("id", 0));
        assertEquals(1, open.getIntExtra("usertype", 0));
        assertEquals("101", open.getStringExtra("follow"));

        activity.findViewById(R.id.activity_search_iv).performClick();
        assertEquals(NewSearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
