/*
 * Runs the app's chat socket classes against a PushServer on a free loopback port. setUp starts
 * that server for each test, drops any connection an earlier test left, and aims
 * SocketThreadManager.PORT at it. login starts the manager's threads and sends the login packet,
 * and the heartbeat alarm that heartAlarm then finds shows the login was answered. Pushed frames
 * are parsed and posted through EventBus to the Inbox on the main thread, so await keeps draining
 * the main looper until a value appears. tearDown undoes each change in reverse order.
 */
package com.milevan.onenoticebusiness.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.milevan.onenoticebusiness.model.chat.ContentModel;
import com.milevan.onenoticebusiness.receiver.AlarmReceiver;
import com.milevan.onenoticebusiness.socket.manager.SocketThreadManager;
import com.milevan.onenoticebusiness.utils.AlarmUtil;
import com.milevan.onenoticebusiness.utils.DataUtils;
import com.milevan.onenoticebusiness.utils.SPUtils;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;
import noticeserver.PushServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * The socket push channel through the app's own classes (SocketThreadManager, DataUtils, NoticeManager,
 * AlarmReceiver) against the replacement push server on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class SocketRoundTripTest {

    /**
     * setUp stores this as user_id before login, and every push in these tests is addressed to it.
     */
    private static final int USER = 7;
    /**
     * A one-item JSON array of type 1 whose content.content is itself a JSON string carrying the
     * chat fields the tests check: groupid 12, infoType 2, nickname and text.
     */
    static final String CHAT = "[{\"type\":1,\"content\":{\"content\":"
            + "\"{\\\"groupid\\\":12,\\\"infoType\\\":2,\\\"userId\\\":3,\\\"nickname\\\":\\\"小王\\\",\\\"text\\\":\\\"明天几点到？\\\"}\","
            + "\"sendUser\":3}}]";

    private PushServer server;
    private String oldServer;
    private int oldPort;
    private final Inbox inbox = new Inbox();

    /**
     * Public and static so SocketRulesTest can share it. EventBus delivers by event type, so lists
     * of ContentModel go to chats and strings go to strings, each on the main thread.
     */
    public static class Inbox {
        final List<List<ContentModel>> chats = new ArrayList<>();
        final List<String> strings = new ArrayList<>();

        @Subscribe(threadMode = ThreadMode.MainThread)
        public void onChats(List<ContentModel> list) {
            chats.add(list);
        }

        @Subscribe(threadMode = ThreadMode.MainThread)
        public void onString(String s) {
            strings.add(s);
        }
    }

    @Before
    public void setUp() throws IOException {
        server = PushServer.start(0);
        SocketThreadManager.sharedInstance().releaseInstance(); // a chat connection a sign-in test left
        oldPort = SocketThreadManager.PORT;
        // Set before login opens a connection, so the app connects to this test's server.
        SocketThreadManager.PORT = server.port();
        oldServer = System.getProperty("notice.server");
        System.setProperty("notice.server", "127.0.0.1:" + server.port());
        SPUtils.getInstance().putInt("user_id", USER);
        EventBus.getDefault().register(inbox);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(inbox);
        SocketThreadManager.sharedInstance().releaseInstance();
        server.stop();
        SocketThreadManager.PORT = oldPort;
        if (oldServer == null) {
            System.clearProperty("notice.server");
        } else {
            System.setProperty("notice.server", oldServer);
        }
    }

    @Test
    public void loginIsAnsweredAndPushedMessagesReachTheScreens() {
        login();

        // The heartbeat alarm is set only after the login reply has been parsed, so finding it
        // shows the server answered the login.
        ShadowAlarmManager.ScheduledAlarm alarm = await(this::heartAlarm, 5000);
        assertEquals(AlarmUtil.HEART_ID, shadowOf(alarm.operation).getSavedIntent().getIntExtra("id", -1));

        assertTrue(server.push(USER, CHAT));
        List<ContentModel> chat = await(() -> inbox.chats.isEmpty() ? null : inbox.chats.get(0), 5000);
        assertEquals(1, chat.size());
        assertEquals(12, chat.get(0).groupid);
        assertEquals(2, chat.get(0).infoType);
        assertEquals("小王", chat.get(0).nickname);
        assertEquals("明天几点到？", chat.get(0).text);

        // A type-2 item is a notice. It posts the string msg push and no chat list, so the chat
        // count stays at one.
        assertTrue(server.push(USER, "[{\"type\":2,\"content\":{\"content\":\"你的通告已通过审核\"}}]"));
        assertEquals("msg push", await(() -> inbox.strings.isEmpty() ? null : inbox.strings.get(0), 5000));
        assertEquals(1, inbox.chats.size());
    }

    @Test
    public void heartbeatAlarmSendsAndRearms() throws PackageManager.NameNotFoundException {
        login();
        ShadowAlarmManager.ScheduledAlarm alarm = await(this::heartAlarm, 5000);
        Intent intent = shadowOf(alarm.operation).getSavedIntent();
        // getNextScheduledAlarm removes the first scheduled alarm from the shadow, so heartAlarm
        // below can only find an alarm the receiver sets again.
        alarmShadow().getNextScheduledAlarm();

        // Read before the receiver runs, so a trigger time at least HEART_TIME past it can only
        // come from a new alarm.
        long before = System.currentTimeMillis();
        // Calls the receiver directly with the alarm's saved intent, as the alarm firing would.
        new AlarmReceiver().onReceive(RuntimeEnvironment.getApplication(), intent);

        ShadowAlarmManager.ScheduledAlarm next = heartAlarm();
        assertNotNull("heartbeat alarm set again", next);
        assertTrue(next.triggerAtTime >= before + AlarmUtil.HEART_TIME);
        // Android 12+ refuses, for an app targeting it (the manifest targets 34), a PendingIntent with no
        // mutability flag and an exact alarm without its permission
        assertTrue(shadowOf(alarm.operation).isImmutable() && shadowOf(next.operation).isImmutable());
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(Arrays.asList(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions).contains("android.permission.USE_EXACT_ALARM"));
        // the connection still carries pushes after the heartbeat went out
        assertTrue(server.push(USER, CHAT));
        await(() -> inbox.chats.isEmpty() ? null : inbox.chats.get(0), 5000);
    }

    @Test
    public void aChatAnotherUserSendsIsRelayedToItsReceiver() throws IOException {
        login();
        await(this::heartAlarm, 5000);
        try (Socket other = new Socket("127.0.0.1", server.port())) {
            OutputStream out = other.getOutputStream();
            // A hand-built login frame for a second client. The server's 20-byte answer must carry
            // the same byte at index 5.
            byte[] loginFrame = new byte[26];
            byte[] head = {(byte) 0xfa, (byte) 0xfb, 2, 1, 0, 0x11};
            System.arraycopy(head, 0, loginFrame, 0, 6);
            loginFrame[19] = 6;
            loginFrame[23] = 8;
            loginFrame[24] = 2;
            out.write(loginFrame);
            byte[] answer = new byte[20];
            new DataInputStream(other.getInputStream()).readFully(answer);
            assertEquals(0x11, answer[5]);

            // A frame addressed to USER, sent by the other client, must be relayed by the server
            // to the app's connection.
            out.write(PushServer.packet(USER, CHAT));
            List<ContentModel> chat = await(() -> inbox.chats.isEmpty() ? null : inbox.chats.get(0), 5000);
            assertEquals("明天几点到？", chat.get(0).text);
        }
    }

    @Test
    public void reconnectsAndLogsInAgainAfterTheServerRestarts() throws IOException {
        login();
        await(this::heartAlarm, 5000);
        // Kept because PORT still holds it, and the restarted server must listen on that same port
        // for the app to reconnect.
        int port = server.port();
        server.stop();
        // the old listening socket may take a moment to let go of the port
        server = await(() -> {
            try {
                return PushServer.start(port);
            } catch (IOException e) {
                return null;
            }
        }, 5000);

        // push stays false until the app has reconnected and logged in again, which takes several
        // attempts, hence the longer limit.
        await(() -> server.push(USER, CHAT) ? Boolean.TRUE : null, 20000);
        List<ContentModel> chat = await(() -> inbox.chats.isEmpty() ? null : inbox.chats.get(0), 5000);
        assertEquals(12, chat.get(0).groupid);
    }

    private void login() {
        SocketThreadManager manager = SocketThreadManager.sharedInstance();
        manager.startThreads();
        manager.sendLoginMsg(DataUtils.getLoginInfoPacket(), null);
    }

    private ShadowAlarmManager alarmShadow() {
        AlarmManager am = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        return shadowOf(am);
    }

    private ShadowAlarmManager.ScheduledAlarm heartAlarm() {
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarmShadow().getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            // Matches on the receiver class and the HEART_ID extra. The default of -1 means an
            // intent with no id never matches.
            if (AlarmReceiver.class.getName().equals(intent.getComponent().getClassName())
                    && intent.getIntExtra("id", -1) == AlarmUtil.HEART_ID) {
                return alarm;
            }
        }
        return null;
    }

    /** Runs the main looper (EventBus delivers there) until the value shows up. */
    static <T> T await(Supplier<T> value, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            T t = value.get();
            // null means not yet. The deadline is wall-clock time because the socket threads run
            // in real time.
            if (t != null) {
                return t;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
