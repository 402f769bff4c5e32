// Replaces the chat UI library com.wyuxks.imui (not served by any registry): its message model, as the app uses it.
package com.wyuxks.imui.model;

/**
 * One chat message. infoType: 1 voice, 2 text, 4 picture. direct: 1 sent by me, 2 received, 0 not
 * given (then the sender id decides). status: 102 sending, 100 sent, 101 failed. fileSatus: 201
 * file not uploaded yet, 200 uploaded (the default: messages from the server carry remote urls).
 */
public class IMessage {
    public int id;
    public int groupid;
    public int userId;
    public int infoType;
    public int soundtime;
    public int status;
    public int direct;
    public int fileSatus = 200;
    public String txt;
    public String url;
    public String headImg;
    public String nickname;
    public String createtime;
}
