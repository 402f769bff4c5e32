/*
 * Opens the rating list of notice 315 and waits for its two participants. The test then checks
 * that the first participant's rate button starts the rating screen with that person's user id.
 */
package com.milevan.onenoticebusiness.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The people who took part in a notice, to rate. */
@RunWith(RobolectricTestRunner.class)
public class EvaluationActivityTest {

    /** the participants of the seed notice that waits for its ratings, as its card opens them */
    static ListView participants(Activity[] opened) throws Exception {
        TestServer.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EvaluationActivity.class).putExtra("id", 315);
        // The built activity is handed back through the one-element array, since the method
        // already returns the list, so callers pass new Activity[1].
        opened[0] = Robolectric.buildActivity(EvaluationActivity.class, intent).setup().get();
        ListView list = opened[0].findViewById(R.id.myattention_lv);
        // Waits until the adapter is set and holds the notice's two participants; before that,
        // getView below could find no rows.
        TestServer.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2, 10_000);
        return list;
    }

    @Test
    public void rateButtonOpensTheRatingOfThatPerson() throws Exception {
        Activity[] evaluation = new Activity[1];
        ListView list = participants(evaluation);
        // The row is made straight from the adapter rather than taken from the laid-out list, so
        // it exists even if nothing is drawn yet.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("陈一诺", ((TextView) row.findViewById(R.id.mine_name_tv)).getText().toString());
        row.findViewById(R.id.evaluation_btn).performClick();

        Intent rate = shadowOf(evaluation[0]).getNextStartedActivity();
        assertEquals(WorkCommentActivity.class.getName(), rate.getComponent().getClassName());
        // 103 is the user id of the first participant, 陈一诺, and the rating screen receives it as
        // buserid.
        assertEquals(103, rate.getIntExtra("buserid", 0));
    }
}
