// Replacement of the app's server: the endpoints of the start, the guide and the home tabs, on NoticeServer's store.
package noticeserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

/** Endpoints of the start, the guide and the home tabs. */
final class HomeApi {

    private HomeApi() {
    }

    static void register(NoticeServer s, Map<String, Function<NoticeServer.Req, JsonObject>> routes) {
        routes.put("merchant/qryMerchantCom", r -> qryMerchantCom(s, r));
        routes.put("sysinfo/infoCount", r -> infoCount(s, r));
        routes.put("job/qryJobList", r -> qryJobList(s, r));
        routes.put("merchant/qryAnnouncementType", r -> qryAnnouncementType(s, r));
        routes.put("star/recommendStarList", r -> recommendStarList(s, r));
        routes.put("star/qryHotRecommendStar", r -> qryHotRecommendStar(s, r));
    }

    /**
     * PersonInfoData: a merchant's public profile (labels as saved, else those of sign-up; vip: its
     * crown, as the other lists show it), its
     * followers (follows of type 5), notices, applicants of its notices as cooperations, and the
     * mean of the scores stars gave it (merchantscores: matching, major; "0.0" when none).
     */
    private static JsonObject qryMerchantCom(NoticeServer s, NoticeServer.Req r) {
        JsonObject merchant = s.first("merchants", "id", r.str("merchantid"));
        if (merchant == null) {
            return NoticeServer.fail("商家不存在");
        }
        int id = merchant.get("id").getAsInt();
        JsonObject data = new JsonObject();
        data.add("merchantname", merchant.get("merchantname"));
        data.addProperty("logo", NoticeServer.url(r, merchant.get("logo").getAsString()));
        data.addProperty("image", NoticeServer.url(r, merchant.get("image").getAsString()));
        data.add("introduce", merchant.get("introduce"));
        data.add("origin", merchant.get("origin"));
        data.add("userlabel", merchant.has("userlabel") ? merchant.get("userlabel") : merchant.get("lablename"));
        data.add("stylelabel", merchant.has("stylelabel") ? merchant.get("stylelabel") : merchant.get("stylename"));
        data.addProperty("vip", merchant.has("vip") ? merchant.get("vip").getAsInt() : merchant.get("crown").getAsInt());
        int followers = 0;
        for (JsonObject f : s.rows("follows")) {
            if (f.get("follow").getAsInt() == id && f.get("type").getAsInt() == 5 && f.get("ftype").getAsInt() == 1) {
                followers++;
            }
        }
        data.addProperty("follownum", followers);
        int notices = 0;
        int cooperation = 0;
        for (JsonObject n : s.rows("notices")) {
            if (n.get("merchantid").getAsInt() == id) {
                notices++;
                cooperation += n.get("enrollnum").getAsInt();
            }
        }
        data.addProperty("announcementcount", notices);
        data.addProperty("cooperation", cooperation);
        double matching = 0;
        double major = 0;
        int scores = 0;
        Set<String> keywords = new LinkedHashSet<>();
        for (JsonObject e : s.rows("merchantscores")) {
            if (e.get("merchantid").getAsInt() == id) {
                matching += e.get("matching").getAsDouble();
                major += e.get("major").getAsDouble();
                keywords.add(e.get("keyword").getAsString());
                scores++;
            }
        }
        matching = scores == 0 ? 0 : matching / scores;
        major = scores == 0 ? 0 : major / scores;
        String overall = String.format(Locale.ROOT, "%.1f", (matching + major) / 2);
        data.addProperty("evaluate", overall);
        data.addProperty("comprehensive", overall);
        data.addProperty("matching", String.format(Locale.ROOT, "%.1f", matching));
        data.addProperty("major", String.format(Locale.ROOT, "%.1f", major));
        data.addProperty("keyword", String.join("、", keywords));
        return NoticeServer.ok(data);
    }

    /**
     * MineInfoCountModel: a user's counters as strings: fans (those following the user: type 5
     * for a merchant, 1 for a star), follows and collects the user made, and the user's videos not taken down.
     */
    private static JsonObject infoCount(NoticeServer s, NoticeServer.Req r) {
        int userid = r.num("userid", -1);
        int usertype = r.num("usertype", 2);
        int fans = 0;
        int follows = 0;
        int collects = 0;
        for (JsonObject f : s.rows("follows")) {
            int ftype = f.get("ftype").getAsInt();
            int fuser = f.has("usertype") ? f.get("usertype").getAsInt() : 2;
            if (f.get("follow").getAsInt() == userid && f.get("type").getAsInt() == (usertype == 2 ? 5 : 1) && ftype == 1) {
                fans++;
            }
            if (f.get("userid").getAsInt() == userid && fuser == usertype) {
                follows += ftype == 1 ? 1 : 0;
                collects += ftype == 2 ? 1 : 0;
            }
        }
        int works = 0;
        for (JsonObject v : s.rows("videos")) {
            if (v.get("userid").getAsInt() == userid && (!v.has("usertype") || v.get("usertype").getAsInt() == usertype)
                    && (!v.has("deleteflag") || "1".equals(v.get("deleteflag").getAsString()))) {
                works++;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("fansCount", String.valueOf(fans));
        data.addProperty("followCount", String.valueOf(follows));
        data.addProperty("worksCount", String.valueOf(works));
        data.addProperty("collectCount", String.valueOf(collects));
        return NoticeServer.ok(data);
    }

    /** JobLabelDataModel: the artist jobs */
    private static JsonObject qryJobList(NoticeServer s, NoticeServer.Req r) {
        JsonArray data = new JsonArray();
        for (JsonObject j : s.rows("jobs")) {
            data.add(j.deepCopy());
        }
        return NoticeServer.ok(data);
    }

    /** ActorDataModel: the notice types */
    private static JsonObject qryAnnouncementType(NoticeServer s, NoticeServer.Req r) {
        JsonArray data = new JsonArray();
        for (JsonObject t : s.rows("announcementtypes")) {
            data.add(t.deepCopy());
        }
        return NoticeServer.ok(data);
    }

    /** RecommendStarModel: the five most followed stars, marked for the asking user */
    private static JsonObject recommendStarList(NoticeServer s, NoticeServer.Req r) {
        List<JsonObject> stars = hottest(s, r);
        JsonArray data = new JsonArray();
        for (JsonObject star : stars.subList(0, Math.min(5, stars.size()))) {
            data.add(star);
        }
        return NoticeServer.ok(data);
    }

    /**
     * BaseHotRenBean: stars, most followed first, filtered by sex, jobs (job ids, any of them),
     * lable (label ids, all of them), height heights..heighte and weight weights..weighte.
     */
    private static JsonObject qryHotRecommendStar(NoticeServer s, NoticeServer.Req r) {
        Set<String> jobs = new HashSet<>();
        for (String id : NoticeServer.idSet(r.str("jobs"))) {
            JsonObject job = s.first("jobs", "id", id);
            if (job != null) {
                jobs.add(job.get("jobname").getAsString());
            }
        }
        Set<String> labels = NoticeServer.idSet(r.str("lable"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject star : hottest(s, r)) {
            Set<String> starJobs = new HashSet<>(Arrays.asList(star.get("jobname").getAsString().split(",")));
            if ((r.str("sex").isEmpty() || star.get("sex").getAsString().equals(r.str("sex")))
                    && (r.str("jobs").isEmpty() || !Collections.disjoint(jobs, starJobs))
                    && NoticeServer.idSet(star.has("lables") ? star.get("lables").getAsString() : "").containsAll(labels)
                    && within(star.get("height").getAsString(), r.str("heights"), r.str("heighte"))
                    && within(star.get("weight").getAsString(), r.str("weights"), r.str("weighte"))) {
                list.add(star);
            }
        }
        return NoticeServer.page(list, r);
    }

    /** all stars as the app shows them, most followed first, with attention for the asking user */
    private static List<JsonObject> hottest(NoticeServer s, NoticeServer.Req r) {
        int userid = r.num("userid", -1);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject star : s.rows("stars")) {
            JsonObject row = NoticeServer.withUrls(star.deepCopy(), r, "imageurl");
            row.addProperty("attention", s.followed(userid, star, 1, 1));
            list.add(row);
        }
        list.sort(Comparator.comparingInt((JsonObject star) -> star.get("follownum").getAsInt()).reversed());
        return list;
    }

    /** value within from..to; an empty bound is open */
    private static boolean within(String value, String from, String to) {
        double v = Double.parseDouble(value);
        return (from.isEmpty() || v >= Double.parseDouble(from)) && (to.isEmpty() || v <= Double.parseDouble(to));
    }
}
