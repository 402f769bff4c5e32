// Replacement of the app's server: the endpoints of my profile, follows, collections and settings (issue 12), on NoticeServer's store.
package noticeserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/** Endpoints of my profile, follows, collections and settings (issue 12). */
final class ProfileApi {

    private ProfileApi() {
    }

    static void register(NoticeServer s, Map<String, Function<NoticeServer.Req, JsonObject>> routes) {
        routes.put("follow/qryUserFollowList", r -> qryUserFollowList(s, r));
        routes.put("follow/qryFollowUesrList", r -> qryFollowUesrList(s, r));
        routes.put("label/qryLabelList", r -> qryLabelList(s, r));
        routes.put("user/updateMerchantInfo", r -> updateMerchantInfo(s, r));
    }

    // ---- my profile ----

    /**
     * PublishBean: saves merchant id's logo, shop sign (image), name, introduction, origin, user
     * and style labels (also as the sign-in's lablename / stylename); pictures on this server are
     * kept as their path here.
     */
    private static JsonObject updateMerchantInfo(NoticeServer s, NoticeServer.Req r) {
        JsonObject merchant = s.first("merchants", "id", r.str("id"));
        if (merchant == null) {
            return NoticeServer.fail("商家不存在");
        }
        for (String key : new String[] {"logo", "image"}) {
            String url = r.str(key);
            merchant.addProperty(key, url.startsWith(r.base()) ? url.substring(r.base().length()) : url);
        }
        for (String key : new String[] {"merchantname", "introduce", "origin", "userlabel", "stylelabel"}) {
            merchant.addProperty(key, r.str(key));
        }
        merchant.addProperty("lablename", r.str("userlabel"));
        merchant.addProperty("stylename", r.str("stylelabel"));
        return NoticeServer.ok(new JsonObject());
    }

    // ---- follows ----

    /**
     * AttentionModel: the stars (follow type 1) and merchants (type 5) that userid of usertype
     * follows, newest first; id is the follow record (what follow/cancelFollow takes), userid and
     * usertype (1 star, 2 merchant) the one followed.
     */
    private static JsonObject qryUserFollowList(NoticeServer s, NoticeServer.Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject f : s.rows("follows")) {
            int type = f.get("type").getAsInt();
            if (f.get("userid").getAsInt() == r.num("userid", -1) && usertype(f) == r.num("usertype", 2)
                    && f.get("ftype").getAsInt() == 1 && (type == 1 || type == 5)) {
                JsonObject row = person(s, r, f.get("follow").getAsInt(), type == 1 ? 1 : 2);
                if (row != null) {
                    row.add("id", f.get("id"));
                    row.addProperty("attention", 1);
                    list.add(row);
                }
            }
        }
        list.sort(Comparator.comparingInt((JsonObject o) -> o.get("id").getAsInt()).reversed());
        return NoticeServer.page(list, r);
    }

    /**
     * AttentionModel: those following userid of usertype (follow type 5 for a merchant, 1 for a
     * star), newest first; attention is 1 when userid follows them back.
     */
    private static JsonObject qryFollowUesrList(NoticeServer s, NoticeServer.Req r) {
        int userid = r.num("userid", -1);
        int usertype = r.num("usertype", 2);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject f : s.rows("follows")) {
            if (f.get("follow").getAsInt() == userid && f.get("type").getAsInt() == (usertype == 2 ? 5 : 1)
                    && f.get("ftype").getAsInt() == 1) {
                JsonObject row = person(s, r, f.get("userid").getAsInt(), usertype(f));
                if (row != null) {
                    row.addProperty("id", f.has("id") ? f.get("id").getAsInt() : 0);
                    row.addProperty("attention", followsBack(s, userid, usertype, row));
                    list.add(row);
                }
            }
        }
        list.sort(Comparator.comparingInt((JsonObject o) -> o.get("id").getAsInt()).reversed());
        return NoticeServer.page(list, r);
    }

    /** 1 when userid (of usertype) follows the person row */
    private static int followsBack(NoticeServer s, int userid, int usertype, JsonObject person) {
        int type = person.get("usertype").getAsInt() == 1 ? 1 : 5;
        for (JsonObject f : s.rows("follows")) {
            if (f.get("userid").getAsInt() == userid && usertype(f) == usertype && f.get("ftype").getAsInt() == 1
                    && f.get("type").getAsInt() == type && f.get("follow").getAsInt() == person.get("userid").getAsInt()) {
                return 1;
            }
        }
        return 0;
    }

    private static int usertype(JsonObject follow) {
        return follow.has("usertype") ? follow.get("usertype").getAsInt() : 2;
    }

    /** a star (usertype 1) or merchant (2) as an AttentionModel row: userid, usertype, nickname, imageurl, identity, crown */
    private static JsonObject person(NoticeServer s, NoticeServer.Req r, int id, int usertype) {
        JsonObject p = s.first(usertype == 1 ? "stars" : "merchants", "id", String.valueOf(id));
        if (p == null) {
            return null;
        }
        JsonObject row = new JsonObject();
        row.addProperty("userid", id);
        row.addProperty("usertype", usertype);
        row.add("nickname", p.get(usertype == 1 ? "nickname" : "merchantname"));
        row.addProperty("imageurl", NoticeServer.url(r, p.get(usertype == 1 ? "imageurl" : "logo").getAsString()));
        row.add("identity", p.get("identity"));
        row.add("crown", p.get("crown"));
        return row;
    }

    // ---- labels ----

    /** LabelListModel: the labels of one labletype (1 style, 2 figure, 3 temperament, 4 user labels) */
    private static JsonObject qryLabelList(NoticeServer s, NoticeServer.Req r) {
        JsonArray data = new JsonArray();
        for (JsonObject l : s.rows("labels")) {
            if (l.get("labletype").getAsString().equals(r.str("labletype"))) {
                data.add(l.deepCopy());
            }
        }
        return NoticeServer.ok(data);
    }
}
