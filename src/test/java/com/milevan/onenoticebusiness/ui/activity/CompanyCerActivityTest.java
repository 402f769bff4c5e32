/*
 * Signs in as merchant 6, waits for the hub to show its company name, clicks the company row and
 * builds the form from the very Intent the hub started. The test fills in the phone and answers
 * the picture pick with a PNG through CertAndWalletSupport. It then submits, waits for the form to
 * finish and reads the stored certification back from the server. A second test submits a form
 * that has only a licence number and expects the prompt for the name.
 */
package com.milevan.onenoticebusiness.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Company certification: the seed merchant 6 reopens its passed one and files it again. */
@RunWith(RobolectricTestRunner.class)
public class CompanyCerActivityTest {

    @Test
    public void reopensPrefilledAndRefilesWithANewLicencePicture() throws Exception {
        TestServer.signIn("13800000006", "six666");
        // The gallery provider has to be registered before the form resolves the picked Uri.
        CertAndWalletSupport.setUpGallery();
        BrandCertificationActivity hub = Robolectric.buildActivity(BrandCertificationActivity.class).setup().get();
        TestServer.idleUntil(() -> "北辰文化".equals(((TextView) hub.findViewById(R.id.company_certv)).getText().toString()), 10_000);
        hub.findViewById(R.id.company_cerll).performClick();
        Intent start = shadowOf(hub).getNextStartedActivity();
        assertEquals(CompanyCerActivity.class.getName(), start.getComponent().getClassName());

        // Reusing the hub's Intent carries whatever extras the hub added, and the three prefilled
        // fields below are checked against them.
        CompanyCerActivity form = Robolectric.buildActivity(CompanyCerActivity.class, start).setup().get();
        assertEquals("北辰文化", field(form, R.id.name_edt).getText().toString());
        assertEquals("91120000MA06B7C8", field(form, R.id.zhao_edt).getText().toString());
        assertEquals("天津市和平区南京路66号", field(form, R.id.address_edt).getText().toString());
        field(form, R.id.phone_edt).setText("13800000006");
        form.findViewById(R.id.add_iv).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        // Delivers the picture as the result of the request the add button started, so no real
        // gallery is involved.
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK,
                CertAndWalletSupport.picked(CertAndWalletSupport.picture("licence")));
        form.findViewById(R.id.submit_tv).performClick();
        TestServer.idleUntil(form::isFinishing, 10_000);
        assertEquals("递交成功！", ShadowToast.getTextOfLatestToast());

        JsonObject auth = TestServer.post("auth/qryMerchantAuth", "merchantid", "6").getAsJsonObject("data");
        assertEquals(2, auth.get("type").getAsInt());
        assertEquals(1, auth.get("status").getAsInt());
        assertEquals("13800000006", auth.get("phone").getAsString());
        // The url is passed as the failure message so a mismatch shows the stored value. It must
        // point under /files/up/.
        assertTrue(auth.get("url").getAsString(), auth.get("url").getAsString().contains("/files/up/"));
    }

    @Test
    public void anEmptyCompanyNameIsAskedFor() throws Exception {
        TestServer.signIn();
        // Built without extras, so the name field starts empty.
        CompanyCerActivity form = Robolectric.buildActivity(CompanyCerActivity.class).setup().get();
        field(form, R.id.zhao_edt).setText("91110000XX");
        form.findViewById(R.id.submit_tv).performClick();
        assertEquals("请输入公司名称！", CertAndWalletSupport.dialogText(R.id.dialog_notice_describe_tv));
    }

    private static EditText field(Activity activity, int id) {
        return (EditText) activity.findViewById(id);
    }
}
