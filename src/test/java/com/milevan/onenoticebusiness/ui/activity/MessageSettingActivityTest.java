/*
 * Checks that the notification switch in MessageSettingActivity flips its private boolean state
 * field on each click, reading the field by reflection.
 */
package com.milevan.onenoticebusiness.ui.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.milevan.onenoticebusiness.R;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The notification switch behind the Messages tab's settings icon. */
@RunWith(RobolectricTestRunner.class)
public class MessageSettingActivityTest {

    @Test
    public void theSwitchTurnsOnAndOff() throws Exception {
        MessageSettingActivity activity = Robolectric.buildActivity(MessageSettingActivity.class).setup().get();
        View switch1 = activity.findViewById(R.id.switch1);
        // getDeclaredField searches only the view's runtime class, so state must be declared there
        // and not on a superclass.
        Field state = switch1.getClass().getDeclaredField("state");
        state.setAccessible(true);

        switch1.performClick();
        assertEquals(true, state.get(switch1));
        switch1.performClick();
        assertEquals(false, state.get(switch1));
    }
}
