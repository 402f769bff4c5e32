/*
 * Opens the payment result screen with result 0 and comefrom 1 and checks that it shows the
 * success string. Its close button must then open HomeActivity and finish the screen.
 */
package com.milevan.onenoticebusiness.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.milevan.onenoticebusiness.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The payment result and its close. */
@RunWith(RobolectricTestRunner.class)
public class PayResultActivityTest {

    @Test
    public void successFromPublishingClosesToHome() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayResultActivity.class).putExtra("result", 0).putExtra("comefrom", 1);
        Activity result = Robolectric.buildActivity(PayResultActivity.class, intent).setup().get();
        // Result 0 selects the pay_success string resource, which is compared as text.
        assertEquals(result.getString(R.string.pay_success), ((TextView) result.findViewById(R.id.pay_tv)).getText().toString());

        // With comefrom 1, close opens HomeActivity and finishes this screen.
        result.findViewById(R.id.close).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
        assertTrue(result.isFinishing());
    }
}
