/*
 * Opens WebActivity with a "url" and a "title" extra, the way the consent dialog opens it. It
 * checks that the title is shown and the URL is loaded, and that back closes the screen.
 */
package com.milevan.onenoticebusiness.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.milevan.onenoticebusiness.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The web page screen, as the consent dialog opens it. */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Test
    public void showsThePageUnderItsTitle() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("url", "http://app.example:9999/star/protocol/protocol.html")
                .putExtra("title", "用户协议");
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals("用户协议", ((TextView) web.findViewById(R.id.web_title_tv)).getText().toString());
        WebView page = web.findViewById(R.id.web_view);
        // The shadow WebView records the last URL passed to it, so no network load happens.
        assertEquals("http://app.example:9999/star/protocol/protocol.html", shadowOf(page).getLastLoadedUrl());
        web.findViewById(R.id.back_ll).performClick();
        // The back area finishes the screen.
        assertEquals(true, web.isFinishing());
    }
}
