/*
 * Launches the picture viewer straight from hand-built intents, without the test server. It checks
 * the pager built from the worksimg list, and the placeholder that appears when no list is given
 * and closes the screen when tapped.
 */
package com.milevan.onenoticebusiness.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.milevan.onenoticebusiness.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The picture viewer, opened from a photo grid (extras worksimg, the ";"-list, and position). */
@RunWith(RobolectricTestRunner.class)
public class PhotoViewActivityTest {

    @Test
    public void swipesThroughTheGivenPictures() {
        // Three URLs joined by ";" give three pages. Position 1 makes the second page the starting
        // one, which the pager reports as current item 1.
        Intent intent = new Intent().putExtra("worksimg", "http://127.0.0.1:9/files/a.png;http://127.0.0.1:9/files/b.png;http://127.0.0.1:9/files/c.png")
                .putExtra("position", 1);
        PhotoViewActivity activity = Robolectric.buildActivity(PhotoViewActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.photo_pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(2);
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void withoutPicturesShowsAPlaceholderThatCloses() {
        // An intent with no extras at all takes the empty path: the placeholder is visible, and a
        // tap on it finishes the activity.
        PhotoViewActivity activity = Robolectric.buildActivity(PhotoViewActivity.class, new Intent()).setup().get();
        View placeholder = activity.findViewById(R.id.no_pic_image);
        assertEquals(View.VISIBLE, placeholder.getVisibility());
        placeholder.performClick();
        assertTrue(activity.isFinishing());
    }
}
