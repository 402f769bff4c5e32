// Replaces the chat UI library com.wyuxks.imui (not served by any registry): its message list adapter.
package com.wyuxks.imui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.wyuxks.imui.listener.MessageListItemClickListener;
import com.wyuxks.imui.model.IMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Chat rows, oldest first: my messages on the right, others' on the left with their nickname.
 * A row shows its text, its picture or its voice length (tap plays it). My messages show a spinner
 * while sending and a red "!" (tap to resend) when sending failed.
 * <p>
 * setMessageStatus applies to the message in flight: the last one I added, or the one whose
 * resend was tapped.
 */
public class MessageAdapter extends BaseAdapter {

    private static final int STATUS_SENDING = 102;
    private static final int STATUS_FAILED = 101;
    private static final int TYPE_VOICE = 1;
    private static final int TYPE_PICTURE = 4;

    private final Context context;
    private final ListView listView;
    private final int userId;
    private final List<IMessage> messages = new ArrayList<>();
    private IMessage current;
    private MessageListItemClickListener itemClickListener;
    private MediaPlayer player;

    public MessageAdapter(Context context, ListView listView, int userId) {
        this.context = context;
        this.listView = listView;
        this.userId = userId;
    }

    /**
     * Replaces the list with the newest page and shows its end.
     */
    public void setData(List<IMessage> data) {
        messages.clear();
        if (data != null) {
            messages.addAll(byTime(data));
        }
        notifyDataSetChanged();
        listView.setSelection(messages.size() - 1);
    }

    /**
     * Puts an older page above the rows shown, keeping the first shown row in place.
     */
    public void addData(List<IMessage> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        messages.addAll(0, byTime(data));
        notifyDataSetChanged();
        listView.setSelection(data.size());
    }

    /**
     * Adds a message at the end and shows it.
     */
    public void addMessage(IMessage message) {
        messages.add(message);
        if (isMine(message)) {
            current = message;
        }
        notifyDataSetChanged();
        listView.setSelection(messages.size() - 1);
    }

    public void setMessageStatus(int status) {
        if (current != null) {
            current.status = status;
            notifyDataSetChanged();
        }
    }

    public void setItemClickListener(MessageListItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * A page in time order; createtime is "yyyy-MM-dd HH:mm:ss", so text order is time order.
     */
    private static List<IMessage> byTime(List<IMessage> page) {
        List<IMessage> sorted = new ArrayList<>(page);
        Collections.sort(sorted, new Comparator<IMessage>() {
            @Override
            public int compare(IMessage a, IMessage b) {
                return String.valueOf(a.createtime).compareTo(String.valueOf(b.createtime));
            }
        });
        return sorted;
    }

    private boolean isMine(IMessage message) {
        return message.direct == 1 || (message.direct != 2 && message.userId == userId);
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public IMessage getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return isMine(messages.get(position)) ? 1 : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final IMessage message = messages.get(position);
        boolean mine = isMine(message);
        Row row = convertView == null ? new Row(mine) : (Row) convertView.getTag();

        row.time.setText(message.createtime);
        row.nickname.setText(message.nickname);
        row.text.setVisibility(message.infoType != TYPE_PICTURE ? View.VISIBLE : View.GONE);
        row.picture.setVisibility(message.infoType == TYPE_PICTURE ? View.VISIBLE : View.GONE);
        if (message.infoType == TYPE_PICTURE) {
            Glide.with(context).load(message.url).into(row.picture);
        } else if (message.infoType == TYPE_VOICE) {
            row.text.setText("语音 " + message.soundtime + "\"");
        } else {
            row.text.setText(message.txt);
        }
        Glide.with(context).load(message.headImg).placeholder(new ColorDrawable(Color.LTGRAY)).into(row.avatar);
        row.sending.setVisibility(mine && message.status == STATUS_SENDING ? View.VISIBLE : View.GONE);
        row.failed.setVisibility(mine && message.status == STATUS_FAILED ? View.VISIBLE : View.GONE);

        row.bubble.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean handled = itemClickListener != null && itemClickListener.onBubbleClick(message);
                if (!handled && message.infoType == TYPE_VOICE) {
                    play(message.url);
                }
            }
        });
        row.bubble.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onBubbleLongClick(message);
                }
                return true;
            }
        });
        row.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onUserAvatarClick(message.userId);
                }
            }
        });
        row.avatar.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onUserAvatarLongClick(message.userId);
                }
                return true;
            }
        });
        row.failed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                current = message;
                if (itemClickListener != null) {
                    itemClickListener.onResendClick(message);
                }
            }
        });
        return row.root;
    }

    private void play(String url) {
        if (player != null) {
            player.release();
        }
        player = new MediaPlayer();
        try {
            player.setDataSource(url);
            player.prepare();
            player.start();
        } catch (Exception e) {
            player.release();
            player = null;
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    /**
     * The views of one row, built for one side.
     */
    private class Row {
        final LinearLayout root;
        final TextView time;
        final TextView nickname;
        final ImageView avatar;
        final LinearLayout bubble;
        final TextView text;
        final ImageView picture;
        final ProgressBar sending;
        final TextView failed;

        Row(boolean mine) {
            root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setPadding(dp(10), dp(6), dp(10), dp(6));
            root.setTag(this);

            time = new TextView(context);
            time.setTextColor(Color.GRAY);
            time.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            time.setGravity(Gravity.CENTER_HORIZONTAL);
            root.addView(time, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            LinearLayout line = new LinearLayout(context);
            line.setGravity(mine ? Gravity.END | Gravity.CENTER_VERTICAL : Gravity.START | Gravity.CENTER_VERTICAL);
            root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            avatar = new ImageView(context);
            avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);

            LinearLayout column = new LinearLayout(context);
            column.setOrientation(LinearLayout.VERTICAL);
            column.setPadding(dp(8), 0, dp(8), 0);
            nickname = new TextView(context);
            nickname.setTextColor(Color.GRAY);
            nickname.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            nickname.setVisibility(mine ? View.GONE : View.VISIBLE);
            column.addView(nickname);
            bubble = new LinearLayout(context);
            bubble.setPadding(dp(10), dp(8), dp(10), dp(8));
            bubble.setBackgroundColor(mine ? Color.parseColor("#A0E75A") : Color.WHITE);
            text = new TextView(context);
            text.setTextColor(Color.BLACK);
            text.setMaxWidth(dp(220));
            bubble.addView(text);
            picture = new ImageView(context);
            picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
            bubble.addView(picture, new LinearLayout.LayoutParams(dp(120), dp(120)));
            column.addView(bubble);

            sending = new ProgressBar(context);
            failed = new TextView(context);
            failed.setText("!");
            failed.setTextColor(Color.WHITE);
            failed.setBackgroundColor(Color.RED);
            failed.setGravity(Gravity.CENTER);

            if (mine) {
                line.addView(sending, new LinearLayout.LayoutParams(dp(20), dp(20)));
                line.addView(failed, new LinearLayout.LayoutParams(dp(20), dp(20)));
                line.addView(column);
                line.addView(avatar, new LinearLayout.LayoutParams(dp(40), dp(40)));
            } else {
                line.addView(avatar, new LinearLayout.LayoutParams(dp(40), dp(40)));
                line.addView(column);
            }
        }
    }
}
