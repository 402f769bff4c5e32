/*
 * Starts the phone-binding screen with no Intent extras, types a number and taps the code button,
 * then checks the text of the refusal dialog. AccountSteps does the typing, the tapping and the
 * dialog lookup.
 */
package com.milevan.onenoticebusiness.ui.activity;

import static com.milevan.onenoticebusiness.ui.activity.AccountSteps.tap;
import static com.milevan.onenoticebusiness.ui.activity.AccountSteps.type;
import static org.junit.Assert.assertEquals;

import com.milevan.onenoticebusiness.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Binding a phone (no caller; started directly): its phone check. */
@RunWith(RobolectricTestRunner.class)
public class BindingPhoneActivityTest {

    @Test
    public void aNumberThatIsNoMobilePhoneIsRefused() {
        BindingPhoneActivity binding = Robolectric.buildActivity(BindingPhoneActivity.class).setup().get();
        // The number has the eleven digits of the account phones used elsewhere, like 13800000004,
        // but a different leading digit.
        type(binding, R.id.safe_putphone_et, "12345678901");
        tap(binding, R.id.safe_getsecurity_btn);

        assertEquals("手机号格式不正确", AccountSteps.dialogText());
    }
}
