/*
 * Rates the second participant shown on the evaluation screen. The test sets the three star bars,
 * picks two of the three keyword tags, and saves. It then reads the participant's evaluation back
 * from the server to check the scores and the keywords.
 */
package com.milevan.onenoticebusiness.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.TestServer;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Rating one participant: three star bars and keyword tags. */
@RunWith(RobolectricTestRunner.class)
public class WorkCommentActivityTest {

    @Test
    public void ratingWithTagsIsSaved() throws Exception {
        // The one-slot array carries the evaluation activity out of
        // EvaluationActivityTest.participants, so its started intent can be read.
        Activity[] evaluation = new Activity[1];
        ListView list = EvaluationActivityTest.participants(evaluation);
        // The rate button of the row at position 1 starts WorkCommentActivity for that
        // participant.
        list.getAdapter().getView(1, null, list).findViewById(R.id.evaluation_btn).performClick();
        Intent toRate = shadowOf(evaluation[0]).getNextStartedActivity();

        // Child 4 is the fifth star and child 3 the fourth, and the saved comprehensive 5.0 and
        // matching 4.0 below follow from these taps.
        Activity rate = Robolectric.buildActivity(WorkCommentActivity.class, toRate).setup().get();
        ((ViewGroup) rate.findViewById(R.id.star1)).getChildAt(4).performClick();
        ((ViewGroup) rate.findViewById(R.id.star2)).getChildAt(3).performClick();
        ((ViewGroup) rate.findViewById(R.id.star3)).getChildAt(4).performClick();
        GridView tags = rate.findViewById(R.id.gridview);
        // Tags load from the server, so they are clicked only after all three have arrived.
        TestServer.idleUntil(() -> tags.getAdapter() != null && tags.getAdapter().getCount() == 3, 10_000);
        for (int tag : new int[]{0, 2}) {
            View cell = tags.getAdapter().getView(tag, null, tags);
            // Tags 0 and 2 are picked; tag 1 stays unselected.
            tags.performItemClick(cell, tag, tag);
        }
        rate.findViewById(R.id.save_tv).performClick();

        TestServer.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null, 10_000);
        assertEquals("评价成功！", ShadowToast.getTextOfLatestToast());
        // User 104 is the participant in row 1, whose saved evaluation is read back here.
        JsonObject star = TestServer.post("evaluation/qryEvaluationByUserId", "userid", "104").getAsJsonObject("data");
        // A participatenum of 1 means this rating is the only one counted.
        assertEquals(1, star.get("participatenum").getAsInt());
        assertEquals("5.0", star.get("comprehensive").getAsString());
        assertEquals("4.0", star.get("matching").getAsString());
        // The keywords come back as one comma-joined string in no fixed order, so they are
        // compared as sets.
        assertEquals(new HashSet<>(Arrays.asList("专业", "敬业")), new HashSet<>(Arrays.asList(star.get("keyword").getAsString().split(","))));
    }
}
