/*
 * Tests the messages tab against the test server and its chat socket. Setup signs in, each test
 * builds a fresh HomeActivity and switches to the third bottom tab, and teardown releases the
 * shared SocketThreadManager so a socket from one test does not carry into the next. Groups are
 * found by name, reading each row from a freshly made adapter view, so the header at position 0 is
 * skipped.
 */
package com.milevan.onenoticebusiness.ui.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.TestServer;
import com.milevan.onenoticebusiness.socket.manager.SocketThreadManager;
import com.milevan.onenoticebusiness.ui.activity.HomeActivity;
import com.milevan.onenoticebusiness.ui.activity.MessageListActivity;
import com.milevan.onenoticebusiness.ui.activity.MessageSettingActivity;

import chatui.activity.IMChatActivity;
import chatui.activity.IMChatActivityTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The messages tab of the home screen: counters, the merchant's chat groups, live unread counts. */
@RunWith(RobolectricTestRunner.class)
public class MsgFragmentTest {

    private HomeActivity home;
    private ListView list;

    @Before
    public void signIn() throws Exception {
        TestServer.signIn();
    }

    @After
    public void logOut() {
        SocketThreadManager.sharedInstance().releaseInstance();
    }

    private void openTheMessagesTab() throws InterruptedException {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.three_layout_view).performClick();
        // The list is looked up inside the wait because the tab's view may not exist yet. More
        // than one adapter item means at least one group besides the header.
        TestServer.idleUntil(() -> (list = home.findViewById(R.id.msg_lv)) != null && list.getAdapter().getCount() > 1, 10_000);
    }

    /** the list position of the group with this name (0 is the header), or -1 */
    private int group(String name) {
        for (int i = 1; i < list.getAdapter().getCount(); i++) {
            // Builds a new row from the adapter rather than using a laid-out child, so rows off
            // screen can be read too.
            View row = list.getAdapter().getView(i, null, list);
            if (name.equals(((TextView) row.findViewById(R.id.name)).getText().toString())) {
                return i;
            }
        }
        return -1;
    }

    /** the unread badge of a group as shown ("0" when hidden) */
    private String unread(String name) {
        TextView badge = list.getAdapter().getView(group(name), null, list).findViewById(R.id.unread_msg_number);
        // A hidden badge counts as "0", whatever text it still holds.
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "0";
    }

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    @Test
    public void countersAndGroupsWithUnreadCounts() throws Exception {
        openTheMessagesTab();
        // The system counter is awaited first; the circle and notice counters and the group's
        // unread count are read once it shows.
        TestServer.idleUntil(() -> "1".equals(text(R.id.system_num)), 10_000);
        assertEquals("2", text(R.id.quanzi_num));
        assertEquals("1", text(R.id.notice_num));
        assertEquals("2", unread("晚会主持人"));
        // A group that belongs to another merchant must not be listed, so looking it up gives -1.
        assertEquals("another merchant's group", -1, group("网剧男二号"));

        home.findViewById(R.id.quanzi_rl).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(MessageListActivity.class.getName(), intent.getComponent().getClassName());
        // The circle row opens MessageListActivity with its QUANZI_TYPE as the type extra.
        assertEquals(MessageListActivity.QUANZI_TYPE, intent.getIntExtra("type", 0));
    }

    @Test
    public void aGroupSavedForANoticeIsListedAndOpensItsChat() throws Exception {
        // Creates a group tied to notice 310 before the tab opens, so it must appear in the first
        // load; the response's data field is the new group id.
        int id = TestServer.post("chat/saveChatGroup", "groupname", "服装画册模特", "annoid", "310",
                "desc", "服装画册模特，有经验者优先", "userid", "1", "members", "102").get("data").getAsInt();
        openTheMessagesTab();
        int position = group("服装画册模特");
        // A newly saved group shows no unread badge.
        assertEquals("0", unread("服装画册模特"));

        // Passes the row view and the position as both position and id, so the list's item click
        // listener receives that position.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(IMChatActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(id, intent.getIntExtra("groupid", 0));
        assertEquals("服装画册模特", intent.getStringExtra("chatName"));
    }

    @Test
    public void theSettingsIconOpensMessageSettings() throws Exception {
        openTheMessagesTab();
        home.findViewById(R.id.right_iv).performClick();
        assertEquals(MessageSettingActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPushedChatMessageShowsTheDotAndCountsUnread() throws Exception {
        // Logs in on the chat socket before the tab opens, so pushed messages can reach it.
        IMChatActivityTest.socketLogin();
        openTheMessagesTab();
        int before = Integer.parseInt(unread("发布会礼仪"));
        // The message is posted through the server, not through the screen, so it can reach the
        // tab only as a push.
        TestServer.post("chat/sendChatInfo", "groupid", "3", "userId", "101", "usertype", "1", "infoType", "2", "txt", "几点集合？");
        TestServer.idleUntil(() -> home.findViewById(R.id.unread_msg_point).getVisibility() == View.VISIBLE, 10_000);
        // The unread count must grow by exactly one; 2 before means 3 after.
        assertEquals(String.valueOf(before + 1), unread("发布会礼仪"));
    }
}
