/*
 * Checks that the publish menu is gated on merchant certification. When the activity starts it
 * refreshes the stored auth_status from the server, and each test waits until SPUtils holds the
 * server's value before tapping. Preferences are set beforehand to choose the account (user_id 2)
 * or to plant a stale status. Status 2 lets all three entries open their screens. Status 1 shows a
 * waiting dialog that leads to the certification screen instead.
 */
package com.milevan.onenoticebusiness.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.TestServer;
import com.milevan.onenoticebusiness.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The publish menu: a notice behind the certification check, a post, a video. */
@RunWith(RobolectricTestRunner.class)
public class PublishActivityTest {

    @Before
    public void signIn() throws Exception {
        TestServer.signIn();
    }

    @Test
    public void certifiedMerchantOpensNoticePostAndVideo() throws Exception {
        // user_id is written before the activity is built, so the status refresh asks about
        // merchant 2, whose seed status is 2.
        SPUtils.getInstance().putInt("user_id", 2); // the seed merchant whose certification passed
        Activity publish = Robolectric.buildActivity(PublishActivity.class).setup().get();
        // Waiting for the stored value to become 2 makes sure the taps below are judged on the
        // refreshed status.
        TestServer.idleUntil(() -> SPUtils.getInstance().getInt("auth_status", 0) == 2, 10_000);

        publish.findViewById(R.id.publish_newproduct_iv).performClick();
        assertEquals(NewActorActivity.class.getName(), shadowOf(publish).getNextStartedActivity().getComponent().getClassName());
        publish.findViewById(R.id.publish_newdynamic_iv).performClick();
        Intent post = shadowOf(publish).getNextStartedActivity();
        assertEquals(NewActor3Activity.class.getName(), post.getComponent().getClassName());
        // The post entry reuses NewActor3Activity, marked by come_from set to NEW_DYNAMIC; the
        // default of -1 would show that the extra was missing.
        assertEquals(PublishActivity.NEW_DYNAMIC, post.getIntExtra("come_from", -1));
        publish.findViewById(R.id.publish_vedio_up_iv).performClick();
        assertEquals(VedioUpActivity.class.getName(), shadowOf(publish).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refreshedStatusUnderReviewKeepsTheNoticeClosed() throws Exception {
        // The stale 2 written here must be replaced by the server's 1. The wait for 1 shows the
        // overwrite happened before the tap is judged.
        SPUtils.getInstance().putInt("auth_status", 2); // stale: the server says under review
        Activity publish = Robolectric.buildActivity(PublishActivity.class).setup().get();
        TestServer.idleUntil(() -> SPUtils.getInstance().getInt("auth_status", 0) == 1, 10_000);

        publish.findViewById(R.id.publish_newproduct_iv).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("请等待认证审核", ((TextView) dialog.findViewById(R.id.dialog_choice_tv1)).getText().toString());
        // A null here means the notice tap started no screen. Only the dialog's choice row then
        // starts BrandCertificationActivity.
        assertNull(shadowOf(publish).getNextStartedActivity());
        dialog.findViewById(R.id.dialog_choice_data_center_ll).performClick();
        assertEquals(BrandCertificationActivity.class.getName(), shadowOf(publish).getNextStartedActivity().getComponent().getClassName());
    }
}
