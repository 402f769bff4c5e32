/*
 * Robolectric tests of the group chat screen against the test server. Each test signs in, then
 * opens IMChatActivity for a group through open(), which waits until the message list's adapter
 * has rows. The test then drives the input bar, the more menu or the voice button, and polls the
 * adapter until the last message reaches SENT. Results are checked in the rows the adapter draws,
 * found by their text through inRow and find, and in the server's chat record fetched with
 * TestServer.post. The socket manager is a shared singleton, so logOut releases it after every
 * test.
 */
package chatui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import chatui.fragment.IMChatFragment;

import com.milevan.onenoticebusiness.TestServer;
import com.milevan.onenoticebusiness.socket.manager.SocketThreadManager;
import com.milevan.onenoticebusiness.ui.activity.PhotoViewActivity;
import com.milevan.onenoticebusiness.utils.DataUtils;
import com.wyuxks.imui.R;
import com.wyuxks.imui.model.IMessage;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;


/**
 * Chat groups of the seed merchant: group 1 holds 12 messages (history), group 3 (members stars 101 and
 * 104) is where these tests send and receive. Each test waits for the history before acting.
 */
@RunWith(RobolectricTestRunner.class)
public class IMChatActivityTest {

    /**
     * The status the tests wait for on the last message before they look for it in the server's
     * chat record.
     */
    private static final int SENT = 100;

    private IMChatActivity activity;
    private ListView list;

    @Before
    public void signIn() throws Exception {
        TestServer.signIn();
    }

    @After
    public void logOut() {
        SocketThreadManager.sharedInstance().releaseInstance();
    }

    /** the socket login the app does after signing in; waits for the server's answer (it starts the heartbeat) */
    public static void socketLogin() throws InterruptedException {
        // Public and static so other tests can reuse the same login sequence. The threads are
        // started before the login message is queued.
        SocketThreadManager.sharedInstance().startThreads();
        SocketThreadManager.sharedInstance().sendLoginMsg(DataUtils.getLoginInfoPacket(), null);
        AlarmManager am = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        // A scheduled alarm is the visible trace of the server's answer, so the wait polls the
        // shadow AlarmManager for up to 10 seconds.
        TestServer.idleUntil(() -> shadowOf(am).peekNextScheduledAlarm() != null, 10_000);
    }

    private void open(int groupid, String name) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IMChatActivity.class)
                .putExtra("groupid", groupid).putExtra("chatType", 2).putExtra("chatName", name);
        // setup() runs the whole creation lifecycle through resume, so the history request has
        // already been issued when the polling begins.
        activity = Robolectric.buildActivity(IMChatActivity.class, intent).setup().get();
        list = activity.findViewById(R.id.message_list);
        // Every test acts only after this, so a row it appends is never mixed up with history rows
        // that arrive later.
        TestServer.idleUntil(() -> list.getAdapter().getCount() > 0, 10_000);
    }

    private IMessage last() {
        // The newest message sits at the adapter's last position. Callers use this only after
        // open() has seen rows.
        return (IMessage) list.getAdapter().getItem(list.getAdapter().getCount() - 1);
    }

    /** a view in the row of this message whose text is text (the row as the list draws it) */
    private View inRow(int position, String text) {
        // Asks the adapter for a fresh row view instead of reading the ListView's children, so
        // rows that are off screen or not yet laid out can be checked too.
        return find(list.getAdapter().getView(position, null, list), text);
    }

    /**
     * Depth-first search that returns the first TextView whose whole text equals text, or null.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void send(String text) {
        ((EditText) activity.findViewById(R.id.et_sendmessage)).setText(text);
        activity.findViewById(R.id.btn_send).performClick();
    }

    private void holdToTalk(int seconds) {
        // Switches the input bar to voice mode before the press-to-speak button is touched.
        activity.findViewById(R.id.btn_set_mode_voice).performClick();
        View talk = activity.findViewById(R.id.btn_press_to_speak);
        long now = SystemClock.uptimeMillis();
        talk.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Advancing the main looper's clock between down and up is what makes the recording last
        // the given seconds. The up event carries the new uptime.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        talk.dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
    }

    @Test
    public void aRecreatedChatKeepsOneChatFragment() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IMChatActivity.class)
                .putExtra("groupid", 3).putExtra("chatType", 2).putExtra("chatName", "发布会礼仪");
        ActivityController<IMChatActivity> chat = Robolectric.buildActivity(IMChatActivity.class, intent).setup();
        chat.recreate();

        // Recreation restores the saved fragments. A count of 1 shows that the activity does not
        // add a second chat fragment on top of the restored one.
        assertEquals(1, chat.get().getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof IMChatFragment).count());
    }

    @Test
    public void historyShowsTheNewestPageThenOlderOnesAtTheTop() throws Exception {
        open(1, "汽车广告女主角");
        // The first page holds 10 of group 1's 12 messages, and the newest comes last.
        TestServer.idleUntil(() -> list.getAdapter().getCount() == 10, 10_000);
        assertEquals("有的，放心", last().txt);
        assertTrue(inRow(0, "欢迎加入讨论组") != null);

        // Selecting the top row, laying out the list so the selection takes effect, then reporting
        // an idle scroll is what asks for the older page.
        list.setSelection(0);
        list.layout(0, 0, 480, 800);
        shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // The two older messages are put at the front, so they take positions 0 and 1.
        TestServer.idleUntil(() -> list.getAdapter().getCount() == 12, 10_000);
        assertTrue(inRow(0, "大家好，我是林小夏") != null);
        assertTrue(inRow(1, "你好，我是周子航") != null);
    }

    @Test
    public void aTextIsSentAndStored() throws Exception {
        open(3, "发布会礼仪");
        send("明天上午九点集合");
        // The sent text is in the last row at once, before the server has answered.
        assertTrue(inRow(list.getAdapter().getCount() - 1, "明天上午九点集合") != null);
        TestServer.idleUntil(() -> last().status == SENT, 10_000);
        // Finding the text in the server's record for group 3 shows that it was stored, not only
        // shown.
        assertTrue(TestServer.post("chat/qryChatInfo", "groupid", "3", "userId", "1", "usertype", "2").toString().contains("明天上午九点集合"));
    }

    @Test
    public void aFailedTextIsSentAgainByTappingItsMark() throws Exception {
        open(3, "发布会礼仪");
        String server = System.getProperty("notice.server");
        // A server socket on port 0 takes a free port, and closing it at the end of the block
        // leaves an address where nothing listens, so the send cannot get through.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("notice.server", "127.0.0.1:" + closed.getLocalPort());
        }
        send("请带好身份证");
        TestServer.idleUntil(() -> last().status == 101, 10_000);
        // The real address is restored before the retry, so tapping the mark resends to the live
        // server.
        System.setProperty("notice.server", server);

        // The failed message's row holds a view whose text is "!"; clicking it is the retry.
        inRow(list.getAdapter().getCount() - 1, "!").performClick();
        TestServer.idleUntil(() -> last().status == SENT, 10_000);
        assertTrue(TestServer.post("chat/qryChatInfo", "groupid", "3", "userId", "1", "usertype", "2").toString().contains("请带好身份证"));
    }

    @Test
    public void aPictureFromTheGalleryIsUploadedSentAndOpensFullScreen() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_FINE_LOCATION);
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "stage.png");
        // The file only has to exist and be readable for the upload, so four bytes are enough.
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        open(3, "发布会礼仪");
        activity.findViewById(R.id.btn_more).performClick();
        ((View) find(activity.findViewById(R.id.input_menu), "图片").getParent()).performClick();
        // The started request is checked to be ACTION_PICK, then answered as the gallery would,
        // with a file Uri of the prepared picture.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        TestServer.idleUntil(() -> last().status == SENT, 10_000);
        String url = last().url;
        // The URL must point at the test server's upload path, and it must also appear in the
        // stored chat record.
        assertTrue(url, url.startsWith("http://" + TestServer.address() + "/files/up/"));
        assertTrue(TestServer.post("chat/qryChatInfo", "groupid", "3", "userId", "1", "usertype", "2").toString().contains(url));

        View row = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        // the row: time, then the line of marks, bubble column and avatar; the picture is in the bubble
        ViewGroup column = (ViewGroup) ((ViewGroup) ((ViewGroup) row).getChildAt(1)).getChildAt(2);
        column.getChildAt(1).performClick();
        Intent photo = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoViewActivity.class.getName(), photo.getComponent().getClassName());
        // The full-screen viewer gets the uploaded URL in the "worksimg" extra.
        assertEquals(url, photo.getStringExtra("worksimg"));
    }

    @Test
    public void aVoiceMessageIsUploadedAndSentWithItsLength() throws Exception {
        open(3, "发布会礼仪");
        holdToTalk(3);
        TestServer.idleUntil(() -> last().status == SENT, 10_000);
        assertEquals(1, last().infoType);
        // The label shows the 3 seconds the looper was advanced, so the length comes from the time
        // the button was held.
        assertTrue(inRow(list.getAdapter().getCount() - 1, "语音 3\"") != null);
        assertTrue(TestServer.post("chat/qryChatInfo", "groupid", "3", "userId", "1", "usertype", "2").toString().contains(last().url));
    }

    @Test
    public void aVoiceMessageOverSixtySecondsIsNotSent() throws Exception {
        open(3, "发布会礼仪");
        // Counted before holding. A 61-second hold must only show the toast and append no row.
        int rows = list.getAdapter().getCount();
        holdToTalk(61);
        assertEquals("语音消息不能超过60秒", ShadowToast.getTextOfLatestToast());
        assertEquals(rows, list.getAdapter().getCount());
    }

    @Test
    public void aMessageAnotherMemberSendsArrivesOverTheSocket() throws Exception {
        // Incoming messages arrive over the socket, so the socket login has to come before the
        // chat opens.
        socketLogin();
        open(3, "发布会礼仪");
        // Member 104 posts through the server rather than through this screen, so the row
        // appearing shows the pushed message reaching the list.
        TestServer.post("chat/sendChatInfo", "groupid", "3", "userId", "104", "usertype", "1", "infoType", "2", "txt", "我到现场了");
        // The count check keeps last() from reading an empty list while it waits.
        TestServer.idleUntil(() -> list.getAdapter().getCount() > 0 && "我到现场了".equals(last().txt), 10_000);
        int position = list.getAdapter().getCount() - 1;
        // The row shows the sender's name as well as the text.
        assertTrue(inRow(position, "王浩然") != null);
        assertTrue(inRow(position, "我到现场了") != null);
    }
}
