/*
 * Drives the merchant page against the shared test server. setUp starts the server, signs in and
 * launches the activity for merchant 2 with its logo URL. It then waits until the nickname view is
 * filled, which is the sign that the profile answer has arrived. The tests check the profile
 * fields, the notice and post lists, and the screens that each tap starts, read back from
 * Robolectric's record of started intents. Every test gets a fresh activity, so a panel switch in
 * one test never reaches the other.
 */
package com.milevan.onenoticebusiness.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A merchant's public page opened from a post's author or a list of people (extras userid and headurl). */
@RunWith(RobolectricTestRunner.class)
public class PersonDetailActivityTest {

    private PersonDetailActivity activity;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        TestServer.signIn();
        Intent intent = new Intent().putExtra("userid", 2).putExtra("headurl", "http://" + TestServer.address() + "/files/logo2.png");
        activity = Robolectric.buildActivity(PersonDetailActivity.class, intent).setup().get();
        // The profile arrives asynchronously, so the test polls for up to 10 000 ms. Asserting
        // before this would read an empty nickname.
        TestServer.idleUntil(() -> text(R.id.mine_fragment_nick_tv).length() > 0, 10_000);
    }

    /**
     * Casts without checking, so it only suits ids whose views are TextViews.
     */
    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheMerchantWithItsNoticesAndPosts() throws Exception {
        assertEquals("青橙影业", text(R.id.mine_fragment_nick_tv));
        assertEquals("上海", text(R.id.pingpai_form_tv));
        RecyclerView notices = activity.findViewById(R.id.notice_rv);
        GridView posts = activity.findViewById(R.id.dynamic_gv);
        // Notices and posts load apart from the profile and need their own wait. The null check
        // covers the recycler before its list arrives, while the grid's adapter is expected to
        // exist already; the loop ends only once two posts are in.
        TestServer.idleUntil(() -> notices.getAdapter() != null && posts.getAdapter().getCount() == 2, 10_000);
        assertEquals(3, notices.getAdapter().getItemCount());

        // Taps the first post. The started intent must name the post screen and carry type 2 and
        // the merchant's id 2.
        posts.performItemClick(null, 0, 0);
        Intent post = shadowOf(activity).getNextStartedActivity();
        assertEquals(DynamicDetailsActivity.class.getName(), post.getComponent().getClassName());
        assertEquals(2, post.getIntExtra("type", 0));
        assertEquals(2, post.getIntExtra("userid", 0));
    }

    @Test
    public void switchesPanelsAndOpensMorePostsAndTheAvatar() throws Exception {
        // The two panels switch as a pair: after the evaluation tab is tapped, the evaluation
        // panel is visible and the data panel is gone.
        activity.findViewById(R.id.pingjia_ll).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.person_detail_evashow_ll).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.person_detail_data_show_ll).getVisibility());

        activity.findViewById(R.id.moredynamic_ll).performClick();
        Intent more = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShangMoreDynamicActivity.class.getName(), more.getComponent().getClassName());
        assertEquals(2, more.getIntExtra("userid", 0));

        activity.findViewById(R.id.mine_fragment_head_iv).performClick();
        Intent avatar = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoViewActivity.class.getName(), avatar.getComponent().getClassName());
        // The avatar opens the viewer with worksimg as a ";"-list holding a single URL, which is
        // why the expected value ends in a semicolon.
        assertEquals("http://" + TestServer.address() + "/files/logo2.png;", avatar.getStringExtra("worksimg"));
    }
}
