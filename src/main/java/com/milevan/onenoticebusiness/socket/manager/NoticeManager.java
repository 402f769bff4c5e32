package com.milevan.onenoticebusiness.socket.manager;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.milevan.onenoticebusiness.model.chat.ContentModel;
import com.milevan.onenoticebusiness.model.chat.MessageModel;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * 把服务器推送的消息交给订阅的页面.
 * 聊天消息: content.content 为一条 ContentModel 的 json(groupid 大于0), 一次推送的聊天消息合成一个
 * List&lt;ContentModel&gt; 发出(HomeActivity 红点和未读数, IMChatFragment 当前会话的消息);
 * 其他消息是通知, 发 "msg push"(HomeActivity 红点).
 */
public class NoticeManager {

    private static final String TAG = "NoticeManager";

    public static void notice(List<MessageModel> list) {
        if (list == null) {
            return;
        }
        Gson gson = new Gson();
        List<ContentModel> chatList = new ArrayList<>();
        boolean hasNotice = false;
        for (MessageModel model : list) {
            if (model == null || model.content == null) {
                continue;
            }
            ContentModel content = null;
            try {
                content = gson.fromJson(model.content.content, ContentModel.class);
            } catch (JsonSyntaxException e) {
                // 不是聊天消息, 按通知处理
            }
            if (content != null && content.groupid > 0) {
                chatList.add(content);
            } else {
                hasNotice = true;
            }
        }
        Log.e(TAG, "聊天消息 " + chatList.size() + " 条, 通知: " + hasNotice);
        if (!chatList.isEmpty()) {
            EventBus.getDefault().post(chatList);
        }
        if (hasNotice) {
            EventBus.getDefault().post("msg push");
        }
    }
}
