/*
 * Checks the socket classes without a connection. TEAUtils.decrypt is tested on a known vector.
 * DataUtils.parseData is fed good or altered frames built by PushServer.packet or the local
 * helpers. Parsed pushes reach the shared Inbox through EventBus, and a parsed login reply shows
 * up as a heartbeat alarm in the shadow AlarmManager. Each test therefore asserts on what the
 * Inbox and the alarm list received.
 */
package com.milevan.onenoticebusiness.socket;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;

import com.milevan.onenoticebusiness.model.chat.ContentModel;
import com.milevan.onenoticebusiness.socket.tea.TEAUtils;
import com.milevan.onenoticebusiness.utils.AlarmUtil;
import com.milevan.onenoticebusiness.utils.DataUtils;

import java.util.Arrays;
import java.util.List;

import de.greenrobot.event.EventBus;
import noticeserver.PushServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Rules of the socket classes: TEA decryption, DataUtils.parseData on good and broken frames, and how
 * NoticeManager splits chat messages from notices.
 */
@RunWith(RobolectricTestRunner.class)
public class SocketRulesTest {

    private final SocketRoundTripTest.Inbox inbox = new SocketRoundTripTest.Inbox();

    @Before
    public void setUp() {
        // Registered per test and unregistered after it, since EventBus's default instance
        // outlives each test.
        EventBus.getDefault().register(inbox);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(inbox);
    }

    @Test
    public void teaDecryptsThePublishedTestVector() {
        // TEA, all-zero key and plaintext: ciphertext 41EA3A0A 94BAA940
        byte[] cipher = {0x41, (byte) 0xea, 0x3a, 0x0a, (byte) 0x94, (byte) 0xba, (byte) 0xa9, 0x40};
        assertArrayEquals(new byte[8], TEAUtils.decrypt(cipher, new byte[16]));
        // The same block repeated must decrypt to the same plaintext twice, so decrypt handles
        // each 8-byte block alone, with no chaining between blocks.
        byte[] twoBlocks = Arrays.copyOf(cipher, 16);
        System.arraycopy(cipher, 0, twoBlocks, 8, 8);
        assertArrayEquals(new byte[16], TEAUtils.decrypt(twoBlocks, new byte[16]));
    }

    @Test
    public void aPushFrameIsDecryptedAndSplitIntoChatsAndNotices() {
        String json = "[{\"type\":1,\"content\":{\"content\":\"{\\\"groupid\\\":5,\\\"text\\\":\\\"好的\\\"}\"}},"
                + "{\"type\":1,\"content\":{\"content\":\"{\\\"groupid\\\":6,\\\"url\\\":\\\"http://x/1.jpg\\\",\\\"infoType\\\":4}\"}},"
                + "{\"type\":2,\"content\":{\"content\":\"报名已截止\"}}]";
        byte[] frame = PushServer.packet(9, json);
        // bytes after the payload are ignored
        DataUtils.parseData(Arrays.copyOf(frame, frame.length + 3));

        // Both type-1 items arrive together, in order, as one list. The type-2 item is left out of
        // that list and posts a single msg push string instead.
        assertEquals(1, inbox.chats.size());
        List<ContentModel> chats = inbox.chats.get(0);
        assertEquals(2, chats.size());
        assertEquals(5, chats.get(0).groupid);
        assertEquals("好的", chats.get(0).text);
        assertEquals(6, chats.get(1).groupid);
        assertEquals("http://x/1.jpg", chats.get(1).url);
        assertEquals(Arrays.asList("msg push"), inbox.strings);
    }

    @Test
    public void onlyNoticesGiveNoChatList() {
        // A type-2 item stays a notice even when its content looks like chat JSON.
        DataUtils.parseData(PushServer.packet(9, "[{\"type\":2,\"content\":{\"content\":\"{\\\"text\\\":\\\"无群\\\"}\"}}]"));
        assertTrue(inbox.chats.isEmpty());
        assertEquals(Arrays.asList("msg push"), inbox.strings);
    }

    @Test
    public void brokenFramesAreDropped() {
        // Each frame below breaks one thing in a good frame: null, cut to 5 or 19 bytes, one
        // changed byte at index 0 to 5 or 16, or one payload byte short. The last two are a
        // payload that is a JSON object rather than an array and a bare frame with another command
        // pair.
        byte[] good = PushServer.packet(9, SocketRoundTripTest.CHAT);
        DataUtils.parseData(null);
        DataUtils.parseData(Arrays.copyOf(good, 5));
        DataUtils.parseData(Arrays.copyOf(good, 19));
        DataUtils.parseData(with(good, 0, 0xfb));
        DataUtils.parseData(with(good, 1, 0xfa));
        DataUtils.parseData(with(good, 2, 0x01));
        DataUtils.parseData(with(good, 3, 0x02));
        DataUtils.parseData(with(good, 5, 0x01));
        DataUtils.parseData(with(good, 4, 0x91));
        DataUtils.parseData(Arrays.copyOf(good, good.length - 1));
        DataUtils.parseData(with(good, 16, 0x80));
        DataUtils.parseData(PushServer.packet(9, "{\"type\":1}"));
        DataUtils.parseData(frame(0x00, 0x12));

        assertTrue(inbox.chats.isEmpty());
        assertTrue(inbox.strings.isEmpty());
        // None of them may set the heartbeat alarm either.
        assertTrue(alarms().getScheduledAlarms().isEmpty());

        // The unaltered frame still goes through afterwards, so the dropped frames left no state
        // that blocks later ones.
        DataUtils.parseData(good);
        assertEquals(1, inbox.chats.size());
    }

    @Test
    public void onlyTheLoginReplyStartsTheHeartbeat() {
        // A bare frame with command bytes 0x00 0x13 sets no alarm. The one with 0x00 0x11 sets
        // exactly one, the heartbeat.
        DataUtils.parseData(frame(0x00, 0x13));
        assertTrue(alarms().getScheduledAlarms().isEmpty());

        DataUtils.parseData(frame(0x00, 0x11));
        assertEquals(1, alarms().getScheduledAlarms().size());
        assertEquals(AlarmUtil.HEART_ID, shadowOf(alarms().peekNextScheduledAlarm().operation)
                .getSavedIntent().getIntExtra("id", -1));
    }

    private static byte[] with(byte[] frame, int index, int value) {
        // Works on a copy so the good frame stays intact for the other cases and the final check.
        byte[] copy = frame.clone();
        copy[index] = (byte) value;
        return copy;
    }

    private static byte[] frame(int cmd1, int cmd2) {
        // Twenty bytes with no payload, zero after the two command bytes.
        return new byte[]{(byte) 0xfa, (byte) 0xfb, 0x02, 0x01, (byte) cmd1, (byte) cmd2,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    }

    private static org.robolectric.shadows.ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
    }
}
