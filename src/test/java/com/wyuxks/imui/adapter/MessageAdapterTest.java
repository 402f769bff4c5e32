package com.wyuxks.imui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.wyuxks.imui.listener.MessageListItemClickListener;
import com.wyuxks.imui.model.IMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The chat screen's rules: history pages show oldest first with older pages above, sides follow
 * the sender, and the status the screen reports lands on the message whose resend was tapped.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageAdapterTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final MessageAdapter adapter = new MessageAdapter(context, new ListView(context), 5);

    private static IMessage message(int userId, String createtime, int direct) {
        IMessage m = new IMessage();
        m.userId = userId;
        m.createtime = createtime;
        m.direct = direct;
        m.infoType = 2;
        m.txt = createtime;
        return m;
    }

    @Test
    public void historyPagesShowOldestFirstAndSidesFollowTheSender() {
        IMessage a = message(5, "2031-01-01 10:00:00", 0);
        IMessage b = message(9, "2031-01-01 10:01:00", 0);
        IMessage c = message(5, "2031-01-01 10:02:00", 0);
        IMessage d = message(9, "2031-01-01 10:03:00", 0);
        adapter.setData(Arrays.asList(d, c));
        adapter.addData(Arrays.asList(b, a));

        assertEquals(4, adapter.getCount());
        for (int i = 0; i < 4; i++) {
            assertSame(Arrays.asList(a, b, c, d).get(i), adapter.getItem(i));
        }
        // 1 = right (mine), 0 = left
        assertEquals(1, adapter.getItemViewType(0));
        assertEquals(0, adapter.getItemViewType(1));
        adapter.addMessage(message(5, "2031-01-01 10:04:00", 2));
        assertEquals(0, adapter.getItemViewType(4));
    }

    @Test
    public void statusGoesToTheMessageBeingResent() {
        IMessage first = message(5, "2031-01-01 10:00:00", 1);
        IMessage second = message(5, "2031-01-01 10:01:00", 1);
        adapter.addMessage(first);
        adapter.setMessageStatus(101);
        adapter.addMessage(second);
        adapter.setMessageStatus(101);
        final List<IMessage> resent = new ArrayList<>();
        adapter.setItemClickListener(new MessageListItemClickListener() {
            @Override
            public void onResendClick(IMessage message) {
                resent.add(message);
            }

            @Override
            public boolean onBubbleClick(IMessage message) {
                return false;
            }

            @Override
            public void onBubbleLongClick(IMessage message) {
            }

            @Override
            public void onUserAvatarClick(int userId) {
            }

            @Override
            public void onUserAvatarLongClick(int userId) {
            }
        });

        View row = adapter.getView(0, null, new ListView(context));
        View failedMark = find(row, "!");
        assertEquals(View.VISIBLE, failedMark.getVisibility());
        failedMark.performClick();
        adapter.setMessageStatus(100);

        assertEquals(Arrays.asList(first), resent);
        assertEquals(100, first.status);
        assertEquals(101, second.status);
    }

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
}
