/*
 * Signs in and opens the review-state screen for seeded video 7. It waits until the title arrives
 * from the server, checks that the second review-step icon shows the pass image, and checks that
 * the back button finishes the activity.
 */
package com.milevan.onenoticebusiness.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The review state of one of my videos, from my video list; back closes it. */
@RunWith(RobolectricTestRunner.class)
public class ProductionDetailActivityTest {

    @Test
    public void showsAVideoUnderReviewAndGoesBack() throws Exception {
        TestServer.signIn();
        ProductionDetailActivity activity = Robolectric.buildActivity(ProductionDetailActivity.class,
                new Intent().putExtra("id", 7)).setup().get();
        TextView title = activity.findViewById(R.id.production_detail_context_tv);
        // The title comes from the server, so it is polled for up to 10 s before the icon is read.
        TestServer.idleUntil(() -> title.getText().toString().equals("新人试镜"), 10_000);
        ImageView reviewing = activity.findViewById(R.id.product_video_check_two_iv);
        // getCreatedFromResId is Robolectric's record of the resource a drawable came from. It is
        // the only way here to tell which icon the screen chose.
        assertEquals(R.mipmap.icon_production_pass_y, shadowOf(reviewing.getDrawable()).getCreatedFromResId());

        activity.findViewById(R.id.production_detail_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
