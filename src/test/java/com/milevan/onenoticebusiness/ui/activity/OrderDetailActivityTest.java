/*
 * Opens OrderDetailActivity with an order id and a title in its extras. It checks only that the
 * page heading is shown; the withText lookup helper is borrowed from ZhiliaoBianjiActivityTest.
 */
package com.milevan.onenoticebusiness.ui.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The order detail page the wallet's video sales open: its static layout, whatever extras it is given. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest {

    @Test
    public void opensShowingTheOrderDetailPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                .putExtra("orderid", "20261201001").putExtra("title", "广告拍摄幕后");
        OrderDetailActivity activity = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();

        View decor = activity.getWindow().getDecorView();
        // The heading is found by text anywhere under the decor view, and isShown() also requires
        // every ancestor to be visible.
        assertTrue(ZhiliaoBianjiActivityTest.withText(decor, "订单详情").isShown());
    }
}
