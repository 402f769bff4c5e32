/*
 * Tests the video search results screen in one flow. It opens for a label (type ids, id 1, typeid
 * 1) and waits for three videos. A typed search then replaces them with one result, whose row
 * opens the member detail.
 */
package com.milevan.onenoticebusiness.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** VIP video search results: a label's videos, a new typed search, open a video. */
@RunWith(RobolectricTestRunner.class)
public class SearchDetailActivityTest {

    @Test
    public void showsALabelsVideosSearchesAgainAndOpensOne() throws Exception {
        TestServer.signIn();
        Intent intent = new Intent().putExtra("type", "ids").putExtra("id", "1").putExtra("typeid", "1");
        SearchDetailActivity activity = Robolectric.buildActivity(SearchDetailActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.search_detail_re);
        // VideoScreens.count reads the list's rows. The test waits because the results come from
        // the server.
        TestServer.idleUntil(() -> VideoScreens.count(list) == 3, 10_000);

        ((EditText) activity.findViewById(R.id.search_detail_et)).setText("台步");
        // The typed text takes effect only when the search button is pressed. The count falling
        // from 3 to 1 shows that the new answer replaces the label's results rather than adding to
        // them.
        activity.findViewById(R.id.search_detail).performClick();
        TestServer.idleUntil(() -> VideoScreens.count(list) == 1, 10_000);
        assertEquals("周子航", ((TextView) VideoScreens.row(list, 0).findViewById(R.id.menber_nickname_tv)).getText().toString());

        VideoScreens.row(list, 0).findViewById(R.id.search_Detail_fl).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(MenberDetailActivity.class.getName(), open.getComponent().getClassName());
        // The single result is video 4, passed as the id extra.
        assertEquals(4, open.getIntExtra("id", 0));
    }
}
