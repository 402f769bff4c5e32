/*
 * Drives MessageListActivity under Robolectric against TestServer, signed in as a second merchant
 * before each test. Each test builds the activity with a type extra through open, then keeps
 * running the looper via TestServer.idleUntil until the list adapter reaches an expected count,
 * and then checks rows. scrollToEnd and pull imitate a fling to the bottom and a pull-down. They
 * call the list's scroll listener and the refresh layout's private listener directly, so paging
 * and refresh run without any touch events.
 */
package com.milevan.onenoticebusiness.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.TestServer;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The messages of one kind, opened from the messages tab's header (seed merchant 2's messages). */
@RunWith(RobolectricTestRunner.class)
public class MessageListActivityTest {

    @Before
    public void signIn() throws Exception {
        TestServer.signIn("13800000002", "abc2468");
    }

    private static MessageListActivity open(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageListActivity.class).putExtra("type", type);
        return Robolectric.buildActivity(MessageListActivity.class, intent).setup().get();
    }

    /** scrolls to the last row and lets the list come to rest there, as a user's fling does */
    private static void scrollToEnd(ListView list) {
        // Lets tasks posted on the main looper within the next second run, so the earlier load has
        // settled before the selection moves.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.setSelection(list.getCount() - 1);
        // Measuring and laying out with fixed bounds makes the list build its child rows, so
        // getLastVisiblePosition and the children reflect the new selection.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        // Hands SCROLL_STATE_IDLE straight to the listener the activity registered, which is the
        // same call a fling coming to rest would make.
        shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /** a pull-down on the list: the layout hands it to its refresh listener */
    static void pull(SwipeRefreshLayout refresh) throws Exception {
        // Reads the support library's private mListener field by reflection; getDeclaredField
        // throws NoSuchFieldException if the field is renamed.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
    }

    @Test
    public void systemMessagesListAndRefresh() throws Exception {
        MessageListActivity activity = open(MessageListActivity.SYSTEM_TYPE);
        ListView list = activity.findViewById(R.id.message_list);
        // The system type should list two messages, and idleUntil keeps running the looper until
        // the count matches or the 10_000 limit passes.
        TestServer.idleUntil(() -> list.getAdapter().getCount() == 2, 10_000);
        assertEquals("系统通知", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        // Lays the list out again so that getChildAt(0) is a row bound to the loaded data.
        list.layout(0, 0, 480, 800);
        assertEquals("账户安全提醒", ((TextView) list.getChildAt(0).findViewById(R.id.title_tv)).getText().toString());

        SwipeRefreshLayout refresh = activity.findViewById(R.id.swipe_refresh_layout);
        pull(refresh);
        // After the spinner stops, the count is still two, which shows the reload replaced the
        // rows rather than appending to them.
        TestServer.idleUntil(() -> !refresh.isRefreshing(), 10_000);
        assertEquals(2, list.getAdapter().getCount());
    }

    @Test
    public void circleMessagesLoadTheirSecondPageThenSayThereIsNoMore() throws Exception {
        MessageListActivity activity = open(MessageListActivity.QUANZI_TYPE);
        ListView list = activity.findViewById(R.id.message_list);
        // The first page holds ten circle messages.
        TestServer.idleUntil(() -> list.getAdapter().getCount() == 10, 10_000);

        scrollToEnd(list);
        // Reaching the end adds exactly one row, so the second page brings a single message.
        TestServer.idleUntil(() -> list.getAdapter().getCount() == 11, 10_000);
        list.layout(0, 0, 480, 800);
        assertEquals("圈子消息 1", ((TextView) list.getChildAt(list.getChildCount() - 1).findViewById(R.id.content_tv)).getText().toString());

        // A second scroll to the end adds no rows; the activity shows a toast instead.
        scrollToEnd(list);
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
    }
}
