// Replacement of the app's server (its HTTP API): answers the app's calls from an in-memory store loaded from stubs/server/seed.json.
package noticeserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The app's server on 127.0.0.1. Paths are those of the app's URLs with the "/star/" prefix
 * dropped; requests are form posts (or GETs), answers are the JSON envelopes the app's model
 * classes read: retCode (0 = success), message, data and, for lists, page.
 */
public class NoticeServer {

    private static final String SEED = "stubs/server/seed.json";

    private final HttpServer http;
    /** the store: the seed's arrays (merchants, stars, works, notices, dynamics, banners, ...) */
    private final JsonObject store;
    private final Set<String> tokens = new HashSet<>();

    /** one request: its parameters and the base URL the client used to reach this server */
    private record Req(Map<String, String> p, String base) {
        String str(String key) {
            String v = p.get(key);
            return v == null ? "" : v.trim();
        }

        int num(String key, int def) {
            try {
                return Integer.parseInt(str(key));
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    private NoticeServer(HttpServer http, JsonObject store) {
        this.http = http;
        this.store = store;
    }

    /** Starts on 127.0.0.1:port (0 = any free port). */
    public static NoticeServer start(int port) throws IOException {
        JsonObject store;
        try (Reader reader = new InputStreamReader(new FileInputStream(SEED), StandardCharsets.UTF_8)) {
            store = new JsonParser().parse(reader).getAsJsonObject();
        }
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        NoticeServer server = new NoticeServer(http, store);
        http.createContext("/", server::handle);
        http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        NoticeServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("NoticeServer on 127.0.0.1:" + server.port());
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            path = path.startsWith("/star/") ? path.substring(6) : path.substring(1);
            Map<String, String> params = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            byte[] body = ex.getRequestBody().readAllBytes();
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            }
            Req req = new Req(params, "http://" + ex.getRequestHeaders().getFirst("Host") + "/");
            JsonObject answer;
            synchronized (this) {
                answer = dispatch(path, req);
            }
            if (answer == null) {
                send(ex, 404, fail("no such endpoint: " + path));
            } else {
                send(ex, 200, answer);
            }
        } catch (RuntimeException e) {
            send(ex, 500, fail(String.valueOf(e)));
        }
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int code, JsonObject answer) throws IOException {
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject dispatch(String path, Req r) {
        switch (path) {
            case "user/getSv": return getSv();
            case "user/merchantLogin": return merchantLogin(r);
            case "version/qryVersion": return qryVersion(r);
            case "auth/qryMerchantAuth": return qryMerchantAuth(r);
            case "banner/qryBannerList": return qryBannerList(r);
            case "merchant/qryAnnouncement": return qryAnnouncement(r);
            case "star/qryHotRecommendWorks": return qryHotRecommendWorks(r);
            case "merchant/qryMerchantDyna": return qryMerchantDyna(r);
            default: return null;
        }
    }

    // ---- endpoints ----

    /** SVTokenModel: data is the token itself */
    private JsonObject getSv() {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.add(token);
        return ok(new JsonPrimitive(token));
    }

    /** LoginBean: data is the merchant; a wrong phone or password gets retCode 1 and the reason */
    private JsonObject merchantLogin(Req r) {
        JsonObject merchant = first("merchants", "phonene", r.str("phonene"));
        if (merchant == null) {
            return fail("该手机号尚未注册");
        }
        if (!merchant.get("password").getAsString().equals(r.str("password"))) {
            return fail("密码错误");
        }
        return ok(withUrls(merchant.deepCopy(), r, "logo", "image"));
    }

    /** UpdateModel: the newest version of the app type asked for */
    private JsonObject qryVersion(Req r) {
        JsonObject newest = null;
        for (JsonObject v : rows("versions")) {
            if (v.get("apptype").getAsInt() == r.num("apptype", 2)
                    && (newest == null || v.get("version").getAsInt() > newest.get("version").getAsInt())) {
                newest = v;
            }
        }
        return newest == null ? fail("暂无版本信息") : ok(withUrls(newest.deepCopy(), r, "versionaddr"));
    }

    /** AuthModel: the merchant's certification record */
    private JsonObject qryMerchantAuth(Req r) {
        JsonObject auth = first("auths", "merchantid", r.str("merchantid"));
        return auth == null ? fail("尚未认证") : ok(auth.deepCopy());
    }

    /** BannerModel: all banners, or those of one type */
    private JsonObject qryBannerList(Req r) {
        JsonArray data = new JsonArray();
        for (JsonObject b : rows("banners")) {
            if (r.str("type").isEmpty() || b.get("type").getAsString().equals(r.str("type"))) {
                data.add(withUrls(b.deepCopy(), r, "bannerurl"));
            }
        }
        return ok(data);
    }

    /**
     * ActiviListModel: published notices filtered by place (site), hourly wage range
     * (wages..wagee), notice type (anntype) and artist type (job), both comma lists; sorted
     * by most applicants (hot=1), by soonest start (timeorder=2) or newest first.
     */
    private JsonObject qryAnnouncement(Req r) {
        int userid = r.num("userid", -1);
        Set<String> types = idSet(r.str("anntype"));
        Set<String> jobs = idSet(r.str("job"));
        double min = r.str("wages").isEmpty() ? -Double.MAX_VALUE : Double.parseDouble(r.str("wages"));
        double max = r.str("wagee").isEmpty() ? Double.MAX_VALUE : Double.parseDouble(r.str("wagee"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject n : rows("notices")) {
            double hourly = Double.parseDouble(n.get("hourly").getAsString());
            if (n.get("status").getAsInt() >= 2
                    && (n.get("region").getAsString() + n.get("detailed").getAsString()).contains(r.str("site"))
                    && hourly >= min && hourly <= max
                    && (types.isEmpty() || types.contains(n.get("type").getAsString()))
                    && (jobs.isEmpty() || jobs.contains(n.get("artisttype").getAsString()))) {
                JsonObject row = withUrls(n.deepCopy(), r, "photourl");
                JsonObject merchant = first("merchants", "id", n.get("merchantid").getAsString());
                row.addProperty("logo", url(r, merchant.get("logo").getAsString()));
                row.addProperty("collect", followed(userid, n, 4, 2));
                list.add(row);
            }
        }
        if (r.num("hot", 0) == 1) {
            list.sort(Comparator.comparingInt((JsonObject n) -> n.get("enrollnum").getAsInt()).reversed());
        } else if (r.num("timeorder", 1) == 2) {
            list.sort(Comparator.comparing((JsonObject n) -> n.get("begintime").getAsString()));
        } else {
            list.sort(Comparator.comparing((JsonObject n) -> n.get("createtime").getAsString()).reversed());
        }
        return page(list, r);
    }

    /** BaseHotRecommandBean: works with their star, most liked first, marked for the asking user */
    private JsonObject qryHotRecommendWorks(Req r) {
        int userid = r.num("userid", -1);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject w : rows("works")) {
            JsonObject row = withUrls(w.deepCopy(), r, "worksimg", "videourl");
            JsonObject star = first("stars", "id", w.get("userid").getAsString());
            for (String key : Arrays.asList("nickname", "height", "weight", "style", "age", "jobname", "crown", "identity", "follownum")) {
                row.add(key, star.get(key));
            }
            row.addProperty("imageurl", url(r, star.get("imageurl").getAsString()));
            row.addProperty("attention", followed(userid, star, 1, 1));
            row.addProperty("collect", followed(userid, w, 2, 2));
            row.addProperty("like", followed(userid, w, 2, 4));
            list.add(row);
        }
        list.sort(Comparator.comparingInt((JsonObject w) -> w.get("dznum").getAsInt()).reversed());
        return page(list, r);
    }

    /** BaseDynamicBean: merchants' dynamics, newest first; querytype 2 = those of merchant userid */
    private JsonObject qryMerchantDyna(Req r) {
        int userid = r.num("userid", -1);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject d : rows("dynamics")) {
            if (r.num("querytype", 1) == 2 && d.get("userid").getAsInt() != userid) {
                continue;
            }
            JsonObject row = withUrls(d.deepCopy(), r, "worksimg");
            JsonObject merchant = first("merchants", "id", d.get("userid").getAsString());
            row.add("nickname", merchant.get("merchantname"));
            row.addProperty("imageurl", url(r, merchant.get("logo").getAsString()));
            row.add("crown", merchant.get("crown"));
            row.add("identity", merchant.get("identity"));
            row.addProperty("like", followed(userid, d, 3, 4));
            list.add(row);
        }
        list.sort(Comparator.comparing((JsonObject d) -> d.get("createtime").getAsString()).reversed());
        return page(list, r);
    }

    // ---- store and answer helpers ----

    private List<JsonObject> rows(String name) {
        List<JsonObject> list = new ArrayList<>();
        JsonArray array = store.getAsJsonArray(name);
        if (array != null) {
            for (JsonElement e : array) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    private JsonObject first(String name, String key, String value) {
        for (JsonObject o : rows(name)) {
            if (o.has(key) && o.get(key).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    /** 1 when user has a follow record (type: 1 star, 2 work, 3 dynamic, 4 notice; ftype: 1 follow, 2 collect, 4 like) */
    private int followed(int userid, JsonObject target, int type, int ftype) {
        for (JsonObject f : rows("follows")) {
            if (f.get("userid").getAsInt() == userid && f.get("follow").getAsInt() == target.get("id").getAsInt()
                    && f.get("type").getAsInt() == type && f.get("ftype").getAsInt() == ftype) {
                return 1;
            }
        }
        return 0;
    }

    private static Set<String> idSet(String commaList) {
        Set<String> ids = new HashSet<>();
        for (String id : commaList.split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        return ids;
    }

    /** one page of rows by pageSize / curPage (both from 1), with the page block the app reads */
    private static JsonObject page(List<JsonObject> all, Req r) {
        int pageSize = Math.max(1, r.num("pageSize", 10));
        int curPage = Math.max(1, r.num("curPage", 1));
        JsonArray data = new JsonArray();
        int from = (curPage - 1) * pageSize;
        for (int i = from; i < Math.min(all.size(), from + pageSize); i++) {
            data.add(all.get(i));
        }
        JsonObject page = new JsonObject();
        page.addProperty("curPage", curPage);
        page.addProperty("pageSize", pageSize);
        page.addProperty("totalPage", (all.size() + pageSize - 1) / pageSize);
        page.addProperty("counts", all.size());
        page.addProperty("firstResult", from);
        JsonObject answer = ok(data);
        answer.add("page", page);
        return answer;
    }

    /** seed files are paths on this server; the app gets them as full URLs (";" joins several) */
    private static JsonObject withUrls(JsonObject o, Req r, String... keys) {
        for (String key : keys) {
            if (o.has(key)) {
                o.addProperty(key, url(r, o.get(key).getAsString()));
            }
        }
        return o;
    }

    private static String url(Req r, String paths) {
        StringBuilder out = new StringBuilder();
        for (String path : paths.split(";")) {
            if (!path.isEmpty()) {
                out.append(out.length() == 0 ? "" : ";").append(path.startsWith("http") ? path : r.base() + path);
            }
        }
        return out.toString();
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("retCode", 0);
        answer.addProperty("message", "success");
        answer.add("data", data);
        return answer;
    }

    private static JsonObject fail(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("retCode", 1);
        answer.addProperty("message", message);
        return answer;
    }
}
