/*
 * Part of the stand-in for the app's servers (see StandInBackend):
 * the profile, avatar uploads, invitations and logout.
 *
 * Uploads stand in for Qiniu's storage: GET users/uploadtoken signs an upload token the way Qiniu does
 * (accessKey:sign:policy, the sign an HMAC-SHA1 of the url-safe Base64 policy {scope, deadline}), the
 * Qiniu SDK posts the file to this server's root as Qiniu's form upload (multipart: token, key, file),
 * and the file is kept and served under the token's domain, <url>files/<key>.
 */
package net.mellenor.standin;

import static net.mellenor.standin.StandInBackend.fail;
import static net.mellenor.standin.StandInBackend.ok;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class ProfileRoutes {
    /** The free tries a user gets for entering a friend's invite code, as the share texts promise. */
    private static final int INVITE_TRIALS = 5;
    private static final String BUCKET = "avatars";
    private static final long TOKEN_SECONDS = 3600;

    private final StandInBackend backend;
    private final String accessKey = "ak" + UUID.randomUUID().toString().replace("-", "");
    private final byte[] secretKey = UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8);
    /** The kept files by key. */
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** Per user id: the user whose invite code it entered. */
    private final Map<String, String> invitedBy = new HashMap<>();
    /** The share texts of the invite page: the popup's title and tip, then per channel a title and desc. */
    private final JsonObject shareTexts = new JsonParser().parse("{"
            + "\"popupTitle\":\"邀请好友\",\"popupDesc\":\"好友输入你的邀请码，即得5次免费机会\","
            + "\"wxFriend\":{\"title\":\"来抓娃娃吧\",\"desc\":\"送你5次免费抓娃娃机会\"},"
            + "\"wxMoment\":{\"title\":\"手机在线抓娃娃，送你5次免费机会\",\"desc\":\"\"},"
            + "\"qq\":{\"title\":\"来抓娃娃吧\",\"desc\":\"送你5次免费抓娃娃机会\"},"
            + "\"qqZone\":{\"title\":\"手机在线抓娃娃\",\"desc\":\"送你5次免费抓娃娃机会\"},"
            + "\"weibo\":{\"title\":\"手机在线抓娃娃\",\"desc\":\"手机在线抓娃娃，送你5次免费机会\"}}").getAsJsonObject();

    ProfileRoutes(StandInBackend backend) {
        this.backend = backend;
        // Fields the body gives replace the user's; a name given must not be blank.
        backend.route("PUT", "users", call -> {
            if (call.user == null) {
                return fail(40001, "登录已过期");
            }
            if (call.body.has("userName") && call.body.get("userName").getAsString().trim().isEmpty()) {
                return fail(40000, "昵称不能为空");
            }
            for (String field : new String[]{"userName", "userPicUrl"}) {
                if (call.body.has(field)) {
                    call.user.add(field, call.body.get(field));
                }
            }
            return ok(call.user);
        });
        backend.route("GET", "users/uploadtoken", call -> {
            if (call.user == null) {
                return fail(40001, "登录已过期");
            }
            JsonObject token = new JsonObject();
            token.addProperty("token", uploadToken(System.currentTimeMillis() / 1000 + TOKEN_SECONDS));
            token.addProperty("domain", backend.url() + "files/");
            return ok(token);
        });
        backend.route("GET", "invite/{code}", call -> {
            if (call.user == null) {
                return fail(40001, "登录已过期");
            }
            JsonObject inviter = null;
            for (JsonObject user : backend.users.values()) {
                if (user.get("inviteCode").getAsString().equals(call.path.get("code"))) {
                    inviter = user;
                }
            }
            String userId = call.user.get("userId").getAsString();
            if (inviter == null) {
                return fail(70002, "邀请码不存在");
            } else if (inviter == call.user) {
                return fail(70003, "不能使用自己的邀请码");
            } else if (invitedBy.containsKey(userId)) {
                return fail(70004, "你已经使用过邀请码了");
            }
            invitedBy.put(userId, inviter.get("userId").getAsString());
            call.user.addProperty("userTrialTimes", call.user.get("userTrialTimes").getAsInt() + INVITE_TRIALS);
            JsonObject result = new JsonObject();
            result.addProperty("text", "接受" + inviter.get("userName").getAsString() + "的邀请，获得"
                    + INVITE_TRIALS + "次免费机会");
            return ok(result);
        });
        backend.route("GET", "share_html_message", call -> ok(shareTexts));
        // Logout ends the session of the token it comes with.
        backend.route("DELETE", "", call -> {
            if (call.user == null) {
                return fail(40001, "登录已过期");
            }
            backend.tokens.remove(call.token);
            return ok(null);
        });
    }

    // ---- host side ----

    /** Keeps a file, as an upload would, and returns the address it is served at. */
    public String keep(String key, byte[] content) {
        files.put(key, content);
        return backend.url() + "files/" + key;
    }

    /** The kept file served at this address, or null. */
    public byte[] kept(String url) {
        return url.startsWith(backend.url() + "files/") ? files.get(url.substring((backend.url() + "files/").length())) : null;
    }

    /** Whether the session of this token is still open. */
    public boolean holdsSession(String token) {
        return backend.tokens.containsKey(token);
    }

    /** The user id whose invite code this user entered, or null. */
    public String inviterOf(String userId) {
        return invitedBy.get(userId);
    }

    // ---- uploads and kept files, outside the JSON envelope ----

    /** Answers Qiniu's form upload (POST /) and the kept files (GET /files/...); false for other requests. */
    boolean answers(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        if ("GET".equals(method) && path.startsWith("/files/")) {
            byte[] file = files.get(path.substring("/files/".length()));
            if (file == null) {
                reply(exchange, 404, "text/plain", new byte[0]);
            } else {
                reply(exchange, 200, path.endsWith(".apk") ? "application/vnd.android.package-archive"
                        : path.endsWith(".jpg") ? "image/jpeg" : "application/octet-stream", file);
            }
            return true;
        }
        if (!"POST".equals(method) || !"/".equals(path)) {
            return false;
        }
        Map<String, byte[]> form = multipart(exchange);
        JsonObject answer = new JsonObject();
        String refusal = form.get("token") == null ? "token not specified"
                : refusal(new String(form.get("token"), StandardCharsets.UTF_8));
        if (refusal != null || form.get("file") == null) {
            answer.addProperty("error", refusal != null ? refusal : "file is empty");
            reply(exchange, refusal != null ? 401 : 400, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
            return true;
        }
        String key = form.containsKey("key") ? new String(form.get("key"), StandardCharsets.UTF_8) : hash(form.get("file"));
        files.put(key, form.get("file"));
        answer.addProperty("hash", hash(form.get("file")));
        answer.addProperty("key", key);
        reply(exchange, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
        return true;
    }

    private String uploadToken(long deadline) {
        JsonObject policy = new JsonObject();
        policy.addProperty("scope", BUCKET);
        policy.addProperty("deadline", deadline);
        String encoded = base64(policy.toString().getBytes(StandardCharsets.UTF_8));
        return accessKey + ":" + base64(sign(encoded)) + ":" + encoded;
    }

    /** Why Qiniu would refuse this token, or null when it holds. */
    private String refusal(String token) {
        String[] parts = token.split(":");
        if (parts.length != 3 || !parts[0].equals(accessKey)
                || !MessageDigest.isEqual(parts[1].getBytes(StandardCharsets.UTF_8), base64(sign(parts[2])).getBytes(StandardCharsets.UTF_8))) {
            return "bad token";
        }
        JsonObject policy = new JsonParser().parse(new String(Base64.getUrlDecoder().decode(parts[2]),
                StandardCharsets.UTF_8)).getAsJsonObject();
        return policy.get("deadline").getAsLong() < System.currentTimeMillis() / 1000 ? "token out of date" : null;
    }

    private byte[] sign(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secretKey, "HmacSHA1"));
            return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String base64(byte[] data) {
        return Base64.getUrlEncoder().encodeToString(data);
    }

    private static String hash(byte[] data) {
        try {
            return base64(MessageDigest.getInstance("SHA-1").digest(data));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The parts of a multipart/form-data body by name. */
    private static Map<String, byte[]> multipart(HttpExchange exchange) throws IOException {
        Map<String, byte[]> parts = new HashMap<>();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type == null || !type.contains("boundary=")) {
            return parts;
        }
        byte[] body = readAll(exchange.getRequestBody());
        byte[] delimiter = ("--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, headersStart);
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            if (next < 0 || headersEnd < 0 || headersEnd > next) {
                break;
            }
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            int name = headers.indexOf("name=\"");
            if (name >= 0) {
                // the part's content ends before the CRLF that precedes the next delimiter
                parts.put(headers.substring(name + 6, headers.indexOf('"', name + 6)),
                        Arrays.copyOfRange(body, headersEnd + 4, next - 2));
            }
            start = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.getResponseHeaders().set("X-Reqid", UUID.randomUUID().toString().replace("-", ""));
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
