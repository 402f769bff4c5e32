/*
 * Launches the video player with only a videourl extra. Robolectric's VideoView shadow confirms
 * that this URL was set and that playback was started. The completion listener is then fired by
 * hand to show that the screen closes when the video ends.
 */
package com.milevan.onenoticebusiness.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.VideoView;

import com.milevan.onenoticebusiness.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

/** The video player, opened from a work's cover (extra videourl). */
@RunWith(RobolectricTestRunner.class)
public class PlayVideoActivityTest {

    @Test
    public void playsTheGivenVideoAndClosesWhenItEnds() {
        String url = "http://127.0.0.1:9/files/work203.mp4";
        PlayVideoActivity activity = Robolectric.buildActivity(PlayVideoActivity.class, new Intent().putExtra("videourl", url)).setup().get();
        VideoView video = activity.findViewById(R.id.videoView);
        assertEquals(url, shadowOf(video).getVideoURIString());
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
        // Robolectric plays no media, so the listener stored on the shadow is called directly,
        // with null in place of the player.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        assertTrue(activity.isFinishing());
    }
}
