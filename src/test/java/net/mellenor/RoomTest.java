package net.mellenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.netease.nimlib.sdk.ChatRoomServiceImpl;

import net.mellenor.ui.main.activity.PlayGameActivity;
import net.mellenor.ui.main.activity.RoomActivity;
import net.mellenor.util.SharedPreferenceUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class RoomTest extends BackendTest {
    private final List<MediaPlayer> players = new ArrayList<>();

    @Before
    public void recordPlayers() {
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    @After
    public void dropStickyEvents() {
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void roomPlaysTheMachineAndShowsItsState() throws Exception {
        backend.addRoom("热门", "小熊", 20, 2, 1);
        String gold = backend.userOfPhone("13900000001").get("userId").getAsString();
        backend.room.addWinningGame("1", gold);
        backend.room.addWinningGame("1", gold);
        String silver = backend.userOfPhone("13900000002").get("userId").getAsString();
        backend.room.addWinningGame("1", silver);

        streams("1");
        Activity room = enterRoom(0);

        Loopers.waitUntil("the idle state", () -> Views.texts(room, R.id.tv_state).contains("空闲中"));
        Loopers.waitUntil("the front stream", () -> plays(backend.url() + "live/1/front.m3u8"));
        assertNull(room.findViewById(R.id.iv_first).getBackground());
        assertNull(room.findViewById(R.id.iv_second).getBackground());
        room.findViewById(R.id.rl_white).performClick();
        Loopers.waitUntil("the side stream", () -> plays(backend.url() + "live/1/side.m3u8"));
    }

    @Test
    public void roomJoinsItsChatAndShowsWhatComesIn() throws Exception {
        String userId = Launch.loggedIn(backend, "13800138000");
        backend.addRoom("热门", "小熊", 20, 2, 1);
        String chatRoom = backend.room.chatRoomId("1");
        ChatRoomServiceImpl.setAnnouncement(chatRoom, "欢迎来抓娃娃");

        Activity room = enterRoom(0);

        Loopers.waitUntil("the viewer count", () -> Views.texts(room, R.id.tv_count).contains("1人围观"));
        assertEquals(userId, SharedPreferenceUtil.getImAccid());
        Map<String, Object> extension = new HashMap<>();
        extension.put("roomAvatar", backend.url() + "pictures/avatar9.png");
        extension.put("userName", "小明");
        ChatRoomServiceImpl.memberIn(chatRoom, "u9", "小明", extension);
        ChatRoomServiceImpl.postText(chatRoom, "u9", "你好");
        ChatRoomServiceImpl.deliver(chatRoom,
                "{\"type\":1,\"data\":{\"type\":1,\"userName\":\"小红\",\"userBehavior\":\"抓中了小熊\"}}");
        Map<String, Object> state = new HashMap<>();
        state.put("deviceState", 0);
        ChatRoomServiceImpl.postNotification(chatRoom, state);
        Loopers.waitUntil("the chat rows", () -> Views.texts(room, R.id.tv_content).equals(Arrays.asList(
                "欢迎来抓娃娃", "小明 进入房间", "小明: 你好", "小红 抓中了小熊")));
        assertEquals(Arrays.asList("游戏中"), Views.texts(room, R.id.tv_state));
    }

    @Test
    public void chatLineGoesThroughTheChatScreenIntoTheRoom() throws Exception {
        Launch.loggedIn(backend, "13800138000");
        backend.addRoom("热门", "小熊", 20, 2, 1);
        Activity room = enterRoom(0);
        Loopers.waitUntil("the viewer count", () -> Views.texts(room, R.id.tv_count).contains("1人围观"));

        room.findViewById(R.id.tv_bubble).performClick();
        Activity chatting = Launch.next(room);
        assertEquals(Arrays.asList("加油！", "再来一次", "抓到了！"), Views.texts(chatting, R.id.tv_text));
        views(chatting, R.id.tv_text).get(1).performClick();
        chatting.findViewById(R.id.tv_bubble_two).performClick();

        assertTrue(chatting.isFinishing());
        Loopers.waitUntil("the line in the room", () -> Views.texts(room, R.id.tv_content).contains("用户8000： 再来一次"));
    }

    @Test
    public void startButtonStartsAGameOnTheMachine() throws Exception {
        Launch.loggedIn(backend, "13800138000");
        backend.addRoom("热门", "小熊", 20, 2, 1);
        Activity room = enterRoom(0);
        Loopers.waitUntil("the free try", () -> Views.texts(room, R.id.button_controlButton).contains("免费抓取\n免费抓取次数剩余1次"));

        room.findViewById(R.id.button_controlButton).performClick();

        Loopers.waitUntil("the game", () -> shadowOf(room).peekNextStartedActivity() != null);
        Intent play = shadowOf(room).getNextStartedActivity();
        assertEquals(PlayGameActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("1", play.getStringExtra("room_id"));
        assertEquals("1", play.getStringExtra("game_id"));
        assertEquals("device1", play.getStringExtra("device_id"));
        assertEquals(2, play.getIntExtra("device_type", 0));
        assertEquals("小熊", play.getStringExtra("room_dec"));
        assertEquals(backend.url().replace("http", "ws") + "live/1/front", play.getStringExtra("front_url"));
        assertTrue(play.getStringExtra("game_token").length() > 0);
        assertTrue(play.getStringExtra("ws_token").length() > 0);
        assertEquals(0, backend.user("10001").get("userTrialTimes").getAsInt());
    }

    // ---- helpers ----

    /** The machine's front and side streams of the room are on the air. */
    private void streams(String roomId) {
        for (String side : new String[]{"front", "side"}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(backend.url() + "live/" + roomId + "/" + side + ".m3u8"),
                    new ShadowMediaPlayer.MediaInfo(600000, 0));
        }
    }

    /** Launches the app, opens the home tab's room at that index and returns the room screen. */
    private Activity enterRoom(int index) throws Exception {
        SharedPreferenceUtil.setIsTwoTutorial(false);
        SharedPreferenceUtil.setIsThreeTutorial(false);
        Activity main = Launch.launcher().get();
        Loopers.waitUntil("the rooms", () -> views(main, R.id.rl).size() > index);
        views(main, R.id.rl).get(index).performClick();
        Activity room = Launch.next(main);
        assertTrue(room instanceof RoomActivity);
        return room;
    }

    /** Whether the last player made plays that path. */
    private boolean plays(String path) {
        if (players.isEmpty()) {
            return false;
        }
        ShadowMediaPlayer player = Shadow.extract(players.get(players.size() - 1));
        return player.getState() == ShadowMediaPlayer.State.STARTED
                && DataSource.toDataSource(path).equals(player.getDataSource());
    }

    private static List<View> views(Activity activity, int id) {
        List<View> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), id, found);
        return found;
    }

    private static void collect(View view, int id, List<View> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }
}
