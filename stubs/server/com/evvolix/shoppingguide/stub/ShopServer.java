// Stand-in for the shop's server (the real one can't be had here): serves the app's API from shop-data.json, for tests and local runs.
package com.evvolix.shoppingguide.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A small in-memory shop server for the app's API (the README says how to start it). Every reply is computed from the data
 * file, the request and the state left by earlier requests (users, favourites, sign-ins, read flags).
 */
public final class ShopServer {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final String[] GOODS_FILTERS = {"cid", "round", "tab", "gather", "brand"};

    /** One logged-in user's state. */
    private static final class User {
        final String token = UUID.randomUUID().toString().replace("-", "");
        final String phone;
        final List<Integer> favorites = new ArrayList<>();
        final List<JSONObject> orders = new ArrayList<>();
        boolean[] read;
        int balance;
        LocalDate signedOn;

        User(String phone) { this.phone = phone; }

        JSONObject json() throws Exception {
            return new JSONObject().put("name", "User " + phone.substring(phone.length() - 4))
                    .put("logo", "").put("phone", phone);
        }
    }

    /** A refused request: the reply's code and message. */
    private static final class Refusal extends Exception {
        private static final long serialVersionUID = 1L;
        final int code;

        Refusal(int code, String msg) { super(msg); this.code = code; }
    }

    private interface Endpoint { Object handle(Map<String, String> q) throws Exception; }

    private final JSONObject data;
    private final Map<Integer, JSONObject> goods = new LinkedHashMap<>();
    private final Map<String, User> usersByToken = new HashMap<>();
    private final Map<String, User> usersByPhone = new HashMap<>();
    private final Map<String, Endpoint> routes = new HashMap<>();
    private final ExecutorService pool;
    private final HttpServer http;

    private ShopServer(int port) throws IOException {
        String text = loadData();
        try {
            data = new JSONObject(text);
            for (JSONObject g : objects(data.getJSONArray("goods"))) goods.put(g.getInt("id"), g);
        } catch (Exception e) {
            throw new IOException("Bad shop-data.json: " + e.getMessage(), e);
        }
        routes.put("/home", this::home);
        routes.put("/goods", this::goodsList);
        routes.put("/rounds", q -> rounds());
        routes.put("/nine", q -> data.getJSONObject("nine"));
        routes.put("/brand/categories", q -> new JSONObject().put("list", data.getJSONArray("brand_categories")));
        routes.put("/brands", this::brands);
        routes.put("/login", this::login);
        routes.put("/user", q -> user(q).json());
        routes.put("/favorites", this::favorites);
        routes.put("/favorites/delete", this::deleteFavorites);
        routes.put("/orders", this::orders);
        routes.put("/points", this::points);
        routes.put("/sign", this::sign);
        routes.put("/messages", q -> messages(user(q), true));
        routes.put("/messages/unread", q -> messages(user(q), false));
        routes.put("/order/search", this::searchOrder);
        routes.put("/personal/config", q -> data.getJSONObject("personal"));

        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "shop-stub");
            t.setDaemon(true);
            return t;
        });
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(pool);
        http.start();
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free port. */
    public static ShopServer start(int port) throws IOException {
        return new ShopServer(port);
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        ShopServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8899);
        System.out.println("Shop stub server on http://127.0.0.1:" + server.getPort() + "/");
        Thread.currentThread().join(); // serve until killed
    }

    private static String loadData() throws IOException {
        try (InputStream in = ShopServer.class.getResourceAsStream("/shop-data.json")) {
            if (in != null) return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Path file = Paths.get("stubs/server/shop-data.json");
        if (!Files.isRegularFile(file)) {
            throw new IOException("shop-data.json is neither on the class path nor at " + file.toAbsolutePath());
        }
        return Files.readString(file, StandardCharsets.UTF_8);
    }

    // ---- HTTP plumbing ----

    private void serve(HttpExchange ex) throws IOException {
        int code = 0;
        String msg = "";
        Object payload = JSONObject.NULL;
        try {
            String path = ex.getRequestURI().getPath();
            if (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
            Endpoint endpoint = routes.get(path);
            if (endpoint == null) throw new Refusal(404, "Unknown path " + path);
            Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
            synchronized (this) {
                payload = endpoint.handle(query);
            }
        } catch (Refusal r) {
            code = r.code;
            msg = r.getMessage();
        } catch (Exception e) {
            code = 500;
            msg = "Server error: " + e;
        }
        String reply;
        try {
            reply = new JSONObject().put("code", code).put("msg", msg)
                    .put("data", code == 0 && payload != null ? payload : JSONObject.NULL).toString();
        } catch (JSONException e) {
            reply = "{\"code\":500,\"msg\":\"Server error\",\"data\":null}";
        }
        byte[] body = reply.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> parseQuery(String raw) throws Refusal {
        Map<String, String> q = new HashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        try {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                q.putIfAbsent(key, value);
            }
        } catch (IllegalArgumentException e) {
            throw new Refusal(1, "Malformed query");
        }
        return q;
    }

    // ---- helpers ----

    private static List<JSONObject> objects(JSONArray array) throws Exception {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) list.add(array.getJSONObject(i));
        return list;
    }

    /** The integer parameter, or null when absent or empty; not a number -> code 1. */
    private static Integer intParam(Map<String, String> q, String name) throws Refusal {
        String v = q.get(name);
        if (v == null || v.trim().isEmpty()) return null;
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw new Refusal(1, "Parameter '" + name + "' must be a whole number");
        }
    }

    private static JSONObject page(List<?> items, Map<String, String> q) throws Exception {
        Integer page = intParam(q, "page"), size = intParam(q, "size");
        int p = page == null ? 1 : page, n = size == null ? 20 : size;
        if (p < 1) throw new Refusal(1, "Parameter 'page' must be 1 or more");
        if (n < 1 || n > 100) throw new Refusal(1, "Parameter 'size' must be between 1 and 100");
        JSONArray list = new JSONArray();
        for (long i = (long) (p - 1) * n; i < Math.min((long) p * n, items.size()); i++) list.put(items.get((int) i));
        return new JSONObject().put("list", list).put("page", p).put("size", n).put("total", items.size());
    }

    private User user(Map<String, String> q) throws Refusal {
        User u = usersByToken.get(q.getOrDefault("token", ""));
        if (u == null) throw new Refusal(401, "Please log in");
        return u;
    }

    private static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static JSONObject goodsItem(JSONObject g) throws Exception {
        double price = g.getDouble("price"), coupon = g.optDouble("coupon", 0);
        return new JSONObject().put("id", g.getInt("id")).put("title", g.getString("title"))
                .put("pic", g.optString("pic", "")).put("price", price)
                .put("coupon_price", round2(price - coupon)).put("coupon", coupon)
                .put("sales", g.optInt("sales")).put("valid", g.optBoolean("valid", true));
    }

    /** A data time given as days_ago + "at" (HH:mm), never later than now. */
    private static LocalDateTime timeOf(JSONObject o) {
        LocalDateTime now = LocalDateTime.now().withSecond(0).withNano(0);
        LocalDateTime t = now.toLocalDate().minusDays(o.optInt("days_ago"))
                .atTime(LocalTime.parse(o.optString("at", "00:00")));
        return t.isAfter(now) ? now : t;
    }

    private static JSONObject orderItem(JSONObject o) throws Exception {
        return new JSONObject().put("order_no", o.getString("order_no")).put("title", o.getString("title"))
                .put("amount", o.getDouble("amount")).put("commission", o.getDouble("commission"))
                .put("time", timeOf(o).format(TIME)).put("status", o.getInt("status"));
    }

    // ---- endpoints ----

    private Object home(Map<String, String> q) throws Exception {
        JSONObject h = data.getJSONObject("home");
        return new JSONObject().put("categories", h.getJSONArray("categories")).put("hint", h.optString("hint"))
                .put("strategy_url", h.optString("strategy_url")).put("float_ad", h.getJSONObject("float_ad"));
    }

    /** Valid goods only (expired ones show up in favourites alone), all given filters applied. */
    private Object goodsList(Map<String, String> q) throws Exception {
        Integer[] wanted = new Integer[GOODS_FILTERS.length];
        for (int i = 0; i < wanted.length; i++) wanted[i] = intParam(q, GOODS_FILTERS[i]);
        String keyword = q.getOrDefault("keyword", "").trim().toLowerCase(Locale.ROOT);
        List<JSONObject> found = new ArrayList<>();
        next:
        for (JSONObject g : goods.values()) {
            if (!g.optBoolean("valid", true)) continue;
            for (int i = 0; i < wanted.length; i++) {
                if (wanted[i] != null && g.optInt(GOODS_FILTERS[i]) != wanted[i]) continue next;
            }
            if (!g.getString("title").toLowerCase(Locale.ROOT).contains(keyword)) continue;
            found.add(goodsItem(g));
        }
        return page(found, q);
    }

    private Object rounds() throws Exception {
        List<JSONObject> rounds = objects(data.getJSONArray("rounds"));
        rounds.sort(Comparator.comparing(r -> LocalTime.parse(r.optString("time"))));
        LocalTime now = LocalTime.now();
        int on = 0; // if no round has started yet, the first one is on
        for (int i = 0; i < rounds.size(); i++) {
            if (!LocalTime.parse(rounds.get(i).getString("time")).isAfter(now)) on = i;
        }
        JSONArray list = new JSONArray();
        for (int i = 0; i < rounds.size(); i++) {
            list.put(new JSONObject().put("id", rounds.get(i).getInt("id")).put("time", rounds.get(i).getString("time"))
                    .put("status", i < on ? 0 : i == on ? 1 : 2));
        }
        return new JSONObject().put("list", list);
    }

    private Object brands(Map<String, String> q) throws Exception {
        Integer cid = intParam(q, "cid");
        if (cid == null) throw new Refusal(1, "Parameter 'cid' is required");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject b : objects(data.getJSONArray("brands"))) {
            if (b.getInt("cid") != cid) continue;
            JSONArray first = new JSONArray();
            int count = 0;
            for (JSONObject g : goods.values()) {
                if (g.optInt("brand") != b.getInt("id") || !g.optBoolean("valid", true)) continue;
                if (count++ == 0) first.put(goodsItem(g));
            }
            list.add(new JSONObject().put("id", b.getInt("id")).put("name", b.getString("name"))
                    .put("logo", b.optString("logo", "")).put("goods_count", count).put("goods", first));
        }
        return page(list, q);
    }

    private Object login(Map<String, String> q) throws Exception {
        String phone = q.getOrDefault("phone", "").trim(), code = q.getOrDefault("code", "").trim();
        if (!phone.matches("\\d{11}")) throw new Refusal(1, "Please enter an 11-digit phone number");
        if (!code.matches("\\d{6}")) throw new Refusal(1, "Please enter the 6-digit verification code");
        User u = usersByPhone.get(phone);
        if (u == null) {
            u = new User(phone);
            JSONArray favs = data.getJSONArray("favorites");
            for (int i = 0; i < favs.length(); i++) u.favorites.add(favs.getInt(i));
            u.orders.addAll(objects(data.getJSONArray("orders")));
            List<JSONObject> messages = objects(data.getJSONArray("messages"));
            u.read = new boolean[messages.size()];
            for (int i = 0; i < u.read.length; i++) u.read[i] = messages.get(i).optBoolean("read");
            u.balance = data.getJSONObject("points").getInt("balance");
            usersByPhone.put(phone, u);
            usersByToken.put(u.token, u);
        }
        return new JSONObject().put("token", u.token).put("user", u.json());
    }

    private Object favorites(Map<String, String> q) throws Exception {
        List<JSONObject> list = new ArrayList<>();
        for (int id : user(q).favorites) {
            if (goods.containsKey(id)) list.add(goodsItem(goods.get(id)));
        }
        return page(list, q);
    }

    private Object deleteFavorites(Map<String, String> q) throws Exception {
        User u = user(q);
        String ids = q.getOrDefault("ids", "").trim();
        if (ids.isEmpty()) throw new Refusal(1, "No goods chosen to delete");
        List<Integer> remove = new ArrayList<>();
        for (String id : ids.split(",")) {
            if (id.trim().isEmpty()) continue;
            try {
                remove.add(Integer.parseInt(id.trim()));
            } catch (NumberFormatException e) {
                throw new Refusal(1, "Bad goods id '" + id.trim() + "'");
            }
        }
        int before = u.favorites.size();
        u.favorites.removeAll(remove);
        return new JSONObject().put("deleted", before - u.favorites.size()).put("left", u.favorites.size());
    }

    private Object orders(Map<String, String> q) throws Exception {
        User u = user(q);
        Integer status = intParam(q, "status");
        if (status != null && (status < 0 || status > 3)) throw new Refusal(1, "Parameter 'status' must be 0 to 3");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject o : u.orders) {
            if (status == null || status == 0 || o.getInt("status") == status) list.add(orderItem(o));
        }
        list.sort(Comparator.comparing((JSONObject o) -> o.optString("time")).reversed());
        return page(list, q);
    }

    private Object points(Map<String, String> q) throws Exception {
        User u = user(q);
        LocalDate today = LocalDate.now();
        double month = 0, day = 0;
        for (JSONObject o : u.orders) {
            if (o.getInt("status") == 3) continue;
            LocalDate date = timeOf(o).toLocalDate();
            if (YearMonth.from(date).equals(YearMonth.from(today))) month += o.getDouble("commission");
            if (date.equals(today)) day += o.getDouble("commission");
        }
        return new JSONObject().put("balance", u.balance).put("month_estimate", round2(month))
                .put("today_estimate", round2(day)).put("signed_today", today.equals(u.signedOn));
    }

    private Object sign(Map<String, String> q) throws Exception {
        User u = user(q);
        LocalDate today = LocalDate.now();
        if (today.equals(u.signedOn)) throw new Refusal(409, "Already signed in today");
        int added = data.getJSONObject("points").getInt("sign_in");
        u.balance += added;
        u.signedOn = today;
        return new JSONObject().put("balance", u.balance).put("added", added).put("signed_today", true);
    }

    /** Unread count before this call; when markRead, also the list (read flags as they were) and all marked read. */
    private Object messages(User u, boolean markRead) throws Exception {
        int unread = 0;
        for (boolean r : u.read) if (!r) unread++;
        if (!markRead) return new JSONObject().put("unread", unread);
        List<JSONObject> messages = objects(data.getJSONArray("messages"));
        JSONArray list = new JSONArray();
        for (int i = 0; i < messages.size(); i++) {
            JSONObject m = messages.get(i);
            list.put(new JSONObject().put("title", m.getString("title")).put("text", m.getString("text"))
                    .put("time", timeOf(m).format(TIME)).put("read", u.read[i]));
            u.read[i] = true;
        }
        return new JSONObject().put("list", list).put("unread", unread);
    }

    private Object searchOrder(Map<String, String> q) throws Exception {
        String no = q.getOrDefault("order_no", "").trim();
        if (no.isEmpty()) throw new Refusal(1, "Please enter an order number");
        for (String key : new String[] {"orders", "other_orders"}) {
            for (JSONObject o : objects(data.getJSONArray(key))) {
                if (o.getString("order_no").equals(no)) return orderItem(o);
            }
        }
        throw new Refusal(404, "Order not found");
    }
}
