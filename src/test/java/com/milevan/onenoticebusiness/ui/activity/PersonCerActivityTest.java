/*
 * Tests the personal certification form. The first test signs in as merchant 7, opens the form
 * from the BrandCertificationActivity hub, fills the three fields and feeds a gallery pick to each
 * of the three image views. After submitting, it checks the auth record on the server and the
 * hub's pending state. The second test submits with no pictures and expects a dialog asking for
 * them. CertAndWalletSupport provides the gallery setup, the picture files, the pick result and
 * the dialog text.
 */
package com.milevan.onenoticebusiness.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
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

/** Personal certification, filed by the seed merchant that has none yet (merchant 7). */
@RunWith(RobolectricTestRunner.class)
public class PersonCerActivityTest {

    @Test
    public void filesThreeFieldsAndThreePicturesThenTheHubShowsItPending() throws Exception {
        TestServer.signIn("13800000007", "seven777");
        // The gallery setup comes first, because each image view starts an ACTION_PICK that the
        // test answers with a picture file.
        CertAndWalletSupport.setUpGallery();
        BrandCertificationActivity hub = Robolectric.buildActivity(BrandCertificationActivity.class).setup().get();
        hub.findViewById(R.id.person_cerll).performClick();
        Intent start = shadowOf(hub).getNextStartedActivity();
        assertEquals(PersonCerActivity.class.getName(), start.getComponent().getClassName());

        // The form is built from the intent the hub started, so it gets whatever extras the hub
        // put on it.
        PersonCerActivity form = Robolectric.buildActivity(PersonCerActivity.class, start).setup().get();
        ((EditText) form.findViewById(R.id.name_edt)).setText("东篱");
        ((EditText) form.findViewById(R.id.num_edt)).setText("440101199001011234");
        ((EditText) form.findViewById(R.id.phone_edt)).setText("13800000007");
        for (int id : new int[]{R.id.zheng_iv, R.id.fan_iv, R.id.add_iv}) {
            form.findViewById(id).performClick();
            ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
            // Each image view gets its own picture, named after its id, through the pick result.
            shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK,
                    CertAndWalletSupport.picked(CertAndWalletSupport.picture("id" + id)));
        }
        form.findViewById(R.id.renzheng_takephoto_submit_tv).performClick();
        // The form finishes itself after a successful upload and submit. The wait ends when it is
        // finishing, up to 10 s.
        TestServer.idleUntil(form::isFinishing, 10_000);
        assertEquals("递交成功！", ShadowToast.getTextOfLatestToast());

        // The stored record must have type 1, status 1, the typed identity, and three picture
        // fields whose URLs contain "/files/up/".
        JsonObject auth = TestServer.post("auth/qryMerchantAuth", "merchantid", "7").getAsJsonObject("data");
        assertEquals(1, auth.get("type").getAsInt());
        assertEquals(1, auth.get("status").getAsInt());
        assertEquals("440101199001011234", auth.get("identity").getAsString());
        for (String picture : new String[]{"identityF", "identityL", "broker"}) {
            assertTrue(auth.get(picture).getAsString(), auth.get(picture).getAsString().contains("/files/up/"));
        }

        BrandCertificationActivity again = Robolectric.buildActivity(BrandCertificationActivity.class).setup().get();
        // A freshly built hub loads the record asynchronously. It is ready once the personal row
        // shows the submitted name, and then its status icon must come from R.mipmap.cering.
        TestServer.idleUntil(() -> "东篱".equals(((TextView) again.findViewById(R.id.person_certv)).getText().toString()), 10_000);
        assertEquals(R.mipmap.cering, shadowOf(((ImageView) again.findViewById(R.id.person_status_iv)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void submittingWithoutThePicturesAsksForThem() throws Exception {
        TestServer.signIn();
        // Built with no pictures picked, the form refuses submission with a notice dialog instead
        // of sending anything.
        PersonCerActivity form = Robolectric.buildActivity(PersonCerActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.name_edt)).setText("林");
        ((EditText) form.findViewById(R.id.num_edt)).setText("110101199001011234");
        ((EditText) form.findViewById(R.id.phone_edt)).setText("13800000001");
        form.findViewById(R.id.renzheng_takephoto_submit_tv).performClick();
        assertEquals("请上传所需的认证图片", CertAndWalletSupport.dialogText(R.id.dialog_notice_describe_tv));
    }
}
