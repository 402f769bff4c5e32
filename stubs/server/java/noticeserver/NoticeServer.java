// Replacement of the app's server (its HTTP API): answers the app's calls from an in-memory store loaded from stubs/server/seed.json.
package noticeserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;

import javax.imageio.ImageIO;

/**
 * The app's server on 127.0.0.1. Paths are those of the app's URLs with the "/star/" prefix
 * dropped; requests are form posts (or GETs), answers are the JSON envelopes the app's model
 * classes read: retCode (0 = success), message, data and, for lists, page.
 */
public class NoticeServer {

    private static final String SEED = "stubs/server/seed.json";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final HttpServer http;
    /** the store: the seed's arrays (merchants, stars, works, notices, dynamics, banners, ...) */
    private final JsonObject store;
    private final Set<String> tokens = new HashSet<>();
    /** path (without the "/star/" prefix) to endpoint; each area's *Api class adds its own */
    private final Map<String, Function<Req, JsonObject>> routes = new HashMap<>();
    /** uploaded files by their path on this server ("files/up/...") */
    private final Map<String, byte[]> uploads = new HashMap<>();

    /** one request: its parameters, the base URL the client used to reach this server, its raw body and type */
    record Req(Map<String, String> params, String base, byte[] body, String type) {
        String str(String key) {
            String v = params.get(key);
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
        routes.put("user/getSv", r -> getSv());
        routes.put("user/merchantLogin", this::merchantLogin);
        routes.put("version/qryVersion", this::qryVersion);
        routes.put("auth/qryMerchantAuth", this::qryMerchantAuth);
        routes.put("banner/qryBannerList", this::qryBannerList);
        routes.put("merchant/qryAnnouncement", this::qryAnnouncement);
        routes.put("star/qryHotRecommendWorks", this::qryHotRecommendWorks);
        routes.put("merchant/qryMerchantDyna", this::qryMerchantDyna);
        routes.put("media/upload", this::upload);
        HomeApi.register(this, routes);
        AccountApi.register(this, routes);
        DetailApi.register(this, routes);
        PublishApi.register(this, routes);
        ProfileApi.register(this, routes);
        WalletApi.register(this, routes);
        VideoApi.register(this, routes);
        ChatApi.register(this, routes);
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
            if (path.startsWith("files/")) {
                sendFile(ex, path);
                return;
            }
            Req req = new Req(params, "http://" + ex.getRequestHeaders().getFirst("Host") + "/", body, type);
            JsonObject answer;
            synchronized (this) {
                Function<Req, JsonObject> route = routes.get(path);
                answer = route == null ? null : route.apply(req);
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

    /** an uploaded file as it was uploaded; any other file the seed names as a plain placeholder picture */
    private void sendFile(HttpExchange ex, String path) throws IOException {
        byte[] bytes;
        synchronized (this) {
            bytes = uploads.get(path);
        }
        if (bytes == null) {
            BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            g.setColor(Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.45f, 0.85f));
            g.fillRect(0, 0, 64, 64);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            bytes = out.toByteArray();
        }
        ex.getResponseHeaders().set("Content-Type", path.endsWith(".png") ? "image/png" : "application/octet-stream");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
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

    /** AuthModel: the merchant's certification record, with its pictures as URLs and its letter count */
    private JsonObject qryMerchantAuth(Req r) {
        JsonObject auth = first("auths", "merchantid", r.str("merchantid"));
        if (auth == null) {
            return fail("尚未认证");
        }
        JsonObject data = withUrls(auth.deepCopy(), r, "url", "identityF", "identityL", "broker");
        data.addProperty("endorseCount", WalletApi.endorses(this, auth.get("id").getAsInt()).size());
        return ok(data);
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
     * by most applicants (hot=1), by soonest start (timeorder=2) or newest first; intersted=1: only
     * those the asking user (userid) collected. With
     * merchantid: that merchant's own notices, unpaid (status=1) or published (status=2: 2 and on).
     */
    private JsonObject qryAnnouncement(Req r) {
        int userid = r.num("userid", -1);
        int merchantid = r.num("merchantid", -1);
        Set<String> types = idSet(r.str("anntype"));
        Set<String> jobs = idSet(r.str("job"));
        double min = r.str("wages").isEmpty() ? -Double.MAX_VALUE : Double.parseDouble(r.str("wages"));
        double max = r.str("wagee").isEmpty() ? Double.MAX_VALUE : Double.parseDouble(r.str("wagee"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject n : rows("notices")) {
            double hourly = Double.parseDouble(n.get("hourly").getAsString());
            int status = n.get("status").getAsInt();
            if ((merchantid < 0 ? status >= 2 : n.get("merchantid").getAsInt() == merchantid && (r.num("status", 2) == 1 ? status == 1 : status >= 2))
                    && (n.get("region").getAsString() + n.get("detailed").getAsString()).contains(r.str("site"))
                    && hourly >= min && hourly <= max
                    && (types.isEmpty() || types.contains(n.get("type").getAsString()))
                    && (jobs.isEmpty() || jobs.contains(n.get("artisttype").getAsString()))
                    && (r.num("intersted", 0) != 1 || followed(userid, n, 4, 2) == 1)) {
                JsonObject row = withUrls(n.deepCopy(), r, "photourl");
                JsonObject merchant = first("merchants", "id", n.get("merchantid").getAsString());
                row.addProperty("logo", url(r, merchant.get("logo").getAsString()));
                row.addProperty("collect", followed(userid, n, 4, 2));
                JsonObject job = first("jobs", "id", n.get("artisttype").getAsString());
                row.addProperty("artistname", job == null ? "" : job.get("jobname").getAsString());
                JsonObject group = first("chatgroups", "annoid", n.get("id").getAsString());
                row.addProperty("isgroup", group == null ? "0" : group.get("id").getAsString());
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

    /** BaseHotRecommandBean: works with their star, most liked first, marked for the asking user; querytype 2 = those of star userid */
    private JsonObject qryHotRecommendWorks(Req r) {
        int userid = r.num("userid", -1);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject w : rows("works")) {
            if (r.num("querytype", 1) == 2 && w.get("userid").getAsInt() != userid) {
                continue;
            }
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

    /**
     * PostFileModel: stores the multipart "file" part under files/up/ and answers where it is
     * (host + path + name is its URL on this server).
     */
    private JsonObject upload(Req r) {
        String type = r.type() == null ? "" : r.type();
        int at = type.indexOf("boundary=");
        if (at < 0) {
            return fail("no file");
        }
        byte[] boundary = ("--" + type.substring(at + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        String body = new String(r.body(), StandardCharsets.ISO_8859_1);
        String marker = new String(boundary, StandardCharsets.ISO_8859_1);
        int headEnd = body.indexOf("\r\n\r\n");
        int end = body.indexOf("\r\n" + marker, headEnd);
        if (!body.startsWith(marker) || headEnd < 0 || end < 0) {
            return fail("no file");
        }
        String head = body.substring(0, headEnd);
        int nameAt = head.indexOf("filename=\"");
        String original = nameAt < 0 ? "file" : head.substring(nameAt + 10, head.indexOf('"', nameAt + 10));
        String name = UUID.randomUUID().toString().replace("-", "") + "_" + original.replaceAll("[^A-Za-z0-9._-]", "");
        byte[] bytes = Arrays.copyOfRange(r.body(), headEnd + 4, end);
        uploads.put("files/up/" + name, bytes);
        JsonObject data = new JsonObject();
        data.addProperty("id", uploads.size());
        data.addProperty("host", r.base());
        data.addProperty("path", "files/up/");
        data.addProperty("name", name);
        data.addProperty("url", r.base() + "files/up/" + name);
        data.addProperty("size", bytes.length);
        data.addProperty("org", original);
        data.addProperty("frame1stName", name);
        return ok(data);
    }

    // ---- store and answer helpers ----

    /** the time a row is written, as the store keeps times */
    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    /** adds a row to a store array (made when missing), giving it the next free id when it has none */
    JsonObject add(String name, JsonObject row) {
        if (!store.has(name)) {
            store.add(name, new JsonArray());
        }
        if (!row.has("id")) {
            int max = 0;
            for (JsonObject o : rows(name)) {
                max = Math.max(max, o.has("id") ? o.get("id").getAsInt() : 0);
            }
            row.addProperty("id", max + 1);
        }
        store.getAsJsonArray(name).add(row);
        return row;
    }

    /** removes a row from a store array */
    boolean remove(String name, JsonObject row) {
        return store.has(name) && store.getAsJsonArray(name).remove(row);
    }

    List<JsonObject> rows(String name) {
        List<JsonObject> list = new ArrayList<>();
        JsonArray array = store.getAsJsonArray(name);
        if (array != null) {
            for (JsonElement e : array) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    JsonObject first(String name, String key, String value) {
        for (JsonObject o : rows(name)) {
            if (o.has(key) && o.get(key).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    /** 1 when user has a follow record (type: 1 star, 2 work, 3 dynamic, 4 notice; ftype: 1 follow, 2 collect, 4 like) */
    int followed(int userid, JsonObject target, int type, int ftype) {
        for (JsonObject f : rows("follows")) {
            if (f.get("userid").getAsInt() == userid && f.get("follow").getAsInt() == target.get("id").getAsInt()
                    && f.get("type").getAsInt() == type && f.get("ftype").getAsInt() == ftype) {
                return 1;
            }
        }
        return 0;
    }

    static Set<String> idSet(String commaList) {
        Set<String> ids = new HashSet<>();
        for (String id : commaList.split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        return ids;
    }

    /** one page of rows by pageSize / curPage (both from 1), with the page block the app reads */
    static JsonObject page(List<JsonObject> all, Req r) {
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
    static JsonObject withUrls(JsonObject o, Req r, String... keys) {
        for (String key : keys) {
            if (o.has(key)) {
                o.addProperty(key, url(r, o.get(key).getAsString()));
            }
        }
        return o;
    }

    static String url(Req r, String paths) {
        StringBuilder out = new StringBuilder();
        for (String path : paths.split(";")) {
            if (!path.isEmpty()) {
                out.append(out.length() == 0 ? "" : ";").append(path.startsWith("http") ? path : r.base() + path);
            }
        }
        return out.toString();
    }

    static JsonObject ok(JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("retCode", 0);
        answer.addProperty("message", "success");
        answer.add("data", data);
        return answer;
    }

    static JsonObject fail(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("retCode", 1);
        answer.addProperty("message", message);
        return answer;
    }
}
