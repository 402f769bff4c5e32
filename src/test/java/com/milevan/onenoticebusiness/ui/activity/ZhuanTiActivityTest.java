/*
 * Opens the topic list without extras after starting the server and signing in. It waits for the
 * two published topics, then scrolls to the end and expects the "no more data" toast. Tapping a
 * topic opens WebActivity with that topic's title and its page URL.
 */
package com.milevan.onenoticebusiness.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.TestServer;
import com.milevan.onenoticebusiness.ui.adapter.ZhuanTiAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The topics, opened from the home header ("专题") without extras. */
@RunWith(RobolectricTestRunner.class)
public class ZhuanTiActivityTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        TestServer.signIn();
    }

    @Test
    public void listsThePublishedTopicsToTheEndAndOpensOne() throws Exception {
        ZhuanTiActivity activity = Robolectric.buildActivity(ZhuanTiActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.zhuanti_lv);
        // Topics come from the server, so the list is read only after both have loaded.
        TestServer.idleUntil(() -> list.getAdapter().getCount() == 2, 10_000);
        assertEquals("广告拍摄指南", ((ZhuanTiAdapter) list.getAdapter()).getData().get(0).title);
        // Pending work on the main looper is drained before scrolling, so the scroll sees the
        // final list.
        ShadowLooper.idleMainLooper();
        // Scrolling to the end asks for another page; since none exists, the "no more data" toast
        // appears.
        MoreDynamicActivityTest.scrollStops(list);
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());

        // A tap on position 1 opens the second topic.
        list.performItemClick(null, 1, 1);
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("年度新人盘点", web.getStringExtra("title"));
        // Only the end of the URL is checked, because the server address at its front may vary.
        assertTrue(web.getStringExtra("url").endsWith("files/special1.html"));
    }
}
