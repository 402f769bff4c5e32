/*
 * Follows an endorsement letter from the list screen for authid 1 to the upload screen and back to
 * the server. The test counts the letters through auth/qryEndorseByAuthId, waits for
 * MyBeishuActivity to show that many, and opens the upload screen from its save button. It then
 * feeds a picture back as the photo picker's result, saves, and expects exactly one more letter on
 * the server.
 */
package com.milevan.onenoticebusiness.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import com.fire.photoselector.activity.PhotoSelectorActivity;
import com.fire.photoselector.models.PhotoSelectorSetting;
import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.TestServer;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Uploading endorsement letters for the seed merchant's certification (authid 1). */
@RunWith(RobolectricTestRunner.class)
public class UpLoadBeishuActivityTest {

    @Test
    public void picksCompressesUploadsAndSavesALetter() throws Exception {
        TestServer.signIn();
        // The count is taken from the server first so the checks below do not depend on how many
        // letters the seed holds.
        int before = letters();
        MyBeishuActivity mine = Robolectric.buildActivity(MyBeishuActivity.class,
                new Intent().putExtra("authid", 1)).setup().get();
        GridView listed = mine.findViewById(R.id.add_image_gv);
        // The list screen is used only after it has loaded, so the intent it starts carries the
        // real count.
        TestServer.idleUntil(() -> listed.getAdapter().getCount() == before, 10_000);
        mine.findViewById(R.id.save_tv).performClick();
        UpLoadBeishuActivity upload = Robolectric.buildActivity(UpLoadBeishuActivity.class,
                shadowOf(mine).getNextStartedActivity()).setup().get();

        GridView grid = upload.findViewById(R.id.add_image_gv);
        // With no pictures picked yet the grid holds one cell, the add button.
        TestServer.idleUntil(() -> grid.getChildCount() == 1, 10_000);
        grid.getChildAt(0).findViewById(R.id.add_image).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(upload).getNextStartedActivityForResult();
        assertEquals(PhotoSelectorActivity.class.getName(), pick.intent.getComponent().getClassName());
        // The picker limit is nine minus the letters already saved; with 2 letters saved, at most
        // 7 may be picked.
        assertEquals(9 - before, PhotoSelectorSetting.MAX_PHOTO_SUM);
        // The picker hands back its choice under "last_modified_list", so one picture path is sent
        // back as if it had been chosen.
        shadowOf(upload).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                "last_modified_list", new ArrayList<>(Arrays.asList(CertAndWalletSupport.picture("letter")))));

        upload.findViewById(R.id.save_tv).performClick();
        // Saving compresses and uploads before it finishes, so the test waits for the screen to
        // finish before reading the toast.
        TestServer.idleUntil(upload::isFinishing, 10_000);
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 1, letters());
    }

    @Test
    public void savingWithoutAPictureAsksForOne() throws Exception {
        TestServer.signIn();
        // A size of 0 tells the screen that no letters exist, and since no picture is added the
        // save has nothing to upload.
        UpLoadBeishuActivity upload = Robolectric.buildActivity(UpLoadBeishuActivity.class,
                new Intent().putExtra("authid", 1).putExtra("size", 0)).setup().get();
        upload.findViewById(R.id.save_tv).performClick();
        assertEquals("请添加图片！", CertAndWalletSupport.dialogText(R.id.dialog_notice_describe_tv));
    }

    /**
     * Reads the letter list from the server for authid 1 and returns its length.
     */
    private static int letters() throws Exception {
        return TestServer.post("auth/qryEndorseByAuthId", "authid", "1").getAsJsonArray("data").size();
    }
}
