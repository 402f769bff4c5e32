/*
 * Builds the one-text editor from an explicit intent with title and information extras, taps its
 * confirm view, and expects a notice that the input may not be empty while the activity stays
 * open.
 */
package com.milevan.onenoticebusiness.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.TextView;

import com.milevan.onenoticebusiness.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The one-text editor the profile editor opens (its hand-back runs in ZhiliaoBianjiActivityTest). */
@RunWith(RobolectricTestRunner.class)
public class BianjiActivityTest {

    @Test
    public void confirmingNothingSaysTheInputMayNotBeEmptyAndStays() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BianjiActivity.class)
                .putExtra("title", "品牌来自").putExtra("information", "北京");
        BianjiActivity activity = Robolectric.buildActivity(BianjiActivity.class, intent).setup().get();

        // Nothing is typed into the editor before the confirm tap.
        activity.findViewById(R.id.information_input_tv).performClick();

        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_notice_describe_tv);
        assertEquals("输入不能为空！", message.getText().toString());
        // The editor does not finish on an empty confirm, so the user stays on it to type.
        assertFalse(activity.isFinishing());
    }
}
