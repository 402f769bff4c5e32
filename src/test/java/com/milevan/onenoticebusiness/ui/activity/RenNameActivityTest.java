/*
 * Exercises the roll call screen of a notice. rollCall builds the screen with the notice id and
 * the number of places. list finds a tab's fragment and waits for its rows, and tap clicks a row.
 * awaitSelectedCount polls the private selectCounts field by reflection until it equals the
 * selected count the server reports, because the place check depends on it. The tests pick and
 * confirm an applicant, overflow the places, and open a selected person's profile.
 */
package com.milevan.onenoticebusiness.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
import android.widget.TextView;

import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.TestServer;
import com.milevan.onenoticebusiness.ui.fragment.renname.BaoMingFragment;
import com.milevan.onenoticebusiness.ui.fragment.renname.SelcteFragment;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Roll call of a notice: its applicants (pick up to the places left, confirm) and the selected people. */
@RunWith(RobolectricTestRunner.class)
public class RenNameActivityTest {

    @Before
    public void signIn() throws Exception {
        TestServer.signIn();
    }

    /** roll call as the card's button opens it */
    private static FragmentActivity rollCall(int id, int number) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RenNameActivity.class).putExtra("id", id).putExtra("number", number);
        return Robolectric.buildActivity(RenNameActivity.class, intent).setup().get();
    }

    /**
     * Searches the fragment manager instead of the activity's views because both tabs use the
     * baoming_list id. Returns the list of the first fragment of the wanted class, or throws an
     * AssertionError naming the class.
     */
    private static ListView list(FragmentActivity activity, Class<? extends Fragment> tab) throws Exception {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                ListView list = f.getView().findViewById(R.id.baoming_list);
                // Checks for a null adapter first, since the fragment may not have set one before
                // the server answers.
                TestServer.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0, 10_000);
                return list;
            }
        }
        throw new AssertionError("no tab " + tab.getSimpleName());
    }

    /**
     * The applicants tab works out the places left from a second answer (how many are selected
     * already) that may come after the list: waits until it holds the server's count.
     */
    private static void awaitSelectedCount(FragmentActivity activity, int id) throws Exception {
        // Asks the server directly for the selected enrolments (status 2) and reads page.counts.
        // The wait then matches whatever earlier tests already selected for this notice.
        int selected = TestServer.post("merchant/qryAnnouncementEnroll", "announcementid", "" + id, "status", "2")
                .getAsJsonObject("page").get("counts").getAsInt();
        // Reflection on a private field: renaming selectCounts in BaoMingFragment makes
        // getDeclaredField throw NoSuchFieldException here.
        Field counts = BaoMingFragment.class.getDeclaredField("selectCounts");
        counts.setAccessible(true);
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof BaoMingFragment) {
                // Waits once per BaoMingFragment found. If there is none, the method returns at
                // once without waiting.
                TestServer.idleUntil(() -> {
                    try {
                        return counts.getInt(f) == selected;
                    } catch (IllegalAccessException e) {
                        // getInt throws a checked exception that the lambda cannot declare, so it
                        // is rethrown unchecked.
                        throw new IllegalStateException(e);
                    }
                }, 10_000);
            }
        }
    }

    private static void tap(ListView list, int row) {
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
    }

    @Test
    public void pickedApplicantIsSelected() throws Exception {
        FragmentActivity rollCall = rollCall(317, 1);
        ListView applicants = list(rollCall, BaoMingFragment.class);
        rollCall.findViewById(R.id.start_select_btn).performClick();
        // For a notice opened with number 1, the counter must read 1 as soon as selection starts,
        // before any tap.
        assertEquals("1", ((TextView) rollCall.findViewById(R.id.select_num)).getText().toString());
        tap(applicants, 0);
        // Confirming sends the pick. Success shows as the toast and the activity finishing.
        rollCall.findViewById(R.id.sure_btn).performClick();

        TestServer.idleUntil(() -> "选人成功！".equals(ShadowToast.getTextOfLatestToast()), 10_000);
        assertTrue(rollCall.isFinishing());
        // The notice found through PublishSupport must now report status 3, and the selected list
        // for notice 317 must hold one entry.
        assertEquals(3, PublishSupport.notice(TestServer.MERCHANT_ID, "2", "门店开业礼仪").get("status").getAsInt());
        assertEquals(1, TestServer.post("merchant/qryAnnouncementEnroll", "announcementid", "317", "status", "2")
                .getAsJsonArray("data").size());
    }

    @Test
    public void pickingPastThePlacesLeftIsRefused() throws Exception {
        FragmentActivity rollCall = rollCall(317, 1);
        ListView applicants = list(rollCall, BaoMingFragment.class);
        // Without this wait the fragment may still count none selected and accept a tap, and the
        // refusal toast would not reliably appear.
        awaitSelectedCount(rollCall, 317);
        rollCall.findViewById(R.id.start_select_btn).performClick();
        // Taps every row. At least one tap must exceed the places left for the refusal toast to be
        // the latest one.
        for (int row = 0; row < applicants.getAdapter().getCount(); row++) {
            tap(applicants, row);
        }

        assertEquals("没有名额了！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void selectedPersonOpensTheirProfile() throws Exception {
        FragmentActivity rollCall = rollCall(313, 2);
        // Switches to the selected tab before list looks for its fragment.
        rollCall.findViewById(R.id.publish_tv).performClick();
        ListView selected = list(rollCall, SelcteFragment.class);
        assertEquals(2, selected.getAdapter().getCount());
        tap(selected, 0);

        Intent profile = shadowOf(rollCall).getNextStartedActivity();
        assertEquals(RenDetailsActivity.class.getName(), profile.getComponent().getClassName());
        // The first selected person of notice 313 is star 101, passed to the profile as userid.
        assertEquals(101, profile.getIntExtra("userid", 0));
    }
}
