// Replacement of the app's server: the endpoints of my profile, follows, collections and settings, on NoticeServer's store.
package noticeserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/** Endpoints of my profile, follows, collections and settings. */
final class ProfileApi {

    private ProfileApi() {
    }

    static void register(NoticeServer s, Map<String, Function<NoticeServer.Req, JsonObject>> routes) {
        routes.put("follow/qryUserFollowList", r -> qryUserFollowList(s, r));
        routes.put("follow/qryFollowUesrList", r -> qryFollowUesrList(s, r));
        routes.put("label/qryLabelList", r -> qryLabelList(s, r));
        routes.put("user/updateMerchantInfo", r -> updateMerchantInfo(s, r));
        routes.put("star/qryCollectRecommendWorks", r -> qryCollectRecommendWorks(s, r, routes.get("star/qryHotRecommendWorks")));
        routes.put("star/qryCollectRecommendDyna", r -> qryCollectRecommendDyna(s, r));
        routes.put("merchant/qryCollectAnnouncement", r -> qryCollectAnnouncement(s, r));
        routes.put("prefecture/qryCollectInfoList", r -> qryCollectInfoList(s, r));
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

    // ---- collections ----

    /** ids of what userid (of usertype, a merchant when not sent) collected (ftype 2) of a target type, last collected first */
    private static List<Integer> collected(NoticeServer s, NoticeServer.Req r, String usertypeKey, int type) {
        List<JsonObject> records = new ArrayList<>();
        for (JsonObject f : s.rows("follows")) {
            if (f.get("userid").getAsInt() == r.num("userid", -1) && usertype(f) == r.num(usertypeKey, 2)
                    && f.get("type").getAsInt() == type && f.get("ftype").getAsInt() == 2) {
                records.add(f);
            }
        }
        records.sort(Comparator.comparingInt((JsonObject f) -> f.has("id") ? f.get("id").getAsInt() : 0).reversed());
        List<Integer> ids = new ArrayList<>();
        for (JsonObject f : records) {
            ids.add(f.get("follow").getAsInt());
        }
        return ids;
    }

    /** BaseHotRecommandModel: the works userid collected, as star/qryHotRecommendWorks shows them to all (no querytype) */
    private static JsonObject qryCollectRecommendWorks(NoticeServer s, NoticeServer.Req r, Function<NoticeServer.Req, JsonObject> works) {
        Map<String, String> all = new HashMap<>(r.params());
        all.put("pageSize", "100000");
        all.put("curPage", "1");
        all.remove("querytype");
        Map<Integer, JsonObject> byId = new HashMap<>();
        for (JsonElement w : works.apply(new NoticeServer.Req(all, r.base(), r.body(), r.type())).getAsJsonArray("data")) {
            byId.put(w.getAsJsonObject().get("id").getAsInt(), w.getAsJsonObject());
        }
        List<JsonObject> list = new ArrayList<>();
        for (int id : collected(s, r, "usertype", 2)) {
            if (byId.containsKey(id)) {
                list.add(byId.get(id));
            }
        }
        return NoticeServer.page(list, r);
    }

    /** BaseDynamicBean: the dynamics (posts of stars or merchants) userid collected, with their authors */
    private static JsonObject qryCollectRecommendDyna(NoticeServer s, NoticeServer.Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (int id : collected(s, r, "usertype", 3)) {
            JsonObject d = s.first("dynamics", "id", String.valueOf(id));
            JsonObject author = d == null ? null : person(s, r, d.get("userid").getAsInt(), usertype(d));
            if (author != null) {
                JsonObject row = NoticeServer.withUrls(d.deepCopy(), r, "worksimg");
                for (String key : new String[] {"nickname", "imageurl", "crown", "identity"}) {
                    row.add(key, author.get(key));
                }
                row.addProperty("like", s.followed(r.num("userid", -1), d, 3, 4));
                list.add(row);
            }
        }
        return NoticeServer.page(list, r);
    }

    /** ActiviListModel: the notices userid collected, with their merchant's logo */
    private static JsonObject qryCollectAnnouncement(NoticeServer s, NoticeServer.Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (int id : collected(s, r, "type", 4)) {
            JsonObject n = s.first("notices", "id", String.valueOf(id));
            JsonObject merchant = n == null ? null : s.first("merchants", "id", n.get("merchantid").getAsString());
            if (merchant != null) {
                JsonObject row = NoticeServer.withUrls(n.deepCopy(), r, "photourl");
                row.addProperty("logo", NoticeServer.url(r, merchant.get("logo").getAsString()));
                row.addProperty("collect", 1);
                list.add(row);
            }
        }
        return NoticeServer.page(list, r);
    }

    /** ProductionVideoListModel: the VIP videos (follow type 6) userid of usertype collected, with owner and like count */
    private static JsonObject qryCollectInfoList(NoticeServer s, NoticeServer.Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (int id : collected(s, r, "usertype", 6)) {
            JsonObject v = s.first("videos", "id", String.valueOf(id));
            JsonObject owner = v == null ? null : person(s, r, v.get("userid").getAsInt(), usertype(v));
            if (owner != null) {
                JsonObject row = NoticeServer.withUrls(v.deepCopy(), r, "videoimg", "videourl");
                row.add("followid", v.get("userid"));
                row.add("nickname", owner.get("nickname"));
                row.add("userimg", owner.get("imageurl"));
                int likes = 0;
                int collects = 0;
                for (JsonObject f : s.rows("follows")) {
                    if (f.get("type").getAsInt() == 6 && f.get("follow").getAsInt() == id) {
                        likes += f.get("ftype").getAsInt() == 4 ? 1 : 0;
                        collects += f.get("ftype").getAsInt() == 2 ? 1 : 0;
                    }
                }
                row.addProperty("followNum", String.valueOf(likes));
                row.addProperty("collectNum", String.valueOf(collects));
                list.add(row);
            }
        }
        return NoticeServer.page(list, r);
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
