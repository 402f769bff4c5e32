/*
 * Checks that the data-binding demo screen shows one user's name at first and another after its
 * button is clicked, reading the name from the layout around the button.
 */
package com.milevan.onenoticebusiness.ui.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.milevan.onenoticebusiness.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The data-binding demo page (registered, no caller): its button swaps the bound user. */
@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {

    @Test
    public void theButtonSwapsTheShownUser() {
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        View button = activity.findViewById(R.id.cancle_btn);
        // The name view is found by position rather than by id: it is the first child of the first
        // child of the button's parent, so moving views in the layout breaks this lookup.
        TextView name = (TextView) ((ViewGroup) ((ViewGroup) button.getParent()).getChildAt(0)).getChildAt(0);
        // Binding updates are posted to the main looper, so it is drained before each read of the
        // text.
        ShadowLooper.idleMainLooper();
        assertEquals("张三", name.getText().toString());

        button.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("李四", name.getText().toString());
    }
}
