// Replacement of the app's server: the endpoints of notice, post, work, star and merchant pages (issue 10), on NoticeServer's store.
package noticeserver;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.function.Function;

/** Endpoints of notice, post, work, star and merchant pages (issue 10). */
final class DetailApi {

    /** store array of each follow target type: 1 star, 2 work, 3 dynamic, 4 notice, 5 merchant */
    private static final String[] TABLES = {null, "stars", "works", "dynamics", "notices", "merchants"};

    private DetailApi() {
    }

    static void register(NoticeServer s, Map<String, Function<NoticeServer.Req, JsonObject>> routes) {
        routes.put("follow/saveFollow", r -> saveFollow(s, r));
        routes.put("follow/cancelFollow", r -> cancelFollow(s, r));
        routes.put("follow/cancelCollect", r -> cancelCollect(s, r));
    }

    // ---- follow, collect, like, browse ----

    /**
     * PublishBean: records that userid (of usertype) did ftype (1 follow, 2 collect, 3 browse,
     * 4 like) to follow of type; retCode -1 when it is already recorded (the app's "already done").
     */
    private static JsonObject saveFollow(NoticeServer s, NoticeServer.Req r) {
        if (findFollow(s, r.str("userid"), r.str("follow"), r.str("type"), r.str("ftype")) != null) {
            JsonObject answer = NoticeServer.fail("已经操作过了");
            answer.addProperty("retCode", -1);
            return answer;
        }
        JsonObject row = new JsonObject();
        row.addProperty("userid", r.num("userid", 0));
        row.addProperty("usertype", r.num("usertype", 2));
        row.addProperty("follow", r.num("follow", 0));
        row.addProperty("type", r.num("type", 0));
        row.addProperty("ftype", r.num("ftype", 0));
        s.add("follows", row);
        count(s, row, 1);
        return NoticeServer.ok(new JsonObject());
    }

    /** PublishBean: removes the follow record with this id */
    private static JsonObject cancelFollow(NoticeServer s, NoticeServer.Req r) {
        JsonObject row = s.first("follows", "id", r.str("id"));
        return row == null ? NoticeServer.fail("未关注") : unfollow(s, row);
    }

    /** PublishBean: removes userid's record of ftype (collect when not sent) on follow of type */
    private static JsonObject cancelCollect(NoticeServer s, NoticeServer.Req r) {
        String ftype = r.str("ftype").isEmpty() ? "2" : r.str("ftype");
        JsonObject row = findFollow(s, r.str("userid"), r.str("follow"), r.str("type"), ftype);
        return row == null ? NoticeServer.fail("未收藏") : unfollow(s, row);
    }

    private static JsonObject unfollow(NoticeServer s, JsonObject row) {
        s.remove("follows", row);
        count(s, row, -1);
        return NoticeServer.ok(new JsonObject());
    }

    private static JsonObject findFollow(NoticeServer s, String userid, String follow, String type, String ftype) {
        for (JsonObject f : s.rows("follows")) {
            if (f.get("userid").getAsString().equals(userid) && f.get("follow").getAsString().equals(follow)
                    && f.get("type").getAsString().equals(type) && f.get("ftype").getAsString().equals(ftype)) {
                return f;
            }
        }
        return null;
    }

    /**
     * Moves the target's counter by delta: follows of stars and merchants (follownum); likes
     * (dznum, notices likenum), collects (collectionnum, notices collectnum) and browses (browsenum)
     * of works, dynamics and notices.
     */
    private static void count(NoticeServer s, JsonObject follow, int delta) {
        int type = follow.get("type").getAsInt();
        int ftype = follow.get("ftype").getAsInt();
        JsonObject target = type > 0 && type < TABLES.length ? s.first(TABLES[type], "id", follow.get("follow").getAsString()) : null;
        String key = null;
        if (ftype == 1 && (type == 1 || type == 5)) {
            key = "follownum";
        } else if (ftype == 4 && type >= 2 && type <= 4) {
            key = type == 4 ? "likenum" : "dznum";
        } else if (ftype == 2 && type >= 2 && type <= 4) {
            key = type == 4 ? "collectnum" : "collectionnum";
        } else if (ftype == 3 && type >= 2 && type <= 4) {
            key = "browsenum";
        }
        if (target != null && key != null) {
            target.addProperty(key, Math.max(0, (target.has(key) ? target.get(key).getAsInt() : 0) + delta));
        }
    }
}
