/*
 * Shows a pushed message in a WebView, or hands the launching intent to cn.jpush.android.service.d
 * and closes at once when a boolean extra is set. onCreate reads a serializable message from the
 * intent and looks up a layout and WebView by resource name. It then configures the WebView,
 * builds the JavaScript bridge kept in the static jsBridge field, and loads either a local file
 * path or a URL taken from the message. jumpWithUrl rewrites the message URL and forwards it to
 * PushActivity. The lifecycle callbacks pause, resume and destroy the WebView, and onResume
 * registers jsBridge again.
 */
package cn.jpush.android.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import cn.jpush.android.data.h;
import cn.jpush.android.e.a.f;

import java.io.File;

public class PopWinActivity extends Activity
{
	/**
	 * Copied from data.c_3 in onCreate and passed with event codes 1000 (on load) and 1006 (on
	 * back).
	 */
	private String	msgId;
	private WebView	webView;
	/**
	 * Stays null until onCreate reads the intent extra; jumpWithUrl does nothing while this or
	 * webView is null.
	 */
	private cn.jpush.android.data.c	data	= null;

	
	/**
	 * Static, so all instances share it; each onCreate replaces it, and onResume hands it to
	 * b.setWebViewHelper again so the bridge of the last resumed activity is the one registered.
	 */
	public static f	jsBridge	= null;

	/**
	 * Acts only when the message is an h. A non-empty url overwrites h.a and the same message
	 * object is sent to PushActivity together with a true boolean extra, while an empty url skips
	 * the launch. In both cases this activity finishes.
	 */
	public final void jumpWithUrl(String url)
	{
		if (!(data == null || webView == null))
			if (data instanceof h)
			{
				if (!TextUtils.isEmpty(url))
				{
					((h) data).a = url;
					Intent intent = new Intent(this, PushActivity.class);
					intent.putExtra(strings[14], data);
					intent.putExtra(strings[18], true);
					// NEW_TASK lets the start work from any context, and CLEAR_TOP removes
					// activities stacked above an existing PushActivity.
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
		
				finish();
			}
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		// The call runs after the default back handling, which finishes the activity.
		cn.jpush.android.a.c.a(this.msgId, 1006, null, this);
	}

	@SuppressWarnings("deprecation")
	@SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// With no launching intent there is nothing to show, so the activity closes before
		// touching any extras.
		if (getIntent() == null)
		{
			cn.jpush.android.d.f.h(strings[10], strings[15]);
			finish();
			return;
		}
		try
		{
			// When this flag is true the activity only relays: it calls d.a(), then passes the
			// application context and the intent to d.a, and finishes without showing a view.
			if (getIntent().getBooleanExtra(strings[12], false))
			{
				cn.jpush.android.service.d.a();
				cn.jpush.android.service.d.a(getApplicationContext(), getIntent());
				finish();
			}
			else
			{
				data = (cn.jpush.android.data.c) getIntent().getSerializableExtra(strings[14]);
		
				if (data == null)
				{
					cn.jpush.android.d.f.h(strings[10], strings[1]);
					finish();
				}
				else
				{
					this.msgId = data.c_3;
		
					// The layout and the WebView id are resolved by name, so the host app must
					// provide them; getIdentifier returns 0 when a name is missing, and that ends
					// the activity.
					int layoutResID = getResources().getIdentifier(strings[0], strings[5], getPackageName());
					if (layoutResID == 0)
					{
						cn.jpush.android.d.f.j(strings[10], strings[17]);
						finish();
					}
					else
					{
						setContentView(layoutResID);
						int idRes = getResources().getIdentifier(strings[11], strings[4], getPackageName());
						if (idRes == 0)
						{
							cn.jpush.android.d.f.j(strings[10], strings[9]);
							finish();
						}
						else
						{
							webView = ((WebView) findViewById(idRes));
							if (webView == null)
							{
								cn.jpush.android.d.f.j(strings[10], strings[8]);
								finish();
							}
							else
							{
								webView.setScrollbarFadingEnabled(true);
								webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		
								WebSettings webSettings = webView.getSettings();
								webSettings.setDomStorageEnabled(true);
								cn.jpush.android.d.a.a(webSettings);
		
								// Colour value 0 is fully transparent, so content behind the page
								// stays visible.
								webView.setBackgroundColor(0);
		
								jsBridge = new f(this, data);
		
								// removeJavascriptInterface exists only from API 11, hence the
								// version guard; the interface named by strings[13] is dropped
								// before the bridge is attached.
								if (Build.VERSION.SDK_INT >= 11)
								{
									webView.removeJavascriptInterface(strings[13]);
								}
		
								// The bridge is attached only on API 17 and later, where a page
								// can reach only methods annotated with @JavascriptInterface;
								// older devices get no bridge.
								if (Build.VERSION.SDK_INT >= 17)
								{
									cn.jpush.android.d.f.d(strings[10], strings[3]);
									webView.addJavascriptInterface(jsBridge, strings[16]);
								}
		
								webView.setWebChromeClient(new cn.jpush.android.e.a.a(strings[16], cn.jpush.android.e.a.b.class, null, null));
		
								webView.setWebViewClient(new c(data));
						
								cn.jpush.android.e.a.b.setWebViewHelper(jsBridge);
							}
						}
					}
		
					// Assumes the message is an h; any other type throws ClassCastException, which
					// the catch block turns into finish().
					h webData = (h) data;
		
					final String path = webData.P;
					final String url = webData.a;
		
					cn.jpush.android.d.f.c(strings[10], strings[7] + url);
					// A local copy is preferred: strings[6] is removed from path only for the
					// File.exists check, and the unmodified path is what gets loaded. An empty
					// path or a missing file falls back to the remote url.
					if (TextUtils.isEmpty(path) || !new File(path.replace(strings[6], "")).exists())
						webView.loadUrl(url);
					else
						webView.loadUrl(path);
		
					cn.jpush.android.a.c.a(this.msgId, 1000, null, this);
				}
			}
		}
		catch (Exception e)
		{
			// Any failure during setup or loading ends up here, and the activity finishes.
			cn.jpush.android.d.f.j(strings[10], strings[2]);
			e.printStackTrace();
			finish();
		}
	}

	@SuppressLint("NewApi")
	@Override
	protected void onDestroy()
	{
		if (webView != null)
		{
			// Child views are removed before destroy, and the field is nulled so that later
			// onPause or onResume calls skip the WebView.
			webView.removeAllViews();
			webView.destroy();
			webView = null;
		}
		super.onDestroy();
	}

	@SuppressLint("NewApi")
	@Override
	protected void onPause()
	{
		super.onPause();
		// WebView.onPause needs API 11, so older devices skip it.
		if ((webView != null) && (Build.VERSION.SDK_INT >= 11))
		{
			webView.onPause();
		}
	}

	@SuppressLint("NewApi")
	@Override
	protected void onResume()
	{
		super.onResume();
		if (webView != null)
		{
			if (Build.VERSION.SDK_INT >= 11)
			{
				webView.onResume();
			}
			cn.jpush.android.e.a.b.setWebViewHelper(jsBridge);
		}
	}
	
	private static final String[] strings;
	static
	{
		// Builds the 19 entries once at class load; all other code reads them by fixed index, so
		// those indexes must stay below 19.
		String[] ss = new String[19];
		for (int i = 0; i < ss.length; i++)
		{
			// each entry is XOR-decoded with a key that repeats every five characters
			char[] ch = "".toCharArray();
			for (int j = 0; j < ch.length; j++)
			{
				int key;
				switch (j % 5)
				{
					case 0 :
						key = 54;
						break;
					case 1 :
						key = 42;
						break;
					case 2 :
						key = 113;
						break;
					case 3 :
						key = 101;
						break;
					default :
						key = 44;
						break;
				}
				ch[j] = (char) (ch[j] ^ key);
			}
			ss[i] = new String(ch).intern();
		}
		strings = ss;
	}
}
