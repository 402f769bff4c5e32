/*
 * Opens the likers list of work 201 with type 2 after starting the server and signing in. The test
 * waits for both likers to load and checks their names in order. Tapping a row opens a different
 * detail screen depending on what kind of liker it is.
 */
package com.milevan.onenoticebusiness.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Who liked a work, opened from its "more likers" arrow (extras type 2 and id). */
@RunWith(RobolectricTestRunner.class)
public class ZanListActivityTest {

    @Before
    public void setUp() throws Exception {
        // Each test needs a running server and a signed-in merchant.
        TestServer.start();
        TestServer.signIn();
    }

    @Test
    public void listsTheLikersAndOpensTheirPages() throws Exception {
        ZanListActivity activity = Robolectric.buildActivity(ZanListActivity.class,
                new Intent().putExtra("type", 2).putExtra("id", 201)).setup().get();
        ListView list = activity.findViewById(R.id.myattention_lv);
        // Likers come from the server, so rows are read only once both are there.
        TestServer.idleUntil(() -> list.getAdapter().getCount() == 2, 10_000);
        assertEquals("点赞列表", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertEquals("陈一诺", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.mine_name_tv)).getText().toString());
        assertEquals("星光传媒", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.mine_name_tv)).getText().toString());

        // The row at position 0 is a performer, so the tap opens RenDetailsActivity with that
        // user's id, 103.
        list.performItemClick(null, 0, 0);
        Intent star = shadowOf(activity).getNextStartedActivity();
        assertEquals(RenDetailsActivity.class.getName(), star.getComponent().getClassName());
        assertEquals(103, star.getIntExtra("userid", 0));
        // The row at position 1 is a merchant, so it opens PersonDetailActivity instead, with id
        // 1.
        list.performItemClick(null, 1, 1);
        Intent merchant = shadowOf(activity).getNextStartedActivity();
        assertEquals(PersonDetailActivity.class.getName(), merchant.getComponent().getClassName());
        assertEquals(1, merchant.getIntExtra("userid", 0));
    }
}
