/*
 * Stand-in for the app's servers (BusinessApis and QiniuApis), which can't be had here: a small HTTP
 * server on loopback that answers the endpoints the app's jobs call, in the servers' envelope
 * {"code", "message", "result"}. It keeps in memory what the app writes (logins, addresses, orders,
 * ...) and serves it back. Start it with new StandInBackend(port) (0: any free port); point the app at
 * it with the system property mellenor.server=<url()>. The host side (a test, the launcher) fills its catalogue
 * through the public add... methods, and reads what no client could see (the login code it "texted").
 * Pictures the app loads (products, avatars, banners) are plain placeholders under /pictures/.
 */
package net.mellenor.standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StandInBackend {

    /** What a route answers: a full envelope, built with ok() or fail(). */
    public interface Route {
        JsonObject answer(Call call);
    }

    /** One request: its path parameters, query, body, and the session token its Authorization holds and the user that names. */
    public static class Call {
        public final Map<String, String> path = new HashMap<>();
        public final Map<String, String> query = new HashMap<>();
        public JsonObject body;
        public String token;
        public JsonObject user;
    }

    private static final Gson GSON = new Gson();
    private final HttpServer server;
    private final Map<String, Map<Pattern, Route>> routes = new HashMap<>();

    /** Users by id; tokens and the pending login codes they map to. */
    final Map<String, JsonObject> users = new LinkedHashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();
    /** Rooms in the order they were added; each carries its tag. */
    final List<JsonObject> rooms = new ArrayList<>();
    /** While set, the server is down: every call fails with HTTP 503 and no envelope. */
    public volatile boolean down;

    /** The endpoints, by area; each area holds its own state and host-side methods. */
    public final AccountRoutes accounts = new AccountRoutes(this);
    public final HomeRoutes home = new HomeRoutes(this);
    public final RoomRoutes room = new RoomRoutes(this);
    public final GameRoutes game = new GameRoutes(this);
    public final PayRoutes pay = new PayRoutes(this);
    public final PrizeRoutes prizes = new PrizeRoutes(this);
    public final RecordRoutes records = new RecordRoutes(this);
    public final MessageRoutes messages = new MessageRoutes(this);
    public final ProfileRoutes profile = new ProfileRoutes(this);
    public final PreviewRoutes preview = new PreviewRoutes(this);

    public StandInBackend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    // ---- host side ----

    /** Adds a room of the given tag and returns its JSON (device and product inside) for more fields. */
    public JsonObject addRoom(String tag, String productName, int price, int deviceType, int deviceState) {
        String roomId = String.valueOf(rooms.size() + 1);
        JsonObject device = new JsonObject();
        device.addProperty("deviceId", "device" + roomId);
        device.addProperty("deviceName", productName);
        device.addProperty("deviceType", deviceType);
        device.addProperty("deviceState", deviceState);
        device.addProperty("deviceFrontHlsUrl", url() + "live/" + roomId + "/front.m3u8");
        device.addProperty("deviceSideHlsUrl", url() + "live/" + roomId + "/side.m3u8");
        JsonObject product = new JsonObject();
        product.addProperty("productId", "product" + roomId);
        product.addProperty("productName", productName);
        product.addProperty("productCurrentPrice", price);
        product.addProperty("productOriginalPrice", price);
        product.addProperty("productPictureUrl", url() + "pictures/product" + roomId + ".png");
        JsonObject room = new JsonObject();
        room.addProperty("roomId", roomId);
        room.addProperty("tag", tag);
        room.add("device", device);
        room.add("product", product);
        rooms.add(room);
        return room;
    }

    /** Registers a user as if the phone had logged in, and returns its token. */
    public String login(String phone) {
        return tokenOf(userOfPhone(phone));
    }

    public JsonObject user(String userId) {
        return users.get(userId);
    }

    // ---- routes ----

    public void route(String method, String pathPattern, Route route) {
        routes.computeIfAbsent(method, m -> new LinkedHashMap<>())
                .put(Pattern.compile(pathPattern.replaceAll("\\{(\\w+)}", "(?<$1>[^/]+)")), route);
    }

    // ---- helpers for routes ----

    public static JsonObject ok(Object result) {
        JsonObject envelope = fail(200, "success");
        envelope.add("result", result instanceof JsonElement ? (JsonElement) result : GSON.toJsonTree(result));
        return envelope;
    }

    public static JsonObject fail(int code, String message) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", code);
        envelope.addProperty("message", message);
        return envelope;
    }

    /** The pageNum-th page (from 1) of pageSize items. */
    static JsonArray page(List<? extends JsonElement> all, Call call) {
        int pageNum = Integer.parseInt(call.query.getOrDefault("pageNum", "1"));
        int pageSize = Integer.parseInt(call.query.getOrDefault("pageSize", "10"));
        JsonArray page = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(all.size(), pageNum * pageSize); i++) {
            page.add(all.get(i));
        }
        return page;
    }

    /** The user of this phone, created on its first login. */
    public JsonObject userOfPhone(String phone) {
        for (JsonObject user : users.values()) {
            if (phone.equals(user.get("userPhone").getAsString())) {
                return user;
            }
        }
        return newUser(phone);
    }

    /** A new user; phone is "" for one who signed in with WeChat or QQ and has bound none yet. */
    JsonObject newUser(String phone) {
        JsonObject user = new JsonObject();
        String userId = String.valueOf(10000 + users.size() + 1);
        user.addProperty("userId", userId);
        user.addProperty("userPhone", phone);
        String digits = phone.isEmpty() ? userId : phone;
        user.addProperty("userName", "用户" + digits.substring(digits.length() - 4));
        user.addProperty("userPicUrl", url() + "pictures/avatar" + userId + ".png");
        user.addProperty("userBalance", 0);
        user.addProperty("userTrialTimes", 1);
        user.addProperty("inviteCode", Integer.toString(Integer.parseInt(userId) * 7919, 36).toUpperCase());
        users.put(userId, user);
        return user;
    }

    String tokenOf(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.get("userId").getAsString());
        return token;
    }

    // ---- the server ----

    private void handle(HttpExchange exchange) throws IOException {
        if (down) {
            exchange.sendResponseHeaders(503, -1);
            exchange.close();
            return;
        }
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/pictures/")) {
            byte[] png = Pictures.placeholder(path);
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, png.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(png);
            }
            return;
        }
        if (profile.answers(exchange)) {
            return;
        }
        JsonObject reply;
        try {
            reply = dispatch(exchange);
        } catch (RuntimeException e) {
            reply = fail(50000, String.valueOf(e));
        }
        byte[] bytes = (reply == null ? "" : reply.toString()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized JsonObject dispatch(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/", "");
        // A token the server does not hold (an expired session) names no user: the calls that need
        // one answer 40001.
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        String[] credentials = authorization == null ? null : authorization.split("_&&_");
        Map<Pattern, Route> byPath = routes.getOrDefault(exchange.getRequestMethod(), new HashMap<>());
        for (Map.Entry<Pattern, Route> entry : byPath.entrySet()) {
            Matcher matcher = entry.getKey().matcher(path);
            if (!matcher.matches()) {
                continue;
            }
            Call call = new Call();
            Matcher names = Pattern.compile("\\(\\?<(\\w+)>").matcher(entry.getKey().pattern());
            while (names.find()) {
                call.path.put(names.group(1), matcher.group(names.group(1)));
            }
            String query = exchange.getRequestURI().getRawQuery();
            if (query != null) {
                for (String pair : query.split("&")) {
                    String[] kv = pair.split("=", 2);
                    call.query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
                }
            }
            JsonElement body = new JsonParser().parse(
                    new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8));
            call.body = body.isJsonObject() ? body.getAsJsonObject() : null;
            if (credentials != null) {
                call.token = credentials[credentials.length - 1];
                call.user = users.get(tokens.get(call.token));
            }
            return entry.getValue().answer(call);
        }
        return null;
    }
}
