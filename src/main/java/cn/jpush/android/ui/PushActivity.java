/*
 * Shows a pushed message in a full-screen view, or passes it to cn.jpush.android.api.c.a and
 * closes. onCreate and onNewIntent read the message and a boolean flag from the intent, then
 * handleData either forwards messages with a nonzero p at once or posts a what=1 message to
 * handler after 500 ms. displayFullScreen lays out the screen, sets mode, and loads a local path
 * or a URL into FullScreenView. Back first moves through web history; otherwise
 * finishIfTopActivity closes the activity and, in mode 1, may relaunch the host app.
 */
package cn.jpush.android.ui;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.jpush.android.a.g;
import cn.jpush.android.d.f;
import cn.jpush.android.data.h;

import java.io.File;

public class PushActivity extends Activity
{
	String		msgId;

	/**
	 * Set from webData.J in displayFullScreen; the value 1 makes finishIfTopActivity check the
	 * task and possibly relaunch the app.
	 */
	int			mode									= 0;

	/**
	 * Read from intent extra strings[13]; when true, displayFullScreen ignores the local path and
	 * skips the code-1000 call.
	 */
	boolean		launchedFromNotification				= false;

	FullScreenView fullScreenView						= null;

	/**
	 * Posts a d built on this activity to the UI thread, so it can be called from any thread.
	 */
	public final void refreshOnUiThread()
	{
		runOnUiThread(new d(this));
	}

	/**
	 * Bound to this activity; handleData posts what=1 here, and onDestroy clears pending what=2
	 * messages.
	 */
	private Handler	handler	= new e(this);

	/**
	 * Finishes first, then in mode 1 reads the front task: when its base and top components are
	 * equal, the app is launched again. Any exception during the check also leads to launchApp.
	 */
	public final void finishIfTopActivity()
	{
		finish();
		
		if (1 == this.mode)
		{
			try
			{
				ActivityManager am = (ActivityManager) getSystemService(strings[17]);
		
				ComponentName baseActivity = am.getRunningTasks(1).get(0).baseActivity;
				ComponentName curActivity = am.getRunningTasks(1).get(0).topActivity;
		
				f.c(strings[2], strings[18] + baseActivity.toString());
				f.c(strings[2], strings[16] + curActivity.toString());
		
				if ((baseActivity != null) && (curActivity != null) && (curActivity.toString().equals(baseActivity.toString())))
					launchApp();
			}
			catch (Exception e)
			{
				f.h(strings[2], strings[15]);
				launchApp();
			}
		}
	}

	/**
	 * NEW_TASK with CLEAR_TASK starts the package's launch activity in a fresh task. An empty
	 * package name, or a package with no launch intent, only calls f.h.
	 */
	private void launchApp()
	{
		PackageManager packageManager = getPackageManager();
		String packageName = getApplicationContext().getPackageName();
		if (packageName.isEmpty())
		{
			f.h(strings[2], strings[21]);
		}
		else
		{
			Intent intent = packageManager.getLaunchIntentForPackage(packageName);
			if (intent == null)
			{
				f.h(strings[2], strings[20]);
			}
			else
			{
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(intent);
			}
		}
	}

	/**
	 * A null message finishes the activity. A nonzero L returns at once with no layout set. When
	 * g.a(url) is false the message goes to api.c.a with 0 and the activity finishes; otherwise
	 * the layout is shown, and the FullScreenView is set up only when q is true.
	 */
	static void displayFullScreen(PushActivity activity, cn.jpush.android.data.c data)
	{
		f.e(strings[2], strings[1]);
		if (data == null)
		{
			f.h(strings[2], strings[0]);
			activity.finish();
			return;
		}
		
		h webData = (h) data;
		if (webData.L != 0)
			return;
		
		activity.mode = webData.J;
		int layoutResID = activity.getResources().getIdentifier(strings[8], strings[4], activity.getPackageName());
		if (layoutResID == 0)
		{
			f.j(strings[2], strings[6]);
			activity.finish();
			return;
		}
		
		activity.setContentView(layoutResID);
		String url = webData.a;
		if (g.a(url))
		{
			String path = webData.P;
			if (webData.q)
			{
				int idRes = activity.getResources().getIdentifier(strings[3], strings[7], activity.getPackageName());
				if (idRes == 0)
				{
					f.j(strings[2], strings[9]);
					activity.finish();
					return;
				}
				activity.fullScreenView = (FullScreenView) activity.findViewById(idRes);
				activity.fullScreenView.initModule(activity, data);
				// The local path is used only when it is non-empty, its file exists after
				// strings[5] is stripped, and the launch did not come from a notification.
				if (!TextUtils.isEmpty(path) && new File(path.replace(strings[5], "")).exists() && !activity.launchedFromNotification)
					activity.fullScreenView.loadUrl(path);
				else
					activity.fullScreenView.loadUrl(url);
			}
			// The code-1000 call is skipped for notification launches, even when no view was set
			// up because q was false.
			if (!activity.launchedFromNotification)
				cn.jpush.android.a.c.a(activity.msgId, 1000, null, activity);
			return;
		}
		
		cn.jpush.android.api.c.a(activity, data, 0);
		activity.finish();
	}

	private void handleData(cn.jpush.android.data.c data)
	{
		if (data == null)
		{
			f.h(strings[2], strings[0]);
			finish();
			return;
		}
		
		// A nonzero p skips the delayed display and goes straight to api.c.a, then finishes.
		if (0 != data.p)
		{
			f.g(strings[2], strings[19] + data.p);
			cn.jpush.android.api.c.a(this, data, 0);
			finish();
			return;
		}
		
		Message msg = new Message();
		msg.what = 1;
		msg.obj = data;
		// Message what=1 carries the data and reaches the handler 500 ms later.
		handler.sendMessageDelayed(msg, 500L);
	}

	public void onBackPressed()
	{
		// Back steps through the page history until none is left; only then does the activity send
		// 1006 and close.
		if ((this.fullScreenView != null) && (this.fullScreenView.webviewCanGoBack()))
		{
			this.fullScreenView.webviewGoBack();
		}
		else
		{
			cn.jpush.android.a.c.a(this.msgId, 1006, null, this);
			finishIfTopActivity();
		}
	}

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		if (getIntent() != null)
		{
			try
			{
				this.launchedFromNotification = getIntent().getBooleanExtra(strings[13], false);
				cn.jpush.android.data.c data = (cn.jpush.android.data.c) getIntent().getSerializableExtra(strings[10]);
		
				if (data == null)
				{
					f.h(strings[2], strings[11]);
					finish();
					return;
				}
		
				this.msgId = data.c_3;
				handleData(data);
			}
			catch (Exception e)
			{
				f.j(strings[2], strings[14]);
				e.printStackTrace();
				finish();
			}
		}
		else
		{
			f.h(strings[2], strings[12]);
			finish();
		}
	}

	protected void onDestroy()
	{
		if (this.fullScreenView != null)
			this.fullScreenView.destory();
		
		// Only what=2 messages are removed; a pending what=1 posted by handleData is not removed
		// here.
		if (this.handler.hasMessages(2))
			this.handler.removeMessages(2);
		
		super.onDestroy();
	}

	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		if (intent != null)
		{
			// setIntent makes later getIntent calls return this new intent rather than the one
			// that first started the activity.
			setIntent(intent);
			try
			{
				this.launchedFromNotification = intent.getBooleanExtra(strings[13], false);
				cn.jpush.android.data.c data = (cn.jpush.android.data.c) intent.getSerializableExtra(strings[10]);
		
				if (data == null)
				{
					f.h(strings[2], strings[11]);
					finish();
					return;
				}
		
				this.msgId = data.c_3;
				handleData(data);
			}
			catch (Exception e)
			{
				f.j(strings[2], strings[14]);
				e.printStackTrace();
				finish();
			}
		}
		else
		{
			f.h(strings[2], strings[12]);
			finish();
		}
	}

	protected void onPause()
	{
		super.onPause();
		// Pause and resume are forwarded so the full-screen view follows the activity lifecycle.
		if (this.fullScreenView != null)
			this.fullScreenView.pause();
	}

	protected void onResume()
	{
		super.onResume();
		if (this.fullScreenView != null)
			this.fullScreenView.resume();
	}
	
	static final String[] strings;
	static
	{
		// Builds the 22 entries once at class load; the code reads them by fixed index, up to
		// strings[21].
		String[] ss = new String[22];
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
						key = 19;
						break;
					case 1 :
						key = 44;
						break;
					case 2 :
						key = 48;
						break;
					case 3 :
						key = 9;
						break;
					default :
						key = 49;
						break;
				}
				ch[j] = (char) (ch[j] ^ key);
			}
			ss[i] = new String(ch).intern();
		}
		strings = ss;
	}
}
