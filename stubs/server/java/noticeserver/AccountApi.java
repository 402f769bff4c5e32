// Replacement of the app's server: the endpoints of signing in, signing up and the account, on NoticeServer's store;
// also plays WeChat's two sign-in calls (sns/oauth2/access_token, sns/userinfo) from the store's WeChat users.
package noticeserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;

/**
 * Endpoints of signing in, signing up and the account. Merchants (store "merchants")
 * have phonene, password and, once bound to WeChat, oppid; SMS codes are kept in "smscodes"
 * (phonene, code), where {@link #smsCode} reads them; WeChat users ("wxusers": code, openid,
 * nickname, ...) and the tokens given for their codes ("wxtokens").
 */
public final class AccountApi {

    private static final SecureRandom RANDOM = new SecureRandom();

    private AccountApi() {
    }

    static void register(NoticeServer s, Map<String, Function<NoticeServer.Req, JsonObject>> routes) {
        routes.put("user/validatePhone", r -> validatePhone(s, r));
        routes.put("user/oppidValidatePhone", r -> oppidValidatePhone(s, r));
        routes.put("user/compareVerifyCode", r -> compareVerifyCode(s, r));
        routes.put("user/merchantUserReg", r -> merchantUserReg(s, r));
        routes.put("user/qryMerchantByOppId", r -> qryMerchantByOppId(s, r));
        routes.put("user/merchantFindPswUp", r -> merchantFindPswUp(s, r));
        routes.put("user/upMerchantPassword", r -> upMerchantPassword(s, r));
        routes.put("sns/oauth2/access_token", r -> accessToken(s, r));
        routes.put("sns/userinfo", r -> userInfo(s, r));
    }

    /** the last SMS code the server made for this phone, or null */
    public static String smsCode(NoticeServer s, String phone) {
        synchronized (s) {
            JsonObject row = s.first("smscodes", "phonene", phone);
            return row == null ? null : row.get("code").getAsString();
        }
    }

    /** MessageCodeModel: an SMS code for signing up (type 2, phone not yet a merchant) or a forgotten password (type 1, a merchant's phone) */
    private static JsonObject validatePhone(NoticeServer s, NoticeServer.Req r) {
        boolean known = s.first("merchants", "phonene", r.str("phonene")) != null;
        if (r.num("type", 2) == 2 && known) {
            return NoticeServer.fail("该手机号已注册");
        }
        if (r.num("type", 2) == 1 && !known) {
            return NoticeServer.fail("该手机号尚未注册");
        }
        return sendCode(s, r.str("phonene"));
    }

    /** MessageCodeModel: an SMS code for binding a phone to a WeChat user */
    private static JsonObject oppidValidatePhone(NoticeServer s, NoticeServer.Req r) {
        return sendCode(s, r.str("phonene"));
    }

    private static JsonObject sendCode(NoticeServer s, String phone) {
        if (phone.length() != 11) {
            return NoticeServer.fail("手机号格式不正确");
        }
        JsonObject row = s.first("smscodes", "phonene", phone);
        if (row == null) {
            row = new JsonObject();
            row.addProperty("phonene", phone);
            s.add("smscodes", row);
        }
        row.addProperty("code", String.format("%04d", RANDOM.nextInt(10000)));
        JsonObject answer = NoticeServer.ok(null);
        answer.remove("data");
        return answer;
    }

    /** MessageCodeModel: is this the code last sent to the phone */
    private static JsonObject compareVerifyCode(NoticeServer s, NoticeServer.Req r) {
        String code = smsCode(s, r.str("phonene"));
        if (code == null || !code.equals(r.str("verifyCode"))) {
            return NoticeServer.fail("验证码错误");
        }
        JsonObject answer = NoticeServer.ok(null);
        answer.remove("data");
        return answer;
    }

    /**
     * LoginBean: with a password, a new merchant (phonene, password, oppid when given); without
     * one (binding a WeChat user), the merchant of that phone gets the oppid, and an unknown phone
     * gets retCode 1 (a password is needed to sign up).
     */
    private static JsonObject merchantUserReg(NoticeServer s, NoticeServer.Req r) {
        String phone = r.str("phonene");
        JsonObject merchant = s.first("merchants", "phonene", phone);
        if (r.str("password").isEmpty()) {
            if (merchant == null) {
                return NoticeServer.fail("该手机号尚未注册，请设置密码");
            }
            merchant.addProperty("oppid", r.str("oppid"));
            return NoticeServer.ok(NoticeServer.withUrls(merchant.deepCopy(), r, "logo", "image"));
        }
        if (merchant != null) {
            return NoticeServer.fail("该手机号已注册");
        }
        if (phone.length() != 11) {
            return NoticeServer.fail("手机号格式不正确");
        }
        merchant = new JsonObject();
        merchant.addProperty("phonene", phone);
        merchant.addProperty("password", r.str("password"));
        if (!r.str("oppid").isEmpty()) {
            merchant.addProperty("oppid", r.str("oppid"));
        }
        s.add("merchants", merchant);
        int id = merchant.get("id").getAsInt();
        merchant.addProperty("merchantname", "商家" + phone.substring(7));
        merchant.addProperty("logo", "files/logo" + id + ".png");
        merchant.addProperty("image", "files/image" + id + ".png");
        merchant.addProperty("introduce", "");
        merchant.addProperty("origin", "");
        merchant.addProperty("lablename", "");
        merchant.addProperty("stylename", "");
        merchant.addProperty("hxaccounts", "m" + id);
        merchant.addProperty("crown", 0);
        merchant.addProperty("identity", 0);
        return NoticeServer.ok(NoticeServer.withUrls(merchant.deepCopy(), r, "logo", "image"));
    }

    /** LoginBean: the merchant bound to this WeChat (or QQ) user; retCode 1 when none is */
    private static JsonObject qryMerchantByOppId(NoticeServer s, NoticeServer.Req r) {
        JsonObject merchant = r.str("oppid").isEmpty() ? null : s.first("merchants", "oppid", r.str("oppid"));
        if (merchant == null) {
            return NoticeServer.fail("该账号尚未绑定手机号");
        }
        return NoticeServer.ok(NoticeServer.withUrls(merchant.deepCopy(), r, "logo", "image"));
    }

    /** PublishBean: a forgotten password replaced by a new one */
    private static JsonObject merchantFindPswUp(NoticeServer s, NoticeServer.Req r) {
        JsonObject merchant = s.first("merchants", "phonene", r.str("phone"));
        if (merchant == null) {
            return NoticeServer.fail("该手机号尚未注册");
        }
        if (r.str("newPassword").isEmpty()) {
            return NoticeServer.fail("密码不能为空");
        }
        merchant.addProperty("password", r.str("newPassword"));
        return NoticeServer.ok(null);
    }

    /** PublishBean: the password changed when the old one is right */
    private static JsonObject upMerchantPassword(NoticeServer s, NoticeServer.Req r) {
        JsonObject merchant = s.first("merchants", "id", r.str("userId"));
        if (merchant == null) {
            return NoticeServer.fail("用户不存在");
        }
        if (!merchant.get("password").getAsString().equals(r.str("oldPassword"))) {
            return NoticeServer.fail("原密码错误");
        }
        if (r.str("newPassword").isEmpty()) {
            return NoticeServer.fail("密码不能为空");
        }
        merchant.addProperty("password", r.str("newPassword"));
        return NoticeServer.ok(null);
    }

    /** WeChat's answer to a sign-in code: an access token for the user who was given that code */
    private static JsonObject accessToken(NoticeServer s, NoticeServer.Req r) {
        JsonObject user = s.first("wxusers", "code", r.str("code"));
        // Only the code and grant_type are checked here; WeChat's own endpoint also requires the
        // app's appid and secret, which this stub ignores, and WeChat accepts each code once,
        // while a code found in wxusers can be exchanged here again and again.
        if (user == null || !"authorization_code".equals(r.str("grant_type"))) {
            return wxError(40029, "invalid code");
        }
        JsonObject token = new JsonObject();
        token.addProperty("access_token", UUID.randomUUID().toString().replace("-", ""));
        token.add("openid", user.get("openid"));
        s.add("wxtokens", token);
        JsonObject answer = new JsonObject();
        answer.add("access_token", token.get("access_token"));
        // The token is said to last 7200 seconds, as WeChat's tokens do, but rows in wxtokens are
        // never removed, so here a token keeps working; the refresh_token below is not stored at
        // all, so nothing in this stub will accept it.
        answer.addProperty("expires_in", 7200);
        answer.addProperty("refresh_token", UUID.randomUUID().toString().replace("-", ""));
        answer.add("openid", user.get("openid"));
        answer.addProperty("scope", "snsapi_userinfo");
        return answer;
    }

    /** WeChat's user info for an access token given to that user */
    private static JsonObject userInfo(NoticeServer s, NoticeServer.Req r) {
        JsonObject token = s.first("wxtokens", "access_token", r.str("access_token"));
        if (token == null || !token.get("openid").getAsString().equals(r.str("openid"))) {
            return wxError(40001, "invalid credential, access_token is invalid or not latest");
        }
        JsonObject user = s.first("wxusers", "openid", r.str("openid"));
        JsonObject answer = new JsonObject();
        for (String key : new String[] {"openid", "nickname", "sex", "province", "city", "country"}) {
            answer.add(key, user.get(key));
        }
        // WeChat gives an avatar hosted on its own servers, while here the stored path becomes a
        // URL on this server.
        answer.addProperty("headimgurl", NoticeServer.url(r, user.get("headimgurl").getAsString()));
        answer.add("privilege", new JsonArray());
        return answer;
    }

    private static JsonObject wxError(int code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("errcode", code);
        answer.addProperty("errmsg", message);
        return answer;
    }
}
