/*
 * Part of the stand-in for the app's servers (see StandInBackend):
 * game records, failed games and appeals.
 *
 * Each user's games (won or missed, each with its video) are kept newest first. A missed game is
 * open to appeal until the user appeals it; an appeal stays "处理中" until the host settles it
 * with the service's answer (settleAppeal).
 */
package net.mellenor.standin;

import static net.mellenor.standin.StandInBackend.fail;
import static net.mellenor.standin.StandInBackend.ok;
import static net.mellenor.standin.StandInBackend.page;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class RecordRoutes {
    private static final String PENDING = "处理中";

    private final StandInBackend backend;
    /** Every game, newest first. */
    private final List<Game> games = new ArrayList<>();
    /** Every appeal, newest first. */
    private final List<Appeal> appeals = new ArrayList<>();
    /** The reasons an appeal can give (AppealReason); type 2 asks for the user's own words. */
    private final JsonArray reasons = new JsonArray();

    RecordRoutes(StandInBackend backend) {
        this.backend = backend;
        addReason(1, "抓到了但显示未抓中");
        addReason(1, "机器没有反应");
        addReason(1, "视频卡顿无法操作");
        addReason(2, "其他");
        backend.route("GET", "games", call -> {
            if (call.user == null) {
                return fail(40001, "登录已过期");
            }
            List<JsonElement> mine = new ArrayList<>();
            for (Game game : games) {
                if (game.userId.equals(userIdOf(call.user))) {
                    mine.add(game.shown());
                }
            }
            return ok(page(mine, call));
        });
        backend.route("GET", "appeal/fail_list", call -> {
            if (call.user == null) {
                return fail(40001, "登录已过期");
            }
            List<JsonElement> missed = new ArrayList<>();
            for (Game game : games) {
                if (game.userId.equals(userIdOf(call.user)) && !game.won) {
                    missed.add(game.shown());
                }
            }
            return ok(page(missed, call));
        });
        backend.route("GET", "appeal/reason", call -> ok(reasons));
        backend.route("POST", "appeal", call -> {
            if (call.user == null) {
                return fail(40001, "登录已过期");
            }
            Game game = game(call.body == null ? null : string(call.body, "gameId"));
            if (game == null || !game.userId.equals(userIdOf(call.user))) {
                return fail(40000, "没有这局游戏");
            }
            if (!game.record.get("appealAble").getAsBoolean()) {
                return fail(40000, "这局游戏不能申诉");
            }
            JsonObject reason = reason(string(call.body, "reasonId"));
            if (reason == null) {
                return fail(40000, "请选择申诉原因");
            }
            String reasonStr = string(call.body, "reasonStr");
            if (reason.get("type").getAsInt() == 2 && (reasonStr == null || reasonStr.trim().isEmpty())) {
                return fail(40000, "请填写申诉原因");
            }
            Appeal appeal = new Appeal(game, reason.get("id").getAsString(), reasonStr);
            appeal.record.addProperty("appealId", "appeal/" + (appeals.size() + 1));
            appeals.add(0, appeal);
            game.record.addProperty("appealAble", false);
            game.record.addProperty("text", PENDING);
            game.record.addProperty("appealDescription", PENDING);
            return ok(appeal.shown());
        });
        backend.route("GET", "appeal", call -> {
            if (call.user == null) {
                return fail(40001, "登录已过期");
            }
            List<JsonElement> mine = new ArrayList<>();
            for (Appeal appeal : appeals) {
                if (appeal.game.userId.equals(userIdOf(call.user))) {
                    mine.add(appeal.shown());
                }
            }
            return ok(page(mine, call));
        });
    }

    // ---- host side ----

    /**
     * A game the user played in the room, won or missed, with its video; returns the game id.
     * A missed game is open to appeal.
     */
    public String addGame(String userId, String roomId, String productName, boolean won) {
        synchronized (backend) {
            String gameId = "game" + (games.size() + 1);
            JsonObject record = new JsonObject();
            record.addProperty("gameId", gameId);
            record.addProperty("roomId", roomId);
            record.addProperty("videoUrl", backend.url() + "videos/" + gameId + ".mp4");
            record.addProperty("productName", productName);
            record.addProperty("productPictureUrl", backend.url() + "pictures/product" + roomId + ".png");
            record.add("user", backend.user(userId));
            record.addProperty("text", won ? "抓中了" : "未抓中");
            record.addProperty("appealAble", !won);
            games.add(0, new Game(userId, won, record));
            return gameId;
        }
    }

    /** The service's answer to the appeal on this game (e.g. "已退还2娃币"), shown as its state. */
    public void settleAppeal(String gameId, String answer) {
        synchronized (backend) {
            for (Appeal appeal : appeals) {
                if (appeal.game.record.get("gameId").getAsString().equals(gameId)) {
                    appeal.record.addProperty("text", answer);
                    appeal.game.record.addProperty("text", answer);
                    appeal.game.record.addProperty("appealDescription", answer);
                }
            }
        }
    }

    /** The appeal made on this game, as the app sent it (reasonId, reasonStr), or null. */
    public JsonObject appealOn(String gameId) {
        synchronized (backend) {
            for (Appeal appeal : appeals) {
                if (appeal.game.record.get("gameId").getAsString().equals(gameId)) {
                    JsonObject sent = new JsonObject();
                    sent.addProperty("gameId", gameId);
                    sent.addProperty("reasonId", appeal.reasonId);
                    sent.addProperty("reasonStr", appeal.reasonStr);
                    return sent;
                }
            }
            return null;
        }
    }

    // ---- state ----

    private void addReason(int type, String text) {
        JsonObject reason = new JsonObject();
        reason.addProperty("id", String.valueOf(reasons.size() + 1));
        reason.addProperty("type", type);
        reason.addProperty("reason", text);
        reasons.add(reason);
    }

    private JsonObject reason(String id) {
        for (JsonElement reason : reasons) {
            if (reason.getAsJsonObject().get("id").getAsString().equals(id)) {
                return reason.getAsJsonObject();
            }
        }
        return null;
    }

    private Game game(String gameId) {
        for (Game game : games) {
            if (game.record.get("gameId").getAsString().equals(gameId)) {
                return game;
            }
        }
        return null;
    }

    private static String userIdOf(JsonObject user) {
        return user.get("userId").getAsString();
    }

    private static String string(JsonObject body, String name) {
        JsonElement value = body.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /** How long ago, as the app shows it: 刚刚, 9分钟前, 3小时前, 2天前. */
    private static String ago(long time) {
        long minutes = (System.currentTimeMillis() - time) / 60000;
        if (minutes < 1) {
            return "刚刚";
        } else if (minutes < 60) {
            return minutes + "分钟前";
        } else if (minutes < 24 * 60) {
            return minutes / 60 + "小时前";
        }
        return minutes / (24 * 60) + "天前";
    }

    private static class Game {
        final String userId;
        final boolean won;
        final long time = System.currentTimeMillis();
        /** The GameRecord the app gets, but for timeDescription. */
        final JsonObject record;

        Game(String userId, boolean won, JsonObject record) {
            this.userId = userId;
            this.won = won;
            this.record = record;
        }

        JsonObject shown() {
            JsonObject shown = record.deepCopy();
            shown.addProperty("timeDescription", ago(time));
            return shown;
        }
    }

    private static class Appeal {
        final Game game;
        final String reasonId;
        final String reasonStr;
        final long time = System.currentTimeMillis();
        /** The AppealRecord the app gets, but for timeDescription. */
        final JsonObject record = new JsonObject();

        Appeal(Game game, String reasonId, String reasonStr) {
            this.game = game;
            this.reasonId = reasonId;
            this.reasonStr = reasonStr;
            record.addProperty("gameId", game.record.get("gameId").getAsString());
            record.addProperty("productName", game.record.get("productName").getAsString());
            record.addProperty("productPictureUrl", game.record.get("productPictureUrl").getAsString());
            record.addProperty("text", PENDING);
        }

        JsonObject shown() {
            JsonObject shown = record.deepCopy();
            shown.addProperty("timeDescription", ago(time));
            return shown;
        }
    }
}
