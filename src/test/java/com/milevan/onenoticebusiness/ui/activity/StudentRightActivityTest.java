/*
 * Tests the student rights screen. The default signed-in merchant sees one free course, whose row
 * opens the member detail. The account signed in with the second phone sees the empty view and no
 * rows. The top picture starts the rights detail page, which is then built from that intent.
 */
package com.milevan.onenoticebusiness.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.milevan.onenoticebusiness.TestServer;
import com.milevan.onenoticebusiness.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Student rights from the Mine tab: a VIP merchant's free courses, and the rights' detail page. */
@RunWith(RobolectricTestRunner.class)
public class StudentRightActivityTest {

    @Test
    public void listsTheFreeCoursesAndOpensOne() throws Exception {
        TestServer.signIn();
        StudentRightActivity activity = Robolectric.buildActivity(StudentRightActivity.class).setup().get();
        RecyclerView courses = activity.findViewById(R.id.student_right_re);
        // The course comes from the server, so the test waits for exactly one row.
        TestServer.idleUntil(() -> VideoScreens.count(courses) == 1, 10_000);
        View row = VideoScreens.row(courses, 0);
        assertEquals("声乐入门", ((TextView) row.findViewById(R.id.student_context_tv)).getText().toString());
        // The screen prefixes the course time with a label; the test compares the whole string.
        assertEquals("上课时间：2026-11-06 09:00:00", ((TextView) row.findViewById(R.id.student_course_time_tv)).getText().toString());
        assertEquals("30天", ((TextView) row.findViewById(R.id.student_days_tv)).getText().toString());

        row.findViewById(R.id.student_rl).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(MenberDetailActivity.class.getName(), open.getComponent().getClassName());
        // The course row opens the member detail with id 6.
        assertEquals(6, open.getIntExtra("id", 0));
    }

    @Test
    public void aMerchantWithoutRightsSeesNone() throws Exception {
        // signIn with a phone and password switches to that account instead of the default one
        // used by the other tests.
        TestServer.signIn("13800000002", "abc2468");
        StudentRightActivity activity = Robolectric.buildActivity(StudentRightActivity.class).setup().get();
        View empty = activity.findViewById(R.id.student_right_empty);
        // The empty view turns visible after the server answers with nothing, and the list must
        // stay at zero rows.
        TestServer.idleUntil(() -> empty.getVisibility() == View.VISIBLE, 10_000);
        assertEquals(0, VideoScreens.count(activity.findViewById(R.id.student_right_re)));
    }

    @Test
    public void topPictureOpensTheDetailPage() throws Exception {
        TestServer.signIn();
        StudentRightActivity activity = Robolectric.buildActivity(StudentRightActivity.class).setup().get();
        activity.findViewById(R.id.activity_student_iv).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(StudentRightDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Building the detail activity from the captured intent only checks that it starts without
        // throwing; nothing is asserted about it.
        Robolectric.buildActivity(StudentRightDetailActivity.class, detail).setup();
    }
}
