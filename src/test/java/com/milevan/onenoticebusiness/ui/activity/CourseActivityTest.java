/*
 * Signs in, opens the courses screen and waits for exactly one row in its to-watch list before
 * each test. VideoScreens supplies the row counting and lookup. The first test checks that row's
 * title and time-left label, then clicks the label for the expiry dialog and the cover for the
 * video screen with id 2. The second switches to the run-out tab and checks that list's single
 * row.
 */
package com.milevan.onenoticebusiness.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** My courses from the Mine tab: bought videos still to watch with their time left, and run-out ones. */
@RunWith(RobolectricTestRunner.class)
public class CourseActivityTest {

    private CourseActivity activity;
    private RecyclerView toWatch;

    @Before
    public void open() throws Exception {
        TestServer.signIn();
        activity = Robolectric.buildActivity(CourseActivity.class).setup().get();
        toWatch = activity.findViewById(R.id.course_left_re);
        // The rows come from the server after setup, so without this wait the tests could find an
        // empty list.
        TestServer.idleUntil(() -> VideoScreens.count(toWatch) == 1, 10_000);
    }

    @Test
    public void showsTimeLeftOpensTheDaysLeftAndTheVideo() {
        View row = VideoScreens.row(toWatch, 0);
        assertEquals("网剧选角花絮", ((TextView) row.findViewById(R.id.course_title_tv)).getText().toString());
        // The time left depends on the clock, so only its shape is fixed: digits, 天, digits, 时, as
        // in 3天12时.
        assertTrue(((TextView) row.findViewById(R.id.course_label_left)).getText().toString().matches("\\d+天\\d+时"));

        row.findViewById(R.id.course_label_left_ll).performClick();
        Dialog daysLeft = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) daysLeft.findViewById(R.id.dialog_six_detail_tv)).getText().toString().contains("小时后过期"));

        row.findViewById(R.id.course_cover_iv).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(MenberDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(2, open.getIntExtra("id", 0));
    }

    @Test
    public void showsTheRunOutCourses() throws Exception {
        activity.findViewById(R.id.course_right_tv).performClick();
        RecyclerView runOut = activity.findViewById(R.id.course_right_re);
        // The run-out rows are awaited only after the tab click, separately from the setup wait.
        TestServer.idleUntil(() -> VideoScreens.count(runOut) == 1, 10_000);
        View row = VideoScreens.row(runOut, 0);
        assertEquals("即兴表演", ((TextView) row.findViewById(R.id.course_right_tv)).getText().toString());
        assertEquals("已于2026-11-30日过期", ((TextView) row.findViewById(R.id.course_right_label_tv)).getText().toString());
    }
}
