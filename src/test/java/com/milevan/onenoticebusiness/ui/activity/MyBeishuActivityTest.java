/*
 * Opens MyBeishuActivity for certification 1 and compares its image grid with the letter list read
 * directly from the server in the setup method. One test opens a letter full screen, deletes the
 * first letter, and then confirms the former second letter is now first. The other test checks
 * that the add button passes the certification id and the current count to the upload screen.
 * count re-queries the server so a test can wait until a deletion is stored.
 */
package com.milevan.onenoticebusiness.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;

import com.google.gson.JsonArray;
import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The seed merchant's endorsement letters, opened from the certification hub (authid 1). */
@RunWith(RobolectricTestRunner.class)
public class MyBeishuActivityTest {

    private MyBeishuActivity activity;
    private GridView grid;
    /**
     * Server list captured before the activity opens; the tests use it for the expected order and
     * size.
     */
    private JsonArray letters;

    @Before
    public void openFromTheHub() throws Exception {
        TestServer.signIn();
        letters = TestServer.post("auth/qryEndorseByAuthId", "authid", "1").getAsJsonArray("data");
        activity = Robolectric.buildActivity(MyBeishuActivity.class,
                new Intent().putExtra("authid", 1)).setup().get();
        grid = activity.findViewById(R.id.add_image_gv);
        // Also waits for children, because the tests click grid.getChildAt(0) and need a laid-out
        // row.
        TestServer.idleUntil(() -> grid.getAdapter().getCount() == letters.size() && grid.getChildCount() > 0, 10_000);
    }

    @Test
    public void showsALetterFullScreenAndDeletesOne() throws Exception {
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent full = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoViewActivity.class.getName(), full.getComponent().getClassName());
        // The worksimg extra must begin with the first letter's url followed by ";".
        assertTrue(full.getStringExtra("worksimg").startsWith(letters.get(0).getAsJsonObject().get("endorseurl").getAsString() + ";"));
        assertEquals(0, full.getIntExtra("position", -1));

        grid.getChildAt(0).findViewById(R.id.del_image).performClick();
        // The adapter drops the row at once, before the server has confirmed.
        assertEquals(letters.size() - 1, grid.getAdapter().getCount());
        // Then waits until the server list is also one letter shorter.
        TestServer.idleUntil(() -> count() == letters.size() - 1, 10_000);
        String second = letters.get(1).getAsJsonObject().get("endorseurl").getAsString() + ";";
        // Clicks and checks inside the wait, retrying until the first laid-out child opens the
        // former second letter.
        TestServer.idleUntil(() -> {
            grid.performItemClick(grid.getChildAt(0), 0, 0);
            return shadowOf(activity).getNextStartedActivity().getStringExtra("worksimg").startsWith(second);
        }, 10_000);
    }

    @Test
    public void addingOpensTheUploadForThisCertification() {
        activity.findViewById(R.id.save_tv).performClick();
        Intent upload = shadowOf(activity).getNextStartedActivity();
        assertEquals(UpLoadBeishuActivity.class.getName(), upload.getComponent().getClassName());
        assertEquals(1, upload.getIntExtra("authid", 0));
        // The size extra carries how many letters already exist.
        assertEquals(letters.size(), upload.getIntExtra("size", -1));
    }

    /**
     * Wraps IOException in an unchecked exception so the method can be used inside an idleUntil
     * lambda.
     */
    private int count() {
        try {
            return TestServer.post("auth/qryEndorseByAuthId", "authid", "1").getAsJsonArray("data").size();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
