// Replacement of the app's server: the endpoints of publishing notices and posts, paying for them, running a notice, on NoticeServer's store.
package noticeserver;

import static noticeserver.NoticeServer.now;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;

/**
 * Endpoints of publishing notices and posts, paying for them, running a notice.
 * A notice's status: 1 unpaid, 2 taking applications, 3 people selected, 4 signing in,
 * 5 signed in, 6 done and to rate, 7 suspended, 8 ended (everyone rated). An enrolment's
 * status: 1 applied, 2 selected, 3 signed in.
 */
final class PublishApi {

    private PublishApi() {
    }

    static void register(NoticeServer s, Map<String, Function<NoticeServer.Req, JsonObject>> routes) {
        routes.put("merchant/addAnnouncement", r -> addAnnouncement(s, r));
        routes.put("user/addDynamicInfo", r -> addDynamicInfo(s, r));
        routes.put("order/placeOrder", r -> placeOrder(s, r));
        routes.put("order/walletPay", r -> walletPay(s, r));
        routes.put("merchant/DeldAnnouncement", r -> deleteAnnouncement(s, r));
        routes.put("merchant/announcementEnd", r -> announcementEnd(s, r));
        routes.put("chat/saveChatGroup", r -> saveChatGroup(s, r));
        routes.put("merchant/qryAnnouncementEnroll", r -> qryAnnouncementEnroll(s, r));
        routes.put("merchant/userEnrollRet", r -> userEnrollRet(s, r));
        routes.put("merchant/qrySuspendType", r -> qrySuspendType(s, r));
        routes.put("merchant/suspendAnnouncement", r -> suspendAnnouncement(s, r));
        routes.put("merchant/qryAnnouncementEvaluation", r -> qryAnnouncementEvaluation(s, r));
        routes.put("evaluation/qryKeywordList", r -> qryKeywordList(s, r));
        routes.put("evaluation/saveEvaluation", r -> saveEvaluation(s, r));
    }

    /**
     * PublicModel: a new notice of merchant userid, unpaid (status 1) until its order is paid;
     * data is its id. Its price is hourly pay x duration x headcount.
     */
    private static JsonObject addAnnouncement(NoticeServer s, NoticeServer.Req r) {
        if (s.first("merchants", "id", r.str("userid")) == null) {
            return NoticeServer.fail("请先登录");
        }
        if (r.str("title").isEmpty() || r.str("begintime").isEmpty() || r.num("number", 0) <= 0) {
            return NoticeServer.fail("通告信息不完整");
        }
        BigDecimal money = new BigDecimal(r.str("hourly")).multiply(new BigDecimal(r.str("duration")))
                .multiply(new BigDecimal(r.num("number", 0)));
        JsonObject type = s.first("announcementtypes", "id", r.str("typeid"));
        JsonObject n = new JsonObject();
        n.addProperty("merchantid", r.num("userid", 0));
        n.addProperty("title", r.str("title"));
        n.addProperty("hourly", r.str("hourly"));
        n.addProperty("status", 1);
        n.addProperty("region", r.str("region"));
        n.addProperty("detailed", r.str("detailed"));
        n.addProperty("photourl", r.str("photourl"));
        n.addProperty("beforetime", r.str("beforetime"));
        n.addProperty("begintime", r.str("begintime"));
        n.addProperty("endtime", r.str("endtime"));
        n.addProperty("createtime", now());
        n.addProperty("type", r.num("typeid", 0));
        n.addProperty("typename", type == null ? "" : type.get("typename").getAsString());
        n.addProperty("artisttype", r.num("artisttype", 0));
        n.addProperty("number", r.num("number", 0));
        n.addProperty("enrollnum", 0);
        n.addProperty("duration", r.str("duration"));
        n.addProperty("introduce", r.str("introduce"));
        n.addProperty("remindlist", r.str("remindlist"));
        n.addProperty("totalMoney", money.setScale(2, RoundingMode.HALF_UP).toPlainString());
        n.addProperty("evaluation", 0);
        s.add("notices", n);
        return NoticeServer.ok(new JsonPrimitive(n.get("id").getAsInt()));
    }

    /** PublishBean: a new dynamic (post) of user userid; dynamicurl is "url;url;..." */
    private static JsonObject addDynamicInfo(NoticeServer s, NoticeServer.Req r) {
        if (s.first("merchants", "id", r.str("userid")) == null) {
            return NoticeServer.fail("请先登录");
        }
        JsonObject d = new JsonObject();
        d.addProperty("userid", r.num("userid", 0));
        d.addProperty("usertype", r.num("usertype", 2));
        d.addProperty("title", r.str("dynamic"));
        d.addProperty("worksimg", r.str("dynamicurl"));
        d.addProperty("filetype", r.num("filetype", 0));
        d.addProperty("createtime", now());
        s.add("dynamics", d);
        return NoticeServer.ok(new JsonPrimitive(d.get("id").getAsInt()));
    }

    /** the unpaid notice infoid of merchant publishid, or null */
    private static JsonObject unpaid(NoticeServer s, NoticeServer.Req r) {
        JsonObject n = s.first("notices", "id", r.str("infoid"));
        return n == null || n.get("merchantid").getAsInt() != r.num("publishid", -1)
                || n.get("status").getAsInt() != 1 ? null : n;
    }

    /**
     * An order for an unpaid notice, kept unpaid: Alipay (paytype 2) gets AipayModel's order
     * string in data, WeChat (1) WXPayModel's prepay fields. Neither pays here.
     */
    private static JsonObject placeOrder(NoticeServer s, NoticeServer.Req r) {
        JsonObject n = unpaid(s, r);
        if (n == null) {
            return NoticeServer.fail("订单不存在或已支付");
        }
        int paytype = r.num("paytype", 0);
        if (paytype != 1 && paytype != 2) {
            return NoticeServer.fail("不支持的支付方式");
        }
        JsonObject order = new JsonObject();
        order.addProperty("infoid", n.get("id").getAsInt());
        order.addProperty("publishid", r.num("publishid", 0));
        order.addProperty("money", n.get("totalMoney").getAsString());
        order.addProperty("paytype", paytype);
        order.addProperty("status", 0);
        order.addProperty("createtime", now());
        s.add("orders", order);
        String number = "N" + order.get("id").getAsInt();
        if (paytype == 2) {
            return NoticeServer.ok(new JsonPrimitive("out_trade_no=" + number + "&total_amount="
                    + order.get("money").getAsString() + "&subject=" + n.get("title").getAsString()));
        }
        JsonObject data = new JsonObject();
        data.addProperty("appid", "");
        data.addProperty("partnerid", "");
        data.addProperty("prepayid", number);
        data.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
        data.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        data.addProperty("packagep", "Sign=WXPay");
        data.addProperty("sign", "");
        return NoticeServer.ok(data);
    }

    /**
     * PublishBean: pays an unpaid notice from the merchant's wallet (WalletApi's wallets): takes
     * the notice's price from the balance, records it, and publishes the notice (status 2), so it
     * shows in the feeds; refused when the balance is short.
     */
    private static JsonObject walletPay(NoticeServer s, NoticeServer.Req r) {
        JsonObject n = unpaid(s, r);
        if (n == null) {
            return NoticeServer.fail("订单不存在或已支付");
        }
        BigDecimal price = new BigDecimal(n.get("totalMoney").getAsString());
        String refused = WalletApi.spend(s, WalletApi.wallet(s, r.num("publishid", 0), 2), price, 2, "通告支付");
        if (refused != null) {
            return NoticeServer.fail(refused);
        }
        JsonObject order = new JsonObject();
        order.addProperty("infoid", n.get("id").getAsInt());
        order.addProperty("publishid", r.num("publishid", 0));
        order.addProperty("money", price.toPlainString());
        order.addProperty("paytype", 4);
        order.addProperty("status", 1);
        order.addProperty("createtime", now());
        s.add("orders", order);
        n.addProperty("status", 2);
        return NoticeServer.ok(new JsonPrimitive(order.get("id").getAsInt()));
    }

    /** PublishBean: deletes notice id (with its enrolments) */
    private static JsonObject deleteAnnouncement(NoticeServer s, NoticeServer.Req r) {
        JsonObject n = s.first("notices", "id", r.str("id"));
        if (n == null) {
            return NoticeServer.fail("通告不存在");
        }
        s.remove("notices", n);
        for (JsonObject e : enrolls(s, n, -1)) {
            s.remove("enrolls", e);
        }
        return NoticeServer.ok(new JsonPrimitive(n.get("id").getAsInt()));
    }

    /** PublishBean: the work of notice id is done (signed in, status 5): its participants are to be rated (status 6) */
    private static JsonObject announcementEnd(NoticeServer s, NoticeServer.Req r) {
        JsonObject n = s.first("notices", "id", r.str("id"));
        if (n == null || n.get("status").getAsInt() != 5) {
            return NoticeServer.fail("该通告不能完成");
        }
        n.addProperty("status", 6);
        return NoticeServer.ok(new JsonPrimitive(n.get("id").getAsInt()));
    }

    /**
     * GroudModel: a chat group for notice annoid, owned by merchant userid, with the given
     * member star ids ("101,102"); stored in "chatgroups" (ConversationModel's fields: id,
     * groupname, userid, annoid, createtime; plus desc and members); the notice's isgroup is
     * then this group's id. data is the group id.
     */
    private static JsonObject saveChatGroup(NoticeServer s, NoticeServer.Req r) {
        JsonObject n = s.first("notices", "id", r.str("annoid"));
        if (n == null || n.get("merchantid").getAsInt() != r.num("userid", -1)) {
            return NoticeServer.fail("通告不存在");
        }
        JsonObject group = new JsonObject();
        group.addProperty("groupname", r.str("groupname"));
        group.addProperty("userid", r.num("userid", 0));
        group.addProperty("annoid", n.get("id").getAsInt());
        group.addProperty("desc", r.str("desc"));
        group.addProperty("members", r.str("members"));
        group.addProperty("createtime", now());
        s.add("chatgroups", group);
        return NoticeServer.ok(new JsonPrimitive(group.get("id").getAsString()));
    }

    /** the enrolments of a notice, all (status -1) or of one status, oldest first */
    private static List<JsonObject> enrolls(NoticeServer s, JsonObject notice, int status) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject e : s.rows("enrolls")) {
            if (e.get("announcementid").getAsInt() == notice.get("id").getAsInt()
                    && (status < 0 || e.get("status").getAsInt() == status)) {
                list.add(e);
            }
        }
        return list;
    }

    /** BaoMingModel: the enrolments of notice announcementid with status, paged (page.counts is their number) */
    private static JsonObject qryAnnouncementEnroll(NoticeServer s, NoticeServer.Req r) {
        JsonObject n = s.first("notices", "id", r.str("announcementid"));
        if (n == null) {
            return NoticeServer.fail("通告不存在");
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject e : enrolls(s, n, r.num("status", 1))) {
            list.add(person(s, e, r));
        }
        return NoticeServer.page(list, r);
    }

    /** an enrolment as the app reads it: with its star's name, picture, job, chat account and figures */
    private static JsonObject person(NoticeServer s, JsonObject e, NoticeServer.Req r) {
        JsonObject row = e.deepCopy();
        JsonObject star = s.first("stars", "id", e.get("userid").getAsString());
        if (star != null) {
            row.add("username", star.get("nickname"));
            row.addProperty("imageurl", NoticeServer.url(r, star.get("imageurl").getAsString()));
            row.add("jobname", star.get("jobname"));
            row.add("height", star.get("height"));
            row.add("weight", star.get("weight"));
            row.addProperty("hxaccounts", "s" + star.get("id").getAsInt());
        }
        return row;
    }

    /**
     * PublishBean: selects the applicants userids ("101,102") of notice announcementid
     * (enrolment status 2) and moves the notice on to status 3; refused past the headcount.
     */
    private static JsonObject userEnrollRet(NoticeServer s, NoticeServer.Req r) {
        JsonObject n = s.first("notices", "id", r.str("announcementid"));
        if (n == null || n.get("status").getAsInt() < 2 || n.get("status").getAsInt() > 3) {
            return NoticeServer.fail("该通告不能选人");
        }
        Set<String> ids = NoticeServer.idSet(r.str("userids"));
        if (ids.isEmpty()) {
            return NoticeServer.fail("请选择艺人");
        }
        List<JsonObject> picked = new ArrayList<>();
        for (JsonObject e : enrolls(s, n, 1)) {
            if (ids.contains(e.get("userid").getAsString())) {
                picked.add(e);
            }
        }
        if (picked.size() != ids.size()) {
            return NoticeServer.fail("所选艺人未报名");
        }
        if (enrolls(s, n, 2).size() + picked.size() > n.get("number").getAsInt()) {
            return NoticeServer.fail("没有名额了");
        }
        for (JsonObject e : picked) {
            e.addProperty("status", 2);
        }
        n.addProperty("status", 3);
        return NoticeServer.ok(new JsonPrimitive(picked.size()));
    }

    /** BreakModel: the reasons a notice may be suspended for */
    private static JsonObject qrySuspendType(NoticeServer s, NoticeServer.Req r) {
        JsonArray data = new JsonArray();
        for (JsonObject t : s.rows("suspendtypes")) {
            data.add(t.deepCopy());
        }
        return NoticeServer.ok(data);
    }

    /** suspends notice id (status 7) for reason suspend with the description describe */
    private static JsonObject suspendAnnouncement(NoticeServer s, NoticeServer.Req r) {
        JsonObject n = s.first("notices", "id", r.str("id"));
        if (n == null || n.get("status").getAsInt() < 2 || n.get("status").getAsInt() >= 7) {
            return NoticeServer.fail("该通告不能中止");
        }
        if (s.first("suspendtypes", "id", r.str("suspend")) == null) {
            return NoticeServer.fail("中止原因不存在");
        }
        n.addProperty("status", 7);
        n.addProperty("suspend", r.num("suspend", 0));
        n.addProperty("describe", r.str("describe"));
        return NoticeServer.ok(new JsonPrimitive(n.get("id").getAsInt()));
    }

    /**
     * EvaluationPersonModel: those who took part in notice announcementid (selected or signed
     * in), each with evaluation 1 once the merchant rated them.
     */
    private static JsonObject qryAnnouncementEvaluation(NoticeServer s, NoticeServer.Req r) {
        JsonObject n = s.first("notices", "id", r.str("announcementid"));
        if (n == null) {
            return NoticeServer.fail("通告不存在");
        }
        JsonArray data = new JsonArray();
        for (JsonObject e : enrolls(s, n, -1)) {
            if (e.get("status").getAsInt() >= 2) {
                JsonObject row = person(s, e, r);
                row.addProperty("evaluation", rated(s, n, e.get("userid").getAsInt()) ? 1 : 0);
                data.add(row);
            }
        }
        return NoticeServer.ok(data);
    }

    private static boolean rated(NoticeServer s, JsonObject notice, int buserid) {
        for (JsonObject v : s.rows("evaluations")) {
            if (v.get("announcementid").getAsInt() == notice.get("id").getAsInt()
                    && v.get("buserid").getAsInt() == buserid && v.get("type").getAsInt() == 1) {
                return true;
            }
        }
        return false;
    }

    /** KeyWordModel: the keyword tags a rating may carry */
    private static JsonObject qryKeywordList(NoticeServer s, NoticeServer.Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject k : s.rows("keywords")) {
            list.add(k.deepCopy());
        }
        return NoticeServer.page(list, r);
    }

    /**
     * PublishBean: merchant userid rates star buserid, who took part in notice announcementid
     * (type 1: comprehensive, matching, major, keyword "a,b"); once everyone is rated the
     * notice is marked evaluated and has ended (status 8).
     */
    private static JsonObject saveEvaluation(NoticeServer s, NoticeServer.Req r) {
        JsonObject n = s.first("notices", "id", r.str("announcementid"));
        if (n == null || n.get("merchantid").getAsInt() != r.num("userid", -1)) {
            return NoticeServer.fail("通告不存在");
        }
        boolean took = false;
        for (JsonObject e : enrolls(s, n, -1)) {
            took |= e.get("userid").getAsInt() == r.num("buserid", -1) && e.get("status").getAsInt() >= 2;
        }
        if (!took) {
            return NoticeServer.fail("该艺人未参与此通告");
        }
        if (rated(s, n, r.num("buserid", -1))) {
            return NoticeServer.fail("已评价");
        }
        JsonObject v = new JsonObject();
        v.addProperty("announcementid", n.get("id").getAsInt());
        v.addProperty("userid", r.num("userid", 0));
        v.addProperty("buserid", r.num("buserid", 0));
        v.addProperty("type", 1);
        v.addProperty("comprehensive", r.str("comprehensive"));
        v.addProperty("matching", r.str("matching"));
        v.addProperty("major", r.str("major"));
        v.addProperty("keyword", r.str("keyword"));
        v.addProperty("createtime", now());
        s.add("evaluations", v);
        boolean all = true;
        for (JsonObject e : enrolls(s, n, -1)) {
            all &= e.get("status").getAsInt() < 2 || rated(s, n, e.get("userid").getAsInt());
        }
        if (all) {
            n.addProperty("evaluation", 1);
            n.addProperty("status", 8);
        }
        return NoticeServer.ok(new JsonPrimitive(v.get("id").getAsInt()));
    }
}
