// Stand-in for the servers the app calls (its own backend, the news and weather backend, the
// purchase check, the ad layer's /shell/dinit and /dbid, the food lookup and the product search
// page), which cannot be had here. Plain JDK HTTP server and Gson; answers come from the request
// and from the files in stubs/backend/data. Not part of the app's build.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class StandInBackend {

    /** System property the app reads for the address of its servers (app.network.Backend). */
    public static final String PROPERTY = "scanner.backend";

    /** The fixed part of the getConfig key, as app/api/AesKeyDeriver has it (protocol key). */
    static final String AES_KEY = "g_O6vGIK*@b9PxFB";

    /** Codes of the {code, message, data} envelope; 0 is success. */
    static final int OK = 0;
    static final int NOT_FOUND = 404;
    static final int NO_USER = 1001;
    static final int BAD_REQUEST = 400;

    private final Path data;
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final HttpServer server;
    private final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    private final AtomicLong nextUserId = new AtomicLong(10001);
    private final Map<String, AtomicLong> counts = new ConcurrentHashMap<>();
    private final List<JsonObject> records = new ArrayList<>();

    private StandInBackend(int port, Path data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
    }

    /** Starts the stand-in on 127.0.0.1:port (0 picks a free port) with the data of the folder. */
    public static StandInBackend start(int port, Path data) throws IOException {
        StandInBackend b = new StandInBackend(port, data);
        b.server.start();
        return b;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The value for the app's "scanner.backend" property. */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
    }

    /** How often a recorded call (scanner_box, scan_count, fcm_token, af_info, feedback, purchase) came. */
    public long count(String what) {
        AtomicLong c = counts.get(what);
        return c == null ? 0 : c.get();
    }

    /** The bodies of the recorded calls, oldest first. */
    public synchronized List<JsonObject> records() {
        return new ArrayList<>(records);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/backend/data");
        StandInBackend b = start(port, data);
        System.out.println("stand-in backend at " + b.url() + " (run the app with -D" + PROPERTY + "=" + b.url() + ")");
    }

    // ---- dispatch ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] raw = ex.getRequestBody().readAllBytes();
            boolean gzip = "gzip".equalsIgnoreCase(header(ex, "Content-Encoding"));
            if (gzip) raw = new java.util.zip.GZIPInputStream(new java.io.ByteArrayInputStream(raw)).readAllBytes();
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            if (path.startsWith("/api/v3/product/") && path.endsWith(".json")) {
                food(ex, path.substring("/api/v3/product/".length(), path.length() - ".json".length()));
                return;
            }
            if (path.startsWith("/product/")) {
                productPage(ex, path.substring("/product/".length()));
                return;
            }
            if (path.startsWith("/img/")) {
                // Any /img/ path answers 200 with a generated card, even when the data names no
                // such picture, where a real image host would serve the stored picture or an
                // error.
                send(ex, 200, "image/png", image(path));
                return;
            }
            if (path.equals("/s")) {
                search(ex, query(ex).getOrDefault("k", ""));
                return;
            }
            if (path.equals("/api/image/coinCheck")) {
                json(ex, 200, coinCheck(multipart(raw, ct)));
                return;
            }
            JsonObject body = parse(raw);
            String token = header(ex, "token");
            JsonElement out;
            switch (path) {
                // main backend (ApiService)
                case "/open/func/AyVhjo": out = init(body, token); break;
                case "/api/pay/getUserPower": out = userPower(token); break;
                case "/api/user/addScanCount": out = addScanCount(body, token); break;
                case "/api/user/fcmToken": out = fcmToken(body, token); break;
                case "/api/sys/getConfig": out = config(token); break;
                case "/open/func/nlPMrg": out = checkVersion(header(ex, "app_version")); break;
                case "/api/sys/deepLink": out = deepLink(body); break;
                case "/api/sys/styleTemplateList": out = ok(listOf("style_templates.json", "list")); break;
                case "/api/content/businessCardList": out = ok(listOf("business_cards.json", "list")); break;
                case "/api/pay/queryPayGoods": out = ok(listOf("pay_goods.json", "list")); break;
                case "/api/user/getClientPushStrategy": out = ok(listOf("push_strategy.json", "list")); break;
                case "/open/func/HipOwq": out = shopWebsites(header(ex, "lang")); break;
                case "/api/content/currencyList": out = page("currency.json", body, "type"); break;
                case "/api/content/foodInfoList": out = page("food_info.json", body, null); break;
                case "/api/content/couponsTypeList": out = couponsTypeList(); break;
                case "/api/content/couponsList": out = couponsList(body); break;
                case "/api/content/imageResourceList": out = imageResources(body); break;
                case "/api/sys/scannerBox": out = record("scanner_box", body); break;
                case "/api/user/updateAfInfo": out = record("af_info", body); break;
                case "/open/func/DohSxp": out = feedback(body); break;
                // news and weather backend (NewsApi)
                case "/api/news/newsInfo": out = newsInfo(body); break;
                case "/api/news/paperNews": out = newsList(body); break;
                case "/api/news/localNews": out = localNews(body); break;
                case "/api/news/forPush": out = newsList(body); break;
                case "/api/news/paperNewsForDay": out = newsForDay(body); break;
                case "/api/news/paperNewsForCurDay": out = newsForCurDay(); break;
                case "/api/weather/current": out = weather(body, false); break;
                case "/api/weather/detail": out = weather(body, true); break;
                case "/api/city/location": out = location(ex.getRemoteAddress().getAddress().getHostAddress()); break;
                // purchase check (app/billing/ApiClient) and the ad layer
                case "/api/pay/verify": out = purchase(body); break;
                case "/shell/dinit": out = adInit(); break;
                case "/dbid": out = dbId(body); break;
                default:
                    if (gzip) {
                        // the event SDK's upload (network/HttpHelper): gzip JSON to the server its config names
                        out = record("events", body);
                        break;
                    }
                    json(ex, 404, fail(NOT_FOUND, "no such endpoint: " + path));
                    return;
            }
            json(ex, 200, out);
        } catch (Exception e) {
            json(ex, 500, fail(500, String.valueOf(e)));
        }
    }

    // ---- users ----

    private JsonObject user(String token) {
        return token == null ? null : users.get(token);
    }

    /** Login: a known token keeps its user; otherwise a new user and token are handed out. */
    private JsonObject init(JsonObject body, String token) {
        long now = System.currentTimeMillis() / 1000;
        JsonObject u = user(token);
        boolean isNew = u == null;
        if (isNew) {
            token = newToken();
            u = new JsonObject();
            u.addProperty("user_id", nextUserId.getAndIncrement());
            u.addProperty("account_type", body.has("type") ? body.get("type").getAsInt() : 0);
            u.addProperty("user_type", 0);
            u.addProperty("reg_time", now);
            u.addProperty("coin_scan_count", 0);
            u.addProperty("paper_scan_count", 0);
            users.put(token, u);
        }
        u.addProperty("last_time", now);
        JsonObject info = new JsonObject();
        for (String k : new String[]{"user_id", "account_type", "user_type", "reg_time", "last_time"}) {
            info.add(k, u.get(k));
        }
        info.addProperty("is_new_user", isNew ? 1 : 0);
        JsonObject d = new JsonObject();
        d.add("user_info", info);
        d.add("user_power", power(u));
        d.addProperty("token", token);
        return ok(d);
    }

    /**
     * What the user may do: unpaid, unless the purchase check took a purchase of this user (vip_item, from
     * vip_since): goods of product_type 2 last a lifetime, others a week (month_type 0) or month_type months.
     */
    private JsonObject power(JsonObject u) {
        JsonObject limits = file("user_power.json").getAsJsonObject();
        JsonObject goods = null;
        for (JsonElement g : file("pay_goods.json").getAsJsonArray()) {
            if (str(g.getAsJsonObject(), "product_id").equals(str(u, "vip_item"))) goods = g.getAsJsonObject();
        }
        boolean lifetime = goods != null && goods.get("product_type").getAsInt() == 2;
        int months = goods == null ? 0 : goods.get("month_type").getAsInt();
        long expire = goods == null || lifetime ? 0 : u.get("vip_since").getAsLong() + 86400L * (months == 0 ? 7 : 30 * months);
        long left = Math.max(0, expire - System.currentTimeMillis() / 1000);
        boolean vip = lifetime || left > 0;
        JsonObject p = new JsonObject();
        p.addProperty("subscription_status", vip ? 1 : 0);
        p.addProperty("is_vip", vip ? 1 : 0);
        p.addProperty("vip_expire_time", expire);
        p.addProperty("vip_left_second", left);
        p.addProperty("life_time_flag", lifetime ? 1 : 0);
        p.add("item_id", goods == null ? JsonNull.INSTANCE : goods.get("product_id"));
        p.add("coin_scan_count", u.get("coin_scan_count"));
        p.add("coin_scan_daily_limit", limits.get("coin_scan_daily_limit"));
        p.add("paper_scan_count", u.get("paper_scan_count"));
        p.add("paper_scan_daily_limit", limits.get("paper_scan_daily_limit"));
        return p;
    }

    private JsonObject userPower(String token) {
        JsonObject u = user(token);
        if (u == null) return fail(NO_USER, "not logged in");
        JsonObject d = new JsonObject();
        d.add("user_power", power(u));
        return ok(d);
    }

    /** type 1 counts a coin scan, 2 a banknote scan, for the user of the token. */
    private JsonObject addScanCount(JsonObject body, String token) {
        JsonObject u = user(token);
        if (u == null) return fail(NO_USER, "not logged in");
        int type = body.has("type") ? body.get("type").getAsInt() : 0;
        String key = type == 1 ? "coin_scan_count" : type == 2 ? "paper_scan_count" : null;
        if (key == null) return fail(BAD_REQUEST, "unknown type " + type);
        synchronized (u) {
            u.addProperty(key, u.get(key).getAsInt() + 1);
        }
        count("scan_count", body);
        return ok(JsonNull.INSTANCE);
    }

    private JsonObject fcmToken(JsonObject body, String token) {
        JsonObject u = user(token);
        if (u == null) return fail(NO_USER, "not logged in");
        if (!body.has("token") || body.get("token").isJsonNull()) return fail(BAD_REQUEST, "no token");
        u.add("fcm_token", body.get("token"));
        count("fcm_token", body);
        JsonObject d = new JsonObject();
        d.addProperty("user_id", u.get("user_id").getAsString());
        return ok(d);
    }

    /**
     * The app configuration, encrypted as the app decrypts it (AesKeyDeriver): a random 16-letter
     * key encrypted under the last 16 characters of AES_KEY + user id goes in sign_key, and the
     * configuration JSON encrypted under that key in encryp_buffer (AES/CBC/PKCS5, key = IV).
     */
    private JsonObject config(String token) throws Exception {
        JsonObject u = user(token);
        String full = AES_KEY + (u == null ? "" : u.get("user_id").getAsString());
        String signAesKey = full.substring(full.length() - 16);
        String realKey = newToken().substring(0, 16);
        JsonElement conf = file("app_config.json");
        JsonObject d = new JsonObject();
        d.addProperty("sign_key", aes(realKey, signAesKey));
        d.addProperty("encryp_buffer", aes(gson.toJson(conf), realKey));
        d.add("app_conf", conf);
        return ok(d);
    }

    static String aes(String plain, String key) throws Exception {
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        byte[] k = key.getBytes(StandardCharsets.UTF_8);
        c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(k, "AES"), new IvParameterSpec(k));
        return Base64.getEncoder().encodeToString(c.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
    }

    // ---- content ----

    /** The client's version (app_version header) against the latest in version.json. */
    private JsonObject checkVersion(String clientVersion) {
        JsonObject latest = file("version.json").getAsJsonObject();
        boolean older = compareVersions(clientVersion == null ? "" : clientVersion,
                latest.get("client_version").getAsString()) < 0;
        JsonObject d = new JsonObject();
        d.addProperty("need_update", older ? 1 : 0);
        d.add("version", older ? latest : JsonNull.INSTANCE);
        return ok(d);
    }

    /** Compares dotted versions part by part as numbers ("1.59.0" < "1.60"). */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? num(x[i]) : 0, q = i < y.length ? num(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The page of the deep link, else of the campaign, from deep_links.json. */
    private JsonObject deepLink(JsonObject body) {
        JsonObject links = file("deep_links.json").getAsJsonObject();
        for (String key : new String[]{str(body, "deep_link"), str(body, "camp")}) {
            if (!key.isEmpty() && links.has(key)) {
                JsonObject d = new JsonObject();
                d.add("page_id", links.get(key));
                return ok(d);
            }
        }
        return fail(NOT_FOUND, "no page for this link");
    }

    private JsonObject shopWebsites(String lang) {
        JsonObject byLang = file("shop_websites.json").getAsJsonObject();
        JsonElement list = lang != null && byLang.has(lang) ? byLang.get(lang) : byLang.get("default");
        JsonObject d = new JsonObject();
        d.add("website_list", list);
        return ok(d);
    }

    /** One page (page_no from 1, page_size of the file) of the list, filtered on filterKey. */
    private JsonObject page(String name, JsonObject body, String filterKey) {
        JsonObject f = file(name).getAsJsonObject();
        int size = f.get("page_size").getAsInt();
        List<JsonElement> items = new ArrayList<>();
        for (JsonElement e : f.getAsJsonArray("list")) {
            if (filterKey == null || e.getAsJsonObject().get(filterKey).equals(body.get(filterKey))) items.add(e);
        }
        int pageNo = Math.max(1, body.has("page_no") ? body.get("page_no").getAsInt() : 1);
        int from = Math.min(items.size(), (pageNo - 1) * size), to = Math.min(items.size(), from + size);
        JsonObject d = new JsonObject();
        d.add("list", array(items.subList(from, to)));
        d.addProperty("next_page_no", to < items.size() ? pageNo + 1 : 0);
        return ok(d);
    }

    private JsonObject couponsTypeList() {
        JsonObject f = file("coupons.json").getAsJsonObject();
        JsonArray types = f.getAsJsonArray("type_list");
        JsonObject d = new JsonObject();
        d.add("type_list", types);
        d.add("list", types.size() == 0 ? new JsonArray() : coupons(f, types.get(0).getAsJsonObject().get("type").getAsInt()));
        return ok(d);
    }

    /** type 0 asks for every coupon. */
    private JsonObject couponsList(JsonObject body) {
        JsonObject d = new JsonObject();
        d.add("list", coupons(file("coupons.json").getAsJsonObject(), body.has("type") ? body.get("type").getAsInt() : 0));
        return ok(d);
    }

    private JsonArray coupons(JsonObject f, int type) {
        JsonArray out = new JsonArray();
        for (JsonElement e : f.getAsJsonArray("list")) {
            if (type == 0 || e.getAsJsonObject().get("type").getAsInt() == type) out.add(e);
        }
        return out;
    }

    private JsonObject imageResources(JsonObject body) {
        JsonArray out = new JsonArray();
        for (JsonElement e : file("lock_images.json").getAsJsonArray()) {
            if (e.getAsJsonObject().get("type").equals(body.get("type"))) out.add(e);
        }
        JsonObject d = new JsonObject();
        d.add("img_list", out);
        return ok(d);
    }

    private JsonObject feedback(JsonObject body) {
        if (str(body, "content").trim().isEmpty()) return fail(BAD_REQUEST, "empty feedback");
        count("feedback", body);
        JsonObject d = new JsonObject();
        d.addProperty("result", "received " + count("feedback"));
        return ok(d);
    }

    private JsonObject record(String what, JsonObject body) {
        count(what, body);
        return ok(JsonNull.INSTANCE);
    }

    /** Identification: the first item of coins.json of the category asked (coin or banknote). */
    private JsonObject coinCheck(Map<String, String> parts) {
        String category = parts.getOrDefault("category", "");
        if (!parts.containsKey("file1") || !parts.containsKey("file2")) return fail(BAD_REQUEST, "two images are needed");
        JsonArray types = new JsonArray();
        for (JsonElement e : file("coins.json").getAsJsonArray()) {
            if (e.getAsJsonObject().get("category").getAsString().equals(category)) {
                types.add(e);
                break;
            }
        }
        JsonObject info = new JsonObject();
        info.addProperty("count", types.size());
        info.add("types", types);
        JsonObject d = new JsonObject();
        d.add("info", info);
        d.addProperty("invalid", types.size() == 0 ? 1 : 0);
        return ok(d);
    }

    // ---- news and weather ----

    private JsonArray news() {
        return file("news.json").getAsJsonArray();
    }

    private JsonObject newsInfo(JsonObject body) {
        long id = body.has("news_id") ? body.get("news_id").getAsLong() : -1;
        for (JsonElement e : news()) {
            if (e.getAsJsonObject().get("news_id").getAsLong() == id) {
                JsonObject d = new JsonObject();
                d.add("news_info", e);
                return ok(d);
            }
        }
        return fail(NOT_FOUND, "no news " + id);
    }

    /** News of the type asked, a page at a time: token is where the next page starts. */
    private JsonObject newsList(JsonObject body) {
        List<JsonElement> items = new ArrayList<>();
        for (JsonElement e : news()) {
            if (e.getAsJsonObject().get("type").equals(body.get("type"))) items.add(e);
        }
        return pageByToken(items, str(body, "token"));
    }

    private JsonObject pageByToken(List<JsonElement> items, String token) {
        int from = token.isEmpty() ? 0 : Math.min(items.size(), num(token));
        int to = Math.min(items.size(), from + 10);
        JsonObject d = new JsonObject();
        d.addProperty("token", to < items.size() ? String.valueOf(to) : "");
        d.add("list", array(items.subList(from, to)));
        return ok(d);
    }

    /** Local news nearest the place asked first (news with a place of its own). */
    private JsonObject localNews(JsonObject body) {
        double lat = body.has("lat") && !body.get("lat").isJsonNull() ? body.get("lat").getAsDouble() : 0;
        double lon = body.has("lon") && !body.get("lon").isJsonNull() ? body.get("lon").getAsDouble() : 0;
        List<JsonElement> items = new ArrayList<>();
        for (JsonElement e : news()) {
            if (e.getAsJsonObject().has("lat")) items.add(e);
        }
        items.sort((a, b) -> Double.compare(distance(a.getAsJsonObject(), lat, lon), distance(b.getAsJsonObject(), lat, lon)));
        return pageByToken(items, str(body, "token"));
    }

    private static double distance(JsonObject o, double lat, double lon) {
        double dl = o.get("lat").getAsDouble() - lat, dn = o.get("lon").getAsDouble() - lon;
        return dl * dl + dn * dn;
    }

    /** News of the type asked grouped by day (UTC), newest day first. */
    private JsonObject newsForDay(JsonObject body) {
        Map<Long, JsonArray> days = new java.util.TreeMap<>(java.util.Collections.reverseOrder());
        for (JsonElement e : news()) {
            JsonObject o = e.getAsJsonObject();
            if (!o.get("type").equals(body.get("type"))) continue;
            long day = o.get("publish_time").getAsLong() / 86400 * 86400;
            days.computeIfAbsent(day, k -> new JsonArray()).add(o);
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<Long, JsonArray> d : days.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("day_time", d.getKey());
            o.add("list", d.getValue());
            list.add(o);
        }
        JsonObject d = new JsonObject();
        d.add("list", list);
        return ok(d);
    }

    /** The news of the newest day there is. */
    private JsonObject newsForCurDay() {
        long newest = 0;
        for (JsonElement e : news()) newest = Math.max(newest, e.getAsJsonObject().get("publish_time").getAsLong() / 86400);
        JsonArray list = new JsonArray();
        for (JsonElement e : news()) {
            if (e.getAsJsonObject().get("publish_time").getAsLong() / 86400 == newest) list.add(e);
        }
        JsonObject d = new JsonObject();
        d.add("list", list);
        return ok(d);
    }

    /** The city of weather.json with the name asked, else the one nearest the coordinates. */
    private JsonObject city(String name, double lat, double lon) {
        JsonObject best = null;
        for (JsonElement e : file("weather.json").getAsJsonArray()) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("name").getAsString().equalsIgnoreCase(name.trim())) return c;
            if (best == null || distance(c, lat, lon) < distance(best, lat, lon)) best = c;
        }
        return best;
    }

    private JsonObject weather(JsonObject body, boolean detail) {
        double lat = body.has("lat") ? body.get("lat").getAsDouble() : 0, lon = body.has("lon") ? body.get("lon").getAsDouble() : 0;
        JsonObject c = city(str(body, "name"), lat, lon);
        if (c == null) return fail(NOT_FOUND, "no weather");
        int tz = c.get("timezone").getAsInt();
        long now = System.currentTimeMillis() / 1000;
        JsonObject current = stamped(c.getAsJsonObject("current"), now, tz);
        JsonObject d = new JsonObject();
        if (!detail) {
            d.add("current", current);
            d.addProperty("timezone", tz);
            return ok(d);
        }
        JsonObject det = new JsonObject();
        det.add("current", current);
        JsonArray today = new JsonArray(), next = new JsonArray();
        JsonArray hours = c.getAsJsonArray("today_list"), days = c.getAsJsonArray("next_list");
        for (int i = 0; i < hours.size(); i++) today.add(stamped(hours.get(i).getAsJsonObject(), now + 3600L * (i + 1), tz));
        for (int i = 0; i < days.size(); i++) next.add(stamped(days.get(i).getAsJsonObject(), now + 86400L * (i + 1), tz));
        det.add("today_list", today);
        det.add("next_list", next);
        d.add("detail", det);
        return ok(d);
    }

    /**
     * A copy of the weather item for the time dt (epoch seconds); sunrise and sunset, given in the
     * data as seconds after local midnight, become epoch seconds of that local day.
     */
    private static JsonObject stamped(JsonObject w, long dt, int tz) {
        JsonObject o = w.deepCopy();
        o.addProperty("dt", dt);
        if (o.has("sys")) {
            JsonObject sys = o.getAsJsonObject("sys");
            long midnight = Math.floorDiv(dt + tz, 86400L) * 86400L - tz;
            sys.addProperty("sunrise", midnight + sys.get("sunrise").getAsLong());
            sys.addProperty("sunset", midnight + sys.get("sunset").getAsLong());
        }
        return o;
    }

    /** The city of the caller's address (locations.json), else its default. */
    private JsonObject location(String address) {
        JsonObject map = file("locations.json").getAsJsonObject();
        String name = map.has(address) ? map.get(address).getAsString() : map.get("default").getAsString();
        JsonObject c = city(name, 0, 0);
        JsonObject lc = new JsonObject();
        lc.add("name_ascii", c.get("name"));
        lc.add("admin_name_ascii", c.get("admin_name"));
        lc.add("lat", c.get("lat"));
        lc.add("lon", c.get("lon"));
        JsonObject d = new JsonObject();
        d.add("city", lc);
        return ok(d);
    }

    // ---- purchase check, ad layer ----

    /**
     * Answers {"tpgz": 0} only for a purchase token purchases.json holds for that product, or one the billing
     * stand-in signed (STORE_KEY) for that product and for the order's user (k9ct), who then holds the product;
     * any other order is not paid (10001).
     */
    private JsonObject purchase(JsonObject order) {
        count("purchase", order);
        JsonObject known = file("purchases.json").getAsJsonObject();
        String token = str(order, "bw1a");
        String product = str(order, "n46f");
        String buyer = "user=" + str(order, "k9ct");
        int dot = token.lastIndexOf('.');
        String[] signed = dot < 0 ? new String[0] : token.substring(0, dot).split("\\|");
        boolean paid = known.has(token) && known.get(token).getAsString().equals(product)
                || signed.length == 3 && storeToken(token.substring(0, dot)).equals(token)
                && signed[0].equals(product) && signed[1].equals(buyer);
        for (JsonObject u : users.values()) {
            if (paid && buyer.equals("user=" + str(u, "user_id"))) {
                u.addProperty("vip_item", product);
                u.addProperty("vip_since", System.currentTimeMillis() / 1000);
            }
        }
        JsonObject r = new JsonObject();
        r.addProperty("tpgz", paid ? 0 : 10001);
        return r;
    }

    /** The billing stand-in's signing key (BillingClient.STORE_KEY): its purchase tokens are data + "." + HMAC. */
    private static final String STORE_KEY = "stand-in store";

    private static String storeToken(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(STORE_KEY.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder sig = new StringBuilder();
            for (byte b : mac.doFinal(data.getBytes(StandardCharsets.UTF_8))) sig.append(String.format("%02x", b));
            return data + "." + sig;
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private JsonObject adInit() {
        JsonObject r = new JsonObject();
        r.addProperty("tpgz", 0);
        r.addProperty("w1s2", true);
        r.add("wq4z", file("ad_config.json"));
        return r;
    }

    /**
     * The bids of ad_bids.json for the ad units the request names (hu2g, by their placement s46e): each answered
     * unit's id (q3ax) with its bid (price x8az, markup ex1v).
     */
    private JsonObject dbId(JsonObject body) {
        JsonArray units = body.has("hu2g") && body.get("hu2g").isJsonArray() ? body.getAsJsonArray("hu2g") : new JsonArray();
        JsonArray items = new JsonArray();
        for (JsonElement bid : file("ad_bids.json").getAsJsonArray()) {
            for (JsonElement u : units) {
                if (!u.getAsJsonObject().get("s46e").equals(bid.getAsJsonObject().get("s46e"))) continue;
                JsonObject answer = new JsonObject();
                answer.addProperty("cur", "USD");
                answer.add("bid", bid.getAsJsonObject().get("bid"));
                JsonObject item = new JsonObject();
                item.add("q3ax", u.getAsJsonObject().get("q3ax"));
                item.add("wq4z", answer);
                items.add(item);
            }
        }
        JsonObject payload = new JsonObject();
        payload.addProperty("l2f4", 0);
        payload.addProperty("w1s2", items.size());
        payload.add("v9vu", items);
        JsonObject r = new JsonObject();
        r.addProperty("pz1p", newToken());
        r.addProperty("code", 0);
        r.addProperty("rnbw", "success");
        r.add("wq4z", payload);
        r.addProperty("w1s2", true);
        return r;
    }

    // ---- outside web services ----

    /** OpenFoodFacts' product JSON for the barcode (products.json), or its 404 answer. */
    private void food(HttpExchange ex, String code) throws IOException {
        // Only the barcode in the path is read: the query string is ignored, so a request that
        // uses the food service's fields parameter to trim the product still gets the whole stored
        // product. The answer also carries only code, status and product, fewer keys than the food
        // service's own v3 answer.
        JsonObject products = file("products.json").getAsJsonObject();
        JsonObject r = new JsonObject();
        r.addProperty("code", code);
        if (products.has(code)) {
            r.add("product", products.get(code));
            r.addProperty("status", "success");
            json(ex, 200, r);
        } else {
            r.addProperty("status", "failure");
            json(ex, 404, r);
        }
    }

    /** A search results page for the barcode: one result, with the product's name, when known. */
    private void search(HttpExchange ex, String code) throws IOException {
        // Only the result-list container is produced, plus one title heading when products.json
        // knows the barcode. A real results page carries far more markup, so a parser run against
        // this page sees only these elements.
        JsonObject products = file("products.json").getAsJsonObject();
        StringBuilder html = new StringBuilder("<html><body><div class=\"s-search-results\">");
        if (products.has(code)) {
            String name = products.getAsJsonObject(code).get("product_name").getAsString();
            html.append("<div role=\"listitem\"><div data-cy=\"title-recipe\"><h2>")
                    .append(esc(name)).append("</h2></div></div>");
        }
        html.append("</div></body></html>");
        send(ex, 200, "text/html; charset=utf-8", html.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The food site's product page for the barcode: name, brand and ingredients, or 404. */
    private void productPage(HttpExchange ex, String code) throws IOException {
        JsonObject products = file("products.json").getAsJsonObject();
        if (!products.has(code)) {
            send(ex, 404, "text/html; charset=utf-8", "<html><body><h1>Product not found</h1></body></html>".getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonObject p = products.getAsJsonObject(code);
        String html = "<html><body><h1>" + esc(str(p, "product_name")) + "</h1><p>" + esc(str(p, "brands")) + "</p><p>"
                + esc(str(p, "ingredients_text")) + "</p></body></html>";
        send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;");
    }

    // ---- plumbing ----

    private JsonElement file(String name) {
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(data.resolve(name)), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("data file " + name, e);
        }
    }

    private JsonObject listOf(String name, String key) {
        JsonObject d = new JsonObject();
        d.add(key, file(name));
        return d;
    }

    private synchronized void count(String what, JsonObject body) {
        counts.computeIfAbsent(what, k -> new AtomicLong()).incrementAndGet();
        JsonObject r = body.deepCopy();
        r.addProperty("_call", what);
        records.add(r);
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", OK);
        o.addProperty("message", "success");
        o.add("data", data);
        return o;
    }

    private static JsonObject fail(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("data", JsonNull.INSTANCE);
        return o;
    }

    private static JsonArray array(List<JsonElement> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static String header(HttpExchange ex, String name) {
        return ex.getRequestHeaders().getFirst(name);
    }

    private static JsonObject parse(byte[] raw) {
        String s = new String(raw, StandardCharsets.UTF_8).trim();
        if (s.isEmpty()) return new JsonObject();
        JsonElement e = JsonParser.parseString(s);
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw == null) return q;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) q.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    /** The parts of a multipart/form-data body by name; a file part gives its bytes as ISO-8859-1 text. */
    static Map<String, String> multipart(byte[] raw, String contentType) {
        Map<String, String> parts = new HashMap<>();
        if (contentType == null || !contentType.contains("boundary=")) return parts;
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "").trim();
        String body = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!m.find()) continue;
            String value = part.substring(split + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            boolean file = head.contains("filename=");
            parts.put(m.group(1), file ? value : new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
        return parts;
    }

    private static final SecureRandom RANDOM = new SecureRandom();

    private static String newToken() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 32; i++) sb.append((char) ('a' + RANDOM.nextInt(26)));
        return sb.toString();
    }

    /** The data names its pictures under http://127.0.0.1/; they are answered from this stand-in's own address. */
    private void json(HttpExchange ex, int status, JsonElement body) throws IOException {
        String text = gson.toJson(body).replace("http://127.0.0.1/", url() + "/");
        send(ex, status, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    /** A picture of the data: a plain 600×800 card (the style templates' size) in a colour of its own (taken from its name). */
    private static byte[] image(String path) throws IOException {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(600, 800, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(java.awt.Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.6f, 0.8f));
        g.fillRect(0, 0, 600, 800);
        g.dispose();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }
}
