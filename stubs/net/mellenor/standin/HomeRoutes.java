/*
 * Part of the stand-in for the app's servers (see StandInBackend):
 * the home tab: room tags and lists, the machines' states, banners, the daily check-in, the app config,
 * the update offer.
 */
package net.mellenor.standin;

import static net.mellenor.standin.StandInBackend.fail;
import static net.mellenor.standin.StandInBackend.ok;
import static net.mellenor.standin.StandInBackend.page;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeRoutes {
    private final StandInBackend backend;
    /** The app config: bullet_screens are the quick texts of the room chat. */
    public final JsonObject appConfig = new JsonObject();
    /** The newest app version on offer; versionCode 0 offers none. */
    private final JsonObject update = new JsonObject();
    private final List<JsonObject> banners = new ArrayList<>();
    /** The coins and free tries of the 7 days of a check-in week. */
    private static final int[] CHECK_IN_COINS = {5, 5, 10, 10, 15, 15, 30};
    private static final int[] CHECK_IN_TRIALS = {0, 0, 0, 0, 0, 0, 1};
    /** Per user id: the days of the current week claimed so far, and the date of the last claim. */
    private final Map<String, Integer> daysClaimed = new HashMap<>();
    private final Map<String, LocalDate> lastClaim = new HashMap<>();

    HomeRoutes(StandInBackend backend) {
        this.backend = backend;
        update.addProperty("versionCode", 0);
        JsonArray quickTexts = new JsonArray();
        quickTexts.add("加油！");
        quickTexts.add("再来一次");
        quickTexts.add("抓到了！");
        appConfig.add("bullet_screens", quickTexts);
        backend.route("GET", "update_app", call -> ok(update));
        backend.route("GET", "v2/app_config", call -> ok(appConfig));
        backend.route("GET", "v2/rooms/tags", call -> {
            JsonArray tags = new JsonArray();
            for (JsonObject room : backend.rooms) {
                if (!tags.contains(room.get("tag"))) {
                    tags.add(room.get("tag"));
                }
            }
            return ok(tags);
        });
        backend.route("GET", "v2/rooms", call -> {
            List<JsonElement> tagged = new ArrayList<>();
            for (JsonObject room : backend.rooms) {
                if (room.get("tag").getAsString().equals(call.query.get("tag"))) {
                    tagged.add(room);
                }
            }
            JsonObject page = new JsonObject();
            page.add("list", page(tagged, call));
            return ok(page);
        });
        // The states of all the tag's rooms, in the order of v2/rooms.
        backend.route("GET", "rooms/state", call -> {
            JsonArray states = new JsonArray();
            for (JsonObject room : backend.rooms) {
                if (room.get("tag").getAsString().equals(call.query.get("tag"))) {
                    JsonObject state = new JsonObject();
                    state.add("roomId", room.get("roomId"));
                    state.add("device", room.get("device"));
                    state.add("roomPlayer", room.get("roomPlayer"));
                    states.add(state);
                }
            }
            return ok(states);
        });
        backend.route("GET", "banners", call -> ok(banners));
        backend.route("GET", "v2/check_in_calendar", call ->
                call.user == null ? fail(40001, "登录已过期") : ok(calendar(call.user)));
        // Claims today's reward: the next day of the week, its coins and free tries go to the user.
        backend.route("GET", "v2/check_in", call -> {
            if (call.user == null) {
                return fail(40001, "登录已过期");
            }
            String userId = call.user.get("userId").getAsString();
            if (LocalDate.now().equals(lastClaim.get(userId))) {
                return fail(40000, "今天已经签到过了");
            }
            int day = weekDaysClaimed(userId) + 1;
            daysClaimed.put(userId, day);
            lastClaim.put(userId, LocalDate.now());
            int coins = CHECK_IN_COINS[day - 1];
            int trials = CHECK_IN_TRIALS[day - 1];
            call.user.addProperty("userBalance", call.user.get("userBalance").getAsInt() + coins);
            call.user.addProperty("userTrialTimes", call.user.get("userTrialTimes").getAsInt() + trials);
            JsonObject claimed = calendar(call.user);
            claimed.addProperty("checkInWBAmount", coins);
            claimed.addProperty("checkInTrialTimes", trials);
            return ok(claimed);
        });
    }

    /** Days claimed in the user's current week; a new week starts the day after the seventh. */
    private int weekDaysClaimed(String userId) {
        int days = daysClaimed.getOrDefault(userId, 0);
        return days == 7 && !LocalDate.now().equals(lastClaim.get(userId)) ? 0 : days;
    }

    /** The user's week: checkInState 1 while today is not claimed; a claimed day has a description. */
    private JsonObject calendar(JsonObject user) {
        String userId = user.get("userId").getAsString();
        int claimed = weekDaysClaimed(userId);
        JsonObject calendar = new JsonObject();
        calendar.addProperty("title", "每日签到");
        calendar.addProperty("subtitle", "签满7天送免费机会");
        calendar.addProperty("button", "领取");
        calendar.addProperty("checkInState", LocalDate.now().equals(lastClaim.get(userId)) ? 0 : 1);
        JsonArray days = new JsonArray();
        for (int day = 1; day <= 7; day++) {
            JsonObject checkIn = new JsonObject();
            checkIn.addProperty("checkInDay", day);
            checkIn.addProperty("checkInContent1", CHECK_IN_COINS[day - 1] + "哇币");
            checkIn.addProperty("checkInContent2",
                    CHECK_IN_TRIALS[day - 1] == 0 ? "" : "+" + CHECK_IN_TRIALS[day - 1] + "次免费机会");
            checkIn.addProperty("checkInDescription", day <= claimed ? "已领取" : "");
            days.add(checkIn);
        }
        calendar.add("checkInList", days);
        return calendar;
    }

    /** Adds a banner of the home carousel that opens pageUrl (none when null or empty). */
    public void addBanner(String pageUrl) {
        JsonObject banner = new JsonObject();
        banner.addProperty("bannerPictureUrl", backend.url() + "pictures/banner" + (banners.size() + 1) + ".png");
        banner.addProperty("bannerHtmlUrl", pageUrl);
        banners.add(banner);
    }

    /** What the machine of a room reports: its state (1 idle, 0 in use, -1 broken) and who plays, if anyone. */
    public void setDeviceState(String roomId, int deviceState, String playerUserId) {
        for (JsonObject room : backend.rooms) {
            if (room.get("roomId").getAsString().equals(roomId)) {
                room.getAsJsonObject("device").addProperty("deviceState", deviceState);
                room.add("roomPlayer", playerUserId == null ? null : backend.user(playerUserId));
            }
        }
    }

    /** Offers a new app version, downloaded from apkUrl. */
    public void offerUpdate(int versionCode, String versionName, String apkUrl, boolean force) {
        update.addProperty("versionCode", versionCode);
        update.addProperty("versionName", versionName);
        update.addProperty("url", apkUrl);
        update.addProperty("description", "新版本 " + versionName);
        update.addProperty("forceUpdate", force);
    }
}
