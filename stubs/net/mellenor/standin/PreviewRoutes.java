/*
 * Part of the stand-in for the app's servers (see StandInBackend):
 * what the older room screen polls: one room's machine state, the people watching the room, and
 * leaving it.
 *
 * A logged-in user watches a room from the first time it asks who watches it (the screen asks as
 * soon as it opens, and every few seconds after) until it leaves the room. The host adds watchers who
 * are not this app (addWatcher). The reply names how many watch and the latest four of them, newest
 * first: the screen has four places for their pictures.
 */
package net.mellenor.standin;

import static net.mellenor.standin.StandInBackend.fail;
import static net.mellenor.standin.StandInBackend.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PreviewRoutes {
    private static final int SHOWN_WATCHERS = 4;

    private final StandInBackend backend;
    /** The user ids watching each room, by room id, in the order they came (guarded by the backend, as its requests are). */
    private final Map<String, Set<String>> watchers = new HashMap<>();

    PreviewRoutes(StandInBackend backend) {
        this.backend = backend;
        backend.route("GET", "rooms/{roomId}/state", call -> {
            JsonObject room = backend.room.room(call.path.get("roomId"));
            if (room == null) {
                return fail(40000, "房间不存在");
            }
            JsonObject player = backend.room.player(room);
            JsonObject state = new JsonObject();
            state.add("roomId", room.get("roomId"));
            state.add("device", room.get("device"));
            state.add("roomPlayer", player);
            state.add("playerPicUrl", player.get("userPicUrl"));
            return ok(state);
        });
        backend.route("GET", "rooms/{roomId}/users/picurl", call -> {
            JsonObject room = backend.room.room(call.path.get("roomId"));
            if (room == null) {
                return fail(40000, "房间不存在");
            }
            Set<String> inRoom = watchersOf(room.get("roomId").getAsString());
            if (call.user != null) {
                inRoom.add(call.user.get("userId").getAsString());
            }
            List<String> newestFirst = new ArrayList<>(inRoom);
            Collections.reverse(newestFirst);
            JsonArray users = new JsonArray();
            for (int i = 0; i < newestFirst.size() && i < SHOWN_WATCHERS; i++) {
                users.add(backend.room.publicUser(newestFirst.get(i)));
            }
            JsonObject picurl = new JsonObject();
            picurl.addProperty("roomUserNumber", inRoom.size());
            picurl.add("users", users);
            return ok(picurl);
        });
        backend.route("DELETE", "rooms/{roomId}/users", call -> {
            if (call.user == null) {
                return fail(40001, "登录已过期");
            }
            watchersOf(call.path.get("roomId")).remove(call.user.get("userId").getAsString());
            return ok(new JsonObject());
        });
    }

    // ---- host side ----

    /** A user of another phone starts watching the room. */
    public void addWatcher(String roomId, String userId) {
        synchronized (backend) {
            watchersOf(roomId).add(userId);
        }
    }

    /** The ids of the users watching the room now. */
    public List<String> watchers(String roomId) {
        synchronized (backend) {
            return new ArrayList<>(watchersOf(roomId));
        }
    }

    // ---- helpers ----

    private Set<String> watchersOf(String roomId) {
        Set<String> inRoom = watchers.get(roomId);
        if (inRoom == null) {
            inRoom = new LinkedHashSet<>();
            watchers.put(roomId, inRoom);
        }
        return inRoom;
    }
}
