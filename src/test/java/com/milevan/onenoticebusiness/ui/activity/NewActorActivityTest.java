/*
 * Tests the first step of the notice form: type, theme, start/end/deadline times, region and
 * address. The times and the region are chosen in dialogs built from NumberPicker wheels. pick(),
 * submit(), wheels() and views() walk a dialog's view tree to set the first wheel and press its
 * confirm button. Dates are derived from the current year so they stay in the future. The tests
 * check the extras handed to step 2 and the refusal of a deadline later than the start.
 */
package com.milevan.onenoticebusiness.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.TestServer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Step 1 of a notice: type, theme, the three times with their rules, region, address. */
@RunWith(RobolectricTestRunner.class)
public class NewActorActivityTest {

    private Activity step1;

    @Before
    public void open() throws Exception {
        TestServer.signIn();
        step1 = Robolectric.buildActivity(NewActorActivity.class).setup().get();
    }

    @Test
    public void filledStepGoesOnToStep2() throws Exception {
        step1.findViewById(R.id.notice_type_ll).performClick();
        GridView types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.actor_job_select_gv);
        // The type grid in the popup fills asynchronously. The test waits for at least two entries
        // and clicks position 1, which arrives in step 2 as notice_type 2.
        TestServer.idleUntil(() -> types.getAdapter() != null && types.getAdapter().getCount() > 1, 10_000);
        types.performItemClick(types.getAdapter().getView(1, null, types), 1, 1);
        ((EditText) step1.findViewById(R.id.theme_et)).setText("年货节广告");
        // Start and end fall next year and the deadline the year before, so the deadline precedes
        // the start as the form requires.
        int nextYear = Calendar.getInstance().get(Calendar.YEAR) + 1;
        step1.findViewById(R.id.starttime_ly).performClick();
        pick(nextYear);
        step1.findViewById(R.id.endtime_ly).performClick();
        pick(nextYear);
        step1.findViewById(R.id.baomingtime_ly).performClick();
        pick(nextYear - 1);
        // Region wheels are filled from loaded data. Each attempt clicks the area row again and
        // inspects the newest dialog until its first wheel has more than one value. The dialog is
        // then confirmed at its default position, which gives the region asserted below.
        TestServer.idleUntil(() -> {
            step1.findViewById(R.id.area_ly).performClick();
            return wheels(ShadowDialog.getLatestDialog()).get(0).getMaxValue() > 0;
        }, 10_000);
        submit(ShadowDialog.getLatestDialog());
        ((EditText) step1.findViewById(R.id.address_et)).setText("和平路9号");
        step1.findViewById(R.id.next_tv).performClick();

        Intent next = shadowOf(step1).getNextStartedActivity();
        assertEquals(NewActor2Activity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("notice_type", 0));
        assertEquals("年货节广告", next.getStringExtra("notice_theme"));
        assertEquals("北京市东城区", next.getStringExtra("notice_region"));
        assertEquals("和平路9号", next.getStringExtra("notice_address"));
        // Only the year prefix is checked, because pick() leaves month, day and time at the
        // current values.
        assertTrue(next.getStringExtra("notice_start").startsWith(nextYear + "-"));
        assertTrue(next.getStringExtra("notice_before").startsWith((nextYear - 1) + "-"));
    }

    @Test
    public void deadlineAfterTheStartIsRefused() throws Exception {
        int nextYear = Calendar.getInstance().get(Calendar.YEAR) + 1;
        step1.findViewById(R.id.starttime_ly).performClick();
        pick(nextYear);
        step1.findViewById(R.id.baomingtime_ly).performClick();
        // A deadline a year after the start is refused with a toast, and the deadline field stays
        // empty.
        pick(nextYear + 1);

        assertEquals("所选时间有误", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((TextView) step1.findViewById(R.id.baomingtime_tv)).getText().toString());
    }

    /** sets the year wheel of the open time picker and confirms (the other wheels stay at now) */
    private static void pick(int year) {
        Dialog picker = ShadowDialog.getLatestDialog();
        wheels(picker).get(0).setValue(year);
        submit(picker);
    }

    private static void submit(Dialog picker) {
        // Clicks every Button in the dialog whose text is 确定; if none is found, nothing is
        // clicked.
        for (View v : views(picker.getWindow().getDecorView())) {
            if (v instanceof Button && "确定".contentEquals(((Button) v).getText())) {
                v.performClick();
            }
        }
    }

    /**
     * Returns wheels in depth-first layout order, so index 0 is the first wheel in the dialog.
     */
    private static List<NumberPicker> wheels(Dialog dialog) {
        List<NumberPicker> wheels = new ArrayList<>();
        for (View v : views(dialog.getWindow().getDecorView())) {
            if (v instanceof NumberPicker) {
                wheels.add((NumberPicker) v);
            }
        }
        return wheels;
    }

    private static List<View> views(View root) {
        List<View> all = new ArrayList<>();
        all.add(root);
        // The walk does not descend into a NumberPicker, so each wheel is one entry and its inner
        // views stay out of the button search.
        if (root instanceof ViewGroup && !(root instanceof NumberPicker)) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                all.addAll(views(((ViewGroup) root).getChildAt(i)));
            }
        }
        return all;
    }
}
