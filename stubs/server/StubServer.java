// Stands in for the maker's web API (/xly/webcloud/...) and the three altitude services HeightLookup calls.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * One static HTTP server: users, orders and feedback live in memory (reset by start); configs,
 * products and heights come from server/configs.json, server/products.json, server/heights.tsv.
 * Billing: every order is unpaid until a test calls markPaid(orderNo); no HTTP path pays.
 * Seeded user: "test" / "123456".
 */
public class StubServer {

    static class User {
        String name, password, token;
        final Set<String> features = new LinkedHashSet<>();
    }

    static class Order {
        String orderNo;
        User user;
        JsonObject product;
        boolean paid;
    }

    private static final Gson gson = new Gson();
    private static HttpServer server;
    private static final Map<String, User> users = new HashMap<>();
    private static final Map<String, Order> orders = new LinkedHashMap<>();
    public static final List<String> feedback = new ArrayList<>();

    public static synchronized void start(int port) throws Exception {
        stop();
        users.clear();
        orders.clear();
        feedback.clear();
        User seed = new User();
        seed.name = "test";
        seed.password = "123456";
        users.put(seed.name, seed);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", StubServer::handle);
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** The billing stand-in's only way to pay: marks the order paid and grants its features. */
    public static synchronized boolean markPaid(String orderNo) {
        Order order = orders.get(orderNo);
        if (order == null) {
            return false;
        }
        order.paid = true;
        for (JsonElement f : order.product.getAsJsonArray("productFeatures")) {
            order.user.features.add(f.getAsJsonObject().get("feature").getAsString());
        }
        return true;
    }

    /** The number of the newest order, or null when none was made. */
    public static synchronized String lastOrderNo() {
        String last = null;
        for (String no : orders.keySet()) last = no;
        return last;
    }

    private static void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            String answer;
            synchronized (StubServer.class) {
                answer = path.startsWith("/xly/webcloud/")
                        ? gson.toJson(api(path.substring(14), ex.getRequestHeaders().getFirst("token"), body))
                        : height(ex, path, body);
            }
            byte[] out = answer.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(200, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ex.close();
        }
    }

    private static JsonObject api(String path, String token, String body) throws Exception {
        JsonObject in = body.isEmpty() ? new JsonObject() : gson.fromJson(body, JsonObject.class);
        String name = str(in, "userName"), password = str(in, "password");
        User user = null;
        for (User u : users.values()) {
            if (token != null && token.equals(u.token)) {
                user = u;
            }
        }
        switch (path) {
            case "config/configs":
                return ok(data("configs.json"));
            case "product/list":
                return ok(data("products.json"));
            case "user/register":
                if (name.isEmpty() || password.isEmpty()) return fail(1, "用户名和密码不能为空");
                if (users.containsKey(name)) return fail(1, "用户名已存在");
                User created = new User();
                created.name = name;
                created.password = password;
                users.put(name, created);
                return ok(null);
            case "user/login":
                User found = users.get(name);
                if (found == null) return fail(1, "用户不存在");
                if (!found.password.equals(password)) return fail(1, "密码错误");
                return login(found);
            case "user/register_login":
                String device = str(in, "deviceId");
                if (device.isEmpty()) return fail(1, "设备ID不能为空");
                users.putIfAbsent("device:" + device, new User());
                return login(users.get("device:" + device));
        }
        if (path.equals("feedback/addfeedback")) {
            if (str(in, "content").trim().isEmpty()) return fail(1, "反馈内容不能为空");
            feedback.add(str(in, "content"));
            return ok(null);
        }
        if (user == null) return fail(900, "请先登录");
        switch (path) {
            case "user/delete_user_by_self":
                if (user.name == null || !user.password.equals(password)) return fail(1, "密码错误");
                users.remove(user.name);
                return ok(null);
            case "user/user_features":
                JsonArray features = new JsonArray();
                for (String f : user.features) {
                    JsonObject vo = new JsonObject();
                    vo.addProperty("feature", f);
                    features.add(vo);
                }
                return ok(features);
            case "order/confirm_order":
                JsonObject product = null;
                for (JsonElement p : data("products.json").getAsJsonArray()) {
                    if (p.getAsJsonObject().get("id").getAsLong() == in.get("productId").getAsLong()) {
                        product = p.getAsJsonObject();
                    }
                }
                if (product == null) return fail(1, "产品不存在");
                Order order = new Order();
                order.orderNo = "NO" + System.nanoTime();
                order.user = user;
                order.product = product;
                orders.put(order.orderNo, order);
                JsonObject vo = new JsonObject();
                vo.addProperty("orderNo", order.orderNo);
                vo.addProperty("appId", data("configs.json").getAsJsonObject().get("wxappId").getAsString());
                vo.addProperty("partnerId", "1900000000");
                vo.addProperty("prepayId", "wx" + order.orderNo);
                vo.addProperty("packageValue", "Sign=WXPay");
                vo.addProperty("nonceStr", UUID.randomUUID().toString().replace("-", ""));
                vo.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
                // This stub returns the fixed string "STUB" as the sign. WeChat Pay's app payment
                // instead expects a signature computed over the other payment fields, so these
                // parameters cannot open a real WeChat payment.
                vo.addProperty("sign", "STUB");
                return ok(vo);
            case "order/order_status":
                Order o = orders.get(str(in, "orderNo"));
                if (o == null || o.user != user) return fail(1, "订单不存在");
                JsonObject status = new JsonObject();
                status.addProperty("paid", o.paid);
                return ok(status);
        }
        return fail(404, "no such path");
    }

    private static JsonObject login(User user) {
        user.token = UUID.randomUUID().toString();
        JsonObject vo = new JsonObject();
        vo.addProperty("token", user.token);
        vo.addProperty("userName", user.name);
        return ok(vo);
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject r = fail(0, "success");
        r.add("data", data);
        return r;
    }

    private static JsonObject fail(int code, String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("code", code);
        r.addProperty("msg", msg);
        return r;
    }

    private static String str(JsonObject in, String key) {
        JsonElement e = in.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** The altitude services: qudou and jiuwa by "zb=longitude,latitude", haiba by place name. */
    private static String height(HttpExchange ex, String path, String body) throws Exception {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) form.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
        List<String[]> rows = new ArrayList<>();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(resource("heights.tsv"), StandardCharsets.UTF_8))) {
            for (String line; (line = r.readLine()) != null; ) {
                if (!line.startsWith("#") && !line.trim().isEmpty()) rows.add(line.split("\t"));
            }
        }
        if (path.equals("/haiba-haibaindex-haibasearchurl")) {
            return "http://" + ex.getRequestHeaders().getFirst("Host") + "/haiba-list?key="
                    + URLEncoder.encode(form.getOrDefault("key", ""), "UTF-8");
        }
        if (path.equals("/haiba-list")) {
            String key = URLDecoder.decode(ex.getRequestURI().getRawQuery().substring(4), "UTF-8");
            for (String[] row : rows) {
                if (key.contains(row[0])) return "<script>var listdata=[{name:\"" + row[0] + "\",hb:\"" + row[3] + "\"}];</script>";
            }
            return "<html>no result</html>";
        }
        String[] zb = form.getOrDefault("zb", "").split(",");
        if (zb.length != 2) return "{\"msg\":\"no result\"}";
        double lng = Double.parseDouble(zb[0]), lat = Double.parseDouble(zb[1]);
        String[] best = null;
        double bestD = Math.pow(50 / 111.195, 2); // only places within 50 km (111.195 km a degree)
        for (String[] row : rows) {
            double dx = (Double.parseDouble(row[1]) - lng) * Math.cos(Math.toRadians(lat)), dy = Double.parseDouble(row[2]) - lat;
            if (dx * dx + dy * dy < bestD) {
                bestD = dx * dx + dy * dy;
                best = row;
            }
        }
        if (best == null) return "{\"msg\":\"no result\"}";
        return "{\"height\":[\"" + best[3] + "\"]}";
    }

    private static JsonElement data(String name) throws Exception {
        try (InputStreamReader r = new InputStreamReader(resource(name), StandardCharsets.UTF_8)) {
            return gson.fromJson(r, JsonElement.class);
        }
    }

    private static InputStream resource(String name) {
        return StubServer.class.getClassLoader().getResourceAsStream("server/" + name);
    }

    private static byte[] readAll(InputStream is) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = is.read(buf)) != -1; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
