/*
 * Walks the merchant profile editor end to end and checks the server kept the changes. A fake
 * gallery result made from a PickedCursor and a registered stream supplies a real PNG, which is
 * compressed on disk. The brand name goes through BianjiActivity and the labels through
 * LabelListSelectActivity. Each child screen really runs, and its result is passed back to the
 * editor with resultOf and receiveResult. After saving, the profile is read from the server, and
 * restoreProfile posts the seed values back after every test.
 */
package com.milevan.onenoticebusiness.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.TestServer;
import com.milevan.onenoticebusiness.model.PersonInfoData;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/** "编辑资料" from the Mine tab: logo from the gallery, name in the text editor, labels in the picker, save. */
@RunWith(RobolectricTestRunner.class)
public class ZhiliaoBianjiActivityTest {

    /** the gallery's answer for one picked picture: its file path (MediaStore DATA) */
    private static class PickedCursor extends BaseCursor {
        /**
         * The file path returned for any column of the query.
         */
        private final String path;

        PickedCursor(String path) {
            this.path = path;
        }

        /**
         * It always reports a row, so callers that check moveToFirst read the path.
         */
        @Override
        public boolean moveToFirst() {
            return true;
        }

        /**
         * Every column name maps to index 0, which getString answers.
         */
        @Override
        public int getColumnIndex(String columnName) {
            return 0;
        }

        /**
         * The same path is returned for every column index.
         */
        @Override
        public String getString(int columnIndex) {
            return path;
        }

        /**
         * Closing does nothing because nothing is held open.
         */
        @Override
        public void close() {
        }
    }

    @After
    public void restoreProfile() throws Exception {
        // Runs after each test, even a failed one, and puts the seed merchant's logo, name, image,
        // introduction, origin and labels back, so a saved edit does not reach other tests.
        TestServer.post("user/updateMerchantInfo", "id", "1", "logo", "files/logo1.png", "merchantname", "星光传媒",
                "image", "files/image1.png", "introduce", "影视广告拍摄与艺人经纪", "origin", "北京", "userlabel", "广告,影视", "stylelabel", "时尚");
    }

    /**
     * Searches depth-first from root and returns the first TextView whose whole text equals text,
     * or null when none does.
     */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Asserts the child screen finished with RESULT_OK and returns its result intent, which the
     * test then hands to the parent as Android would.
     */
    private static Intent resultOf(Activity activity) {
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return shadowOf(activity).getResultIntent();
    }

    @Test
    public void savesANewLogoNameAndLabelsThatTheNextReadShows() throws Exception {
        TestServer.signIn();
        ZhiliaoBianjiActivity activity = Robolectric.buildActivity(ZhiliaoBianjiActivity.class).setup().get();

        // logo: action sheet, then the gallery hands back a picture, which is compressed
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        // A real 1600 by 900 PNG is written so that decoding and compression run on actual image
        // data.
        ImageIO.write(new BufferedImage(1600, 900, BufferedImage.TYPE_INT_RGB), "png", picture);
        // This URI is known only to the shadow content resolver: setCursor answers the query for
        // the file path, and registerInputStream answers the stream open.
        Uri uri = Uri.parse("content://gallery.test/images/7");
        shadowOf(activity.getContentResolver()).setCursor(uri, new PickedCursor(picture.getAbsolutePath()));
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new FileInputStream(picture));
        activity.findViewById(R.id.headiv_layout).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        withText(sheet.getWindow().getDecorView(), "从手机相册选择").performClick();
        // The "from album" choice fires an ACTION_PICK intent, whose result is then fed back with
        // the URI.
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        File compressed = new File(activity.getCacheDir(), "luban_disk_cache");
        // Compression writes into luban_disk_cache, so a file appearing there shows the picked
        // logo has been processed.
        TestServer.idleUntil(() -> compressed.list() != null && compressed.list().length > 0, 10_000);

        // brand name in the text editor
        activity.findViewById(R.id.pinpai_name_layout).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        BianjiActivity editor = Robolectric.buildActivity(BianjiActivity.class, edit).setup().get();
        assertEquals("品牌名称", ((TextView) editor.findViewById(R.id.biji_title)).getText().toString());
        ((EditText) editor.findViewById(R.id.information_input_et)).setText("星光影视");
        editor.findViewById(R.id.information_input_tv).performClick();
        // The editor's result goes back under the same intent that started it, and resultOf first
        // asserts the editor finished with RESULT_OK.
        shadowOf(activity).receiveResult(edit, Activity.RESULT_OK, resultOf(editor));
        assertEquals("星光影视", ((TextView) activity.findViewById(R.id.pinpai_name_tv)).getText().toString());

        // user labels in the label picker
        activity.findViewById(R.id.user_tag_layout).performClick();
        Intent labels = shadowOf(activity).getNextStartedActivity();
        assertEquals(LabelListSelectActivity.class.getName(), labels.getComponent().getClassName());
        LabelListSelectActivity picker = Robolectric.buildActivity(LabelListSelectActivity.class, labels).setup().get();
        GridView grid = picker.findViewById(R.id.label_show_gv);
        // The picker's labels load from the server, so the test waits until one shows the wanted
        // text.
        TestServer.idleUntil(() -> withText(grid, "网剧") != null, 10_000);
        View label = withText(grid, "网剧");
        // The label is clicked through the grid's item click so that the picker's own selection
        // handler runs.
        grid.performItemClick(label, grid.getPositionForView(label), 0);
        picker.findViewById(R.id.information_labelselect_tv).performClick();
        shadowOf(activity).receiveResult(labels, Activity.RESULT_OK, resultOf(picker));
        assertEquals("网剧", ((TextView) activity.findViewById(R.id.user_tag_tv)).getText().toString());

        // Saving uploads the logo and posts the profile, and the screen finishes only after that.
        activity.findViewById(R.id.save_ziliao_tv).performClick();
        TestServer.idleUntil(activity::isFinishing, 10_000);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        // The profile is read back from qryMerchantCom and parsed with Gson, which proves the
        // values reached the server.
        PersonInfoData.DataBean saved = new Gson().fromJson(TestServer.post("merchant/qryMerchantCom", "merchantid", "1"), PersonInfoData.class).data;
        assertEquals("星光影视", saved.merchantname);
        assertEquals("网剧", saved.userlabel);
        // The uploaded logo gets a new path under files/up/ ending in .jpg, even though the picked
        // file was a PNG; the failure message shows the actual path.
        assertTrue(saved.logo, saved.logo.contains("files/up/") && saved.logo.endsWith(".jpg"));
    }
}
