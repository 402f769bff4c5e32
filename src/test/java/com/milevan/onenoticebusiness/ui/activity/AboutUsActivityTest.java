/*
 * Drives the about screen under Robolectric against the test server. One test sets the installed
 * version code to zero so the server's build counts as newer. It then follows the prompt dialog
 * into AppUpgradeService and waits until the service starts an activity that installs a package.
 * The other test checks that the agreement, privacy and hotline rows each start the expected
 * activity. Every test starts the test server and empties FileProvider's static root cache, both
 * before and after it runs.
 */
package com.milevan.onenoticebusiness.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.TextView;

import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.TestServer;
import com.milevan.onenoticebusiness.service.AppUpgradeService;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** "关于我们" from the Mine tab: version, update, agreement, privacy policy, hotline. */
@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

    /**
     * Started services and the package-install activity are read from this application's shadow,
     * because the service starts the install on the application and not on the activity.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void start() throws Exception {
        TestServer.start();
        // Clearing here as well removes roots cached by a test class that ran earlier, before this
        // class first uses them.
        forgetFileProviderRoots();
    }

    /**
     * FileProvider keeps each authority's roots in a static cache, made from the first test's
     * temporary data folder; every test has its own, so the cache is emptied before and after.
     */
    @After
    public void forgetFileProviderRoots() throws Exception {
        // This reads a private static field by reflection. If the field is absent,
        // getDeclaredField throws NoSuchFieldException and every test in the class fails in setup.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        Map<?, ?> roots = (Map<?, ?>) cache.get(null);
        // Locking on the map itself keeps the clear from interleaving with any code that
        // synchronizes on the same map.
        synchronized (roots) {
            roots.clear();
        }
    }

    @Test
    public void anOlderInstallFindsTheServersVersionAndInstallsIt() throws Exception {
        // A version code of 0 is lower than any positive version the server reports, so the update
        // dot is expected to appear. The version name stays "1.0", as the next line checks.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 0;
        AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals("1.0", ((TextView) activity.findViewById(R.id.version_tv)).getText().toString());
        // The version check finishes asynchronously, so this waits on the condition with a 10 000
        // ms limit.
        TestServer.idleUntil(() -> activity.findViewById(R.id.update_point).getVisibility() == View.VISIBLE, 10_000);

        activity.findViewById(R.id.update_rl).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("有新版本1，请更新", ((TextView) dialog.findViewById(R.id.dialog_select_tv)).getText().toString());
        dialog.findViewById(R.id.dialog_select_ok_btn).performClick();
        Intent upgrade = shadowOf(app).getNextStartedService();
        assertEquals(AppUpgradeService.class.getName(), upgrade.getComponent().getClassName());

        // Robolectric only records startService, so the service is built by hand with the recorded
        // intent and given flags 0 and start id 1.
        Robolectric.buildService(AppUpgradeService.class, upgrade).create().startCommand(0, 1);
        Intent[] install = new Intent[1];
        // The one-element array lets the lambda keep the intent it found. getNextStartedActivity
        // removes each intent it returns, so the intent cannot be read again after the wait.
        TestServer.idleUntil(() -> (install[0] = shadowOf(app).getNextStartedActivity()) != null, 10_000);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
    }

    @Test
    public void opensTheAgreementThePrivacyPolicyAndCallsTheHotline() {
        // The permission is granted beforehand so that the hotline tap reaches the ACTION_CALL
        // intent checked at the end.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();

        activity.findViewById(R.id.user_rule).performClick();
        // Each click's intent is taken before the next click, because getNextStartedActivity
        // returns the started intents one at a time in order.
        assertEquals("用户协议", shadowOf(activity).getNextStartedActivity().getStringExtra("title"));
        activity.findViewById(R.id.user_rule_pri).performClick();
        assertEquals("隐私政策", shadowOf(activity).getNextStartedActivity().getStringExtra("title"));
        activity.findViewById(R.id.call).performClick();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-000-0000", call.getDataString());
    }
}
