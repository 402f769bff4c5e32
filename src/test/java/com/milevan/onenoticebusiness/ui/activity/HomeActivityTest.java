/*
 * Drives the home activity through Robolectric: the consent dialog shown at launch, tab switching
 * while signed out and signed in, the publish button, the update offer and download, the
 * push-driven unread dot, and the double back press. Most tests first set the sign-in state with
 * HomeScreen.signOut() or TestServer.signIn(), then open the screen with HomeScreen.open(). They
 * read the newest dialog, toast or started intent from the Robolectric shadows. The push test
 * changes the port of the SocketThreadManager singleton, so it releases that singleton before
 * starting and again in finally.
 */
package com.milevan.onenoticebusiness.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.milevan.onenoticebusiness.HomeScreen;
import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.TestServer;
import com.milevan.onenoticebusiness.service.AppUpgradeService;
import com.milevan.onenoticebusiness.socket.manager.SocketThreadManager;
import com.milevan.onenoticebusiness.ui.fragment.home.HomeFragment;
import com.milevan.onenoticebusiness.ui.fragment.home.MineFragment;
import com.milevan.onenoticebusiness.ui.fragment.home.MsgFragment;
import com.milevan.onenoticebusiness.ui.fragment.homedetail.RenFragment;
import com.milevan.onenoticebusiness.utils.DataUtils;

import noticeserver.PushServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/** The home screen: consent dialog, the four tabs, publish, the update offer, the unread dot, leaving. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void consentLinksOpenAgreementAndPrivacyAndAgreeCloses() {
        HomeScreen.signOut();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The consent dialog is the newest dialog right after setup. getNextStartedActivity pops
        // started intents in order, so the agreement intent must be read before the privacy click
        // adds its own.
        Dialog consent = ShadowDialog.getLatestDialog();
        consent.findViewById(R.id.dialog_cancel_le).performClick();
        assertEquals("用户协议", shadowOf(home).getNextStartedActivity().getStringExtra("title"));
        consent.findViewById(R.id.dialog_cancel_rt).performClick();
        Intent privacy = shadowOf(home).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals("隐私政策", privacy.getStringExtra("title"));
        consent.findViewById(R.id.dialog_cancel_right).performClick();
        assertFalse(consent.isShowing());
    }

    @Test
    public void declineConsentLeavesTheApp() {
        Robolectric.buildActivity(HomeActivity.class).setup();
        // dialog_cancel_left is the decline button; the test passes only if this click kills the
        // process, which ShadowProcess records.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel_left).performClick();
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void signedOutTabsAndPublishAskToSignIn() {
        HomeScreen.signOut();
        HomeActivity home = HomeScreen.open();
        // The three lower tabs and the publish button must each raise the same sign-in prompt, and
        // its OK must open LoginActivity. After all four, currentIndex must still equal
        // HOME_INDEX, so no tab switched.
        for (int id : new int[] {R.id.two_layout_view, R.id.three_layout_view, R.id.four_layout_view, R.id.home_image_play}) {
            home.findViewById(id).performClick();
            assertEquals("您还没有登录，请先登录", HomeScreen.dialogText(R.id.dialog_select_tv));
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_select_ok_btn).performClick();
            assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        assertEquals(home.HOME_INDEX, home.currentIndex);
    }

    @Test
    public void signedInTabsShowTheirScreens() throws Exception {
        TestServer.signIn();
        HomeActivity home = HomeScreen.open();
        Class<?>[] screens = {RenFragment.class, MsgFragment.class, MineFragment.class, HomeFragment.class};
        int[] tabs = {R.id.two_layout_view, R.id.three_layout_view, R.id.four_layout_view, R.id.one_layout_view};
        for (int i = 0; i < tabs.length; i++) {
            home.findViewById(tabs[i]).performClick();
            // Idles the main looper so the fragment transaction started by the click is committed
            // before hidden states are read.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            for (Class<?> screen : screens) {
                boolean shown = false;
                for (android.support.v4.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
                    shown |= screen.isInstance(f) && !f.isHidden();
                }
                // For click i, only screens[i] may be present and not hidden. For example, after
                // the third click only MineFragment passes, and the fourth click returns to
                // HomeFragment.
                assertEquals(screen == screens[i], shown);
            }
        }
    }

    @Test
    public void publishOpensPublishScreen() throws Exception {
        TestServer.signIn();
        HomeActivity home = HomeScreen.open();
        home.findViewById(R.id.home_image_play).performClick();
        assertEquals(PublishActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newerVersionIsOfferedAndDownloadedByTheUpgradeService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // With the installed versionCode set to 0, whatever version the test server reports counts
        // as newer, which is what raises the update dialog.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 0;
        HomeScreen.open();
        TestServer.idleUntil(() -> HomeScreen.dialogText(R.id.dialog_select_tv).equals("有新的版本，请更新"), 10_000);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_select_ok_btn).performClick();
        assertEquals("开始下载", ShadowToast.getTextOfLatestToast());

        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(AppUpgradeService.class.getName(), start.getComponent().getClassName());
        // The test builds AppUpgradeService from the captured intent and runs startCommand itself.
        // The later install intent, with the APK mime type, shows that the download finished.
        Robolectric.buildService(AppUpgradeService.class, start).create().startCommand(0, 1);
        TestServer.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null, 10_000);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void pushedNoticeShowsTheUnreadDotUntilMessagesAreSeen() throws Exception {
        TestServer.signIn();
        HomeActivity home = HomeScreen.open();
        PushServer push = PushServer.start(0);
        try {
            SocketThreadManager.sharedInstance().releaseInstance();
            // Points the manager at the push server's port, which start(0) chose, before its
            // threads start and the login packet names the merchant.
            SocketThreadManager.PORT = push.port();
            SocketThreadManager.sharedInstance().startThreads();
            SocketThreadManager.sharedInstance().sendLoginMsg(DataUtils.getLoginInfoPacket(), null);
            // push() is retried inside idleUntil until it returns true, so the notice goes out
            // only once the server accepts it for this merchant.
            TestServer.idleUntil(() -> push.push(TestServer.MERCHANT_ID, "[{\"type\":2,\"content\":{\"content\":\"您的通告已通过审核\"}}]"), 10_000);
            View dot = home.findViewById(R.id.unread_msg_point);
            TestServer.idleUntil(() -> dot.getVisibility() == View.VISIBLE, 10_000);

            // Opening the messages tab marks the notice seen; after returning to the first tab the
            // dot must be INVISIBLE, not GONE.
            home.findViewById(R.id.three_layout_view).performClick();
            home.findViewById(R.id.one_layout_view).performClick();
            assertEquals(View.INVISIBLE, dot.getVisibility());
        } finally {
            SocketThreadManager.sharedInstance().releaseInstance();
            push.stop();
        }
    }

    @Test
    public void backTwiceLeaves() {
        HomeActivity home = HomeScreen.open();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press only shows a toast and keeps the activity; a second press sent
        // straight after finishes it.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序！", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(home.isFinishing());
    }
}
