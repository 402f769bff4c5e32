/*
 * Signs in and opens the certification hub, then waits until the letter count has been shown
 * before any test runs. Each test then reads that loaded screen or clicks its rows. Clicks on the
 * two certification rows must only raise tip dialogs. The letter rows must start the upload screen
 * and the list screen, both with certification id 1, and the upload screen also gets the shown
 * count.
 */
package com.milevan.onenoticebusiness.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The certification hub of the seed merchant, whose company certification is under review. */
@RunWith(RobolectricTestRunner.class)
public class BrandCertificationActivityTest {

    private BrandCertificationActivity activity;

    @Before
    public void openFromMine() throws Exception {
        TestServer.signIn();
        activity = Robolectric.buildActivity(BrandCertificationActivity.class).setup().get();
        // The text ends in 张 only once a count is in place, so the tests below read the hub after
        // its data arrived, not before.
        TestServer.idleUntil(() -> text(R.id.beishu_num).endsWith("张"), 10_000);
    }

    @Test
    public void showsTheStateAndTheLetterCount() throws Exception {
        // Asks the server for the letters of certification 1 directly, so the shown count is
        // compared with live data rather than a fixed number. For example, three letters must read
        // 3张.
        int letters = TestServer.post("auth/qryEndorseByAuthId", "authid", "1").getAsJsonArray("data").size();
        assertEquals("星光传媒", text(R.id.company_certv));
        assertEquals(R.mipmap.cering, icon(R.id.qiye_status_ceriv));
        assertEquals(R.mipmap.un_cer, icon(R.id.person_status_iv));
        assertEquals(letters + "张", text(R.id.beishu_num));
    }

    @Test
    public void reopeningWhileUnderReviewOnlySaysSo() {
        activity.findViewById(R.id.company_cerll).performClick();
        assertEquals("已提交认证，正在审核！", CertAndWalletSupport.dialogText(R.id.dialog_tip_tv));
        activity.findViewById(R.id.person_cerll).performClick();
        assertEquals("您已提交过企业认证！", CertAndWalletSupport.dialogText(R.id.dialog_tip_tv));
        // Both clicks only showed dialogs, so no screen may have been started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void opensTheLettersOfThisCertificationAndExplains() {
        activity.findViewById(R.id.beibao_cerll).performClick();
        Intent upload = shadowOf(activity).getNextStartedActivity();
        assertEquals(UpLoadBeishuActivity.class.getName(), upload.getComponent().getClassName());
        assertEquals(1, upload.getIntExtra("authid", 0));
        // The size extra followed by 张 must equal the shown count, so the upload screen gets the
        // same number the hub displays.
        assertEquals(text(R.id.beishu_num), upload.getIntExtra("size", -1) + "张");

        activity.findViewById(R.id.beibao_cer_rl).performClick();
        Intent mine = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyBeishuActivity.class.getName(), mine.getComponent().getClassName());
        assertEquals(1, mine.getIntExtra("authid", 0));

        activity.findViewById(R.id.cer_what_iv).performClick();
        assertEquals(activity.getString(R.string.person_message), CertAndWalletSupport.dialogText(R.id.dialog_choice_tv1));
        activity.findViewById(R.id.beishu_what_iv).performClick();
        assertEquals(activity.getString(R.string.beishu_message), CertAndWalletSupport.dialogText(R.id.dialog_tip_tv));
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private int icon(int id) {
        // Gives the resource id the ImageView's drawable was created from, so icons can be
        // compared as R.mipmap ids.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}
