// Replacement of the app's server: the endpoints of notice, post, work, star and merchant pages, on NoticeServer's store.
package noticeserver;

import static noticeserver.NoticeServer.now;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

/** Endpoints of notice, post, work, star and merchant pages. */
final class DetailApi {

    /** store array of each follow target type: 1 star, 2 work, 3 dynamic, 4 notice, 5 merchant */
    private static final String[] TABLES = {null, "stars", "works", "dynamics", "notices", "merchants"};

    private DetailApi() {
    }

    static void register(NoticeServer s, Map<String, Function<NoticeServer.Req, JsonObject>> routes) {
        routes.put("follow/saveFollow", r -> saveFollow(s, r));
        routes.put("follow/cancelFollow", r -> cancelFollow(s, r));
        routes.put("follow/cancelCollect", r -> cancelCollect(s, r));
        routes.put("follow/qryFollowListByInfo", r -> qryFollowListByInfo(s, r));
        routes.put("comment/qryCommentList", r -> qryCommentList(s, r));
        routes.put("comment/saveComment", r -> saveComment(s, r));
        routes.put("comment/upComment", r -> upComment(s, r));
        routes.put("merchant/qryAnnouncementDet", r -> qryAnnouncementDet(s, r));
        routes.put("merchant/qryMerchantByStar", r -> qryMerchantByStar(s, r));
        routes.put("merchant/qryMerchantDynaDet", r -> dynaDet(s, r, "dynamics"));
        routes.put("star/qryDynaDet", r -> dynaDet(s, r, "stardynamics"));
        routes.put("star/qryHotRecommendDyna", r -> qryHotRecommendDyna(s, r));
        routes.put("star/removeDynamic", r -> removeDynamic(s, r));
        routes.put("star/qryWorskDet", r -> qryWorskDet(s, r));
        routes.put("star/qryStarDet", r -> qryStarDet(s, r));
        routes.put("star/qryStarCooperationDet", r -> qryStarCooperationDet(s, r));
        routes.put("evaluation/qryEvaluationByUserId", r -> qryEvaluationByUserId(s, r));
        routes.put("label/qryUserLabelList", r -> qryUserLabelList(s, r));
        routes.put("star/qryMonthHotStar", r -> qryMonthHotStar(s, r));
        routes.put("special/qrySpecialList", r -> qrySpecialList(s, r));
        routes.put("report/qryReportTypeList", r -> qryReportTypeList(s, r));
        routes.put("report/saveReport", r -> saveReport(s, r));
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
        // no data: FollowCaseModel reads data as a string, MineInfoCountModel as an object
        return NoticeServer.ok(null);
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
        return NoticeServer.ok(null);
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

    /** ZanListModel: who liked follow of type (1 star, 2 work, 3 dynamic, 4 notice), latest first */
    private static JsonObject qryFollowListByInfo(NoticeServer s, NoticeServer.Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject f : likes(s, r.str("follow"), r.str("type"))) {
            JsonObject row = user(s, r, f.get("userid").getAsInt(), f.has("usertype") ? f.get("usertype").getAsInt() : 2);
            row.addProperty("userid", f.get("userid").getAsInt());
            row.addProperty("usertype", f.has("usertype") ? f.get("usertype").getAsInt() : 2);
            list.add(row);
        }
        return NoticeServer.page(list, r);
    }

    /** the like records (ftype 4) of a target, latest first */
    private static List<JsonObject> likes(NoticeServer s, String follow, String type) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject f : s.rows("follows")) {
            if (f.get("follow").getAsString().equals(follow) && f.get("type").getAsString().equals(type)
                    && f.get("ftype").getAsInt() == 4) {
                list.add(0, f);
            }
        }
        return list;
    }

    /** the avatars of a target's likers, latest first, ";"-joined (fuser) */
    private static String likers(NoticeServer s, NoticeServer.Req r, int follow, int type) {
        List<String> avatars = new ArrayList<>();
        for (JsonObject f : likes(s, String.valueOf(follow), String.valueOf(type))) {
            String avatar = user(s, r, f.get("userid").getAsInt(), f.has("usertype") ? f.get("usertype").getAsInt() : 2).get("imageurl").getAsString();
            if (!avatar.isEmpty()) {
                avatars.add(avatar);
            }
        }
        return String.join(";", avatars);
    }

    /** nickname and imageurl of a star (usertype 1) or a merchant (usertype 2) */
    private static JsonObject user(NoticeServer s, NoticeServer.Req r, int userid, int usertype) {
        JsonObject row = new JsonObject();
        JsonObject u = s.first(usertype == 1 ? "stars" : "merchants", "id", String.valueOf(userid));
        row.addProperty("nickname", u == null ? "" : u.get(usertype == 1 ? "nickname" : "merchantname").getAsString());
        row.addProperty("imageurl", u == null ? "" : NoticeServer.url(r, u.get(usertype == 1 ? "imageurl" : "logo").getAsString()));
        return row;
    }

    private static int num(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsInt() : 0;
    }

    // ---- comments ----

    /** CommentInfoModel: the comments on id of type (1 notice, 2 work, 3 dynamic), latest first, with their writers */
    private static JsonObject qryCommentList(NoticeServer s, NoticeServer.Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : s.rows("comments")) {
            if (c.get("eventid").getAsString().equals(r.str("id")) && c.get("type").getAsString().equals(r.str("type"))) {
                JsonObject row = c.deepCopy();
                JsonObject writer = user(s, r, c.get("userid").getAsInt(), num(c, "usertype"));
                row.add("nickname", writer.get("nickname"));
                row.add("imageurl", writer.get("imageurl"));
                row.addProperty("isPick", "0");
                list.add(row);
            }
        }
        list.sort(Comparator.comparing((JsonObject c) -> c.get("createtime").getAsString())
                .thenComparingInt(c -> c.get("id").getAsInt()).reversed());
        return NoticeServer.page(list, r);
    }

    /** PublishBean: saves userid's comment on eventid of type; an empty one is refused with -1 */
    private static JsonObject saveComment(NoticeServer s, NoticeServer.Req r) {
        if (r.str("content").isEmpty()) {
            JsonObject answer = NoticeServer.fail("评论不能为空");
            answer.addProperty("retCode", -1);
            return answer;
        }
        JsonObject row = new JsonObject();
        row.addProperty("eventid", r.num("eventid", 0));
        row.addProperty("type", r.num("type", 0));
        row.addProperty("userid", r.num("userid", 0));
        row.addProperty("usertype", r.num("usertype", 2));
        row.addProperty("content", r.str("content"));
        row.addProperty("agree", 0);
        row.addProperty("createtime", now());
        s.add("comments", row);
        return NoticeServer.ok(new JsonObject());
    }

    /** CommentModel: userid agrees with comment id once; again is refused */
    private static JsonObject upComment(NoticeServer s, NoticeServer.Req r) {
        JsonObject comment = s.first("comments", "id", r.str("id"));
        if (comment == null) {
            return NoticeServer.fail("评论不存在");
        }
        for (JsonObject a : s.rows("commentagrees")) {
            if (a.get("commentid").getAsString().equals(r.str("id")) && a.get("userid").getAsString().equals(r.str("userid"))
                    && a.get("usertype").getAsString().equals(r.str("usertype"))) {
                return NoticeServer.fail("不能重复点赞");
            }
        }
        JsonObject agree = new JsonObject();
        agree.addProperty("commentid", comment.get("id").getAsInt());
        agree.addProperty("userid", r.num("userid", 0));
        agree.addProperty("usertype", r.num("usertype", 2));
        s.add("commentagrees", agree);
        comment.addProperty("agree", num(comment, "agree") + 1);
        return NoticeServer.ok(new JsonObject());
    }

    // ---- notices ----

    /**
     * ActiviDetailModel: a notice with its artist name (jobs), the asking user's like and collect
     * (0/1), its like, collect and browse counts and its likers' avatars.
     */
    private static JsonObject qryAnnouncementDet(NoticeServer s, NoticeServer.Req r) {
        JsonObject n = s.first("notices", "id", r.str("id"));
        if (n == null) {
            return NoticeServer.fail("通告不存在");
        }
        int userid = r.num("userid", -1);
        JsonObject data = NoticeServer.withUrls(n.deepCopy(), r, "photourl");
        JsonObject job = s.first("jobs", "id", n.get("artisttype").getAsString());
        data.addProperty("artistname", job == null ? "" : job.get("jobname").getAsString());
        if (!data.has("beforetime")) {
            data.add("beforetime", n.get("createtime"));
        }
        data.addProperty("like", s.followed(userid, n, 4, 4));
        data.addProperty("collect", s.followed(userid, n, 4, 2));
        data.addProperty("likenum", num(n, "likenum"));
        data.addProperty("collectnum", num(n, "collectnum"));
        data.addProperty("browsenum", num(n, "browsenum"));
        data.addProperty("fuser", likers(s, r, n.get("id").getAsInt(), 4));
        return NoticeServer.ok(data);
    }

    /** ShangjiaInfoModel: the merchant of a notice as the asking user sees it (followers, cooperations, followed) */
    private static JsonObject qryMerchantByStar(NoticeServer s, NoticeServer.Req r) {
        JsonObject m = s.first("merchants", "id", r.str("merchantid"));
        JsonArray data = new JsonArray();
        if (m != null) {
            int id = m.get("id").getAsInt();
            JsonObject row = new JsonObject();
            row.addProperty("merchantid", id);
            row.add("merchantname", m.get("merchantname"));
            row.addProperty("logo", NoticeServer.url(r, m.get("logo").getAsString()));
            int followers = 0;
            for (JsonObject f : s.rows("follows")) {
                if (f.get("follow").getAsInt() == id && f.get("type").getAsInt() == 5 && f.get("ftype").getAsInt() == 1) {
                    followers++;
                }
            }
            int cooperation = 0;
            for (JsonObject n : s.rows("notices")) {
                cooperation += n.get("merchantid").getAsInt() == id ? n.get("enrollnum").getAsInt() : 0;
            }
            row.addProperty("follownum", followers);
            row.addProperty("cooperation", cooperation);
            row.addProperty("attention", s.followed(r.num("userid", -1), m, 5, 1));
            data.add(row);
        }
        return NoticeServer.ok(data);
    }

    // ---- dynamics ----

    /**
     * DynamicDetailModel: a merchant's (dynamics) or a star's (stardynamics) post with its author,
     * the asking user's follow of the author, like and collect (0/1), its likes (follownum),
     * collects, browses (dznum) and its likers' avatars.
     */
    private static JsonObject dynaDet(NoticeServer s, NoticeServer.Req r, String table) {
        JsonObject d = s.first(table, "id", r.str("id"));
        if (d == null) {
            return NoticeServer.fail("动态不存在");
        }
        int userid = r.num("userid", -1);
        boolean star = table.equals("stardynamics");
        JsonObject author = s.first(star ? "stars" : "merchants", "id", d.get("userid").getAsString());
        JsonObject data = NoticeServer.withUrls(d.deepCopy(), r, "worksimg");
        data.add("nickname", author.get(star ? "nickname" : "merchantname"));
        data.addProperty("imageurl", NoticeServer.url(r, author.get(star ? "imageurl" : "logo").getAsString()));
        for (String key : new String[]{"height", "weight", "jobname", "age", "style"}) {
            if (star) {
                data.add(key, author.get(key));
            }
        }
        data.addProperty("activityDes", d.has("content") ? d.get("content").getAsString() : "");
        data.add("time", d.get("createtime"));
        data.addProperty("attention", s.followed(userid, author, star ? 1 : 5, 1));
        data.addProperty("like", s.followed(userid, d, 3, 4));
        data.addProperty("collect", s.followed(userid, d, 3, 2));
        data.addProperty("follownum", num(d, "dznum"));
        data.addProperty("collectionnum", num(d, "collectionnum"));
        data.addProperty("dznum", num(d, "browsenum"));
        data.addProperty("fuser", likers(s, r, d.get("id").getAsInt(), 3));
        return NoticeServer.ok(data);
    }

    /** BaseDynamicBean: stars' posts, newest first; querytype 2 = those of star userid */
    private static JsonObject qryHotRecommendDyna(NoticeServer s, NoticeServer.Req r) {
        int userid = r.num("userid", -1);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject d : s.rows("stardynamics")) {
            if (r.num("querytype", 1) == 2 && d.get("userid").getAsInt() != userid) {
                continue;
            }
            JsonObject row = NoticeServer.withUrls(d.deepCopy(), r, "worksimg");
            JsonObject star = s.first("stars", "id", d.get("userid").getAsString());
            row.add("nickname", star.get("nickname"));
            row.addProperty("imageurl", NoticeServer.url(r, star.get("imageurl").getAsString()));
            row.add("crown", star.get("crown"));
            row.add("identity", star.get("identity"));
            row.addProperty("like", s.followed(userid, d, 3, 4));
            list.add(row);
        }
        list.sort(Comparator.comparing((JsonObject d) -> d.get("createtime").getAsString()).reversed());
        return NoticeServer.page(list, r);
    }

    /** PublishBean: deletes a post (a merchant's or a star's) with its follow records and comments */
    private static JsonObject removeDynamic(NoticeServer s, NoticeServer.Req r) {
        JsonObject d = s.first("dynamics", "id", r.str("id"));
        String table = "dynamics";
        if (d == null) {
            d = s.first("stardynamics", "id", r.str("id"));
            table = "stardynamics";
        }
        if (d == null) {
            return NoticeServer.fail("动态不存在");
        }
        s.remove(table, d);
        for (JsonObject f : s.rows("follows")) {
            if (f.get("type").getAsInt() == 3 && f.get("follow").getAsString().equals(r.str("id"))) {
                s.remove("follows", f);
            }
        }
        for (JsonObject c : s.rows("comments")) {
            if (c.get("type").getAsInt() == 3 && c.get("eventid").getAsString().equals(r.str("id"))) {
                s.remove("comments", c);
            }
        }
        return NoticeServer.ok(new JsonObject());
    }

    // ---- works and stars ----

    /**
     * ProductDetailModel: a work with its star, the asking user's follow of the star, like and
     * collect (0/1), its likes (follownum), collects, browses (dznum) and its likers' avatars.
     */
    private static JsonObject qryWorskDet(NoticeServer s, NoticeServer.Req r) {
        JsonObject w = s.first("works", "id", r.str("id"));
        if (w == null) {
            return NoticeServer.fail("作品不存在");
        }
        int userid = r.num("userid", -1);
        JsonObject star = s.first("stars", "id", w.get("userid").getAsString());
        JsonObject data = NoticeServer.withUrls(w.deepCopy(), r, "worksimg", "videourl");
        for (String key : new String[]{"nickname", "identity", "crown", "jobname", "height", "weight", "age", "style"}) {
            data.add(key, star.get(key));
        }
        data.addProperty("imageurl", NoticeServer.url(r, star.get("imageurl").getAsString()));
        data.addProperty("attention", s.followed(userid, star, 1, 1));
        data.addProperty("like", s.followed(userid, w, 2, 4));
        data.addProperty("collect", s.followed(userid, w, 2, 2));
        data.addProperty("follownum", num(w, "dznum"));
        data.addProperty("dznum", num(w, "browsenum"));
        data.addProperty("fuser", likers(s, r, w.get("id").getAsInt(), 2));
        return NoticeServer.ok(data);
    }

    /** ActorDetailModel: star id with its profile (starprofiles) and whether userid follows it */
    private static JsonObject qryStarDet(NoticeServer s, NoticeServer.Req r) {
        JsonObject star = s.first("stars", "id", r.str("id"));
        if (star == null) {
            return NoticeServer.fail("艺人不存在");
        }
        JsonObject data = star.deepCopy();
        JsonObject profile = s.first("starprofiles", "userid", r.str("id"));
        for (String key : new String[]{"shoesize", "circumference", "waistline", "hipline", "body", "temp", "photos"}) {
            if (profile != null && profile.has(key)) {
                data.add(key, profile.get(key));
            }
        }
        String photos = data.has("photos") ? data.get("photos").getAsString() : star.get("imageurl").getAsString();
        data.addProperty("imageurl", NoticeServer.url(r, photos));
        data.remove("photos");
        data.addProperty("attention", s.followed(r.num("userid", -1), star, 1, 1));
        return NoticeServer.ok(data);
    }

    /** YixiangDataModel: a star's wished place, job description, jobs (jobs) and style labels */
    private static JsonObject qryStarCooperationDet(NoticeServer s, NoticeServer.Req r) {
        JsonObject profile = s.first("starprofiles", "userid", r.str("id"));
        if (profile == null) {
            return NoticeServer.fail("暂无合作意向");
        }
        JsonObject data = new JsonObject();
        data.add("site", profile.get("site"));
        data.add("jobdescribe", profile.get("jobdescribe"));
        JsonArray jobs = new JsonArray();
        for (String id : NoticeServer.idSet(profile.get("jobs").getAsString())) {
            JsonObject job = s.first("jobs", "id", id);
            if (job != null) {
                JsonObject row = new JsonObject();
                row.add("jobname", job.get("jobname"));
                jobs.add(row);
            }
        }
        JsonArray lables = new JsonArray();
        for (JsonObject l : s.rows("userlabels")) {
            if (l.get("userid").getAsString().equals(r.str("id")) && l.get("labletype").getAsString().equals("1")) {
                for (String name : l.get("lablenames").getAsString().split(",")) {
                    JsonObject row = new JsonObject();
                    row.addProperty("lablename", name);
                    row.addProperty("labletype", "1");
                    lables.add(row);
                }
            }
        }
        data.add("jobs", jobs);
        data.add("lables", lables);
        return NoticeServer.ok(data);
    }

    /** PingjiaDataModel: the merchants' evaluations of star userid (evaluations, buserid): count, mean scores, keywords */
    private static JsonObject qryEvaluationByUserId(NoticeServer s, NoticeServer.Req r) {
        double comprehensive = 0;
        double matching = 0;
        double major = 0;
        int count = 0;
        Set<String> keywords = new java.util.LinkedHashSet<>();
        for (JsonObject e : s.rows("evaluations")) {
            if (e.get("buserid").getAsString().equals(r.str("userid"))) {
                comprehensive += e.get("comprehensive").getAsDouble();
                matching += e.get("matching").getAsDouble();
                major += e.get("major").getAsDouble();
                keywords.addAll(NoticeServer.idSet(e.get("keyword").getAsString()));
                count++;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("participatenum", count);
        data.addProperty("comprehensive", String.format(Locale.ROOT, "%.1f", count == 0 ? 0 : comprehensive / count));
        data.addProperty("matching", String.format(Locale.ROOT, "%.1f", count == 0 ? 0 : matching / count));
        data.addProperty("major", String.format(Locale.ROOT, "%.1f", count == 0 ? 0 : major / count));
        data.addProperty("keyword", String.join(",", keywords));
        return NoticeServer.ok(data);
    }

    /** UserLabelListModel: a user's labels by type (1 style, 2 body, 3 temperament) */
    private static JsonObject qryUserLabelList(NoticeServer s, NoticeServer.Req r) {
        JsonArray data = new JsonArray();
        for (JsonObject l : s.rows("userlabels")) {
            if (l.get("userid").getAsString().equals(r.str("userid"))) {
                data.add(l.deepCopy());
            }
        }
        return NoticeServer.ok(data);
    }

    /**
     * RedActorModel: stars by points, highest first: monthly (type 1) the likes and collects of
     * their works, weekly (type 2) the like, collect and follow records on them and their works.
     */
    private static JsonObject qryMonthHotStar(NoticeServer s, NoticeServer.Req r) {
        int userid = r.num("userid", -1);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject star : s.rows("stars")) {
            int id = star.get("id").getAsInt();
            int points = 0;
            for (JsonObject w : s.rows("works")) {
                if (w.get("userid").getAsInt() == id) {
                    if (r.num("type", 1) == 1) {
                        points += num(w, "dznum") + num(w, "collectionnum");
                    } else {
                        for (JsonObject f : s.rows("follows")) {
                            points += f.get("type").getAsInt() == 2 && f.get("follow").getAsInt() == w.get("id").getAsInt() ? 1 : 0;
                        }
                    }
                }
            }
            for (JsonObject f : s.rows("follows")) {
                points += r.num("type", 1) == 2 && f.get("type").getAsInt() == 1 && f.get("follow").getAsInt() == id ? 1 : 0;
            }
            JsonObject row = new JsonObject();
            for (String key : new String[]{"id", "nickname", "identity", "crown", "follownum"}) {
                row.add(key, star.get(key));
            }
            row.addProperty("weight", Integer.parseInt(star.get("weight").getAsString()));
            row.addProperty("imageurl", NoticeServer.url(r, star.get("imageurl").getAsString()));
            row.addProperty("intagral", points);
            row.addProperty("attention", s.followed(userid, star, 1, 1));
            list.add(row);
        }
        list.sort(Comparator.comparingInt((JsonObject o) -> o.get("intagral").getAsInt()).reversed());
        return NoticeServer.page(list, r);
    }

    // ---- topics and reports ----

    /** ZhuanTiModel: the published topics (status 1), newest first */
    private static JsonObject qrySpecialList(NoticeServer s, NoticeServer.Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : s.rows("specials")) {
            if (t.get("status").getAsInt() == 1) {
                list.add(NoticeServer.withUrls(t.deepCopy(), r, "image", "url"));
            }
        }
        list.sort(Comparator.comparing((JsonObject t) -> t.get("createtime").getAsString()).reversed());
        return NoticeServer.page(list, r);
    }

    /** ReportListModel: the report reasons */
    private static JsonObject qryReportTypeList(NoticeServer s, NoticeServer.Req r) {
        JsonArray data = new JsonArray();
        for (JsonObject t : s.rows("reporttypes")) {
            data.add(t.deepCopy());
        }
        return NoticeServer.ok(data);
    }

    /** CommentModel: stores a report of reinfoid (type 1 star, 2 work, 4 notice) with its reasons ("3;7;") and text */
    private static JsonObject saveReport(NoticeServer s, NoticeServer.Req r) {
        if (r.str("content").isEmpty() || NoticeServer.idSet(r.str("reporttypeid").replace(';', ',')).isEmpty()) {
            return NoticeServer.fail("请选择举报原因并填写描述");
        }
        JsonObject row = new JsonObject();
        row.addProperty("reinfoid", r.num("reinfoid", 0));
        row.addProperty("reuserid", r.num("reuserid", 0));
        row.addProperty("usertype", r.num("usertype", 2));
        row.addProperty("type", r.num("type", 0));
        row.addProperty("reporttypeid", r.str("reporttypeid"));
        row.addProperty("content", r.str("content"));
        row.addProperty("createtime", now());
        s.add("reports", row);
        return NoticeServer.ok(new JsonObject());
    }
}
