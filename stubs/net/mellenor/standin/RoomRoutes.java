/*
 * Part of the stand-in for the app's servers (see StandInBackend):
 * the live room: entering a room, its chat login, starting a game, the room's side screens.
 *
 * A room's device state is 1 idle, 0 in play, -1 broken. Starting a game needs a login, a device that is
 * idle and a free try or a balance that covers the price; it uses up the try or takes the price, and
 * marks the device in play with the user as its player (the game's result belongs to GameRoutes). The
 * room's ranks are computed from the games won there: gold, silver and bronze are the users with the
 * most wins, first the one who won first. A won game has a video and a cover picture; the videos are
 * paths on this server (nothing is served there; a player only needs a path). A room's detail also
 * carries what the older room screen shows: the room's name (its prize's), the count of games won
 * there with the latest five of them, its LeanCloud conversation (the danmaku), the quick texts of
 * the app config and the picture of the user playing now.
 */
package net.mellenor.standin;

import static net.mellenor.standin.StandInBackend.fail;
import static net.mellenor.standin.StandInBackend.ok;
import static net.mellenor.standin.StandInBackend.page;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public class RoomRoutes {
    /** The chat service is one for the whole process, so its room ids are numbered across backends. */
    private static final AtomicInteger CHAT_ROOM_IDS = new AtomicInteger(100000);

    private final StandInBackend backend;
    /** The chat room of each room, by room id, made when the room is first entered. */
    private final Map<String, JsonObject> chatRooms = new HashMap<>();
    /** How often each room was entered. */
    private final Map<String, Integer> entries = new HashMap<>();
    /** The LeanCloud conversation of each room, by room id, made when it is first asked for. */
    private final Map<String, String> conversations = new HashMap<>();
    /** The chat token of each user, by user id. */
    private final Map<String, String> imTokens = new HashMap<>();
    /**
     * Every game, by id, in the order started: gameId, roomId, userId, cost, success, time, and for a
     * game won its videoViewTimes.
     */
    final Map<String, JsonObject> games = new LinkedHashMap<>();

    RoomRoutes(StandInBackend backend) {
        this.backend = backend;
        backend.route("GET", "v2/rooms/{roomId}/in", call -> {
            JsonObject room = room(call.path.get("roomId"));
            if (room == null) {
                return fail(40000, "房间不存在");
            }
            String roomId = room.get("roomId").getAsString();
            entries.put(roomId, entries.getOrDefault(roomId, 0) + 1);
            JsonObject detail = new JsonObject();
            detail.addProperty("roomId", roomId);
            detail.add("device", room.get("device"));
            detail.add("product", room.get("product"));
            detail.addProperty("roomViewerNumber", String.valueOf(entries.get(roomId)));
            detail.add("roomPlayer", player(room));
            List<String> ranked = ranked(roomId);
            String[] ranks = {"roomGold", "roomSilver", "roomBronze"};
            for (int i = 0; i < ranks.length && i < ranked.size(); i++) {
                detail.add(ranks[i], publicUser(ranked.get(i)));
            }
            for (JsonObject game : games.values()) {
                if (won(game, roomId, null)) {
                    detail.add("roomFirst", publicUser(game.get("userId").getAsString()));
                    break;
                }
            }
            detail.add("im", chatRoom(roomId));
            JsonArray wins = new JsonArray();
            for (JsonObject game : newestFirst()) {
                if (won(game, roomId, null)) {
                    wins.add(gameRecord(game));
                }
            }
            detail.addProperty("roomSuccessGameNumber", wins.size());
            JsonArray latest = new JsonArray();
            for (int i = 0; i < wins.size() && i < 5; i++) {
                latest.add(wins.get(i));
            }
            detail.add("successGames", latest);
            detail.add("roomName", room.getAsJsonObject("product").get("productName"));
            detail.addProperty("conversationId", conversationId(roomId));
            JsonArray bulletScreens = new JsonArray();
            for (JsonElement text : backend.home.appConfig.getAsJsonArray("bullet_screens")) {
                JsonObject bulletScreen = new JsonObject();
                bulletScreen.add("bulletScreenContent", text);
                bulletScreens.add(bulletScreen);
            }
            detail.add("bulletScreens", bulletScreens);
            detail.add("playerPicUrl", player(room).get("userPicUrl"));
            return ok(detail);
        });
        backend.route("GET", "is_token_expire", call ->
                call.user == null ? fail(40001, "登录已过期") : ok(new JsonObject()));
        backend.route("GET", "users/getImToken", call -> {
            if (call.user == null) {
                return fail(40001, "登录已过期");
            }
            String userId = call.user.get("userId").getAsString();
            if (!imTokens.containsKey(userId)) {
                imTokens.put(userId, UUID.randomUUID().toString().replace("-", ""));
            }
            JsonObject im = new JsonObject();
            im.addProperty("imAccid", userId);
            im.addProperty("imToken", imTokens.get(userId));
            return ok(im);
        });
        backend.route("GET", "games/start/{roomId}", call -> {
            if (call.user == null) {
                return fail(40001, "登录已过期");
            }
            JsonObject room = room(call.path.get("roomId"));
            if (room == null) {
                return fail(40000, "房间不存在");
            }
            JsonObject device = room.getAsJsonObject("device");
            int state = device.get("deviceState").getAsInt();
            if (state == -1) {
                return fail(60002, "机器维修中");
            }
            if (state == 0) {
                return fail(60001, "机器正在游戏中");
            }
            JsonObject user = call.user;
            int price = room.getAsJsonObject("product").get("productCurrentPrice").getAsInt();
            int cost = 0;
            int trialTimes = user.get("userTrialTimes").getAsInt();
            if (trialTimes > 0) {
                user.addProperty("userTrialTimes", trialTimes - 1);
            } else if (user.get("userBalance").getAsInt() < price) {
                return fail(70001, "余额不足");
            } else {
                cost = price;
                user.addProperty("userBalance", user.get("userBalance").getAsInt() - price);
            }
            device.addProperty("deviceState", 0);
            JsonObject game = newGame(room.get("roomId").getAsString(), user.get("userId").getAsString(), cost);
            String roomId = room.get("roomId").getAsString();
            String gameId = game.get("gameId").getAsString();
            JsonObject token = new JsonObject();
            token.addProperty("gameId", gameId);
            token.addProperty("gameToken", UUID.randomUUID().toString().replace("-", ""));
            token.addProperty("wsToken", UUID.randomUUID().toString().replace("-", ""));
            String ws = backend.url().replaceFirst("^http", "ws");
            token.addProperty("wsFrontUrl", ws + "live/" + roomId + "/front");
            token.addProperty("wsSideUrl", ws + "live/" + roomId + "/side");
            return ok(token);
        });
        backend.route("GET", "v2/rooms/{roomId}/user_cards/{userId}", call -> {
            String roomId = call.path.get("roomId");
            String userId = call.path.get("userId");
            JsonObject user = backend.user(userId);
            if (user == null) {
                return fail(40000, "用户不存在");
            }
            int played = 0;
            int totalCost = 0;
            List<JsonElement> videos = new ArrayList<>();
            for (JsonObject game : games.values()) {
                if (game.get("roomId").getAsString().equals(roomId) && game.get("userId").getAsString().equals(userId)) {
                    played++;
                    totalCost += game.get("cost").getAsInt();
                    if (game.get("success").getAsBoolean()) {
                        videos.add(0, successVideo(game));
                    }
                }
            }
            JsonObject card = new JsonObject();
            card.addProperty("userName", user.get("userName").getAsString());
            card.addProperty("totalCost", String.valueOf(totalCost));
            card.addProperty("totalSuccessRate", (played == 0 ? 0 : videos.size() * 100 / played) + "%");
            card.addProperty("successTimes", videos.size());
            JsonArray latest = new JsonArray();
            for (int i = 0; i < videos.size() && i < 5; i++) {
                latest.add(videos.get(i));
            }
            card.add("successGameVideos", latest);
            return ok(card);
        });
        backend.route("GET", "game_videos/success", call -> {
            List<JsonElement> videos = new ArrayList<>();
            for (JsonObject game : newestFirst()) {
                if (won(game, call.query.get("roomId"), call.query.get("userId"))) {
                    videos.add(successVideo(game));
                }
            }
            return ok(page(videos, call));
        });
        backend.route("GET", "rooms/{roomId}/games/success", call -> {
            List<JsonElement> records = new ArrayList<>();
            for (JsonObject game : newestFirst()) {
                if (won(game, call.path.get("roomId"), null)) {
                    records.add(gameRecord(game));
                }
            }
            return ok(page(records, call));
        });
        backend.route("GET", "games/{gameId}/success", call -> {
            JsonObject game = games.get(call.path.get("gameId"));
            if (game == null || !game.get("success").getAsBoolean()) {
                return fail(40000, "视频不存在");
            }
            game.addProperty("videoViewTimes", game.get("videoViewTimes").getAsInt() + 1);
            JsonObject video = new JsonObject();
            video.addProperty("gameVideoUrl", videoUrl(game));
            video.addProperty("gameVideoViewTimes", game.get("videoViewTimes").getAsInt());
            video.add("user", publicUser(game.get("userId").getAsString()));
            return ok(video);
        });
        backend.route("GET", "products/{productId}", call -> {
            for (JsonObject room : backend.rooms) {
                JsonObject product = room.getAsJsonObject("product");
                if (product.get("productId").getAsString().equals(call.path.get("productId"))) {
                    return ok(product);
                }
            }
            return fail(40000, "商品不存在");
        });
    }

    // ---- host side ----

    /**
     * A game the user played and won in the room, at the room's price, as a finished game leaves one:
     * with its video. Returns the game's id.
     */
    public String addWinningGame(String roomId, String userId) {
        JsonObject game = newGame(roomId, userId,
                room(roomId).getAsJsonObject("product").get("productCurrentPrice").getAsInt());
        game.addProperty("success", true);
        game.addProperty("videoViewTimes", 0);
        return game.get("gameId").getAsString();
    }

    /** The room's LeanCloud conversation id, as its detail gives it. */
    public String conversationId(String roomId) {
        if (!conversations.containsKey(roomId)) {
            conversations.put(roomId, UUID.randomUUID().toString().replace("-", "").substring(0, 24));
        }
        return conversations.get(roomId);
    }

    /** The room's chat room id, as its detail gives it. */
    public String chatRoomId(String roomId) {
        return chatRoom(roomId).get("imChatRoomId").getAsString();
    }

    // ---- helpers ----

    private JsonObject newGame(String roomId, String userId, int cost) {
        JsonObject game = new JsonObject();
        game.addProperty("gameId", String.valueOf(games.size() + 1));
        game.addProperty("roomId", roomId);
        game.addProperty("userId", userId);
        game.addProperty("cost", cost);
        game.addProperty("success", false);
        game.addProperty("time", System.currentTimeMillis());
        games.put(game.get("gameId").getAsString(), game);
        return game;
    }

    JsonObject room(String roomId) {
        for (JsonObject room : backend.rooms) {
            if (room.get("roomId").getAsString().equals(roomId)) {
                return room;
            }
        }
        return null;
    }

    private JsonObject chatRoom(String roomId) {
        if (!chatRooms.containsKey(roomId)) {
            JsonObject im = new JsonObject();
            im.addProperty("imChatRoomId", String.valueOf(CHAT_ROOM_IDS.incrementAndGet()));
            JsonArray addresses = new JsonArray();
            URI server = URI.create(backend.url());
            addresses.add(server.getHost() + ":" + server.getPort());
            im.add("imChatRoomAddr", addresses);
            chatRooms.put(roomId, im);
        }
        return chatRooms.get(roomId);
    }

    /** The user playing now (the player of the room's last game while the device is in play), or {}. */
    JsonObject player(JsonObject room) {
        String roomId = room.get("roomId").getAsString();
        if (room.getAsJsonObject("device").get("deviceState").getAsInt() == 0) {
            for (JsonObject game : newestFirst()) {
                if (game.get("roomId").getAsString().equals(roomId)) {
                    return publicUser(game.get("userId").getAsString());
                }
            }
        }
        return new JsonObject();
    }

    /** The room's winners, most wins first; equal counts in the order of their first win. */
    private List<String> ranked(String roomId) {
        final Map<String, Integer> wins = new LinkedHashMap<>();
        for (JsonObject game : games.values()) {
            if (won(game, roomId, null)) {
                wins.merge(game.get("userId").getAsString(), 1, Integer::sum);
            }
        }
        List<String> users = new ArrayList<>(wins.keySet());
        users.sort((a, b) -> wins.get(b) - wins.get(a));
        return users;
    }

    /** Whether the game was won, in the room and by the user given (null: any). */
    private static boolean won(JsonObject game, String roomId, String userId) {
        return game.get("success").getAsBoolean()
                && (roomId == null || game.get("roomId").getAsString().equals(roomId))
                && (userId == null || game.get("userId").getAsString().equals(userId));
    }

    private List<JsonObject> newestFirst() {
        List<JsonObject> all = new ArrayList<>(games.values());
        Collections.reverse(all);
        return all;
    }

    /** What others see of a user. */
    JsonObject publicUser(String userId) {
        JsonObject user = backend.user(userId);
        JsonObject shown = new JsonObject();
        shown.addProperty("userId", userId);
        shown.add("userName", user.get("userName"));
        shown.add("userPicUrl", user.get("userPicUrl"));
        return shown;
    }

    /** A won game as the room's list of wins shows it (GameRecord). */
    private JsonObject gameRecord(JsonObject game) {
        JsonObject product = room(game.get("roomId").getAsString()).getAsJsonObject("product");
        JsonObject record = new JsonObject();
        record.addProperty("gameId", game.get("gameId").getAsString());
        record.addProperty("roomId", game.get("roomId").getAsString());
        record.addProperty("videoUrl", videoUrl(game));
        record.addProperty("productName", product.get("productName").getAsString());
        record.addProperty("productPictureUrl", product.get("productPictureUrl").getAsString());
        record.addProperty("timeDescription", timeOf(game));
        record.addProperty("gameVideoViewTimes", game.get("videoViewTimes").getAsInt());
        record.add("user", publicUser(game.get("userId").getAsString()));
        return record;
    }

    private JsonObject successVideo(JsonObject game) {
        JsonObject video = new JsonObject();
        video.addProperty("gameId", game.get("gameId").getAsString());
        video.addProperty("productName",
                room(game.get("roomId").getAsString()).getAsJsonObject("product").get("productName").getAsString());
        video.addProperty("gameTimeDesc", timeOf(game));
        video.addProperty("gameVideoCoverUrl", backend.url() + "pictures/cover" + game.get("gameId").getAsString() + ".png");
        return video;
    }

    private String videoUrl(JsonObject game) {
        return backend.url() + "videos/" + game.get("gameId").getAsString() + ".mp4";
    }

    private static String timeOf(JsonObject game) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(game.get("time").getAsLong()));
    }
}
