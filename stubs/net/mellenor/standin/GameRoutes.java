/*
 * Part of the stand-in for the app's servers (see StandInBackend):
 * a game: its result and cancelling it.
 *
 * A game started in RoomRoutes has no result (0) until its machine reports one (the machine stand-in,
 * ClawMachine, calls the methods below): 1 won, -1 missed (reason 10), or ended without a catch
 * (reason 20, interrupted: the price goes back, or the free try when it was one) or by a machine
 * fault (reason 21: the same refund and COMPENSATION coins on top; the device goes out of order).
 * A game that ends frees its device. A result also says whether the player needs to top up before
 * playing the room again.
 */
package net.mellenor.standin;

import static net.mellenor.standin.StandInBackend.fail;
import static net.mellenor.standin.StandInBackend.ok;

import com.google.gson.JsonObject;

public class GameRoutes {
    /** The coins a machine fault adds to the refund. */
    public static final int COMPENSATION = 10;

    private final StandInBackend backend;

    GameRoutes(StandInBackend backend) {
        this.backend = backend;
        backend.route("GET", "games/{roomId}/gameresults", call -> {
            JsonObject game = playersGame(call);
            if (game == null) {
                return call.user == null ? fail(40001, "登录已过期") : fail(40000, "游戏不存在");
            }
            JsonObject result = new JsonObject();
            result.addProperty("gameResult", game.has("result") ? game.get("result").getAsInt() : 0);
            if (game.has("reason")) {
                result.addProperty("gameFailureReason", game.get("reason").getAsInt());
                result.addProperty("gamePay", game.get("pay").getAsInt());
                result.addProperty("gameCompensation", game.get("compensation").getAsInt());
            }
            int price = backend.room.room(game.get("roomId").getAsString())
                    .getAsJsonObject("product").get("productCurrentPrice").getAsInt();
            result.addProperty("needCharge", call.user.get("userTrialTimes").getAsInt() == 0
                    && call.user.get("userBalance").getAsInt() < price);
            return ok(result);
        });
        backend.route("DELETE", "games/{roomId}", call -> {
            JsonObject game = playersGame(call);
            if (game == null) {
                return call.user == null ? fail(40001, "登录已过期") : fail(40000, "游戏不存在");
            }
            return ok(new JsonObject());
        });
    }

    // ---- the machine's side ----

    /** Whether the game was started on this device and has no result yet. */
    public boolean inPlay(String gameId, String deviceId) {
        synchronized (backend) {
            JsonObject game = backend.room.games.get(gameId);
            return game != null && !game.has("result") && deviceId.equals(device(game).get("deviceId").getAsString());
        }
    }

    /** The claw came down: the game is won when it held the prize, else missed. */
    public void caught(String gameId, boolean won) {
        synchronized (backend) {
            JsonObject game = backend.room.games.get(gameId);
            if (won) {
                game.addProperty("success", true);
                game.addProperty("videoViewTimes", 0);
            }
            end(game, won ? 1 : -1, won ? 0 : 10, 0, 1);
        }
    }

    /** The game got no catch in its time. */
    public void interrupted(String gameId) {
        synchronized (backend) {
            JsonObject game = backend.room.games.get(gameId);
            end(game, -1, 20, refund(game), 1);
        }
    }

    /** The machine broke down during the game. */
    public void brokeDown(String gameId) {
        synchronized (backend) {
            JsonObject game = backend.room.games.get(gameId);
            int pay = refund(game);
            JsonObject user = backend.user(game.get("userId").getAsString());
            user.addProperty("userBalance", user.get("userBalance").getAsInt() + COMPENSATION);
            game.addProperty("compensation", COMPENSATION);
            end(game, -1, 21, pay, -1);
        }
    }

    /** Sets a device's state (1 idle, 0 in play, -1 out of order), found by its id. */
    public void deviceState(String deviceId, int state) {
        synchronized (backend) {
            for (JsonObject room : backend.rooms) {
                if (room.getAsJsonObject("device").get("deviceId").getAsString().equals(deviceId)) {
                    room.getAsJsonObject("device").addProperty("deviceState", state);
                }
            }
        }
    }

    // ---- helpers ----

    private JsonObject playersGame(StandInBackend.Call call) {
        JsonObject game = backend.room.games.get(call.path.get("roomId"));
        if (call.user == null || game == null
                || !game.get("userId").getAsString().equals(call.user.get("userId").getAsString())) {
            return null;
        }
        return game;
    }

    private JsonObject device(JsonObject game) {
        return backend.room.room(game.get("roomId").getAsString()).getAsJsonObject("device");
    }

    /** Gives back what the game took: its price, or the free try (shown as -1). */
    private int refund(JsonObject game) {
        JsonObject user = backend.user(game.get("userId").getAsString());
        int cost = game.get("cost").getAsInt();
        if (cost == 0) {
            user.addProperty("userTrialTimes", user.get("userTrialTimes").getAsInt() + 1);
            return -1;
        }
        user.addProperty("userBalance", user.get("userBalance").getAsInt() + cost);
        return cost;
    }

    private void end(JsonObject game, int result, int reason, int pay, int deviceState) {
        game.addProperty("result", result);
        game.addProperty("reason", reason);
        game.addProperty("pay", pay);
        if (!game.has("compensation")) {
            game.addProperty("compensation", 0);
        }
        device(game).addProperty("deviceState", deviceState);
    }
}
