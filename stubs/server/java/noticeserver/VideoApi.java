// Replacement of the app's server: the endpoints of the VIP video area, on NoticeServer's store.
package noticeserver;

import static noticeserver.NoticeServer.now;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;

/**
 * Endpoints of the VIP video area.
 * Store arrays: videotypes (categories: id, name), videos (userid + usertype of the owner, 1 star /
 * 2 merchant; typeid; price; exchange "1" redeemable with a times card; welfare "1" free course
 * with indate days left; status 1 pending review, 2 approved, 3 rejected; deleteflag "1" shown),
 * videocomments (infoid, userid, usertype, content) and videocommentlikes (cid, userid,
 * usertype), buys (videos a user may watch: infoid, infoname, way 1 paid / 2 redeemed, indate the
 * last day), conversions (times cards: residue left of conversion, money paid, indate the last
 * day), conversioncnfs (times packages on sale), searchrecords (a user's searches: content and
 * the category found), browses (browse history: infoid), videoreports, and WalletApi's
 * videoorders (orders: sellerid of the video, buyerid, infotype 3 video / 4 times package,
 * paystatus "1" unpaid, "2" paid). Follows of a video's owner are type 1 (star) or 5 (merchant);
 * collects and likes of a video type 6, ftype 2 and 4.
 */
final class VideoApi {


    private VideoApi() {
    }

    static void register(NoticeServer s, Map<String, Function<NoticeServer.Req, JsonObject>> routes) {
        routes.put("prefecture/qryTypeList", r -> qryTypeList(s, r));
        routes.put("prefecture/qryVideoList", r -> qryVideoList(s, r));
        routes.put("prefecture/qryVideoDet", r -> qryVideoDet(s, r));
        routes.put("prefecture/qrySearchRecord", r -> qrySearchRecord(s, r));
        routes.put("prefecture/qrySearchrecordList", r -> qrySearchrecordList(s, r));
        routes.put("prefecture/delSearch", r -> delSearch(s, r));
        routes.put("prefecture/qryComment", r -> qryComment(s, r));
        routes.put("prefecture/addComment", r -> addComment(s, r));
        routes.put("prefecture/delComment", r -> delComment(s, r));
        routes.put("prefecture/addCommentFollow", r -> addCommentFollow(s, r));
        routes.put("prefecture/delCommentFollow", r -> delCommentFollow(s, r));
        routes.put("prefecture/saveReport", r -> saveReport(s, r));
        routes.put("conversion/getConversionVo", r -> getConversionVo(s, r));
        routes.put("conversion/qryConversionUser", r -> qryConversionUser(s, r));
        routes.put("conversion/qryConversionRecord", r -> qryConversionRecord(s, r));
        routes.put("conversion/qryConversionCnfVo", r -> qryConversionCnfVo(s, r));
        routes.put("conversion/qryConversionCnMin", r -> qryConversionCnMin(s, r));
        routes.put("payOrder/conversionOrder", r -> conversionOrder(s, r));
        routes.put("payOrder/videoOrder", r -> videoOrder(s, r));
        routes.put("prefecture/qryBrowseInfoList", r -> qryBrowseInfoList(s, r));
        routes.put("prefecture/delBrowseInfo", r -> delBrowseInfo(s, r));
        routes.put("prefecture/qryUserVideoList", r -> qryUserVideoList(s, r));
        routes.put("prefecture/delVideos", r -> delVideos(s, r));
        routes.put("prefecture/addVideo", r -> addVideo(s, r));
        routes.put("prefecture/qryValidList", r -> courses(s, r, true));
        routes.put("prefecture/qryPastList", r -> courses(s, r, false));
        routes.put("prefecture/qryWelfareUserList", r -> qryWelfareUserList(s, r));
    }

    // ---- videos ----

    /** MenberLabelModel: the video categories, paged */
    private static JsonObject qryTypeList(NoticeServer s, NoticeServer.Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : s.rows("videotypes")) {
            list.add(t.deepCopy());
        }
        return NoticeServer.page(list, r);
    }

    /** the star (usertype 1) or merchant (2) who owns a video */
    private static JsonObject owner(NoticeServer s, JsonObject video) {
        return s.first(video.get("usertype").getAsInt() == 1 ? "stars" : "merchants", "id", video.get("userid").getAsString());
    }

    /** approved videos that are shown (not deleted) */
    private static boolean listed(JsonObject video) {
        return video.get("status").getAsInt() == 2 && "1".equals(video.get("deleteflag").getAsString());
    }

    /**
     * a video with its owner's name, picture, figure, VIP (crown) and certification (authStatus 2)
     * and whether qryuserid follows the owner (isfollow)
     */
    private static JsonObject videoRow(NoticeServer s, NoticeServer.Req r, JsonObject video) {
        JsonObject row = NoticeServer.withUrls(video.deepCopy(), r, "videoimg", "videourl");
        JsonObject owner = owner(s, video);
        boolean star = video.get("usertype").getAsInt() == 1;
        row.add("nickname", owner.get(star ? "nickname" : "merchantname"));
        row.addProperty("userimg", NoticeServer.url(r, owner.get(star ? "imageurl" : "logo").getAsString()));
        row.addProperty("height", star ? owner.get("height").getAsString() : "");
        row.addProperty("weight", star ? owner.get("weight").getAsString() : "");
        row.add("vip", owner.get("crown"));
        row.add("identity", owner.get("identity"));
        JsonObject auth = star ? null : s.first("auths", "merchantid", owner.get("id").getAsString());
        row.addProperty("authStatus", star ? (owner.get("identity").getAsInt() == 1 ? 2 : 0)
                : (auth == null ? 0 : auth.get("status").getAsInt()));
        JsonObject type = s.first("videotypes", "id", video.get("typeid").getAsString());
        row.addProperty("typeName", type == null ? "" : type.get("name").getAsString());
        row.addProperty("isfollow", s.followed(r.num("qryuserid", -1), owner, star ? 1 : 5, 1));
        row.add("attention", row.get("isfollow"));
        return row;
    }

    /**
     * LabelVideoModel: listed videos of category typeid, or those whose title or text holds title,
     * newest first; a title search that finds videos is kept in qryuserid's search records with
     * the category of the first video found.
     */
    private static JsonObject qryVideoList(NoticeServer s, NoticeServer.Req r) {
        String title = r.str("title");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject v : s.rows("videos")) {
            if (listed(v) && (r.str("typeid").isEmpty() || v.get("typeid").getAsString().equals(r.str("typeid")))
                    && (title.isEmpty() || v.get("title").getAsString().contains(title) || v.get("detail").getAsString().contains(title))) {
                list.add(videoRow(s, r, v));
            }
        }
        list.sort(Comparator.comparing((JsonObject v) -> v.get("createtime").getAsString()).reversed());
        if (!title.isEmpty() && !list.isEmpty() && r.num("qryuserid", -1) > 0) {
            for (JsonObject old : records(s, r.num("qryuserid", -1), r.num("qryusertype", 2))) {
                if (old.get("content").getAsString().equals(title)) {
                    s.remove("searchrecords", old);
                }
            }
            JsonObject record = new JsonObject();
            record.addProperty("userid", r.num("qryuserid", -1));
            record.addProperty("usertype", r.num("qryusertype", 2));
            record.addProperty("content", title);
            record.addProperty("typeid", list.get(0).get("typeid").getAsString());
            record.addProperty("createtime", now());
            s.add("searchrecords", record);
        }
        return NoticeServer.page(list, r);
    }

    /**
     * MenberDetailVideoModel / VideoCheckModel: one video (with its review status), its counts
     * (views, likes, collects), whether qryuserid follows its owner, collected and liked it; a
     * visit of a signed-in qryuserid counts as a view and goes into its browse history.
     */
    private static JsonObject qryVideoDet(NoticeServer s, NoticeServer.Req r) {
        JsonObject video = s.first("videos", "id", r.str("id"));
        if (video == null) {
            return NoticeServer.fail("视频不存在");
        }
        int userid = r.num("qryuserid", -1);
        int usertype = r.num("qryusertype", 2);
        if (userid > 0) {
            video.addProperty("viewNum", video.get("viewNum").getAsInt() + 1);
            for (JsonObject b : s.rows("browses")) {
                if (b.get("userid").getAsInt() == userid && b.get("usertype").getAsInt() == usertype
                        && b.get("infoid").getAsInt() == video.get("id").getAsInt()) {
                    s.remove("browses", b);
                }
            }
            JsonObject browse = new JsonObject();
            browse.addProperty("userid", userid);
            browse.addProperty("usertype", usertype);
            browse.addProperty("infoid", video.get("id").getAsInt());
            browse.addProperty("createtime", now());
            s.add("browses", browse);
        }

        JsonObject data = videoRow(s, r, video);
        data.addProperty("isfollow", data.get("isfollow").getAsString());
        data.addProperty("viewNum", video.get("viewNum").getAsString());
        data.addProperty("followNum", String.valueOf(videoFollows(s, video, 4)));
        data.addProperty("collectNum", String.valueOf(videoFollows(s, video, 2)));
        data.addProperty("ispick", String.valueOf(s.followed(userid, video, 6, 4)));
        data.addProperty("iscollect", String.valueOf(s.followed(userid, video, 6, 2)));
        return NoticeServer.ok(data);
    }

    /** how many likes (ftype 4) or collects (2) a video has */
    private static int videoFollows(NoticeServer s, JsonObject video, int ftype) {
        int n = 0;
        for (JsonObject f : s.rows("follows")) {
            if (f.get("type").getAsInt() == 6 && f.get("ftype").getAsInt() == ftype
                    && f.get("follow").getAsInt() == video.get("id").getAsInt()) {
                n++;
            }
        }
        return n;
    }

    // ---- search records ----

    /** a user's search records, newest first */
    private static List<JsonObject> records(NoticeServer s, int userid, int usertype) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : s.rows("searchrecords")) {
            if (o.get("userid").getAsInt() == userid && o.get("usertype").getAsInt() == usertype) {
                list.add(o);
            }
        }
        list.sort(Comparator.comparingInt((JsonObject o) -> o.get("id").getAsInt()).reversed());
        return list;
    }

    /** SearchInfoModel: the categories as search labels (id, content, typeid), most searched first */
    private static JsonObject qrySearchRecord(NoticeServer s, NoticeServer.Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : s.rows("videotypes")) {
            JsonObject label = new JsonObject();
            label.addProperty("id", t.get("id").getAsString());
            label.addProperty("content", t.get("name").getAsString());
            label.addProperty("typeid", t.get("id").getAsString());
            int searched = 0;
            for (JsonObject o : s.rows("searchrecords")) {
                searched += o.get("typeid").getAsString().equals(t.get("id").getAsString()) ? 1 : 0;
            }
            label.addProperty("searched", searched);
            list.add(label);
        }
        list.sort(Comparator.comparingInt((JsonObject o) -> o.get("searched").getAsInt()).reversed());
        JsonArray data = new JsonArray();
        list.forEach(data::add);
        return NoticeServer.ok(data);
    }

    /** SearchInfoModel: the user's last ten searches (id, content, typeid), newest first */
    private static JsonObject qrySearchrecordList(NoticeServer s, NoticeServer.Req r) {
        JsonArray data = new JsonArray();
        for (JsonObject o : records(s, r.num("userid", -1), r.num("usertype", 2))) {
            if (data.size() < 10) {
                JsonObject row = o.deepCopy();
                row.addProperty("id", o.get("id").getAsString());
                data.add(row);
            }
        }
        return NoticeServer.ok(data);
    }

    /** MenberDeleteModel: deletes the search records of the comma list ids */
    private static JsonObject delSearch(NoticeServer s, NoticeServer.Req r) {
        Set<String> ids = NoticeServer.idSet(r.str("ids"));
        if (ids.isEmpty()) {
            return NoticeServer.fail("没有要删除的记录");
        }
        for (JsonObject o : s.rows("searchrecords")) {
            if (ids.contains(o.get("id").getAsString())) {
                s.remove("searchrecords", o);
            }
        }
        return NoticeServer.ok(null);
    }

    // ---- comments ----

    /** CommentInfoModel: the comments of video infoid, newest first, with their likes and whether userid liked each */
    private static JsonObject qryComment(NoticeServer s, NoticeServer.Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : s.rows("videocomments")) {
            if (c.get("infoid").getAsInt() != r.num("infoid", -1)) {
                continue;
            }
            JsonObject row = c.deepCopy();
            boolean star = c.get("usertype").getAsInt() == 1;
            JsonObject author = s.first(star ? "stars" : "merchants", "id", c.get("userid").getAsString());
            row.add("nickname", author.get(star ? "nickname" : "merchantname"));
            row.addProperty("imageurl", NoticeServer.url(r, author.get(star ? "imageurl" : "logo").getAsString()));
            int agree = 0;
            boolean mine = false;
            for (JsonObject l : s.rows("videocommentlikes")) {
                if (l.get("cid").getAsInt() == c.get("id").getAsInt()) {
                    agree++;
                    mine |= l.get("userid").getAsInt() == r.num("userid", -1) && l.get("usertype").getAsInt() == r.num("usertype", 2);
                }
            }
            row.addProperty("agree", agree);
            row.addProperty("isPick", mine ? "1" : "0");
            list.add(row);
        }
        list.sort(Comparator.comparingInt((JsonObject c) -> c.get("id").getAsInt()).reversed());
        return NoticeServer.page(list, r);
    }

    /** CommentInfoModel: a comment of userid on video infoid; refused when empty */
    private static JsonObject addComment(NoticeServer s, NoticeServer.Req r) {
        if (s.first("videos", "id", r.str("infoid")) == null) {
            return NoticeServer.fail("视频不存在");
        }
        if (r.str("content").isEmpty()) {
            return NoticeServer.fail("评论内容不能为空");
        }
        JsonObject c = new JsonObject();
        c.addProperty("infoid", r.num("infoid", 0));
        c.addProperty("userid", r.num("userid", 0));
        c.addProperty("usertype", r.num("usertype", 2));
        c.addProperty("content", r.str("content"));
        c.addProperty("createtime", now());
        s.add("videocomments", c);
        return NoticeServer.ok(new JsonArray());
    }

    /** DelCommentListModel: deletes comment id with its likes */
    private static JsonObject delComment(NoticeServer s, NoticeServer.Req r) {
        JsonObject c = s.first("videocomments", "id", r.str("id"));
        if (c == null) {
            return NoticeServer.fail("评论不存在");
        }
        s.remove("videocomments", c);
        for (JsonObject l : s.rows("videocommentlikes")) {
            if (l.get("cid").getAsInt() == c.get("id").getAsInt()) {
                s.remove("videocommentlikes", l);
            }
        }
        return NoticeServer.ok(new JsonPrimitive(c.get("id").getAsString()));
    }

    /** userid's like of comment cid, or null */
    private static JsonObject commentLike(NoticeServer s, NoticeServer.Req r) {
        for (JsonObject l : s.rows("videocommentlikes")) {
            if (l.get("cid").getAsInt() == r.num("cid", -1) && l.get("userid").getAsInt() == r.num("userid", -1)
                    && l.get("usertype").getAsInt() == r.num("usertype", 2)) {
                return l;
            }
        }
        return null;
    }

    /** CommentInfoModel: userid likes comment cid; retCode -1 when already liked */
    private static JsonObject addCommentFollow(NoticeServer s, NoticeServer.Req r) {
        if (s.first("videocomments", "id", r.str("cid")) == null) {
            return NoticeServer.fail("评论不存在");
        }
        if (commentLike(s, r) != null) {
            return already("已点赞");
        }
        JsonObject l = new JsonObject();
        l.addProperty("cid", r.num("cid", 0));
        l.addProperty("userid", r.num("userid", 0));
        l.addProperty("usertype", r.num("usertype", 2));
        s.add("videocommentlikes", l);
        return NoticeServer.ok(new JsonArray());
    }

    /** CommentInfoModel: takes back userid's like of comment cid; retCode -1 when there is none */
    private static JsonObject delCommentFollow(NoticeServer s, NoticeServer.Req r) {
        JsonObject l = commentLike(s, r);
        if (l == null) {
            return already("未点赞");
        }
        s.remove("videocommentlikes", l);
        return NoticeServer.ok(new JsonArray());
    }

    /** ReportCaseModel: reuserid reports video reinfoid (reason and picture list); -1 when already reported */
    private static JsonObject saveReport(NoticeServer s, NoticeServer.Req r) {
        if (s.first("videos", "id", r.str("reinfoid")) == null) {
            return NoticeServer.fail("视频不存在");
        }
        for (JsonObject o : s.rows("videoreports")) {
            if (o.get("reinfoid").getAsInt() == r.num("reinfoid", -1) && o.get("reuserid").getAsInt() == r.num("reuserid", -1)
                    && o.get("usertype").getAsInt() == r.num("usertype", 2)) {
                return already("您已经举报过了");
            }
        }
        JsonObject report = new JsonObject();
        report.addProperty("reinfoid", r.num("reinfoid", 0));
        report.addProperty("reuserid", r.num("reuserid", 0));
        report.addProperty("usertype", r.num("usertype", 2));
        report.addProperty("content", r.str("content"));
        report.addProperty("imageurl", r.str("imageurl"));
        report.addProperty("createtime", now());
        s.add("videoreports", report);
        return NoticeServer.ok(new JsonPrimitive(report.get("id").getAsInt()));
    }

    // ---- times cards, purchases and orders ----

    /** a user's times cards with times left that have not run out, soonest ending first */
    private static List<JsonObject> cards(NoticeServer s, int userid, int usertype) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : s.rows("conversions")) {
            if (c.get("userid").getAsInt() == userid && c.get("usertype").getAsInt() == usertype
                    && c.get("residue").getAsInt() > 0 && !LocalDate.parse(c.get("indate").getAsString()).isBefore(LocalDate.now())) {
                list.add(c);
            }
        }
        list.sort(Comparator.comparing((JsonObject c) -> c.get("indate").getAsString()));
        return list;
    }

    /** VideoTimesModel: the user's usable times cards (residue, indate) */
    private static JsonObject getConversionVo(NoticeServer s, NoticeServer.Req r) {
        JsonArray data = new JsonArray();
        for (JsonObject c : cards(s, r.num("userid", -1), r.num("usertype", 2))) {
            data.add(c.deepCopy());
        }
        return NoticeServer.ok(data);
    }

    /** a user's purchases (all, or those of video infoid that have not run out), newest first */
    private static List<JsonObject> buys(NoticeServer s, int userid, int usertype, String infoid) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject b : s.rows("buys")) {
            if (b.get("userid").getAsInt() == userid && b.get("usertype").getAsInt() == usertype
                    && (infoid.isEmpty() || b.get("infoid").getAsString().equals(infoid)
                    && !ended(b))) {
                list.add(b);
            }
        }
        list.sort(Comparator.comparing((JsonObject b) -> b.get("createtime").getAsString()).reversed());
        return list;
    }

    /**
     * BuyRecordInfoModel / VipTimesLeftListModel: the user's purchases (paid or redeemed), or,
     * with infoid, whether that video is bought (its valid purchase), paged.
     */
    private static JsonObject qryConversionUser(NoticeServer s, NoticeServer.Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject b : buys(s, r.num("userid", -1), r.num("usertype", 2), r.str("infoid"))) {
            list.add(b.deepCopy());
        }
        return NoticeServer.page(list, r);
    }

    /** VipTimesRightListModel: the user's paid times packages (money, residue), newest first */
    private static JsonObject qryConversionRecord(NoticeServer s, NoticeServer.Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : s.rows("conversions")) {
            if (c.get("userid").getAsInt() == r.num("userid", -1) && c.get("usertype").getAsInt() == r.num("usertype", 2)) {
                JsonObject row = c.deepCopy();
                row.addProperty("residue", c.get("residue").getAsString());
                list.add(row);
            }
        }
        list.sort(Comparator.comparing((JsonObject c) -> c.get("createtime").getAsString()).reversed());
        return NoticeServer.page(list, r);
    }

    /** the times packages on sale, fewest times first */
    private static List<JsonObject> packages(NoticeServer s) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : s.rows("conversioncnfs")) {
            if (c.get("status").getAsInt() == 1) {
                list.add(c);
            }
        }
        list.sort(Comparator.comparingInt((JsonObject c) -> c.get("conversion").getAsInt()));
        return list;
    }

    /** VipRechargeModel: the times packages on sale (id, conversion, price) */
    private static JsonObject qryConversionCnfVo(NoticeServer s, NoticeServer.Req r) {
        JsonArray data = new JsonArray();
        for (JsonObject c : packages(s)) {
            data.add(c.deepCopy());
        }
        return NoticeServer.ok(data);
    }

    /** GetTimesPriceModel: the smallest package, with price the price of one time in it */
    private static JsonObject qryConversionCnMin(NoticeServer s, NoticeServer.Req r) {
        List<JsonObject> list = packages(s);
        if (list.isEmpty()) {
            return NoticeServer.fail("暂无次卡套餐");
        }
        JsonObject data = list.get(0).deepCopy();
        data.addProperty("price", new BigDecimal(data.get("price").getAsString())
                .divide(BigDecimal.valueOf(data.get("conversion").getAsInt()), 2, RoundingMode.HALF_UP).toPlainString());
        return NoticeServer.ok(data);
    }

    /** why user (userid, usertype) may not have video, or null */
    private static String refusal(NoticeServer s, JsonObject video, int userid, int usertype) {
        if (video == null || !listed(video)) {
            return "视频不存在";
        }
        if (video.get("userid").getAsInt() == userid && video.get("usertype").getAsInt() == usertype) {
            return "您自己发布的视频，无需购买";
        }
        if (!buys(s, userid, usertype, video.get("id").getAsString()).isEmpty()) {
            return "您已经购买过该视频，无需再次购买";
        }
        return null;
    }

    /** whether a purchase's last day (indate, "yyyy-MM-dd HH:mm:ss") has passed */
    private static boolean ended(JsonObject buy) {
        return LocalDate.parse(buy.get("indate").getAsString().substring(0, 10)).isBefore(LocalDate.now());
    }

    /** a purchase of video by the user, valid for a year */
    private static void addBuy(NoticeServer s, JsonObject video, int userid, int usertype, int way) {
        JsonObject buy = new JsonObject();
        buy.addProperty("userid", userid);
        buy.addProperty("usertype", usertype);
        buy.addProperty("infoid", video.get("id").getAsInt());
        buy.addProperty("infoname", video.get("title").getAsString());
        buy.addProperty("way", way);
        buy.addProperty("createtime", now());
        buy.addProperty("indate", LocalDate.now().plusYears(1) + " 23:59:59");
        s.add("buys", buy);
    }

    /** an order in WalletApi's videoorders, sold by the video's owner (0 for a times package) */
    private static JsonObject addOrder(NoticeServer s, JsonObject video, int buyerid, int buyertype, int infotype,
                                       int infoid, String money, int paytype, String paystatus) {
        JsonObject buyer = s.first(buyertype == 1 ? "stars" : "merchants", "id", String.valueOf(buyerid));
        JsonObject order = new JsonObject();
        order.addProperty("sellerid", video == null ? 0 : video.get("userid").getAsInt());
        order.addProperty("sellertype", video == null ? 0 : video.get("usertype").getAsInt());
        order.addProperty("buyerid", buyerid);
        order.addProperty("buyertype", buyertype);
        order.addProperty("username", buyer == null ? "" : buyer.get(buyertype == 1 ? "nickname" : "merchantname").getAsString());
        order.addProperty("infoid", infoid);
        order.addProperty("infotype", infotype);
        if (video != null) {
            order.add("title", video.get("title"));
            order.add("videoimg", video.get("videoimg"));
        }
        if (money != null) {
            order.addProperty("money", money);
        }
        order.addProperty("paytype", paytype);
        order.addProperty("paystatus", paystatus);
        order.addProperty("createtime", now());
        s.add("videoorders", order);
        order.addProperty("orderid", "VO" + LocalDate.now().toString().replace("-", "") + String.format("%05d", order.get("id").getAsInt()));
        return order;
    }

    /**
     * MenberDetailVideoModel: userid redeems video infoid with one time of the times card that
     * ends first; refused for a video that can't be redeemed, one's own or one already bought, or
     * without times left.
     */
    private static JsonObject conversionOrder(NoticeServer s, NoticeServer.Req r) {
        int userid = r.num("userid", -1);
        int usertype = r.num("usertype", 2);
        JsonObject video = s.first("videos", "id", r.str("infoid"));
        String refused = refusal(s, video, userid, usertype);
        if (refused != null) {
            return NoticeServer.fail(refused);
        }
        if (!"1".equals(video.get("exchange").getAsString())) {
            return NoticeServer.fail("该视频不支持次卡兑换");
        }
        List<JsonObject> cards = cards(s, userid, usertype);
        if (cards.isEmpty()) {
            return NoticeServer.fail("您没有可兑换的次数");
        }
        JsonObject card = cards.get(0);
        card.addProperty("residue", card.get("residue").getAsInt() - 1);
        addBuy(s, video, userid, usertype, 2);
        addOrder(s, video, userid, usertype, 3, video.get("id").getAsInt(), null, 3, "2");
        return NoticeServer.ok(null);
    }

    /**
     * An order, kept unpaid, for video infoid (infotype 3) or times package infoid (infotype 4)
     * by publishid: the money must be the price; Alipay (paytype 2) gets AipayModel's order
     * string in data, WeChat (1) WXPayModel's prepay fields. Neither pays here.
     */
    private static JsonObject videoOrder(NoticeServer s, NoticeServer.Req r) {
        int buyerid = r.num("publishid", -1);
        int buyertype = r.num("usertype", 2);
        int paytype = r.num("paytype", 0);
        if (paytype != 1 && paytype != 2) {
            return NoticeServer.fail("不支持的支付方式");
        }
        JsonObject video = null;
        String price;
        String subject;
        if (r.num("infotype", 0) == 3) {
            video = s.first("videos", "id", r.str("infoid"));
            String refused = refusal(s, video, buyerid, buyertype);
            if (refused != null) {
                return NoticeServer.fail(refused);
            }
            price = video.get("price").getAsString();
            subject = video.get("title").getAsString();
        } else if (r.num("infotype", 0) == 4) {
            JsonObject pack = s.first("conversioncnfs", "id", r.str("infoid"));
            if (pack == null || pack.get("status").getAsInt() != 1) {
                return NoticeServer.fail("套餐不存在");
            }
            price = pack.get("price").getAsString();
            subject = pack.get("conversion").getAsString() + "次";
        } else {
            return NoticeServer.fail("订单类型错误");
        }
        BigDecimal money;
        try {
            money = new BigDecimal(r.str("money"));
        } catch (NumberFormatException e) {
            return NoticeServer.fail("金额错误");
        }
        if (money.compareTo(new BigDecimal(price)) != 0) {
            return NoticeServer.fail("金额错误");
        }
        JsonObject order = addOrder(s, video, buyerid, buyertype, r.num("infotype", 0), r.num("infoid", 0), price, paytype, "1");
        String number = order.get("orderid").getAsString();
        if (paytype == 2) {
            // In this stub the Alipay branch returns an unsigned string with only out_trade_no,
            // total_amount and subject, whereas an order string for Alipay's app payment carries
            // app_id, method, biz_content and a sign, so the app gets nothing here that Alipay
            // itself would accept.
            return NoticeServer.ok(new JsonPrimitive("out_trade_no=" + number + "&total_amount=" + price + "&subject=" + subject));
        }
        JsonObject data = new JsonObject();
        // WeChat Pay's app-side request needs the merchant's app id, partner id, a prepay id
        // issued by WeChat and a signature; this stub leaves appid, partnerid and sign empty and
        // puts its own order number in prepayid.
        data.addProperty("appid", "");
        data.addProperty("partnerid", "");
        data.addProperty("prepayid", number);
        data.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
        data.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        data.addProperty("packagep", "Sign=WXPay");
        data.addProperty("sign", "");
        return NoticeServer.ok(data);
    }

    // ---- browse history, my videos, courses ----

    /** a video as ProductionVideoInfo: owner, text, cover, likes (followNum) and collects, review status */
    private static JsonObject infoRow(NoticeServer s, NoticeServer.Req r, JsonObject video) {
        JsonObject row = videoRow(s, r, video);
        row.addProperty("status", video.get("status").getAsString());
        row.addProperty("followNum", String.valueOf(videoFollows(s, video, 4)));
        row.addProperty("collectNum", String.valueOf(videoFollows(s, video, 2)));
        return row;
    }

    /** ProductionVideoListModel: the videos the user looked at, last looked at first; followid is the history entry */
    private static JsonObject qryBrowseInfoList(NoticeServer s, NoticeServer.Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject b : s.rows("browses")) {
            JsonObject video = s.first("videos", "id", b.get("infoid").getAsString());
            if (b.get("userid").getAsInt() == r.num("userid", -1) && b.get("usertype").getAsInt() == r.num("usertype", 2)
                    && video != null && listed(video)) {
                JsonObject row = infoRow(s, r, video);
                row.add("followid", b.get("id"));
                row.add("createtime", b.get("createtime"));
                list.add(row);
            }
        }
        list.sort(Comparator.comparingInt((JsonObject o) -> o.get("followid").getAsInt()).reversed());
        return NoticeServer.page(list, r);
    }

    /** DeleteScanModel: deletes the history entries of the comma list fId */
    private static JsonObject delBrowseInfo(NoticeServer s, NoticeServer.Req r) {
        Set<String> ids = NoticeServer.idSet(r.str("fId"));
        if (ids.isEmpty()) {
            return NoticeServer.fail("没有要删除的记录");
        }
        for (JsonObject b : s.rows("browses")) {
            if (ids.contains(b.get("id").getAsString())) {
                s.remove("browses", b);
            }
        }
        return NoticeServer.ok(new JsonPrimitive(r.str("fId")));
    }

    /** ProductionVideoListModel: the user's own videos in any review status, newest first */
    private static JsonObject qryUserVideoList(NoticeServer s, NoticeServer.Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject v : s.rows("videos")) {
            if (v.get("userid").getAsInt() == r.num("userid", -1) && v.get("usertype").getAsInt() == r.num("usertype", 2)
                    && "1".equals(v.get("deleteflag").getAsString())) {
                list.add(infoRow(s, r, v));
            }
        }
        list.sort(Comparator.comparing((JsonObject v) -> v.get("createtime").getAsString())
                .thenComparingInt(v -> v.get("id").getAsInt()).reversed());
        return NoticeServer.page(list, r);
    }

    /** MenberDeleteModel: takes the videos of the comma list ids down (deleteflag "0"); bought copies stay in the buyers' records */
    private static JsonObject delVideos(NoticeServer s, NoticeServer.Req r) {
        Set<String> ids = NoticeServer.idSet(r.str("ids"));
        if (ids.isEmpty()) {
            return NoticeServer.fail("请选择要删除的视频");
        }
        for (JsonObject v : s.rows("videos")) {
            if (ids.contains(v.get("id").getAsString())) {
                v.addProperty("deleteflag", "0");
            }
        }
        return NoticeServer.ok(null);
    }

    /**
     * ui.adapter.CommentModel: a new video of userid (usertype) for the VIP area, pending review
     * (status 1): title, detail, cover videoimg, videourl, category typeid, price, exchange.
     */
    private static JsonObject addVideo(NoticeServer s, NoticeServer.Req r) {
        if (r.str("title").isEmpty() || r.str("videourl").isEmpty() || s.first("videotypes", "id", r.str("typeid")) == null) {
            return NoticeServer.fail("参数为空，上传失败！");
        }
        BigDecimal price;
        try {
            price = new BigDecimal(r.str("price")).setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            return NoticeServer.fail("价格错误");
        }
        JsonObject v = new JsonObject();
        v.addProperty("userid", r.num("userid", 0));
        v.addProperty("usertype", r.num("usertype", 2));
        v.addProperty("typeid", r.num("typeid", 0));
        v.addProperty("title", r.str("title"));
        v.addProperty("detail", r.str("detail"));
        v.addProperty("videoimg", r.str("videoimg"));
        v.addProperty("videourl", r.str("videourl"));
        v.addProperty("price", price.toPlainString());
        v.addProperty("exchange", "1".equals(r.str("exchange")) ? "1" : "2");
        v.addProperty("welfare", "0");
        v.addProperty("indate", 0);
        v.addProperty("viewNum", 0);
        v.addProperty("status", 1);
        v.addProperty("deleteflag", "1");
        v.addProperty("createtime", now());
        s.add("videos", v);
        return NoticeServer.ok(new JsonPrimitive(v.get("id").getAsInt()));
    }

    /**
     * ProductionVideoListModel: the user's courses (videos bought or redeemed) still to watch, by
     * the last day soonest first with indate "yyyy-MM-dd HH:mm:ss" (valid), or those run out, last
     * ended first with indate its day (past).
     */
    private static JsonObject courses(NoticeServer s, NoticeServer.Req r, boolean valid) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject b : buys(s, r.num("userid", -1), r.num("usertype", 2), "")) {
            JsonObject video = s.first("videos", "id", b.get("infoid").getAsString());
            if (video != null && ended(b) != valid) {
                JsonObject row = infoRow(s, r, video);
                String indate = b.get("indate").getAsString();
                row.addProperty("indate", valid ? indate : indate.substring(0, 10));
                list.add(row);
            }
        }
        Comparator<JsonObject> byEnd = Comparator.comparing((JsonObject o) -> o.get("indate").getAsString());
        list.sort(valid ? byEnd : byEnd.reversed());
        return NoticeServer.page(list, r);
    }

    /**
     * StudentCourseModel: the free courses (welfare "1") that come with a VIP merchant's (crown 1)
     * rights, newest first: id, videoimg, title, begintime (when it went up) and indate (days left);
     * none for a merchant without them.
     */
    private static JsonObject qryWelfareUserList(NoticeServer s, NoticeServer.Req r) {
        List<JsonObject> list = new ArrayList<>();
        JsonObject merchant = s.first("merchants", "id", r.str("userid"));
        if (r.num("usertype", 2) == 2 && merchant != null && merchant.get("crown").getAsInt() == 1) {
            for (JsonObject v : s.rows("videos")) {
                if ("1".equals(v.get("welfare").getAsString()) && listed(v)) {
                    JsonObject row = NoticeServer.withUrls(v.deepCopy(), r, "videoimg", "videourl");
                    row.add("begintime", v.get("createtime"));
                    list.add(row);
                }
            }
        }
        list.sort(Comparator.comparing((JsonObject v) -> v.get("begintime").getAsString()).reversed());
        return NoticeServer.page(list, r);
    }

    /** a refusal the app answers by trying the opposite call (retCode -1) */
    private static JsonObject already(String message) {
        JsonObject answer = NoticeServer.fail(message);
        answer.addProperty("retCode", -1);
        return answer;
    }
}
