// Replacement of the app's server: the endpoints of messages and chat groups, on NoticeServer's store.
package noticeserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;

/**
 * Endpoints of messages and chat groups.
 * <ul>
 * <li>store "messages": {id, userid, usertype (1 star, 2 merchant), type (1 system, 2 circle, 3 notice),
 * title, content, createtime, isread}; a list that shows a message marks it read;</li>
 * <li>store "chatgroups": {id, groupname, annoid, desc, userid (the merchant who owns it), members
 * (the stars' ids, "101,102"), createtime} (chat/saveChatGroup, in PublishApi, adds them);</li>
 * <li>store "chatinfos": {id, groupid, userId, usertype, infoType (1 voice, 2 text, 4 picture), txt, url,
 * soundtime, createtime}; store "chatreads": {groupid, userid, usertype, lastid}, the newest message each
 * member has read in a group.</li>
 * </ul>
 * A chat message sent here is pushed over the socket (PushServer) to the group's other members.
 */
final class ChatApi {

    private static final int MERCHANT = 2;
    private static final int STAR = 1;
    private static final int SYSTEM = 1;
    private static final int CIRCLE = 2;
    private static final int NOTICE = 3;

    private ChatApi() {
    }

    static void register(NoticeServer s, Map<String, Function<NoticeServer.Req, JsonObject>> routes) {
        routes.put("annunciate/qryMessageCenter", r -> qryMessageCenter(s, r));
        routes.put("annunciate/qryMessageByUserid", r -> qryMessageByUserid(s, r));
        routes.put("prefecture/qryMessageList", r -> qryMessageList(s, r));
        routes.put("chat/qryChatGroupByMerchant", r -> qryChatGroupByMerchant(s, r));
        routes.put("chat/qryChatInfo", r -> qryChatInfo(s, r));
        routes.put("chat/sendChatInfo", r -> sendChatInfo(s, r));
    }

    /** MessageCenterModel: the merchant's unread system, circle and notice messages */
    private static JsonObject qryMessageCenter(NoticeServer s, NoticeServer.Req r) {
        int userid = r.num("userid", -1);
        JsonObject data = new JsonObject();
        data.addProperty("sysCount", unread(s, userid, MERCHANT, SYSTEM));
        data.addProperty("annunciateCount", unread(s, userid, MERCHANT, CIRCLE));
        data.addProperty("announcementCount", unread(s, userid, MERCHANT, NOTICE));
        return NoticeServer.ok(data);
    }

    /** MessageTypeModel: the merchant's messages of one type (2 circle, 3 notice), newest first */
    private static JsonObject qryMessageByUserid(NoticeServer s, NoticeServer.Req r) {
        return messages(s, r, r.num("userid", -1), r.num("usertype", MERCHANT), r.num("type", -1));
    }

    /** MessageTypeModel: the system messages of a user of usertype, newest first */
    private static JsonObject qryMessageList(NoticeServer s, NoticeServer.Req r) {
        return messages(s, r, r.num("userid", -1), r.num("usertype", -1), SYSTEM);
    }

    private static JsonObject messages(NoticeServer s, NoticeServer.Req r, int userid, int usertype, int type) {
        List<JsonObject> list = mine(s, userid, usertype, type);
        list.sort(Comparator.comparing((JsonObject m) -> m.get("createtime").getAsString()).reversed());
        JsonObject answer = NoticeServer.page(list, r);
        for (int i = 0; i < answer.getAsJsonArray("data").size(); i++) {
            answer.getAsJsonArray("data").get(i).getAsJsonObject().addProperty("isread", 1);
        }
        return answer;
    }

    private static List<JsonObject> mine(NoticeServer s, int userid, int usertype, int type) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : s.rows("messages")) {
            if (m.get("userid").getAsInt() == userid && m.get("usertype").getAsInt() == usertype
                    && m.get("type").getAsInt() == type) {
                list.add(m);
            }
        }
        return list;
    }

    private static int unread(NoticeServer s, int userid, int usertype, int type) {
        int count = 0;
        for (JsonObject m : mine(s, userid, usertype, type)) {
            count += m.get("isread").getAsInt() == 0 ? 1 : 0;
        }
        return count;
    }

    /** ConversationModel: the merchant's chat groups, newest first, each with its unread count */
    private static JsonObject qryChatGroupByMerchant(NoticeServer s, NoticeServer.Req r) {
        int userid = r.num("userid", -1);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject g : s.rows("chatgroups")) {
            if (g.get("userid").getAsInt() == userid) {
                JsonObject row = g.deepCopy();
                row.addProperty("unreadCount", unreadChats(s, g.get("id").getAsInt(), userid, MERCHANT));
                list.add(row);
            }
        }
        list.sort(Comparator.comparing((JsonObject g) -> g.get("createtime").getAsString()).reversed());
        JsonArray data = new JsonArray();
        list.forEach(data::add);
        return NoticeServer.ok(data);
    }

    private static int unreadChats(NoticeServer s, int groupid, int userid, int usertype) {
        int lastid = lastRead(s, groupid, userid, usertype);
        int count = 0;
        for (JsonObject c : s.rows("chatinfos")) {
            if (c.get("groupid").getAsInt() == groupid && c.get("id").getAsInt() > lastid
                    && !sender(c, userid, usertype)) {
                count++;
            }
        }
        return count;
    }

    private static JsonObject readRow(NoticeServer s, int groupid, int userid, int usertype) {
        for (JsonObject row : s.rows("chatreads")) {
            if (row.get("groupid").getAsInt() == groupid && row.get("userid").getAsInt() == userid
                    && row.get("usertype").getAsInt() == usertype) {
                return row;
            }
        }
        return null;
    }

    private static int lastRead(NoticeServer s, int groupid, int userid, int usertype) {
        JsonObject row = readRow(s, groupid, userid, usertype);
        return row == null ? 0 : row.get("lastid").getAsInt();
    }

    private static boolean sender(JsonObject chat, int userid, int usertype) {
        return chat.get("userId").getAsInt() == userid && chat.get("usertype").getAsInt() == usertype;
    }

    /**
     * IMessageModel: a group's messages, newest first, paged, each with its sender's name and picture
     * and direct 1 (sent by the asking user) or 2; reading marks the group read for that user.
     */
    private static JsonObject qryChatInfo(NoticeServer s, NoticeServer.Req r) {
        JsonObject group = s.first("chatgroups", "id", r.str("groupid"));
        if (group == null) {
            return NoticeServer.fail("讨论组不存在");
        }
        int groupid = group.get("id").getAsInt();
        int userid = r.num("userId", -1);
        int usertype = r.num("usertype", MERCHANT);
        List<JsonObject> list = new ArrayList<>();
        int newest = 0;
        for (JsonObject c : s.rows("chatinfos")) {
            if (c.get("groupid").getAsInt() == groupid) {
                JsonObject row = withSender(s, r, c);
                row.addProperty("direct", sender(c, userid, usertype) ? 1 : 2);
                list.add(row);
                newest = Math.max(newest, c.get("id").getAsInt());
            }
        }
        list.sort(Comparator.comparingInt((JsonObject c) -> c.get("id").getAsInt()).reversed());
        JsonObject read = readRow(s, groupid, userid, usertype);
        if (read == null) {
            read = new JsonObject();
            read.addProperty("groupid", groupid);
            read.addProperty("userid", userid);
            read.addProperty("usertype", usertype);
            s.add("chatreads", read);
        }
        read.addProperty("lastid", newest);
        return NoticeServer.page(list, r);
    }

    /** a message with its sender's nickname and headImg, and its file as a URL on this server */
    private static JsonObject withSender(NoticeServer s, NoticeServer.Req r, JsonObject chat) {
        JsonObject row = chat.deepCopy();
        String id = chat.get("userId").getAsString();
        JsonObject user = chat.get("usertype").getAsInt() == STAR ? s.first("stars", "id", id) : s.first("merchants", "id", id);
        if (user != null && chat.get("usertype").getAsInt() == STAR) {
            row.add("nickname", user.get("nickname"));
            row.addProperty("headImg", NoticeServer.url(r, user.get("imageurl").getAsString()));
        } else if (user != null) {
            row.add("nickname", user.get("merchantname"));
            row.addProperty("headImg", NoticeServer.url(r, user.get("logo").getAsString()));
        }
        if (row.has("url") && !row.get("url").getAsString().isEmpty()) {
            row.addProperty("url", NoticeServer.url(r, row.get("url").getAsString()));
        }
        return row;
    }

    /**
     * CommentModel: stores a message of a group member (text needs txt; voice and picture a url) and
     * pushes it to the group's other members.
     */
    private static JsonObject sendChatInfo(NoticeServer s, NoticeServer.Req r) {
        JsonObject group = s.first("chatgroups", "id", r.str("groupid"));
        if (group == null) {
            return NoticeServer.fail("讨论组不存在");
        }
        int userid = r.num("userId", -1);
        int usertype = r.num("usertype", MERCHANT);
        boolean owner = usertype == MERCHANT && group.get("userid").getAsInt() == userid;
        if (!owner && !(usertype == STAR && NoticeServer.idSet(group.get("members").getAsString()).contains(String.valueOf(userid)))) {
            return NoticeServer.fail("不是该讨论组成员");
        }
        int infoType = r.num("infoType", -1);
        if (infoType == 2 ? r.str("txt").isEmpty() : (infoType != 1 && infoType != 4) || r.str("url").isEmpty()) {
            return NoticeServer.fail("消息内容不能为空");
        }
        JsonObject chat = new JsonObject();
        chat.add("groupid", group.get("id"));
        chat.addProperty("userId", userid);
        chat.addProperty("usertype", usertype);
        chat.addProperty("infoType", infoType);
        chat.addProperty("txt", infoType == 2 ? r.str("txt") : "");
        chat.addProperty("url", infoType == 2 ? "" : r.str("url"));
        chat.addProperty("soundtime", infoType == 1 ? r.num("soundtime", 0) : 0);
        chat.addProperty("createtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        s.add("chatinfos", chat);
        push(s, r, group, chat);
        return NoticeServer.ok(chat.deepCopy());
    }

    /** the message as the app's ContentModel, inside a push of one chat message, to each other member */
    private static void push(NoticeServer s, NoticeServer.Req r, JsonObject group, JsonObject chat) {
        JsonObject sent = withSender(s, r, chat);
        JsonObject content = new JsonObject();
        for (String key : new String[]{"groupid", "infoType", "id", "userId", "soundtime", "headImg", "nickname", "url", "createtime"}) {
            if (sent.has(key)) {
                content.add(key, sent.get(key));
            }
        }
        content.add("text", sent.get("txt"));
        JsonObject body = new JsonObject();
        body.addProperty("content", content.toString());
        body.add("sendUser", chat.get("userId"));
        body.add("source", chat.get("usertype"));
        JsonObject message = new JsonObject();
        message.addProperty("type", 1);
        message.add("content", body);
        JsonArray json = new JsonArray();
        json.add(message);
        List<Integer> receivers = new ArrayList<>();
        if (!sender(chat, group.get("userid").getAsInt(), MERCHANT)) {
            receivers.add(group.get("userid").getAsInt());
        }
        for (String member : NoticeServer.idSet(group.get("members").getAsString())) {
            if (!sender(chat, Integer.parseInt(member), STAR)) {
                receivers.add(Integer.parseInt(member));
            }
        }
        for (int receiver : receivers) {
            PushServer.pushToAll(receiver, json.toString());
        }
    }
}
