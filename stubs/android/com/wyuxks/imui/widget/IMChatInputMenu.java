// Replaces the chat UI library com.wyuxks.imui (not served by any registry): the input bar of its chat screen.
package com.wyuxks.imui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.wyuxks.imui.R;

/**
 * A bar with a voice/keyboard switch, the text field (or the hold-to-talk button in voice mode),
 * a "+" that opens the extend menu, and a send button. Typed text goes to the listener's
 * onSendMessage; touches on the hold-to-talk button go to onPressToSpeakBtnTouch.
 */
public class IMChatInputMenu extends LinearLayout {

    public interface ChatInputMenuListener {
        void onSendMessage(String content);

        boolean onPressToSpeakBtnTouch(View v, MotionEvent event);
    }

    private final EditText editText;
    private final Button speakButton;
    private final Button modeButton;
    private final IMChatExtendMenu extendMenu;
    private ChatInputMenuListener listener;

    public IMChatInputMenu(Context context) {
        this(context, null);
    }

    public IMChatInputMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(0xFFF5F5F5);

        LinearLayout primary = new LinearLayout(context);
        primary.setOrientation(HORIZONTAL);
        primary.setGravity(Gravity.CENTER_VERTICAL);
        addView(primary, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        modeButton = newButton(R.id.btn_set_mode_voice, "语音");
        primary.addView(modeButton);
        editText = new EditText(context);
        editText.setId(R.id.et_sendmessage);
        primary.addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        speakButton = newButton(R.id.btn_press_to_speak, "按住 说话");
        speakButton.setVisibility(GONE);
        primary.addView(speakButton, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Button moreButton = newButton(R.id.btn_more, "+");
        primary.addView(moreButton);
        Button sendButton = newButton(R.id.btn_send, "发送");
        primary.addView(sendButton);

        extendMenu = new IMChatExtendMenu(context);
        extendMenu.setVisibility(GONE);
        addView(extendMenu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        modeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean toVoice = speakButton.getVisibility() != VISIBLE;
                speakButton.setVisibility(toVoice ? VISIBLE : GONE);
                editText.setVisibility(toVoice ? GONE : VISIBLE);
                modeButton.setText(toVoice ? "键盘" : "语音");
            }
        });
        moreButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                extendMenu.setVisibility(extendMenu.getVisibility() == VISIBLE ? GONE : VISIBLE);
            }
        });
        sendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = editText.getText().toString();
                // Blank text is not sent.
                if (listener != null && content.trim().length() > 0) {
                    editText.setText("");
                    listener.onSendMessage(content);
                }
            }
        });
        speakButton.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return listener != null && listener.onPressToSpeakBtnTouch(v, event);
            }
        });
    }

    private Button newButton(int id, String text) {
        Button button = new Button(getContext());
        button.setId(id);
        button.setText(text);
        return button;
    }

    /**
     * Lays out the extend menu items registered so far. The argument is not used (callers pass
     * null).
     */
    public void init(Object unused) {
        extendMenu.init();
    }

    public void setChatInputMenuListener(ChatInputMenuListener listener) {
        this.listener = listener;
    }

    public void registerExtendMenuItem(int nameRes, int drawableRes, int itemId,
            IMChatExtendMenu.IMChatExtendMenuItemClickListener listener) {
        extendMenu.registerMenuItem(nameRes, drawableRes, itemId, listener);
    }

    public void hideExtendMenuContainer() {
        extendMenu.setVisibility(GONE);
    }

    /**
     * Closes the open extend menu if there is one.
     *
     * @return true when nothing was open, so the screen may close
     */
    public boolean onBackPressed() {
        if (extendMenu.getVisibility() == VISIBLE) {
            hideExtendMenuContainer();
            return false;
        }
        return true;
    }
}
