// Replacement of the app's server: the endpoints of certification, endorsement letters and the wallet, on NoticeServer's store.
package noticeserver;

import static noticeserver.NoticeServer.now;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Endpoints of certification, endorsement letters and the wallet.
 * Store arrays: auths (one per merchant: type 1 personal / 2 company; status 0 none, 1 under
 * review, 2 passed, 3 failed), endorses (letters of an auth: authid, endorseurl), wallets (userid,
 * usertype, balance, freeze, income as "0.00" strings), walletcons (records of a wallet: walletid,
 * type 1 withdrawal / 2 payment / 3 income, billtype 1 in / 2 out, consumemoney, describes),
 * withdraws (withdrawal requests), withdrawrates (proceduref: the fee in percent), videoorders
 * (sales of a merchant's videos: sellerid, buyer username, paystatus "1".."4", money).
 */
final class WalletApi {


    private WalletApi() {
    }

    static void register(NoticeServer s, Map<String, Function<NoticeServer.Req, JsonObject>> routes) {
        routes.put("auth/addIndividualAuth", r -> addAuth(s, r, 1));
        routes.put("auth/addMerchantAuth", r -> addAuth(s, r, 2));
        routes.put("auth/qryEndorseByAuthId", r -> qryEndorseByAuthId(s, r));
        routes.put("auth/addEndorseAuth", r -> addEndorseAuth(s, r));
        routes.put("auth/delEndorse", r -> delEndorse(s, r));
        routes.put("pay/wallet/getWallet", r -> getWallet(s, r));
        routes.put("wallet/getWallet", r -> getWallet(s, r));
        routes.put("wallet/qryWalletConByUserId", r -> qryWalletConByUserId(s, r));
        routes.put("wallet/qryWithdrawRate", r -> qryWithdrawRate(s, r));
        routes.put("wallet/addWithdrawDeposit", r -> addWithdrawDeposit(s, r));
        routes.put("payOrder/qryVideoOrderList", r -> qryVideoOrderList(s, r));
    }

    /**
     * PublishBean: files (type 1 personal, 2 company) or refiles the merchant's certification;
     * it is then under review (status 1). Refused while one is already under review.
     */
    private static JsonObject addAuth(NoticeServer s, NoticeServer.Req r, int type) {
        if (s.first("merchants", "id", r.str("merchantid")) == null) {
            return NoticeServer.fail("商家不存在");
        }
        if (r.str("promulgator").isEmpty() || r.str("phone").isEmpty()) {
            return NoticeServer.fail("认证信息不完整");
        }
        JsonObject auth = s.first("auths", "merchantid", r.str("merchantid"));
        if (auth != null && auth.get("status").getAsInt() == 1) {
            return NoticeServer.fail("已提交认证，正在审核！");
        }
        if (auth == null) {
            auth = new JsonObject();
            auth.addProperty("merchantid", r.num("merchantid", 0));
            auth.addProperty("createtime", now());
            s.add("auths", auth);
        }
        auth.addProperty("type", type);
        auth.addProperty("status", 1);
        auth.addProperty("updatetime", now());
        String[] keys = type == 1
                ? new String[]{"promulgator", "identity", "phone", "identityF", "identityL", "broker"}
                : new String[]{"promulgator", "licensecode", "phone", "remark", "url", "qualification"};
        for (String key : keys) {
            auth.addProperty(key, r.str(key));
        }
        return NoticeServer.ok(new JsonObject());
    }

    /** the stored letters of an auth, in the order they were added */
    static List<JsonObject> endorses(NoticeServer s, int authid) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject e : s.rows("endorses")) {
            if (e.get("authid").getAsInt() == authid) {
                list.add(e);
            }
        }
        return list;
    }

    /** BeiShuInfoModel: the letters of one certification, oldest first */
    private static JsonObject qryEndorseByAuthId(NoticeServer s, NoticeServer.Req r) {
        JsonArray data = new JsonArray();
        for (JsonObject e : endorses(s, r.num("authid", -1))) {
            data.add(NoticeServer.withUrls(e.deepCopy(), r, "endorseurl"));
        }
        return NoticeServer.ok(data);
    }

    /** PublishBean: adds the ';'-joined letter URLs to a certification that exists */
    private static JsonObject addEndorseAuth(NoticeServer s, NoticeServer.Req r) {
        if (s.first("auths", "id", r.str("authid")) == null) {
            return NoticeServer.fail("请先提交认证");
        }
        List<String> urls = new ArrayList<>();
        for (String url : r.str("endorseurl").split(";")) {
            if (!url.trim().isEmpty()) {
                urls.add(url.trim());
            }
        }
        if (urls.isEmpty()) {
            return NoticeServer.fail("请添加图片！");
        }
        for (String url : urls) {
            JsonObject row = new JsonObject();
            row.addProperty("authid", r.num("authid", 0));
            row.addProperty("endorseurl", url);
            row.addProperty("createtime", now());
            s.add("endorses", row);
        }
        return NoticeServer.ok(new JsonObject());
    }

    /** PublishBean: deletes one letter */
    private static JsonObject delEndorse(NoticeServer s, NoticeServer.Req r) {
        JsonObject row = s.first("endorses", "id", r.str("id"));
        if (row == null) {
            return NoticeServer.fail("背书不存在");
        }
        s.remove("endorses", row);
        return NoticeServer.ok(new JsonObject());
    }

    /** a user's wallet (usertype 2 merchant), opened empty on first use */
    static JsonObject wallet(NoticeServer s, int userid, int usertype) {
        for (JsonObject w : s.rows("wallets")) {
            if (w.get("userid").getAsInt() == userid && w.get("usertype").getAsInt() == usertype) {
                return w;
            }
        }
        JsonObject w = new JsonObject();
        w.addProperty("userid", userid);
        w.addProperty("usertype", usertype);
        w.addProperty("balance", "0.00");
        w.addProperty("freeze", "0.00");
        w.addProperty("income", "0.00");
        w.addProperty("createtime", now());
        return s.add("wallets", w);
    }

    /**
     * Takes money from a wallet's balance and records it (type: 1 withdrawal, 2 payment); null
     * when done, else why not. For any endpoint that pays from a wallet.
     */
    static String spend(NoticeServer s, JsonObject wallet, BigDecimal money, int type, String describes) {
        BigDecimal balance = new BigDecimal(wallet.get("balance").getAsString());
        if (money.signum() <= 0) {
            return "金额不正确";
        }
        if (money.compareTo(balance) > 0) {
            return "余额不足";
        }
        wallet.addProperty("balance", balance.subtract(money).setScale(2, RoundingMode.HALF_UP).toPlainString());
        JsonObject con = new JsonObject();
        con.addProperty("walletid", wallet.get("id").getAsInt());
        con.addProperty("type", type);
        con.addProperty("billtype", 2);
        con.addProperty("consumemoney", money.setScale(2, RoundingMode.HALF_UP).toPlainString());
        con.addProperty("describes", describes);
        con.addProperty("createtime", now());
        s.add("walletcons", con);
        return null;
    }

    /** PlayupInfoModel: the wallet of userid / usertype */
    private static JsonObject getWallet(NoticeServer s, NoticeServer.Req r) {
        if (r.num("userid", 0) <= 0) {
            return NoticeServer.fail("请先登录");
        }
        return NoticeServer.ok(wallet(s, r.num("userid", 0), r.num("usertype", 2)).deepCopy());
    }

    /** WalletCashModel: the records of wallet id, newest first, paged */
    private static JsonObject qryWalletConByUserId(NoticeServer s, NoticeServer.Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : s.rows("walletcons")) {
            if (c.get("walletid").getAsInt() == r.num("id", -1)) {
                list.add(c.deepCopy());
            }
        }
        list.sort(Comparator.comparing((JsonObject c) -> c.get("createtime").getAsString())
                .thenComparing(c -> c.get("id").getAsInt()).reversed());
        return NoticeServer.page(list, r);
    }

    private static int rate(NoticeServer s) {
        List<JsonObject> rates = s.rows("withdrawrates");
        return rates.isEmpty() ? 0 : rates.get(0).get("proceduref").getAsInt();
    }

    /** TiXianRate: the withdrawal fee in percent */
    private static JsonObject qryWithdrawRate(NoticeServer s, NoticeServer.Req r) {
        JsonObject data = new JsonObject();
        data.addProperty("proceduref", rate(s));
        data.addProperty("type", 1);
        return NoticeServer.ok(data);
    }

    /**
     * PublishBean: a withdrawal to a bank card; the amount and its fee (rounded to the cent) leave
     * the balance at once and show in the records.
     */
    private static JsonObject addWithdrawDeposit(NoticeServer s, NoticeServer.Req r) {
        BigDecimal money;
        try {
            money = new BigDecimal(r.str("money")).setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            return NoticeServer.fail("金额不正确");
        }
        if (r.num("userid", 0) <= 0 || r.str("bank").isEmpty() || r.str("bankcode").isEmpty() || r.str("username").isEmpty()) {
            return NoticeServer.fail("提现信息不完整");
        }
        if (money.compareTo(new BigDecimal(50)) < 0) {
            return NoticeServer.fail("提现金额不能少于50元");
        }
        BigDecimal fee = money.multiply(BigDecimal.valueOf(rate(s))).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
        JsonObject wallet = wallet(s, r.num("userid", 0), r.num("usertype", 2));
        String refused = spend(s, wallet, money.add(fee), 1, "提现至" + r.str("bank") + "（手续费￥" + fee.toPlainString() + "）");
        if (refused != null) {
            return NoticeServer.fail(refused);
        }
        JsonObject row = new JsonObject();
        row.addProperty("userid", r.num("userid", 0));
        row.addProperty("usertype", r.num("usertype", 2));
        row.addProperty("money", money.toPlainString());
        row.addProperty("fee", fee.toPlainString());
        row.addProperty("withdraw", r.num("withdraw", 2));
        for (String key : new String[]{"bank", "bankcode", "username"}) {
            row.addProperty(key, r.str(key));
        }
        row.addProperty("status", 1);
        row.addProperty("createtime", now());
        s.add("withdraws", row);
        return NoticeServer.ok(new JsonObject());
    }

    /** VideoOrderList: the orders for the videos of merchant userid, newest first */
    private static JsonObject qryVideoOrderList(NoticeServer s, NoticeServer.Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : s.rows("videoorders")) {
            if (o.get("sellerid").getAsInt() == r.num("userid", -1)) {
                list.add(NoticeServer.withUrls(o.deepCopy(), r, "videoimg", "videourl"));
            }
        }
        list.sort(Comparator.comparing((JsonObject o) -> o.get("createtime").getAsString()).reversed());
        return NoticeServer.page(list, r);
    }
}
