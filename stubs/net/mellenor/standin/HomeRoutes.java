/*
 * Part of the stand-in for the app's servers (see StandInBackend):
 * the home tab: room tags and lists, the app config, the update offer.
 */
package net.mellenor.standin;

import static net.mellenor.standin.StandInBackend.ok;
import static net.mellenor.standin.StandInBackend.page;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class HomeRoutes {
    private final StandInBackend backend;
    /** The app config: bullet_screens are the quick texts of the room chat. */
    public final JsonObject appConfig = new JsonObject();
    /** The newest app version on offer; versionCode 0 offers none. */
    private final JsonObject update = new JsonObject();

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
