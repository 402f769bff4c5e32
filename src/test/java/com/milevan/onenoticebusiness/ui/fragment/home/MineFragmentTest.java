/*
 * Opens the signed-in merchant's mine tab and checks it against the test server: the counters
 * shown must equal the server's info counts and profile numbers, and each entry row must start its
 * own screen. mineTab signs in, opens home, taps the fourth bottom tab and idles the looper so the
 * fragment exists before its view is read. Both tests call it, so each gets a fresh home screen.
 */
package com.milevan.onenoticebusiness.ui.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.milevan.onenoticebusiness.HomeScreen;
import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.TestServer;
import com.milevan.onenoticebusiness.ui.activity.AboutUsActivity;
import com.milevan.onenoticebusiness.ui.activity.AccountAndSafeActivity;
import com.milevan.onenoticebusiness.ui.activity.AttentionMyActivity;
import com.milevan.onenoticebusiness.ui.activity.BrandCertificationActivity;
import com.milevan.onenoticebusiness.ui.activity.CourseActivity;
import com.milevan.onenoticebusiness.ui.activity.HomeActivity;
import com.milevan.onenoticebusiness.ui.activity.MineVipActivity;
import com.milevan.onenoticebusiness.ui.activity.MyActorActivity;
import com.milevan.onenoticebusiness.ui.activity.MyAttentionActivity;
import com.milevan.onenoticebusiness.ui.activity.MyCollectActivity;
import com.milevan.onenoticebusiness.ui.activity.MyNewAuccountActivity;
import com.milevan.onenoticebusiness.ui.activity.PersonDetailActivity;
import com.milevan.onenoticebusiness.ui.activity.ProductionActivity;
import com.milevan.onenoticebusiness.ui.activity.ScanRecordActivity;
import com.milevan.onenoticebusiness.ui.activity.StudentRightActivity;
import com.milevan.onenoticebusiness.ui.activity.ZhiliaoBianjiActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The "mine" tab of a signed-in merchant. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    private static View mineTab() throws Exception {
        TestServer.signIn();
        HomeActivity home = HomeScreen.open();
        home.findViewById(R.id.four_layout_view).performClick();
        // Runs the pending main-thread work, so the tab switch has committed MineFragment before
        // it is looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return HomeScreen.fragment(home.getSupportFragmentManager(), MineFragment.class).getView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void showsNameAndTheServersCounters() throws Exception {
        View mine = mineTab();
        // Expected values are fetched from the server at run time, so the test does not depend on
        // fixed counts.
        JsonObject counts = TestServer.post("sysinfo/infoCount?userid=1&usertype=2").getAsJsonObject("data");
        JsonObject profile = TestServer.post("merchant/qryMerchantCom?merchantid=1").getAsJsonObject("data");
        // Waits for one value from each request: fansCount from the counts, and follownum from the
        // profile with its suffix. The remaining fields are checked once these two are shown.
        TestServer.idleUntil(() -> text(mine, R.id.mine_fans_count_tv).equals(counts.get("fansCount").getAsString())
                && text(mine, R.id.follow_num_tv).equals(profile.get("follownum").getAsInt() + "人关注"), 10_000);
        // The nickname is the one fixed value; it must match the signed-in test merchant's name
        // exactly.
        assertEquals("星光传媒", text(mine, R.id.mine_fragment_nick_tv));
        assertEquals(counts.get("followCount").getAsString(), text(mine, R.id.mine_follow_count_tv));
        assertEquals(counts.get("worksCount").getAsString(), text(mine, R.id.mine_works_count_tv));
        assertEquals(counts.get("collectCount").getAsString(), text(mine, R.id.mine_collect_count_tv));
        // Profile integers are joined with their suffix text; a cooperation of 3 must read 3人合作.
        assertEquals(profile.get("cooperation").getAsInt() + "人合作", text(mine, R.id.opration_num_tv));
        // The vip badge must be visible exactly when vip is above 0; any other visibility counts
        // as hidden.
        assertEquals(profile.get("vip").getAsInt() > 0, mine.findViewById(R.id.mine_fragment_vip).getVisibility() == View.VISIBLE);
    }

    @Test
    public void eachEntryOpensItsScreen() throws Exception {
        View mine = mineTab();
        // Each pair holds a clickable view id and the activity class its tap must start.
        Object[][] entries = {
                {R.id.person_ll, PersonDetailActivity.class}, {R.id.mine_jiayou_rl, MyActorActivity.class},
                {R.id.mine_bian_tv, ZhiliaoBianjiActivity.class}, {R.id.mine_collect_rl, MyCollectActivity.class},
                {R.id.mine_myfocus_rl, MyAttentionActivity.class}, {R.id.mine_myplay_rl, MyNewAuccountActivity.class},
                {R.id.mine_focusme_rl, AttentionMyActivity.class}, {R.id.mine_safe_rl, AccountAndSafeActivity.class},
                {R.id.mine_setting_rl, AboutUsActivity.class}, {R.id.mine_notice_rl, BrandCertificationActivity.class},
                {R.id.mine_fragment_production, ProductionActivity.class}, {R.id.mine_vip_ll, MineVipActivity.class},
                {R.id.mine_record_ll, ScanRecordActivity.class}, {R.id.mine_student_rl, StudentRightActivity.class},
                {R.id.mine_course_ll, CourseActivity.class}};
        // All entries are tapped in turn on the same mine view, with no screen reopened between
        // taps.
        for (Object[] entry : entries) {
            mine.findViewById((Integer) entry[0]).performClick();
            Intent next = HomeScreen.nextFromApp();
            // A null intent is reported as the text nothing, so the failure names the entry
            // instead of throwing NullPointerException.
            assertEquals(((Class<?>) entry[1]).getName(), next == null ? "nothing" : next.getComponent().getClassName());
            if (entry[1] == PersonDetailActivity.class) {
                // The person detail screen must open for the signed-in merchant's id, passed as
                // userid.
                assertEquals(TestServer.MERCHANT_ID, next.getIntExtra("userid", 0));
            }
        }
    }
}
