/*
 * Part of the stand-in for the app's servers (see StandInBackend):
 * the notification centre and typed messages.
 *
 * Each user's messages are kept newest first, each of one type: 1 shipping, 2 appeals, 3 rewards,
 * the message centre's tabs in order. A message is unread until the user's list of its type
 * (GET nc/type/{type}) has returned it. GET nc counts the unread ones per type; its MessageCount.type
 * is the tab the count opens (CenterMessageActivity's message_type), so type - 1. System messages
 * are the same for every user.
 */
package net.mellenor.standin;

import static net.mellenor.standin.StandInBackend.fail;
import static net.mellenor.standin.StandInBackend.ok;
import static net.mellenor.standin.StandInBackend.page;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MessageRoutes {
    /** The titles of the message types 1, 2 and 3. */
    private static final String[] TITLES = {"发货通知", "申诉通知", "奖励通知"};

    private final StandInBackend backend;
    /** Every user's typed messages, newest first. */
    private final List<Message> messages = new ArrayList<>();
    /** System messages, newest first. */
    private final List<Message> systemMessages = new ArrayList<>();

    MessageRoutes(StandInBackend backend) {
        this.backend = backend;
        backend.route("GET", "nc", call -> {
            if (call.user == null) {
                return fail(40001, "登录已过期");
            }
            JsonArray counts = new JsonArray();
            for (int type = 1; type <= TITLES.length; type++) {
                int unread = 0;
                for (Message message : messages) {
                    if (message.isOf(call.user, type) && !message.read) {
                        unread++;
                    }
                }
                JsonObject count = new JsonObject();
                count.addProperty("type", type - 1);
                count.addProperty("title", TITLES[type - 1]);
                count.addProperty("count", unread);
                counts.add(count);
            }
            return ok(counts);
        });
        backend.route("GET", "nc/system", call -> {
            if (call.user == null) {
                return fail(40001, "登录已过期");
            }
            List<JsonElement> all = new ArrayList<>();
            for (Message message : systemMessages) {
                all.add(message.shown());
            }
            return ok(page(all, call));
        });
        backend.route("GET", "nc/type/{type}", call -> {
            if (call.user == null) {
                return fail(40001, "登录已过期");
            }
            int type = Integer.parseInt(call.path.get("type"));
            List<Message> mine = new ArrayList<>();
            List<JsonElement> shown = new ArrayList<>();
            for (Message message : messages) {
                if (message.isOf(call.user, type)) {
                    mine.add(message);
                    shown.add(message.shown());
                }
            }
            JsonArray page = page(shown, call);
            for (JsonElement returned : page) {
                mine.get(indexOf(shown, returned)).read = true;
            }
            return ok(page);
        });
    }

    // ---- host side ----

    /**
     * A message of the type (1 shipping, 2 appeals, 3 rewards) for the user. action names the screen
     * it leads to (3 invite friends, 4 appeal progress, 5 prizes); pictures are shown under it.
     */
    public void addMessage(String userId, int type, String title, String desc, int action, String... pictures) {
        synchronized (backend) {
            JsonObject message = new JsonObject();
            message.addProperty("title", title);
            message.addProperty("desc", desc);
            message.addProperty("action", action);
            JsonArray urlList = new JsonArray();
            for (String picture : pictures) {
                urlList.add(picture);
            }
            message.add("urlList", urlList);
            messages.add(0, new Message(userId, type, message));
        }
    }

    /** A system message for every user; url is the page it opens, or "" for none. */
    public void addSystemMessage(String title, String content, String url) {
        synchronized (backend) {
            JsonObject message = new JsonObject();
            message.addProperty("title", title);
            message.addProperty("content", content);
            message.addProperty("url", url);
            systemMessages.add(0, new Message(null, 0, message));
        }
    }

    // ---- state ----

    /** The position of this very element (not an equal one) in the list. */
    private static int indexOf(List<JsonElement> list, JsonElement element) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) == element) {
                return i;
            }
        }
        return -1;
    }

    private static class Message {
        final String userId;
        final int type;
        final long time = System.currentTimeMillis();
        /** The NotificationMessage or SystemMessages the app gets, but for timeDesc. */
        final JsonObject record;
        boolean read;

        Message(String userId, int type, JsonObject record) {
            this.userId = userId;
            this.type = type;
            this.record = record;
        }

        boolean isOf(JsonObject user, int type) {
            return this.type == type && userId.equals(user.get("userId").getAsString());
        }

        JsonObject shown() {
            JsonObject shown = record.deepCopy();
            shown.addProperty("timeDesc", new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(time)));
            return shown;
        }
    }
}
