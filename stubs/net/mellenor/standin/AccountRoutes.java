/*
 * Part of the stand-in for the app's servers (see StandInBackend):
 * login with a phone code, the session, the user.
 */
package net.mellenor.standin;

import static net.mellenor.standin.StandInBackend.fail;
import static net.mellenor.standin.StandInBackend.ok;

import com.google.gson.JsonObject;

import java.util.Random;

public class AccountRoutes {
    private final StandInBackend backend;
    private final Random random = new Random();

    AccountRoutes(StandInBackend backend) {
        this.backend = backend;
        backend.route("GET", "v2/send_code", call -> {
            String phone = call.query.get("phone");
            if (phone == null || !phone.matches("1\\d{10}")) {
                return fail(40000, "手机号格式不正确");
            }
            backend.codes.put(phone, String.format("%04d", random.nextInt(10000)));
            JsonObject user = new JsonObject();
            user.addProperty("userId", phone);
            return ok(user);
        });
        backend.route("GET", "v2/verify_code", call -> {
            String phone = call.query.get("phone");
            String code = backend.codes.get(phone);
            if (code == null || !code.equals(call.query.get("code"))) {
                return fail(40000, "验证码错误");
            }
            backend.codes.remove(phone);
            JsonObject user = backend.userOfPhone(phone);
            JsonObject userToken = new JsonObject();
            userToken.addProperty("id", user.get("userId").getAsString());
            userToken.addProperty("token", backend.tokenOf(user));
            userToken.addProperty("inviteCode", user.get("inviteCode").getAsString());
            return ok(userToken);
        });
        backend.route("GET", "users", call -> call.user == null ? fail(40001, "登录已过期") : ok(call.user));
    }

    /** The code the server "texted" to this phone, or null. */
    public String codeFor(String phone) {
        return backend.codes.get(phone);
    }
}
