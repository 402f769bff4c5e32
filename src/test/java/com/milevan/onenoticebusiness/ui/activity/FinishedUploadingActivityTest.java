/*
 * Signs in as merchant 2, writes a twelve-byte file and opens the upload screen with title, price,
 * text, card and path extras. It then waits until the screen reports the upload done. Next it
 * lists that user's videos from the server and takes the one with this title. It checks that
 * video's status, price, exchange and stored url, and that the downloaded file has twelve bytes.
 */
package com.milevan.onenoticebusiness.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.TestServer;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Uploading a VIP video, step two: the file goes up and the video waits for review. */
@RunWith(RobolectricTestRunner.class)
public class FinishedUploadingActivityTest {

    @Test
    public void uploadsAndPublishesTheVideoForReview() throws Exception {
        VideoScreens.signInAs("13800000002", "abc2468");
        File video = File.createTempFile("clip", ".mp4");
        // Twelve bytes, so the length check on the downloaded copy shows the whole file went up.
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        Intent intent = new Intent().putExtra("title", "片场探班").putExtra("price", "12").putExtra("content", "片场探班花絮")
                .putExtra("isCard", "2").putExtra("video_path", video.getPath()).putExtra("mClass", "2");
        FinishedUploadingActivity activity = Robolectric.buildActivity(FinishedUploadingActivity.class, intent).setup().get();
        TextView result = activity.findViewById(R.id.finished_uploading);
        TestServer.idleUntil(() -> result.getText().toString().equals("上传成功"), 10_000);
        assertEquals("上传视频成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.finished_uploading_explain).getVisibility());

        JsonObject mine = null;
        for (JsonElement v : TestServer.post("prefecture/qryUserVideoList", "userid", "2", "usertype", "2", "pageSize", "100")
                .getAsJsonArray("data")) {
            // Keeps the last video with this title; if none matches, mine stays null and the next
            // line fails.
            mine = "片场探班".equals(v.getAsJsonObject().get("title").getAsString()) ? v.getAsJsonObject() : mine;
        }
        assertEquals("1", mine.get("status").getAsString());
        // The price extra "12" comes back from the server as 12.00.
        assertEquals("12.00", mine.get("price").getAsString());
        assertEquals("2", mine.get("exchange").getAsString());
        assertTrue(mine.get("videourl").getAsString().contains("/files/up/"));
        byte[] stored = VideoScreens.download(mine.get("videourl").getAsString());
        assertEquals(12, stored.length);
    }
}
