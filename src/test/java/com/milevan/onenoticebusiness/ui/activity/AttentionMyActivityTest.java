/*
 * Opens the followers list and waits for a seeded follower's row. It follows back by tapping that
 * row's icon, checks that the icon switches to the followed image, then opens the follower's
 * profile. Rows are looked up by name through MyAttentionActivityTest.row and fetched again after
 * each change rather than held. The after-step posts follow/cancelCollect for user 1 and id 102,
 * so the follow-back does not carry into later runs.
 */
package com.milevan.onenoticebusiness.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** "关注我的" from the Mine tab: the merchant's followers, open one, follow back. */
@RunWith(RobolectricTestRunner.class)
public class AttentionMyActivityTest {

    @Before
    public void signIn() throws Exception {
        TestServer.signIn();
    }

    @After
    public void undoFollowBack() throws Exception {
        TestServer.post("follow/cancelCollect", "userid", "1", "usertype", "2", "follow", "102", "type", "1", "ftype", "1");
    }

    private static int icon(View row) {
        // Drawables cannot be compared by value, so this compares the resource id that Robolectric
        // records for the drawable in the icon.
        return shadowOf(((ImageView) row.findViewById(R.id.attention_iv)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void listsTheFollowerFollowsBackAndOpensIt() throws Exception {
        AttentionMyActivity activity = Robolectric.buildActivity(AttentionMyActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.myattention_lv);
        TestServer.idleUntil(() -> MyAttentionActivityTest.row(list, "周子航") != null, 10_000);
        assertEquals("关注我的", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertEquals(R.mipmap.attention_no, icon(MyAttentionActivityTest.row(list, "周子航")));

        MyAttentionActivityTest.row(list, "周子航").findViewById(R.id.attention_iv).performClick();
        // The row is fetched again inside the condition, so the wait still finds it if the list
        // rebuilds its rows after the follow.
        TestServer.idleUntil(() -> icon(MyAttentionActivityTest.row(list, "周子航")) == R.mipmap.attention_yes, 10_000);

        View row = MyAttentionActivityTest.row(list, "周子航");
        // performItemClick with the row's own position reaches the list's item listener the same
        // way a real tap would.
        list.performItemClick(row, list.getPositionForView(row), 0);
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(RenDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(102, open.getIntExtra("userid", 0));
        // An attention extra of 1 reflects the follow-back done just above.
        assertEquals(1, open.getIntExtra("attention", 0));
    }
}
