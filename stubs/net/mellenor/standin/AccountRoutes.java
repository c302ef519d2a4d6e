/*
 * Part of the stand-in for the app's servers (see StandInBackend):
 * login with a phone code or with WeChat or QQ, binding a phone to such an account, the session, the user.
 */
package net.mellenor.standin;

import static net.mellenor.standin.StandInBackend.fail;
import static net.mellenor.standin.StandInBackend.ok;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class AccountRoutes {
    private final StandInBackend backend;
    private final Random random = new Random();
    /** How many codes were texted to each phone. */
    private final Map<String, Integer> texts = new HashMap<>();
    /** What WeChat vouches for: an auth code and the open id of its account; QQ: the open ids. */
    private final Map<String, String> weChatCodes = new HashMap<>();
    private final Set<String> qqOpenIds = new HashSet<>();
    /** Third-party accounts ("auth_type:open id") and the user each signs in as. */
    private final Map<String, String> accounts = new HashMap<>();

    AccountRoutes(StandInBackend backend) {
        this.backend = backend;
        backend.route("GET", "v2/send_code", call -> {
            String phone = call.query.get("phone");
            if (phone == null || !phone.matches("1\\d{10}")) {
                return fail(40000, "手机号格式不正确");
            }
            backend.codes.put(phone, String.format("%04d", random.nextInt(10000)));
            texts.merge(phone, 1, Integer::sum);
            JsonObject user = new JsonObject();
            user.addProperty("userId", phone);
            return ok(user);
        });
        // With auth_type and auth_open_id the phone is bound to that WeChat or QQ account.
        backend.route("GET", "v2/verify_code", call -> {
            String phone = call.query.get("phone");
            String code = backend.codes.get(phone);
            if (code == null || !code.equals(call.query.get("code"))) {
                return fail(40000, "验证码错误");
            }
            String account = account(call.query.get("auth_type"), call.query.get("auth_open_id"));
            if (call.query.containsKey("auth_type") && account == null) {
                return fail(40000, "授权已失效");
            }
            backend.codes.remove(phone);
            return ok(userToken(account == null ? backend.userOfPhone(phone) : bind(account, phone)));
        });
        // wx_auth_code (auth_type 1) or qq_open_id (2); the account's first sign-in creates its user.
        backend.route("GET", "v2/auth", call -> {
            String type = call.query.get("auth_type");
            String account = account(type, call.query.get("1".equals(type) ? "wx_auth_code" : "qq_open_id"));
            if (account == null) {
                return fail(40000, "授权失败");
            }
            JsonObject user = userOf(account);
            if (user == null) {
                user = backend.newUser("");
                accounts.put(account, user.get("userId").getAsString());
            }
            return ok(userToken(user));
        });
        // Whether the phone (userId) can be bound to the account.
        backend.route("GET", "is_bounded", call -> {
            String account = account(call.query.get("auth_type"), call.query.get("auth_open_id"));
            if (account == null) {
                return fail(40000, "授权已失效");
            }
            JsonObject user = userOf(account);
            if (user != null && !user.get("userPhone").getAsString().isEmpty()) {
                return fail(40000, "该账号已绑定手机号");
            }
            JsonObject phoneUser = withPhone(call.query.get("userId"));
            for (Map.Entry<String, String> other : accounts.entrySet()) {
                if (phoneUser != null && other.getKey().startsWith(call.query.get("auth_type") + ":")
                        && other.getValue().equals(phoneUser.get("userId").getAsString())) {
                    return fail(40000, "该手机号已绑定其他账号");
                }
            }
            return ok(null);
        });
        backend.route("GET", "users", call -> call.user == null ? fail(40001, "登录已过期") : ok(call.user));
    }

    // ---- host side ----

    /** WeChat hands out this auth code for the WeChat account of this open id. */
    public void weChatCode(String code, String openId) {
        weChatCodes.put(code, openId);
    }

    /** A QQ account of this open id. */
    public void qqAccount(String openId) {
        qqOpenIds.add(openId);
    }

    /** The code the server "texted" to this phone, or null. */
    public String codeFor(String phone) {
        return backend.codes.get(phone);
    }

    /** How many codes were texted to this phone, as the phone's inbox shows. */
    public int textsTo(String phone) {
        return texts.getOrDefault(phone, 0);
    }

    /** The sessions of this phone's user expire: the server no longer holds their tokens. */
    public void expire(String phone) {
        backend.tokens.values().removeIf(backend.userOfPhone(phone).get("userId").getAsString()::equals);
    }

    // ---- helpers ----

    /** The account a WeChat code or a QQ open id stands for, or null when neither vouches for it. */
    private String account(String type, String credential) {
        if ("1".equals(type) && weChatCodes.containsKey(credential)) {
            return type + ":" + weChatCodes.get(credential);
        }
        return "2".equals(type) && qqOpenIds.contains(credential) ? type + ":" + credential : null;
    }

    private JsonObject userOf(String account) {
        return accounts.containsKey(account) ? backend.user(accounts.get(account)) : null;
    }

    private JsonObject withPhone(String phone) {
        for (JsonObject user : backend.users.values()) {
            if (user.get("userPhone").getAsString().equals(phone)) {
                return user;
            }
        }
        return null;
    }

    /** The account's user takes the phone; if the phone has a user already, the account signs in as that one. */
    private JsonObject bind(String account, String phone) {
        JsonObject user = userOf(account);
        if (user != null && withPhone(phone) == null) {
            user.addProperty("userPhone", phone);
            return user;
        }
        user = backend.userOfPhone(phone);
        accounts.put(account, user.get("userId").getAsString());
        return user;
    }

    private JsonObject userToken(JsonObject user) {
        JsonObject userToken = new JsonObject();
        userToken.addProperty("id", user.get("userId").getAsString());
        userToken.addProperty("token", backend.tokenOf(user));
        userToken.addProperty("inviteCode", user.get("inviteCode").getAsString());
        return userToken;
    }
}
