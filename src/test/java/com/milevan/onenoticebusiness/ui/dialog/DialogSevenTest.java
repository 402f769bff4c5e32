/*
 * Signs in to the test server, opens DialogSeven over a bare activity, and waits until the total
 * price arrives. It then checks the two shares and the title passed to the constructor, whose
 * second argument is null here.
 */
package com.milevan.onenoticebusiness.ui.dialog;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The income of an order paid with one time (no money on the order): one time's price, split 30 / 70. */
@RunWith(RobolectricTestRunner.class)
public class DialogSevenTest {

    @Test
    public void splitsThePriceOfOneTime() throws Exception {
        TestServer.signIn();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DialogSeven dialog = new DialogSeven(activity, null, "广告拍摄幕后");
        dialog.show();
        TextView total = dialog.findViewById(R.id.total_price);
        // The total is filled in asynchronously, so this waits up to 10,000 ms for it to read
        // ￥9.90; the shares are read only after that.
        TestServer.idleUntil(() -> total.getText().toString().equals("￥9.90"), 10_000);
        // 70% of 9.90 is 6.93 and 30% is 2.97; both shares are shown with three decimals, hence
        // the trailing zero.
        assertEquals("￥6.930", ((TextView) dialog.findViewById(R.id.personal_price)).getText().toString());
        assertEquals("￥2.970", ((TextView) dialog.findViewById(R.id.platforrm_price)).getText().toString());
        assertEquals("广告拍摄幕后", ((TextView) dialog.findViewById(R.id.dialog_seven_title)).getText().toString());
    }
}
