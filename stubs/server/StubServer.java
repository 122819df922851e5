// Stand-in for the internet provider's subscriber API (/api/subscriber/..., data/api/ApiService.kt): state in memory, seeded from stubs/server/data.json.
package stubs.server;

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
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final long MB = 1L << 20, GB = 1L << 30, DAY = 86400;
    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'").withZone(ZoneOffset.UTC);
    private static final DateTimeFormatter LOCAL = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final List<String> TYPES = List.of("movie", "series", "live");

    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "stub-server"); t.setDaemon(true); return t; });
    private final JsonObject db;
    private final Map<String, JsonObject> tokens = new HashMap<>();
    private int nextId = 1000;
    private final Map<String, Integer> failures = new HashMap<>();
    private String heldRoute;
    private final CountDownLatch gate = new CountDownLatch(1);

    private StubServer(int port) throws IOException {
        db = JsonParser.parseString(Files.readString(Path.of("stubs/server/data.json"))).getAsJsonObject();
        Instant clock = Instant.now();
        long now = clock.getEpochSecond();
        for (JsonElement e : db.getAsJsonArray("subscribers")) {
            JsonObject s = e.getAsJsonObject();
            // Seconds with the clock's fraction, as a server's timestamps carry microseconds
            s.addProperty("expires_at", now + s.get("expires_in_days").getAsLong() * DAY + clock.getNano() / 1e9);
            s.addProperty("used_bytes", (long) (d(s, "used_gb") * GB));
            s.addProperty("magazine_views_date", LocalDate.now().toString());
            for (JsonElement u : s.getAsJsonArray("daily_usage")) daysAgo(u.getAsJsonObject(), "date", LocalDate.now().minusDays(u.getAsJsonObject().get("days_ago").getAsLong()).toString());
            for (JsonElement t : s.getAsJsonArray("transactions")) daysAgo(t.getAsJsonObject(), "created_at", ISO.format(Instant.ofEpochSecond(now - t.getAsJsonObject().get("days_ago").getAsLong() * DAY)));
            for (JsonElement t : s.getAsJsonArray("invoices")) daysAgo(t.getAsJsonObject(), "created_at", ISO.format(Instant.ofEpochSecond(now - t.getAsJsonObject().get("days_ago").getAsLong() * DAY)));
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    private static void daysAgo(JsonObject o, String key, String value) { o.addProperty(key, value); o.remove("days_ago"); }

    public static StubServer start() throws IOException { return new StubServer(0); }

    public static StubServer start(int port) throws IOException { return new StubServer(port); }

    public String baseUrl() { return "http://127.0.0.1:" + http.getAddress().getPort() + "/api/"; }

    public void stop() { http.stop(0); pool.shutdownNow(); }

    /** Changes the app's own update entry (system-info "magazine", mirrored in "latest_version"). */
    public synchronized void setAppVersion(int versionCode, String versionName, boolean force) {
        for (String k : List.of("magazine", "latest_version")) {
            JsonObject v = db.getAsJsonObject("system").getAsJsonObject(k);
            v.addProperty("version_code", versionCode);
            v.addProperty("version_name", versionName);
            v.addProperty("force_update", force);
            v.addProperty("changelog", "Version " + versionName);
        }
    }

    /** Makes the next request to [route] (e.g. "magazine/stream") answer [code], as a failing server would. */
    public synchronized void failNext(String route, int code) { failures.put(route, code); }

    /** Holds the next answer to [route] back until [release], as a slow network would. */
    public synchronized void holdNext(String route) { heldRoute = route; }

    public void release() { gate.countDown(); }

    /** Which subscriber auto-login finds on this network; null for none (auto-login then answers 404). */
    public synchronized void setActiveSession(String username) { db.add("network_session", username == null ? JsonNull.INSTANCE : new com.google.gson.JsonPrimitive(username)); }

    public static void main(String[] args) throws Exception {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(server.baseUrl());
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        final JsonObject body;

        Fail(int code, String message, String errorCode) {
            super(message);
            this.code = code;
            body = obj("message", message);
            if (errorCode != null) body.addProperty("error_code", errorCode);
        }
    }

    private static final class Req {
        String method, route, host, token;
        final Map<String, String> q = new HashMap<>(), form = new HashMap<>();
        JsonObject json = new JsonObject();

        String str(String k) { String v = form.containsKey(k) ? form.get(k) : q.get(k); return v == null || v.isBlank() ? null : v.trim(); }

        int num(String k) {
            try { return Integer.parseInt(str(k)); } catch (RuntimeException e) { throw new Fail(422, "The " + k + " field must be a number.", null); }
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String host = "http://" + (ex.getRequestHeaders().getFirst("Host") != null ? ex.getRequestHeaders().getFirst("Host") : "127.0.0.1:" + http.getAddress().getPort());
            if (path.startsWith("/media/")) { Media.serve(ex, path); return; }
            Req r = new Req();
            r.method = ex.getRequestMethod();
            r.host = host;
            parse(ex.getRequestURI().getRawQuery(), r.q);
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.contains("json") && !body.isBlank()) r.json = JsonParser.parseString(body).getAsJsonObject();
            else parse(body, r.form);
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            r.token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : null;
            if (!path.startsWith("/api/subscriber/")) throw new Fail(404, "Not found.", null);
            r.route = path.substring("/api/subscriber/".length()).replaceAll("/+$", "");
            boolean hold;
            synchronized (this) { hold = r.route.equals(heldRoute); if (hold) heldRoute = null; }
            if (hold) gate.await();
            JsonElement out;
            synchronized (this) { out = route(r); }
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(out));
        } catch (Fail f) {
            send(ex, f.code, "application/json; charset=utf-8", GSON.toJson(f.body));
        } catch (Exception e) {
            send(ex, 500, "application/json; charset=utf-8", GSON.toJson(obj("message", "Server error: " + e)));
        } finally {
            ex.close();
        }
    }

    private static void parse(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) into.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    static void send(HttpExchange ex, int code, String type, String body) throws IOException { send(ex, code, type, body.getBytes(StandardCharsets.UTF_8)); }

    static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) ex.getResponseBody().write(bytes);
    }

    private JsonElement route(Req r) {
        String key = r.method + " " + r.route;
        Integer failure = failures.remove(r.route);
        if (failure != null) throw new Fail(failure, "Service unavailable.", null);
        switch (key) {
            case "POST login": return login(r);
            case "POST auto-login": return autoLogin();
            case "GET system-info": return systemInfo(r);
        }
        JsonObject s = r.token == null ? null : tokens.get(r.token);
        if (s == null) throw new Fail(401, "Unauthenticated.", null);
        switch (key) {
            case "GET dashboard": return dashboard(s);
            case "GET plans": return plans();
            case "POST subscribe": return buyPlan(s, byId(db.getAsJsonArray("plans"), r.num("plan_id"), "Plan"), false);
            case "POST renew": return buyPlan(s, plan(s), true);
            case "GET services": return obj("addons", db.get("addons"), "loans", db.get("loans"));
            case "POST services/subscribe": return buyPackage(s, r.num("package_id"));
            case "GET wallet": return obj("balance", s.get("balance"), "currency_symbol", currency(), "transactions", obj("data", newestFirst(s.getAsJsonArray("transactions"))));
            case "GET wallet/methods": return paymentMethods(r);
            case "POST wallet/recharge": return recharge(s, r.str("code"));
            case "POST wallet/deposit": return deposit(s, r);
            case "GET invoices": return invoices(s);
            case "GET usage/summary": return usageSummary(s, r);
            case "GET usage/daily": return usageDaily(s, r);
            case "POST speed/update": return updateSpeed(s, r.num("speed_percentage"));
            case "GET internet/schedule": return schedule(s);
            case "POST internet/schedule": return saveSchedule(s, r.json);
            case "POST profile/update": return updateProfile(s, r);
            case "GET magazine/status": return magazineStatus(s);
            case "GET magazine/categories": return categories(s, r);
            case "GET magazine/items": return items(s, r);
            case "GET magazine/stream": return stream(s, r);
            case "GET magazine/xtream": return xtream(s, r);
            case "POST magazine/heartbeat": return heartbeat(s, r);
            case "POST magazine/usage/log": return logUsage(s, r);
        }
        if (r.method.equals("GET") && r.route.matches("magazine/series/\\d+")) return series(s, r, Integer.parseInt(r.route.substring(16)));
        throw new Fail(404, "Not found.", null);
    }

    // ---------------------------------------------------------------- JSON helpers

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    static String s(JsonObject o, String k) { JsonElement e = o.get(k); return e == null || e.isJsonNull() ? null : e.getAsString(); }

    static double d(JsonObject o, String k) { JsonElement e = o.get(k); return e == null || e.isJsonNull() ? 0 : e.getAsDouble(); }

    static long l(JsonObject o, String k) { JsonElement e = o.get(k); return e == null || e.isJsonNull() ? 0 : e.getAsLong(); }

    static boolean b(JsonObject o, String k) { JsonElement e = o.get(k); return e != null && !e.isJsonNull() && e.getAsBoolean(); }

    static boolean has(JsonObject o, String k) { return o.has(k) && !o.get(k).isJsonNull(); }

    private static JsonObject byId(JsonArray list, int id, String what) {
        for (JsonElement e : list) if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        throw new Fail(404, what + " not found.", null);
    }

    private static JsonArray newestFirst(JsonArray list) {
        List<JsonElement> copy = new ArrayList<>(list.asList());
        copy.sort(Comparator.comparing((JsonElement e) -> s(e.getAsJsonObject(), "created_at")).reversed());
        JsonArray out = new JsonArray();
        copy.forEach(out::add);
        return out;
    }

    private String currency() { return s(db.getAsJsonObject("system"), "currency"); }

    private String money(double v) { return String.format(Locale.US, "%.2f %s", v, currency()); }

    private static String nowLocal() { return LocalDateTime.now().format(LOCAL); }

    // ---------------------------------------------------------------- subscriber state

    private JsonObject plan(JsonObject s) { return byId(db.getAsJsonArray("plans"), s.get("plan_id").getAsInt(), "Plan"); }

    private static long remainingDays(JsonObject s) {
        LocalDate end = Instant.ofEpochSecond(l(s, "expires_at")).atZone(ZoneId.systemDefault()).toLocalDate();
        return Math.max(0, ChronoUnit.DAYS.between(LocalDate.now(), end));
    }

    /** Total quota in bytes, 0 for a plan without one. */
    private long total(JsonObject s) { JsonObject p = plan(s); return has(p, "total_gb") ? (long) ((d(p, "total_gb") + d(s, "bonus_gb")) * GB) : 0; }

    private String status(JsonObject s) {
        if ("suspended".equals(s(s, "status"))) return "suspended";
        if (l(s, "expires_at") <= Instant.now().getEpochSecond()) return "expired";
        if (total(s) > 0 && l(s, "used_bytes") >= total(s)) return "expired_quota";
        return s(s, "status");
    }

    private String speed(JsonObject s, String key) {
        JsonObject sp = has(s, "speed") ? s.getAsJsonObject("speed") : null;
        return Math.round(d(plan(s), key) * (100 + (sp == null ? 0 : d(sp, "current"))) / 100) + " Mbps";
    }

    private JsonObject user(JsonObject s) {
        JsonObject sp = has(s, "speed") ? s.getAsJsonObject("speed") : null, sc = s.getAsJsonObject("schedule");
        return obj("id", s.get("id"), "name", s.get("name"), "username", s.get("username"), "phone", s.get("phone"),
                "balance", s.get("balance"), "is_active", !"suspended".equals(status(s)), "status", status(s), "currency_symbol", currency(),
                "paused_at", s.get("paused_at"), "is_paused", b(s, "is_paused"), "allow_manual_pause", b(s, "allow_manual_pause"),
                "has_pause_password", has(s, "pause_password"),
                "speed_control", sp == null ? null : obj("allow_speed_customization", sp.get("allow"), "max_increase_pct", sp.get("max_increase_pct"),
                        "max_decrease_pct", sp.get("max_decrease_pct"), "current_percentage", sp.get("current")),
                "allow_scheduled_access", sc.get("allow"), "scheduled_access_mode", sc.get("mode"), "scheduled_access_data", sc.get("data"));
    }

    private JsonObject today(JsonObject s) {
        for (JsonElement e : s.getAsJsonArray("daily_usage")) if (LocalDate.now().toString().equals(s(e.getAsJsonObject(), "date"))) return e.getAsJsonObject();
        return new JsonObject();
    }

    private void addTransaction(JsonObject s, String type, double amount, String description, String status) {
        JsonObject t = obj("id", nextId++, "type", type, "amount", amount, "description", description, "created_at", ISO.format(Instant.now()));
        if (status != null) t.addProperty("status", status);
        s.getAsJsonArray("transactions").add(t);
    }

    private void addInvoice(JsonObject s, String item, double price, String status) {
        int id = nextId++;
        s.getAsJsonArray("invoices").add(obj("id", id, "invoice_number", String.format("INV-%04d", id), "total_amount", price,
                "status", status, "created_at", ISO.format(Instant.now()), "items", List.of(Map.of("description", item, "price", price))));
    }

    // ---------------------------------------------------------------- auth, system

    private JsonObject session(JsonObject s, String message) {
        String token = UUID.randomUUID().toString().replace("-", "") + Long.toHexString(System.nanoTime());
        tokens.put(token, s);
        return obj("message", message, "token", token, "subscriber", user(s));
    }

    private JsonObject login(Req r) {
        String id = r.str("username"), pass = r.form.get("password");
        if (id == null || pass == null || pass.isEmpty()) throw new Fail(422, "Username and password are required.", null);
        for (JsonElement e : db.getAsJsonArray("subscribers")) {
            JsonObject s = e.getAsJsonObject();
            if ((id.equalsIgnoreCase(s(s, "username")) || id.equals(s(s, "phone"))) && pass.equals(s(s, "password"))) return session(s, "Login successful");
        }
        throw new Fail(422, "Invalid username or password.", null);
    }

    private JsonObject autoLogin() {
        String name = s(db, "network_session");
        for (JsonElement e : db.getAsJsonArray("subscribers"))
            if (e.getAsJsonObject().get("username").getAsString().equals(name)) return session(e.getAsJsonObject(), "Signed in from your network session");
        throw new Fail(404, "No active session was found on this network.", null);
    }

    private JsonObject systemInfo(Req r) {
        JsonObject out = db.getAsJsonObject("system").deepCopy();
        out.addProperty("logo_url", r.host + s(out, "logo_url"));
        out.addProperty("banner_url", r.host + s(out, "banner_url"));
        for (String k : List.of("magazine", "latest_version")) out.getAsJsonObject(k).addProperty("file_url", r.host + s(out.getAsJsonObject(k), "file_url"));
        return out;
    }

    // ---------------------------------------------------------------- account

    private JsonObject dashboard(JsonObject s) {
        JsonObject p = plan(s), type = db.getAsJsonObject("plan_types").getAsJsonObject(s(p, "type"));
        long total = total(s), used = l(s, "used_bytes");
        JsonObject t = today(s);
        long limit = has(p, "daily_gb") ? (long) (d(p, "daily_gb") * GB) : 0, today = (long) ((d(t, "upload_mb") + d(t, "download_mb")) * MB);
        JsonObject daily = obj("has_daily_limit", limit > 0, "used_bytes", today, "limit_bytes", limit, "percentage", limit > 0 ? (int) (today * 100 / limit) : 0);
        JsonObject sub = obj("current_plan", p.get("name"), "plan_id", p.get("id"), "status", status(s),
                "expires_at", ISO.format(Instant.ofEpochSecond(0, (long) (d(s, "expires_at") * 1e9))),
                "remaining_data_bytes", total > 0 ? Math.max(0, total - used) : -1, "total_data_bytes", total > 0 ? total : null, "used_data_bytes", used,
                "usage_percentage", total > 0 ? (int) (used * 100 / total) : 0, "remaining_days", remainingDays(s),
                "download_speed", speed(s, "download_mbps"), "upload_speed", speed(s, "upload_mbps"),
                "plan_type", p.get("type"), "plan_type_label", type.get("label"), "parent_plan", null, "upcoming_plan", null,
                "daily_usage", daily, "plan_price", p.get("price"), "price", p.get("price"));
        return obj("subscriber", user(s), "subscription", sub,
                "session", obj("is_online", b(s, "online") && !b(s, "is_paused"), "ip_address", s.get("ip_address")));
    }

    private JsonArray plans() {
        JsonArray out = new JsonArray();
        for (JsonElement e : db.getAsJsonArray("plans")) {
            JsonObject p = e.getAsJsonObject(), type = db.getAsJsonObject("plan_types").getAsJsonObject(s(p, "type"));
            out.add(obj("id", p.get("id"), "name", p.get("name"), "price", p.get("price"), "description", p.get("description"),
                    "duration_days", p.get("duration_days"),
                    "formatted_download_speed", p.get("download_mbps").getAsInt() + " Mbps", "formatted_upload_speed", p.get("upload_mbps").getAsInt() + " Mbps",
                    "type_label", type.get("label"), "type_badge_color", type.get("color"),
                    "formatted_total_traffic_limit", has(p, "total_gb") ? p.get("total_gb").getAsInt() + " GB" : "Unlimited"));
        }
        return out;
    }

    private void charge(JsonObject s, double price, String what) {
        double balance = d(s, "balance");
        if (balance < price)
            throw new Fail(400, "Insufficient balance: your balance is " + money(balance) + ", " + what + " costs " + money(price) + ".", "INSUFFICIENT_BALANCE");
        s.addProperty("balance", balance - price);
    }

    private JsonObject buyPlan(JsonObject s, JsonObject p, boolean renew) {
        String name = s(p, "name");
        double price = d(p, "price");
        charge(s, price, name);
        long now = Instant.now().getEpochSecond(), from = renew ? Math.max(now, l(s, "expires_at")) : now;
        s.addProperty("plan_id", p.get("id").getAsInt());
        s.addProperty("expires_at", from + l(p, "duration_days") * DAY);
        s.addProperty("used_bytes", 0);
        s.addProperty("bonus_gb", 0);
        if (!"suspended".equals(s(s, "status"))) s.addProperty("status", "active");
        addTransaction(s, renew ? "renew" : "plan", -price, (renew ? "Renewal: " : "Subscription: ") + name, null);
        addInvoice(s, name + " - " + l(p, "duration_days") + " days", price, "paid");
        return obj("message", (renew ? "Renewed " : "Subscribed to ") + name + ". New balance: " + money(d(s, "balance")),
                "status", "success", "new_balance", String.format(Locale.US, "%.2f", d(s, "balance")));
    }

    private JsonObject buyPackage(JsonObject s, int id) {
        JsonObject pkg = null;
        boolean loan = false;
        for (String list : List.of("addons", "loans"))
            for (JsonElement e : db.getAsJsonArray(list))
                if (e.getAsJsonObject().get("id").getAsInt() == id) { pkg = e.getAsJsonObject(); loan = list.equals("loans"); }
        if (pkg == null) throw new Fail(404, "Package not found.", null);
        if (has(pkg, "data_limit") && total(s) == 0) throw new Fail(422, "Your plan has no quota to add data to.", null);
        double amount = loan ? d(pkg, "loan_amount") : d(pkg, "price");
        if (loan && d(s, "balance") < 0) throw new Fail(400, "You still owe a loan: your balance is " + money(d(s, "balance")) + ".", "INSUFFICIENT_BALANCE");
        if (loan) s.addProperty("balance", d(s, "balance") - amount); else charge(s, amount, s(pkg, "name"));
        if (has(pkg, "data_limit")) s.addProperty("bonus_gb", d(s, "bonus_gb") + d(pkg, "data_limit"));
        if (has(pkg, "duration_days")) s.addProperty("expires_at", Math.max(Instant.now().getEpochSecond(), l(s, "expires_at")) + l(pkg, "duration_days") * DAY);
        addTransaction(s, loan ? "loan" : "addon", -amount, (loan ? "Loan: " : "Add-on: ") + s(pkg, "name"), null);
        addInvoice(s, s(pkg, "name"), amount, loan ? "unpaid" : "paid");
        return obj("message", s(pkg, "name") + " activated. New balance: " + money(d(s, "balance")),
                "status", "success", "new_balance", String.format(Locale.US, "%.2f", d(s, "balance")));
    }

    private JsonArray paymentMethods(Req r) {
        JsonArray out = db.getAsJsonArray("payment_methods").deepCopy();
        for (JsonElement e : out) e.getAsJsonObject().addProperty("logo_url", r.host + "/media/pay/" + e.getAsJsonObject().get("id") + ".png");
        return out;
    }

    private JsonObject recharge(JsonObject s, String code) {
        if (code == null) throw new Fail(422, "Enter a voucher code.", null);
        for (JsonElement e : db.getAsJsonArray("vouchers")) {
            JsonObject v = e.getAsJsonObject();
            if (!code.equalsIgnoreCase(s(v, "code"))) continue;
            if (has(v, "used_by")) throw new Fail(422, "This voucher has already been used.", null);
            v.addProperty("used_by", s(s, "username"));
            s.addProperty("balance", d(s, "balance") + d(v, "value"));
            addTransaction(s, "voucher", d(v, "value"), "Voucher " + s(v, "code"), null);
            return obj("message", "Recharged " + money(d(v, "value")) + ". New balance: " + money(d(s, "balance")), "amount", d(v, "value"), "new_balance", d(s, "balance"));
        }
        throw new Fail(422, "Invalid voucher code.", null);
    }

    private JsonObject deposit(JsonObject s, Req r) {
        String phone = r.str("phone");
        double amount;
        try { amount = Double.parseDouble(r.str("amount")); } catch (RuntimeException e) { amount = 0; }
        if (phone == null || !(amount > 0)) throw new Fail(422, "Enter the sender phone and an amount above zero.", null);
        addTransaction(s, "deposit", amount, "Pending deposit from " + phone, "pending");
        return obj("message", "Deposit request of " + money(amount) + " received; it will be added after review.", "status", "pending", "transaction_id", nextId - 1);
    }

    private JsonObject invoices(JsonObject s) {
        JsonArray list = newestFirst(s.getAsJsonArray("invoices"));
        return obj("data", list, "current_page", 1, "last_page", 1, "total", list.size());
    }

    private String[] range(Req r) {
        try {
            String end = r.str("end_date") != null ? LocalDate.parse(r.str("end_date")).toString() : LocalDate.now().toString();
            String start = r.str("start_date") != null ? LocalDate.parse(r.str("start_date")).toString() : LocalDate.parse(end).minusDays(29).toString();
            return new String[]{start, end};
        } catch (RuntimeException e) { throw new Fail(422, "Dates must look like 2024-01-31.", null); }
    }

    private List<JsonObject> usageIn(JsonObject s, String[] range) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.getAsJsonArray("daily_usage")) {
            String date = s(e.getAsJsonObject(), "date");
            if (date.compareTo(range[0]) >= 0 && date.compareTo(range[1]) <= 0) out.add(e.getAsJsonObject());
        }
        out.sort(Comparator.comparing((JsonObject u) -> s(u, "date")).reversed());
        return out;
    }

    private JsonObject usageSummary(JsonObject s, Req r) {
        long up = 0, down = 0, seconds = 0, sessions = 0;
        for (JsonObject u : usageIn(s, range(r))) {
            up += (long) (d(u, "upload_mb") * MB);
            down += (long) (d(u, "download_mb") * MB);
            seconds += l(u, "seconds");
            sessions += l(u, "sessions");
        }
        return obj("upload", up, "download", down, "duration", seconds, "sessions_count", sessions);
    }

    private JsonObject usageDaily(JsonObject s, Req r) {
        String[] range = range(r);
        JsonArray days = new JsonArray();
        for (JsonObject u : usageIn(s, range)) {
            long up = (long) (d(u, "upload_mb") * MB), down = (long) (d(u, "download_mb") * MB);
            days.add(obj("date", u.get("date"), "upload_bytes", up, "download_bytes", down, "total_bytes", up + down));
        }
        return obj("period", obj("start_date", range[0], "end_date", range[1]), "daily_usage", days);
    }

    private JsonObject updateSpeed(JsonObject s, int pct) {
        JsonObject sp = has(s, "speed") ? s.getAsJsonObject("speed") : null;
        if (sp == null || !b(sp, "allow")) throw new Fail(403, "Speed control is not available on your account.", null);
        if (pct > l(sp, "max_increase_pct") || pct < -l(sp, "max_decrease_pct"))
            throw new Fail(422, "The speed change must be between -" + l(sp, "max_decrease_pct") + "% and +" + l(sp, "max_increase_pct") + "%.", null);
        sp.addProperty("current", pct);
        return obj("message", "Speed set to " + (100 + pct) + "% (" + speed(s, "download_mbps") + ").", "status", "success",
                "current_percentage", String.valueOf(pct), "download_speed", speed(s, "download_mbps"));
    }

    private JsonObject schedule(JsonObject s) {
        JsonObject sc = s.getAsJsonObject("schedule");
        return obj("allow_scheduled_access", b(sc, "allow"), "scheduled_access_mode", sc.get("mode"), "scheduled_access_data", sc.get("data"),
                "is_paused", b(s, "is_paused"), "server_time", nowLocal());
    }

    private JsonObject saveSchedule(JsonObject s, JsonObject req) {
        if (!b(s, "allow_manual_pause")) throw new Fail(403, "Internet control is not enabled for your account.", null);
        if (has(s, "pause_password") && !s(s, "pause_password").equals(s(req, "password"))) throw new Fail(428, "The pause password is incorrect.", null);
        String type = String.valueOf(s(req, "type"));
        JsonObject sc = s.getAsJsonObject("schedule");
        String time = "\\d{2}:\\d{2}(:\\d{2})?";
        String message;
        switch (type) {
            case "instant" -> {
                boolean pause = !b(s, "is_paused");
                s.addProperty("is_paused", pause);
                s.add("paused_at", pause ? new com.google.gson.JsonPrimitive(nowLocal()) : JsonNull.INSTANCE);
                sc.addProperty("allow", false);
                sc.addProperty("mode", "none");
                sc.add("data", JsonNull.INSTANCE);
                message = pause ? "Internet paused." : "Internet resumed.";
            }
            case "none" -> {
                sc.addProperty("allow", false);
                sc.addProperty("mode", "none");
                sc.add("data", JsonNull.INSTANCE);
                message = "Schedule removed.";
            }
            case "routine", "once", "vacation" -> {
                boolean ok = switch (type) {
                    case "routine" -> req.has("routine_days") && req.get("routine_days").isJsonArray() && req.getAsJsonArray("routine_days").size() > 0
                            && String.valueOf(s(req, "start_time")).matches(time) && String.valueOf(s(req, "end_time")).matches(time);
                    case "once" -> String.valueOf(s(req, "date")).matches("\\d{4}-\\d{2}-\\d{2}")
                            && String.valueOf(s(req, "start_time")).matches(time) && String.valueOf(s(req, "end_time")).matches(time);
                    default -> s(req, "vacation_start") != null && s(req, "vacation_end") != null && s(req, "vacation_start").compareTo(s(req, "vacation_end")) < 0;
                };
                if (!ok) throw new Fail(422, "The " + type + " schedule is incomplete or its end is before its start.", null);
                JsonObject data = obj("type", type);
                for (String k : List.of("routine_days", "start_time", "end_time", "date", "vacation_start", "vacation_end"))
                    data.add(k, has(req, k) ? req.get(k) : JsonNull.INSTANCE);
                sc.addProperty("allow", true);
                sc.addProperty("mode", type);
                sc.add("data", data);
                message = "Schedule saved.";
            }
            default -> throw new Fail(422, "Unknown schedule type: " + type, null);
        }
        return obj("message", message, "status", "success", "is_paused", b(s, "is_paused"), "scheduled_access_mode", sc.get("mode"));
    }

    private JsonObject updateProfile(JsonObject s, Req r) {
        JsonObject perms = db.getAsJsonObject("system").getAsJsonObject("permissions");
        String[][] fields = {{"name", "name", "allow_edit_name"}, {"phone", "phone", "allow_edit_phone"}, {"password", "password", "allow_edit_password"}};
        for (String[] f : fields) {
            String v = r.str(f[0]);
            if (v == null || v.equals(s(s, f[1]))) continue;
            if (!b(perms, f[2])) throw new Fail(403, "Changing your " + f[0] + " is not allowed.", null);
            if (f[0].equals("password") && v.length() < 6) throw new Fail(422, "The password must be at least 6 characters.", null);
        }
        for (String[] f : fields) if (r.str(f[0]) != null) s.addProperty(f[1], r.str(f[0]));
        return obj("message", "Profile updated.", "status", "success", "subscriber", user(s));
    }

    // ---------------------------------------------------------------- magazine

    private JsonObject magazinePlan(JsonObject s) {
        JsonObject p = plan(s);
        if ("none".equals(s(p, "magazine"))) throw new Fail(403, "Your plan does not include the magazine.", "MAGAZINE_DISABLED");
        if (status(s).equals("expired") || status(s).equals("suspended")) throw new Fail(403, "Your subscription is not active.", "MAGAZINE_DISABLED");
        if (!LocalDate.now().toString().equals(s(s, "magazine_views_date"))) {
            s.addProperty("magazine_views_date", LocalDate.now().toString());
            s.addProperty("magazine_views_today", 0);
        }
        return p;
    }

    private JsonObject magazineStatus(JsonObject s) {
        JsonObject p = magazinePlan(s);
        return obj("usage_count", l(s, "magazine_views_today"), "daily_limit", l(p, "magazine_daily_limit"), "is_pro", "pro".equals(s(p, "magazine")), "allowed_types", TYPES);
    }

    private static String type(Req r) {
        String t = r.str("type");
        if (!TYPES.contains(t)) throw new Fail(422, "The type must be movie, series or live.", null);
        return t;
    }

    private JsonArray catalog(String type) { return db.getAsJsonArray(type.equals("movie") ? "movies" : type); }

    private JsonObject categories(JsonObject s, Req r) {
        magazinePlan(s);
        String type = type(r);
        JsonArray out = new JsonArray();
        for (JsonElement e : db.getAsJsonArray("categories")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            if (!type.equals(s(c, "type"))) continue;
            int n = 0;
            for (JsonElement i : catalog(type)) if (i.getAsJsonObject().get("category_id").equals(c.get("id"))) n++;
            c.addProperty("image_path", r.host + "/media/category/" + c.get("id") + ".png");
            c.addProperty("cover_path", r.host + "/media/category-cover/" + c.get("id") + ".png");
            c.addProperty("movies_count", type.equals("movie") ? n : 0);
            c.addProperty("series_count", type.equals("series") ? n : 0);
            c.addProperty("live_channels_count", type.equals("live") ? n : 0);
            out.add(c);
        }
        return obj("data", out);
    }

    private JsonObject item(Req r, JsonObject i, String type) {
        String title = has(i, "title") ? s(i, "title") : s(i, "name");
        return obj("id", i.get("id"), "title", title, "name", title, "description", i.get("description"),
                "poster_path", r.host + "/media/poster/" + i.get("id") + ".png", "cover_path", r.host + "/media/cover/" + i.get("id") + ".png",
                "is_paid", b(i, "is_paid"), "category_id", i.get("category_id"), "views", l(i, "views"), "year", i.get("year"),
                "duration", i.get("duration"), "type", type, "now_playing", i.get("now_playing"));
    }

    private JsonObject items(JsonObject s, Req r) {
        magazinePlan(s);
        String type = type(r), search = r.str("search");
        Integer category = r.str("category_id") == null ? null : r.num("category_id");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : catalog(type)) {
            JsonObject i = e.getAsJsonObject();
            String title = has(i, "title") ? s(i, "title") : s(i, "name");
            if (category != null && i.get("category_id").getAsInt() != category) continue;
            if (search != null && !title.toLowerCase(Locale.ROOT).contains(search.toLowerCase(Locale.ROOT))) continue;
            found.add(i);
        }
        int per = db.get("per_page").getAsInt(), last = Math.max(1, (found.size() + per - 1) / per);
        int page = r.str("page") == null ? 1 : Math.max(1, r.num("page"));
        JsonArray data = new JsonArray();
        for (int k = (page - 1) * per; k < Math.min(found.size(), page * per); k++) data.add(item(r, found.get(k), type));
        return obj("data", data, "current_page", page, "last_page", last, "per_page", per, "total", found.size());
    }

    private JsonObject episode(Req r, JsonObject e) {
        return obj("id", e.get("id"), "title", e.get("title"), "episode_number", e.get("episode_number"), "description", e.get("description"),
                "duration", e.get("duration"), "type", "episode",
                "thumbnail", r.host + "/media/thumb/" + e.get("id") + ".png", "poster_path", r.host + "/media/thumb/" + e.get("id") + ".png");
    }

    private JsonObject series(JsonObject s, Req r, int id) {
        magazinePlan(s);
        JsonObject sr = byId(db.getAsJsonArray("series"), id, "Series");
        JsonArray seasons = new JsonArray();
        for (JsonElement se : sr.getAsJsonArray("seasons")) {
            JsonObject season = se.getAsJsonObject();
            JsonArray eps = new JsonArray();
            for (JsonElement ep : season.getAsJsonArray("episodes")) eps.add(episode(r, ep.getAsJsonObject()));
            seasons.add(obj("id", season.get("id"), "season_number", season.get("season_number"), "episodes", eps));
        }
        return obj("data", obj("id", sr.get("id"), "title", sr.get("title"), "description", sr.get("description"),
                "poster_path", r.host + "/media/poster/" + id + ".png", "rating", sr.get("rating"), "seasons", seasons));
    }

    private JsonObject stream(JsonObject s, Req r) {
        JsonObject p = magazinePlan(s);
        String type = r.str("type");
        int id = r.num("id");
        JsonObject[] found = find(type, id);
        JsonObject item = found[0], season = found[1], series = found[2], owner = series != null ? series : item;
        if (b(owner, "is_paid") && !"pro".equals(s(p, "magazine"))) throw new Fail(403, "This content is for PRO subscribers.", "PRO_CONTENT_RESTRICTED");
        // Views are counted when the app logs them (usage/log); the stream only refuses past the limit
        long limit = l(p, "magazine_daily_limit"), used = l(s, "magazine_views_today");
        if (limit > 0 && used >= limit) throw new Fail(429, "You have used all " + limit + " views for today.", "DAILY_LIMIT_REACHED");

        String base = r.host + "/media/stream/" + type + "-" + id, url = base + ".ts";
        JsonObject data = obj("is_youtube", false, "is_hls", false, "url", url, "type", type, "speed_limit", 0,
                "description", item.get("description"), "views", l(owner, "views"), "duration", item.get("duration"),
                "year", owner.get("year"), "rating", owner.get("rating"));
        if (!type.equals("live")) {
            data.add("qualities", GSON.toJsonTree(List.of(Map.of("label", "720p", "src", url), Map.of("label", "480p", "src", base + "-480.ts"))));
            data.add("subtitles", GSON.toJsonTree(List.of(Map.of("label", "العربية", "src", r.host + "/media/sub/" + type + "-" + id + ".vtt", "srclang", "ar"))));
        }
        JsonArray related = new JsonArray();
        if (series == null) {
            JsonObject shown = item(r, item, type);
            data.add("title", shown.get("title"));
            data.add("poster_path", shown.get("poster_path"));
            data.add("thumbnail", shown.get("cover_path"));
            for (JsonElement e : catalog(type))
                if (e.getAsJsonObject().get("category_id").equals(item.get("category_id")) && e != item && related.size() < 6) related.add(item(r, e.getAsJsonObject(), type));
        } else {
            JsonArray eps = new JsonArray();
            JsonArray list = season.getAsJsonArray("episodes");
            for (int k = 0; k < list.size(); k++) {
                eps.add(episode(r, list.get(k).getAsJsonObject()));
                if (list.get(k) == item && k + 1 < list.size()) data.add("next_episode", episode(r, list.get(k + 1).getAsJsonObject()));
            }
            data.addProperty("title", s(series, "title") + " - " + s(item, "title"));
            data.addProperty("poster_path", r.host + "/media/poster/" + series.get("id") + ".png");
            data.addProperty("thumbnail", r.host + "/media/thumb/" + id + ".png");
            data.add("season_episodes", eps);
        }
        data.add("related_items", related);
        return obj("data", data);
    }

    /** The item [type]/[id] names: {item, season, series}, the last two only for an episode. */
    private JsonObject[] find(String type, int id) {
        if ("movie".equals(type) || "live".equals(type)) return new JsonObject[] {byId(catalog(type), id, "Item"), null, null};
        if (!"episode".equals(type)) throw new Fail(422, "The type must be movie, episode or live.", null);
        for (JsonElement sr : db.getAsJsonArray("series"))
            for (JsonElement se : sr.getAsJsonObject().getAsJsonArray("seasons"))
                for (JsonElement ep : se.getAsJsonObject().getAsJsonArray("episodes"))
                    if (ep.getAsJsonObject().get("id").getAsInt() == id) return new JsonObject[] {ep.getAsJsonObject(), se.getAsJsonObject(), sr.getAsJsonObject()};
        throw new Fail(404, "Item not found.", null);
    }

    private JsonObject xtream(JsonObject s, Req r) {
        JsonObject p = magazinePlan(s), x = has(s, "xtream") ? s.getAsJsonObject("xtream") : null, conf = db.getAsJsonObject("xtream");
        if (!"pro".equals(s(p, "magazine")) || x == null) return obj("enabled", false, "message", "Xtream access comes with PRO plans.");
        String q = r.host + "/get.php?username=" + URLEncoder.encode(s(x, "username"), StandardCharsets.UTF_8) + "&password=" + URLEncoder.encode(s(x, "password"), StandardCharsets.UTF_8) + "&type=m3u_plus&output=";
        return obj("enabled", true, "host", r.host, "username", x.get("username"), "password", x.get("password"),
                "max_connections", conf.get("max_connections"), "speed_limit_kbps", conf.get("speed_limit_kbps"),
                "m3u_hls_url", q + "m3u8", "m3u_ts_url", q + "ts",
                "expires_at", Instant.ofEpochSecond(l(s, "expires_at")).atZone(ZoneId.systemDefault()).toLocalDate().toString());
    }

    private JsonObject heartbeat(JsonObject s, Req r) {
        magazinePlan(s);
        int id = r.num("channel_id");
        byId(db.getAsJsonArray("live"), id, "Channel");
        s.addProperty("watching_channel", id);
        s.addProperty("watching_since", nowLocal());
        return obj("status", "ok", "channel_id", String.valueOf(id));
    }

    private JsonObject logUsage(JsonObject s, Req r) {
        magazinePlan(s);
        String type = r.str("type");
        int id = r.num("id");
        if (type == null) throw new Fail(422, "The type field is required.", null);
        JsonObject[] found = find(type, id);
        JsonObject owner = found[2] != null ? found[2] : found[0];
        s.addProperty("magazine_views_today", l(s, "magazine_views_today") + 1);
        owner.addProperty("views", l(owner, "views") + 1);
        if (!s.has("media_log")) s.add("media_log", new JsonArray());
        s.getAsJsonArray("media_log").add(obj("type", type, "id", id, "at", nowLocal()));
        return obj("status", "success", "message", "Usage logged.");
    }
}
