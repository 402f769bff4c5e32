/*
 * Shows the page at the Intent's "url" extra in a full-screen WebView with JavaScript enabled, and
 * destroys the WebView when the activity is destroyed.
 */
package com.milevan.onenoticebusiness.ui.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.ui.base.BaseActivity;
import com.milevan.onenoticebusiness.utils.StatusBarUtil;

public class GonglueActivity extends BaseActivity {

    private WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this,R.color.white);
        String url = getIntent().getStringExtra("url");
        // The WebView is created in code and becomes the whole content view, so this screen has no
        // layout file.
        webView = new WebView(this);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.loadUrl(url);
        setContentView(webView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroying and dropping the view releases its resources once the activity is gone.
        webView.destroy();
        webView = null;
    }

}
