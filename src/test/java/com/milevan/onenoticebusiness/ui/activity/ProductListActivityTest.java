/*
 * Opens the works list for star 102 and waits for its three works. One test scrolls to the end and
 * expects the no-more-data toast, then taps the first work and expects its detail screen with the
 * work and star ids. The other points the "notice.server" system property at an unreachable port
 * and restores it afterwards, then pulls to refresh and expects the spinner to stop and the three
 * rows to stay.
 */
package com.milevan.onenoticebusiness.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;

import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.TestServer;
import com.milevan.onenoticebusiness.model.HotProductModel;

import java.net.ServerSocket;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** A star's works, opened from the star's page ("more works") with extra userid. */
@RunWith(RobolectricTestRunner.class)
public class ProductListActivityTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        TestServer.signIn();
    }

    /** the works of star 102, once its three are listed */
    private static ProductListActivity openStar102sWorks() throws Exception {
        // The star goes in as the int extra "userid"; buildActivity supplies the component, so a
        // bare Intent is enough.
        ProductListActivity activity = Robolectric.buildActivity(ProductListActivity.class,
                new Intent().putExtra("userid", 102)).setup().get();
        ListView list = activity.findViewById(R.id.product_show_lv);
        // Any count other than three from the server times out here after ten seconds.
        TestServer.idleUntil(() -> list.getAdapter().getCount() == 3, 10_000);
        return activity;
    }

    @Test
    public void listsTheStarsWorksToTheEndAndOpensOne() throws Exception {
        ProductListActivity activity = openStar102sWorks();
        ListView list = activity.findViewById(R.id.product_show_lv);
        HotProductModel first = (HotProductModel) list.getAdapter().getItem(0);
        assertEquals(206, first.id);
        // Jumping to the last row and letting the scroll settle asks for the next page, which
        // comes back empty and raises the toast.
        list.setSelection(list.getCount() - 1);
        ShadowLooper.idleMainLooper();
        MoreDynamicActivityTest.scrollStops(list);
        assertEquals("没有更多数据", ShadowToast.getTextOfLatestToast());

        // A null view is accepted; position 0 is what the listener uses to pick work 206.
        list.performItemClick(null, 0, 0);
        Intent work = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductDetailsActivity.class.getName(), work.getComponent().getClassName());
        assertEquals(206, work.getIntExtra("id", 0));
        assertEquals(102, work.getIntExtra("followId", 0));
    }

    @Test
    public void aRefreshThatCannotReachTheServerStopsItsSpinner() throws Exception {
        ProductListActivity activity = openStar102sWorks();
        ListView list = activity.findViewById(R.id.product_show_lv);
        SwipeRefreshLayout refresh = activity.findViewById(R.id.personal_product_rfl);
        String server = System.getProperty("notice.server");
        // Port 0 makes the system pick a free port; closing the socket at the end of this block
        // leaves that port with nothing listening, so the refresh's connection fails.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("notice.server", "127.0.0.1:" + closed.getLocalPort());
        }
        try {
            MessageListActivityTest.pull(refresh);
            // Gives the failing request two seconds of looper time before polling the spinner.
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            TestServer.idleUntil(() -> !refresh.isRefreshing(), 10_000);
        } finally {
            // Restored in finally so later tests reach the test server even if the pull throws.
            System.setProperty("notice.server", server);
        }
        assertEquals(3, list.getAdapter().getCount());
    }
}
