/*
 * Tests the third step, where the description, photos and reminded names are added and publishing
 * then pays. step3() builds the screen signed in as the certified merchant, with extras shaped
 * like step 2's output, and the paytype chosen per test. addPhoto() and payResult() cover the
 * picker round trip and the wait for the network work to finish. Results are checked on the
 * server: the notice under the status strings "1" and "2", the announcement list, the wallet
 * balance and the merchant's dynamics. tidyUp() deletes what each test created, matched by TITLE
 * and POST, so reruns start empty.
 */
package com.milevan.onenoticebusiness.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.TestServer;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Step 3: text, photos (picked, compressed, uploaded), reminded stars, publish, pay; and a post. */
@RunWith(RobolectricTestRunner.class)
public class NewActor3ActivityTest {

    /**
     * TITLE and POST are the marker texts tidyUp uses to find the notices and posts a test
     * created.
     */
    private static final String TITLE = "年货节广告";
    private static final String POST = "新年开工啦";

    @After
    public void tidyUp() throws Exception {
        PublishSupport.removeNotices(2, TITLE);
        // Lists user 2's dynamics with pageSize 100 so that one page reaches them all, then
        // removes by id every one titled POST.
        for (JsonElement d : TestServer.post("merchant/qryMerchantDyna", "querytype", "2", "userid", "2", "pageSize", "100").getAsJsonArray("data")) {
            if (d.getAsJsonObject().get("title").getAsString().equals(POST)) {
                TestServer.post("star/removeDynamic", "id", d.getAsJsonObject().get("id").getAsString());
            }
        }
    }

    /**
     * paytype is the only extra that varies: 4 leads to a wallet charge and 2 to an unpaid result,
     * as the tests below assert.
     */
    private Activity step3(int paytype) throws Exception {
        TestServer.signIn(PublishSupport.CERTIFIED_PHONE, PublishSupport.CERTIFIED_PASSWORD);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewActor3Activity.class)
                .putExtra("come_from", PublishActivity.NEW_NOTICE).putExtra("typeid", 2).putExtra("title", TITLE).putExtra("detailed", "和平路9号")
                .putExtra("region", "北京市东城区").putExtra("beforetime", "2027-01-10 09:00").putExtra("begintime", "2027-01-11 09:00")
                .putExtra("endtime", "2027-01-11 18:00").putExtra("artisttype", 3).putExtra("number", 1).putExtra("hourly", 100f)
                .putExtra("duration", "2").putExtra("money", "200.0").putExtra("paytype", paytype);
        return Robolectric.buildActivity(NewActor3Activity.class, intent).setup().get();
    }

    /** taps the add tile and hands back the picker's choice of one picture */
    private static void addPhoto(Activity activity) throws Exception {
        GridView grid = activity.findViewById(R.id.add_image_gv);
        // The add tile is the grid's last item. Its view is obtained from the adapter and its
        // add_image child is clicked, which starts the picker.
        grid.getAdapter().getView(grid.getAdapter().getCount() - 1, null, grid).findViewById(R.id.add_image).performClick();
        Intent toPicker = shadowOf(activity).getNextStartedActivity();
        String photo = PublishSupport.picture(activity.getCacheDir(), "stage.png");
        // The picker answers with a list of file paths under "last_modified_list"; here it holds a
        // single picture made in the cache dir.
        shadowOf(activity).receiveResult(toPicker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("last_modified_list", new ArrayList<>(Arrays.asList(photo))));
    }

    /** the certified merchant's wallet balance */
    private static BigDecimal balance() throws Exception {
        return new BigDecimal(TestServer.post("pay/wallet/getWallet", "userid", "2", "usertype", "2")
                .getAsJsonObject("data").get("balance").getAsString());
    }

    private static Intent payResult(Activity activity) throws Exception {
        // Publishing uploads, sends and pays over the network, so the test waits up to 20 s. peek
        // does not consume the intent; getNextStartedActivity then takes it.
        TestServer.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null, 20_000);
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
        return result;
    }

    @Test
    public void noticeWithPhotoAndRemindedStarIsPaidFromTheWalletAndPublished() throws Exception {
        Activity step3 = step3(4);
        ((EditText) step3.findViewById(R.id.publish_edit)).setText("需要一名主持，有晚会经验");
        addPhoto(step3);
        step3.findViewById(R.id.tag_ly).performClick();
        Intent toRemind = shadowOf(step3).getNextStartedActivity();
        assertEquals(RemindActivity.class.getName(), toRemind.getComponent().getClassName());
        // The ids string becomes the notice's remindlist, and the label shows the returned name
        // followed by 等.
        shadowOf(step3).receiveResult(toRemind, Activity.RESULT_OK, new Intent().putExtra("remindIds", "101").putExtra("remindName", "林小夏"));
        assertEquals("林小夏等", ((TextView) step3.findViewById(R.id.remindname_tv)).getText().toString());
        // The balance is read just before publishing so that the charge can be checked as a
        // difference.
        BigDecimal balance = balance();
        step3.findViewById(R.id.publish_tv).performClick();

        assertEquals(0, payResult(step3).getIntExtra("result", -1));
        JsonObject published = PublishSupport.notice(2, "2", TITLE);
        assertNotNull(published);
        // The stored photo URL must contain "files/up/", which shows the picked file went through
        // upload; the URL itself is the failure message.
        assertTrue(published.get("photourl").getAsString(), published.get("photourl").getAsString().contains("files/up/"));
        assertEquals("101", published.get("remindlist").getAsString());
        assertTrue(TestServer.post("merchant/qryAnnouncement", "pageSize", "100").getAsJsonArray("data").toString().contains(TITLE));
        // The charge equals the money extra "200.0". For example, a balance of 1000 must drop to
        // 800.
        assertEquals(balance.subtract(new BigDecimal("200")), balance());
    }

    @Test
    public void alipayAnswersUnpaidAndTheNoticeStaysUnpaid() throws Exception {
        Activity step3 = step3(2);
        ((EditText) step3.findViewById(R.id.publish_edit)).setText("需要一名主持");
        step3.findViewById(R.id.publish_tv).performClick();

        // With paytype 2, the result is -1 with a failure toast. The notice is created but is
        // found only under status "1", never "2".
        assertEquals(-1, payResult(step3).getIntExtra("result", 0));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertNotNull(PublishSupport.notice(2, "1", TITLE));
        assertNull(PublishSupport.notice(2, "2", TITLE));
    }

    @Test
    public void postWithPhotoIsPublished() throws Exception {
        TestServer.signIn(PublishSupport.CERTIFIED_PHONE, PublishSupport.CERTIFIED_PASSWORD);
        // Opened with NEW_DYNAMIC and no notice extras, the same screen publishes a post instead.
        // It ends by opening HomeActivity with a success toast.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewActor3Activity.class).putExtra("come_from", PublishActivity.NEW_DYNAMIC);
        Activity post = Robolectric.buildActivity(NewActor3Activity.class, intent).setup().get();
        ((EditText) post.findViewById(R.id.publish_edit)).setText(POST);
        addPhoto(post);
        post.findViewById(R.id.publish_tv).performClick();

        TestServer.idleUntil(() -> shadowOf(post).peekNextStartedActivity() != null, 20_000);
        assertEquals(HomeActivity.class.getName(), shadowOf(post).getNextStartedActivity().getComponent().getClassName());
        assertEquals("发布成功！", ShadowToast.getTextOfLatestToast());
        // Takes the first entry of the merchant's dynamics, expecting the post just published to
        // be there.
        JsonObject mine = TestServer.post("merchant/qryMerchantDyna", "querytype", "2", "userid", "2")
                .getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(POST, mine.get("title").getAsString());
        assertTrue(mine.get("worksimg").getAsString().contains("files/up/"));
    }

    @Test
    public void aCharacterTypedPastTheLimitIsTakenBack() throws Exception {
        EditText text = step3(4).findViewById(R.id.publish_edit);
        // 100 characters fill the field. Inserting one more at position 100 must be undone,
        // leaving the text and the cursor as they were.
        String full = "字".repeat(100);
        text.setText(full);
        text.setSelection(100);
        text.getText().insert(100, "多");

        assertEquals(full, text.getText().toString());
        assertEquals(100, text.getSelectionStart());
    }

    @Test
    public void noticeWithoutTextIsNotSent() throws Exception {
        Activity step3 = step3(4);
        // With no description, a dialog names the missing field and nothing reaches the server, so
        // no notice exists under status "1".
        step3.findViewById(R.id.publish_tv).performClick();

        assertEquals("描述未填写！", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_notice_describe_tv)).getText().toString());
        assertNull(PublishSupport.notice(2, "1", TITLE));
    }
}
