// Replaces the chat UI library com.wyuxks.imui (not served by any registry): the message row callbacks the app implements.
package com.wyuxks.imui.listener;

import com.wyuxks.imui.model.IMessage;

public interface MessageListItemClickListener {
    /**
     * The failed mark beside one of my messages was tapped.
     */
    void onResendClick(IMessage message);

    /**
     * @return true when handled; false lets the list play a voice message itself
     */
    boolean onBubbleClick(IMessage message);

    void onBubbleLongClick(IMessage message);

    void onUserAvatarClick(int userId);

    void onUserAvatarLongClick(int userId);
}
