/*
 * Checks the first step of a VIP video upload. A merchant who is certified sees a toast and the
 * default category. Each missing part of the form blocks it with a toast, in order: first the
 * cover, then agreement to the protocol. Once complete, the form starts FinishedUploadingActivity
 * with the form values as string extras. A merchant whose certification is still under review is
 * turned away and the screen closes.
 */
package com.milevan.onenoticebusiness.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.TestServer;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Uploading a VIP video from Publish, step one: the certification check and the form. */
@RunWith(RobolectricTestRunner.class)
public class VedioUpActivityTest {

    @Test
    public void certifiedMerchantFillsTheFormAndGoesOnToUpload() throws Exception {
        // A certified seed merchant is needed, so this merchant signs in instead of TestServer's
        // default.
        VideoScreens.signInAs("13800000002", "abc2468");
        VedioUpActivity activity = Robolectric.buildActivity(VedioUpActivity.class).setup().get();
        TextView category = activity.findViewById(R.id.video_up_label);
        // Both the certification toast and the loaded default category must appear before the form
        // is used.
        TestServer.idleUntil(() -> ShadowToast.showedToast("您已认证！") && category.getText().toString().equals("表演"), 10_000);

        // Pressing submit with no cover is refused first.
        activity.findViewById(R.id.video_up_sure_tv).performClick();
        assertEquals("选择您的封面", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.video_cover_iv).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        // The picked video is a real temporary file, because its path must reach the next screen
        // unchanged as video_path.
        File video = File.createTempFile("clip", ".mp4");
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));

        activity.findViewById(R.id.video_label_rl).performClick();
        // The category list opens in a popup window, so it is fetched from the application shadow
        // and not from the activity.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        VideoScreens.row((RecyclerView) popup.getContentView().findViewById(R.id.pop_flow_re), R.id.label_tv, "模特")
                .findViewById(R.id.label_tv).performClick();
        assertEquals("模特", category.getText().toString());
        // This choice sets the isCard value checked below.
        activity.findViewById(R.id.video_card_right_tv).performClick();
        ((EditText) activity.findViewById(R.id.video_title_et)).setText("棚拍花絮");
        ((EditText) activity.findViewById(R.id.video_price_et)).setText("12");
        ((EditText) activity.findViewById(R.id.video_context_et)).setText("棚拍现场");
        // Once the form is filled, the missing protocol agreement is the only thing that still
        // blocks it.
        activity.findViewById(R.id.video_up_sure_tv).performClick();
        assertEquals("请观看并勾选视频电子协议", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.video_up_agree).performClick();
        activity.findViewById(R.id.video_up_sure_tv).performClick();
        Intent upload = shadowOf(activity).getNextStartedActivity();
        assertEquals(FinishedUploadingActivity.class.getName(), upload.getComponent().getClassName());
        assertEquals("棚拍花絮", upload.getStringExtra("title"));
        assertEquals("12", upload.getStringExtra("price"));
        // isCard and mClass come from the card choice and the category picked in the popup.
        assertEquals("2", upload.getStringExtra("isCard"));
        assertEquals("3", upload.getStringExtra("mClass"));
        assertEquals(video.getPath(), upload.getStringExtra("video_path"));
    }

    @Test
    public void aMerchantUnderReviewIsSentBack() throws Exception {
        // The default signed-in merchant's certification is under review, so the screen shows a
        // toast and finishes itself.
        TestServer.signIn();
        VedioUpActivity activity = Robolectric.buildActivity(VedioUpActivity.class).setup().get();
        TestServer.idleUntil(activity::isFinishing, 10_000);
        assertTrue(ShadowToast.showedToast("您已提交认证，请耐心等候！"));
    }
}
