/*
 * Tests the notices screen against the signed-in test server in two ways: through an unpaid notice
 * each test run creates, and through published cards for notices already on the server. The unpaid
 * test finds its row in the list, then checks the pay button, a row tap and a long-press delete.
 * The card tests scroll the published tab's RecyclerView to the card with a given title, tap one
 * of its buttons, and check the activity it starts or the notice's new state on the server. The
 * unpaid notice is removed by title after every test, so a failed run does not leave it behind.
 */
package com.milevan.onenoticebusiness.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.TestServer;
import com.milevan.onenoticebusiness.model.ActiviListDataModel;

import chatui.activity.IMChatActivity;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** My notices: the unpaid ones (pay, open, delete) and the published ones with their card's actions. */
@RunWith(RobolectricTestRunner.class)
public class MyActorActivityTest {

    /**
     * Used both to find the created row and to remove it in tidyUp.
     */
    private static final String UNPAID = "试镜助理";

    private Activity myActor;

    @Before
    public void signIn() throws Exception {
        TestServer.signIn();
    }

    /**
     * Kept apart from signIn so the unpaid test can create its notice before the screen loads its
     * lists.
     */
    private void open() {
        myActor = Robolectric.buildActivity(MyActorActivity.class).setup().get();
    }

    @After
    public void tidyUp() throws Exception {
        PublishSupport.removeNotices(TestServer.MERCHANT_ID, UNPAID);
    }

    /** the row of the unpaid list with this title, once listed */
    private int unpaidRow(ListView list, String title) throws Exception {
        // A one-element array because the polling lambda cannot assign a local; if the title
        // appears twice, the later row wins.
        int[] at = {-1};
        TestServer.idleUntil(() -> {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (title.equals(((ActiviListDataModel) list.getAdapter().getItem(i)).title)) {
                    at[0] = i;
                }
            }
            // False until the title is listed, so idleUntil keeps idling the main looper and
            // retrying, and fails after ten seconds.
            return at[0] >= 0;
        }, 10_000);
        return at[0];
    }

    /** the published tab's card with this title, scrolled to as a user does */
    private View card(String title) throws Exception {
        // Reuses the open screen, which lets the rating test call card again inside its poll; each
        // call re-taps the published tab.
        if (myActor == null) {
            open();
        }
        myActor.findViewById(R.id.publish_tv).performClick();
        RecyclerView cards = myActor.findViewById(R.id.rl);
        TestServer.idleUntil(() -> cards.getAdapter().getItemCount() > 0, 10_000);
        for (int i = 0; i < cards.getAdapter().getItemCount(); i++) {
            // Only rows that have been laid out have view holders, so each position is scrolled
            // into view and the looper idled before its holder is looked up; a null holder is
            // skipped.
            cards.scrollToPosition(i);
            ShadowLooper.idleMainLooper();
            RecyclerView.ViewHolder holder = cards.findViewHolderForAdapterPosition(i);
            if (holder != null && title.equals(((TextView) holder.itemView.findViewById(R.id.activi_detail_title_tv)).getText().toString())) {
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the card drops taps in quick succession
                return holder.itemView;
            }
        }
        // Reached when no card carries the title, for example if the server no longer lists that
        // notice as published.
        throw new AssertionError("no card " + title);
    }

    @Test
    public void unpaidNoticeIsPaidOpenedAndDeleted() throws Exception {
        // The returned JSON carries the id the server assigned, which both the pay and the open
        // intents must carry.
        JsonObject notice = PublishSupport.unpaidNotice(TestServer.MERCHANT_ID, UNPAID, "80", "3", 2);
        open();
        ListView shown = myActor.findViewById(R.id.lv);
        int row = unpaidRow(shown, UNPAID);
        View rowView = shown.getAdapter().getView(row, null, shown);

        rowView.findViewById(R.id.activi_pay_tv).performClick();
        Intent pay = shadowOf(myActor).getNextStartedActivity();
        assertEquals(PaySelectActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(1, pay.getIntExtra("type", 0));
        // The amount travels as a string with two decimals, not as a number.
        assertEquals("480.00", pay.getStringExtra("money"));
        assertEquals(notice.get("id").getAsInt(), pay.getIntExtra("id", 0));

        shown.performItemClick(rowView, row, row);
        Intent open = shadowOf(myActor).getNextStartedActivity();
        assertEquals(ActiviDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(notice.get("id").getAsInt(), open.getIntExtra("id", 0));

        // Long-press is reached through the listener directly, with the same row view and position
        // as the tap.
        shown.getOnItemLongClickListener().onItemLongClick(shown, rowView, row, row);
        assertEquals("确认删除该通告？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_select_tv)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_select_ok_btn).performClick();
        // Counted after confirming; the test then waits for exactly one row fewer and checks that
        // the server no longer returns the notice.
        int before = shown.getAdapter().getCount();
        TestServer.idleUntil(() -> shown.getAdapter().getCount() == before - 1, 10_000);
        assertNull(PublishSupport.notice(TestServer.MERCHANT_ID, "1", UNPAID));
    }

    @Test
    public void finishingASignedInNoticeOpensItsRating() throws Exception {
        View card = card("商场快闪舞者");
        assertEquals("活动", ((TextView) card.findViewById(R.id.activi_detail_typename_tv)).getText().toString());
        card.findViewById(R.id.finish_btn).performClick();

        // Re-finds the card on every poll because the list reloads after finishing; card throws
        // checked exceptions, which the lambda wraps.
        TestServer.idleUntil(() -> {
            try {
                return card("商场快闪舞者").findViewById(R.id.pingjia_rl).getVisibility() == View.VISIBLE;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }, 10_000);
        assertEquals(6, PublishSupport.notice(TestServer.MERCHANT_ID, "2", "商场快闪舞者").get("status").getAsInt());
    }

    @Test
    public void invitingTheSelectedOpensAChatGroup() throws Exception {
        // The button view is kept so the second tap goes to the same view as the first.
        View invite = card("年会串场主持").findViewById(R.id.yaoqing_btn);
        invite.performClick();

        TestServer.idleUntil(() -> "讨论组创建成功".equals(ShadowToast.getTextOfLatestToast()), 10_000);
        JsonObject notice = PublishSupport.notice(TestServer.MERCHANT_ID, "2", "年会串场主持");
        // After the group is made, the notice's isgroup holds the group's id instead of "0", and
        // that id must appear with the title in the merchant's group list.
        assertNotEquals("0", notice.get("isgroup").getAsString());
        String groups = TestServer.post("chat/qryChatGroupByMerchant", "userid", "1").getAsJsonArray("data").toString();
        // The whole group list is the failure message, so a mismatch shows what the server
        // returned.
        assertTrue(groups, groups.contains("\"id\":" + notice.get("isgroup").getAsString() + ",") && groups.contains("年会串场主持"));

        // the same card, tapped again, opens the group it made instead of making another
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        invite.performClick();
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // A missing start is mapped to null so it fails as a wrong class name rather than a
        // NullPointerException.
        assertEquals(IMChatActivity.class.getName(), chat == null ? null : chat.getComponent().getClassName());
        assertEquals(notice.get("isgroup").getAsInt(), chat.getIntExtra("groupid", 0));
    }

    @Test
    public void cardsOpenRollCallEvaluationAndSuspension() throws Exception {
        card("门店开业礼仪").findViewById(R.id.name_btn).performClick();
        Intent rollCall = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RenNameActivity.class.getName(), rollCall.getComponent().getClassName());
        assertEquals(1, rollCall.getIntExtra("number", 0));

        card("新品发布模特").findViewById(R.id.pingjia_btn).performClick();
        Intent evaluate = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EvaluationActivity.class.getName(), evaluate.getComponent().getClassName());

        card("车展讲解员").findViewById(R.id.stop_btn).performClick();
        Intent suspend = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BreakActhorActivity.class.getName(), suspend.getComponent().getClassName());
        // The same notice id that BreakActhorActivityTest opens directly.
        assertEquals(318, suspend.getIntExtra("id", 0));
    }
}
