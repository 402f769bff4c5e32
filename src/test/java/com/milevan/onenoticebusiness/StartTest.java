/*
 * Drives the app's start screens against the replacement server. The first test forces the guide
 * and steps from the launcher to the guide to the home screen. At each step it reads the started
 * Intent and builds the next activity from it. The other two tests store a remembered sign-in
 * before the launcher is built. They then drain the main looper until the launcher's background
 * sign-in has either filled UserManager or cleared the stored login flag.
 */
package com.milevan.onenoticebusiness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.milevan.onenoticebusiness.ui.activity.GuideActivity;
import com.milevan.onenoticebusiness.ui.activity.HomeActivity;
import com.milevan.onenoticebusiness.ui.activity.LoadlingActivity;
import com.milevan.onenoticebusiness.socket.manager.SocketThreadManager;
import com.milevan.onenoticebusiness.utils.SPUtils;
import com.milevan.onenoticebusiness.utils.UserManager;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

import noticeserver.PushServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The start: launcher, then the guide on a first run, then the home screen with the server's notices; the silent sign-in of a remembered merchant. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherGoesThroughGuideToHomeShowingTheServersNotices() throws Exception {
        TestServer.start();
        // Set to true so the launcher chooses the guide. The check further down shows that the
        // guide writes false once its start button is pressed.
        SPUtils.getInstance().putBoolean("is_show_guide", true);
        HomeScreen.signOut();

        Activity loading = Robolectric.buildActivity(LoadlingActivity.class).setup().get();
        // Advances the main looper's clock two seconds, so anything the launcher posted with a
        // delay has run before its next started activity is read.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent toGuide = shadowOf(loading).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), toGuide.getComponent().getClassName());

        Activity guide = Robolectric.buildActivity(GuideActivity.class, toGuide).setup().get();
        ViewPager pager = guide.findViewById(R.id.guide_vp);
        // Jumps straight to the last page with no scroll animation. The idle after it lets the
        // page change be handled before the start button is clicked.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        ShadowLooper.idleMainLooper();
        guide.findViewById(R.id.start_btn).performClick();
        Intent toHome = shadowOf(guide).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), toHome.getComponent().getClassName());
        assertTrue(guide.isFinishing());
        assertEquals(4, pager.getAdapter().getCount());
        // The default here is true, so false proves the guide stored the flag and that the key is
        // not simply absent.
        assertFalse(SPUtils.getInstance().getBoolean("is_show_guide", true));

        Activity home = Robolectric.buildActivity(HomeActivity.class, toHome).setup().get();
        // The name view exists only once the server's answer has been delivered and bound, so the
        // test waits on it.
        TestServer.idleUntil(() -> home.findViewById(R.id.activi_name_tv) != null, 10_000);
        String seed = new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8);
        String first = ((TextView) home.findViewById(R.id.activi_name_tv)).getText().toString();
        // The first shown name must appear quoted as a JSON string in the seed file, which ties it
        // to the server's data. The path is relative to the working directory.
        assertTrue(first, !first.isEmpty() && seed.contains("\"" + first + "\""));
    }

    @Test
    public void rememberedMerchantIsSignedInSilentlyAndLoggedIntoChat() throws Exception {
        TestServer.start();
        rememberSignIn(TestServer.MERCHANT_PASSWORD);
        // A separate push server on a free port. Releasing the manager before setting PORT drops
        // any chat connection an earlier test left, so the launcher's chat login comes here.
        PushServer push = PushServer.start(0);
        SocketThreadManager.sharedInstance().releaseInstance();
        SocketThreadManager.PORT = push.port();
        try {
            Activity loading = Robolectric.buildActivity(LoadlingActivity.class).setup().get();
            TestServer.idleUntil(() -> UserManager.getInstance().getUser() != null, 10_000);
            assertEquals(TestServer.MERCHANT_ID, SPUtils.getInstance().getInt("user_id", 0));
            assertFalse(SPUtils.getInstance().getString("SV_TOKEN", "").isEmpty());
            // push answers false until that merchant's connection has logged in, so retrying it
            // waits for the silent chat login.
            TestServer.idleUntil(() -> push.push(TestServer.MERCHANT_ID, "[]"), 10_000);
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            assertEquals(HomeActivity.class.getName(), shadowOf(loading).getNextStartedActivity().getComponent().getClassName());
        } finally {
            SocketThreadManager.sharedInstance().releaseInstance();
            push.stop();
        }
    }

    @Test
    public void rememberedPasswordChangedElsewhereStartsSignedOut() throws Exception {
        TestServer.start();
        rememberSignIn("wrong-password");
        Robolectric.buildActivity(LoadlingActivity.class).setup();
        // Waits for an explicit false, because with true as the default an absent key keeps the
        // loop waiting.
        TestServer.idleUntil(() -> !SPUtils.getInstance().getBoolean("is_login", true), 10_000);
        assertNull(UserManager.getInstance().getUser());
    }

    private static void rememberSignIn(String password) {
        // Cleared so the user becomes non-null only through the launcher's own sign-in.
        UserManager.getInstance().removeUser();
        SPUtils.getInstance().putBoolean("is_show_guide", false);
        SPUtils.getInstance().putBoolean("is_login", true);
        SPUtils.getInstance().putString("USER_PHONE", TestServer.MERCHANT_PHONE);
        SPUtils.getInstance().putString("USER_PWD", password);
        // Emptied so that a non-empty token afterwards proves the silent sign-in stored a new one.
        SPUtils.getInstance().putString("SV_TOKEN", "");
    }
}
