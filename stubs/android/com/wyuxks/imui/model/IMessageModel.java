// Replaces the chat UI library com.wyuxks.imui (not served by any registry): the chat history answer, as the app reads it.
package com.wyuxks.imui.model;

import java.util.List;

/**
 * One page of chat history: retCode 0 on success.
 */
public class IMessageModel {
    public int retCode;
    public List<IMessage> data;
    public Page page;

    public static class Page {
        public int totalPage;
    }
}
