/*
 * Builds the guide activity with a "url" extra that points at a page on the test server. It then
 * checks that the WebView shown as the screen's content last loaded exactly that address.
 */
package com.milevan.onenoticebusiness.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.milevan.onenoticebusiness.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The guide page: a web page given by its "url" extra (no caller starts it). */
@RunWith(RobolectricTestRunner.class)
public class GonglueActivityTest {

    @Test
    public void showsTheWebPageItIsGiven() {
        String url = "http://" + TestServer.address() + "/files/special2.html";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GonglueActivity.class).putExtra("url", url);
        GonglueActivity activity = Robolectric.buildActivity(GonglueActivity.class, intent).setup().get();

        // Takes child 0 of android.R.id.content, so the test expects the WebView to be the whole
        // content view; any wrapping layout would make this cast fail.
        WebView page = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
    }
}
