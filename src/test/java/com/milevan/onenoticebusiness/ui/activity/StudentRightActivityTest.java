package com.milevan.onenoticebusiness.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.milevan.onenoticebusiness.TestServer;
import com.milevan.onenoticebusiness.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Student rights from the Mine tab: the top picture opens the rights' detail page. */
@RunWith(RobolectricTestRunner.class)
public class StudentRightActivityTest {

    @Test
    public void topPictureOpensTheDetailPage() throws Exception {
        TestServer.signIn();
        StudentRightActivity activity = Robolectric.buildActivity(StudentRightActivity.class).setup().get();
        activity.findViewById(R.id.activity_student_iv).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(StudentRightDetailActivity.class.getName(), detail.getComponent().getClassName());
        Robolectric.buildActivity(StudentRightDetailActivity.class, detail).setup();
    }
}
