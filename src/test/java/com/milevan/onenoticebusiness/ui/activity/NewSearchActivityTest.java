/*
 * Tests the video search screen. Each test signs in, builds NewSearchActivity and waits on the
 * test server until its two RecyclerViews fill: labels and recent searches. VideoScreens helpers
 * count rows and find a row by the text of a view id. The tests check that a label or a recent
 * search opens SearchDetailActivity by type id, that typed text searches by title while empty
 * input only toasts, and that deleting all recent searches empties the list.
 */
package com.milevan.onenoticebusiness.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The VIP video search from the member list: labels, recent searches, typed search, delete all. */
@RunWith(RobolectricTestRunner.class)
public class NewSearchActivityTest {

    @Before
    public void signIn() throws Exception {
        TestServer.signIn();
    }

    @Test
    public void opensALabelAndARecentSearch() throws Exception {
        NewSearchActivity activity = Robolectric.buildActivity(NewSearchActivity.class).setup().get();
        RecyclerView labels = activity.findViewById(R.id.search_label_re);
        RecyclerView records = activity.findViewById(R.id.search_record_re);
        // Waits for exactly four labels and for a recent-search row showing 台步, since both lists
        // load asynchronously.
        TestServer.idleUntil(() -> VideoScreens.count(labels) == 4
                && VideoScreens.row(records, R.id.search_record_tv, "台步") != null, 10_000);

        // A label and a recent search both open SearchDetailActivity with type "ids". Here both
        // resolve to typeid "3".
        VideoScreens.row(labels, R.id.label_tv, "模特").findViewById(R.id.label_tv).performClick();
        Intent byLabel = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchDetailActivity.class.getName(), byLabel.getComponent().getClassName());
        assertEquals("ids", byLabel.getStringExtra("type"));
        assertEquals("3", byLabel.getStringExtra("typeid"));

        VideoScreens.row(records, R.id.search_record_tv, "台步").performClick();
        Intent byRecord = shadowOf(activity).getNextStartedActivity();
        assertEquals("ids", byRecord.getStringExtra("type"));
        assertEquals("3", byRecord.getStringExtra("typeid"));
    }

    @Test
    public void searchesTheTypedWordButNotNothing() {
        NewSearchActivity activity = Robolectric.buildActivity(NewSearchActivity.class).setup().get();
        // The field starts empty, so the search icon only toasts and no activity is started.
        activity.findViewById(R.id.search_iv).performClick();
        assertEquals("请输入搜索词汇", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        ((EditText) activity.findViewById(R.id.search_et)).setText("表演");
        activity.findViewById(R.id.search_iv).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchDetailActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("title", search.getStringExtra("type"));
        assertEquals("表演", search.getStringExtra("title"));
    }

    @Test
    public void deletesAllRecentSearches() throws Exception {
        // Posting a video list query with a title first makes sure a recent search for that word
        // exists once the screen opens under the signed-in account.
        TestServer.post("prefecture/qryVideoList", "title", "即兴", "qryuserid", "3", "qryusertype", "2");
        VideoScreens.signInAs("13800000003", "pass333");
        NewSearchActivity activity = Robolectric.buildActivity(NewSearchActivity.class).setup().get();
        RecyclerView records = activity.findViewById(R.id.search_record_re);
        TestServer.idleUntil(() -> VideoScreens.row(records, R.id.search_record_tv, "即兴") != null, 10_000);

        activity.findViewById(R.id.all_record_tv).performClick();
        // The delete request is asynchronous. The test waits for zero rows and only then checks
        // the success toast.
        TestServer.idleUntil(() -> VideoScreens.count(records) == 0, 10_000);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }
}
