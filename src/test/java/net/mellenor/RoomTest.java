/*
 * Robolectric tests that drive the app's room screen against the test backend: live streams, rank
 * slots, chat, starting a game, guest login, winner cards and videos, product detail and the music
 * toggle. Each test seeds backend data and opens the first room with Launch.room(0). Because
 * replies arrive asynchronously on the main looper, it then waits with Loopers.waitUntil and
 * asserts on what Views reads from the shown views. The players list is filled by a media-player
 * create listener and read by plays(). Sticky EventBus events are cleared after each test because
 * the default bus outlives it.
 */
package net.mellenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static net.mellenor.Views.click;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.gson.JsonObject;

import com.netease.nimlib.sdk.ChatRoomServiceImpl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.mellenor.model.bean.EventBusBaseBean;
import net.mellenor.service.MusicService;
import net.mellenor.ui.main.activity.LoginActivity;
import net.mellenor.ui.main.activity.PlayGameActivity;
import net.mellenor.util.SharedPreferenceUtil;
import net.mellenor.widget.SwipeRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class RoomTest extends BackendTest {
    /**
     * Holds every MediaPlayer Robolectric creates during one test, in creation order. JUnit makes
     * a new test instance per method, so the list starts empty each time. plays() looks only at
     * the last entry, treating the newest player as the one on screen.
     */
    private final List<MediaPlayer> players = new ArrayList<>();

    @Before
    public void recordPlayers() {
        // The create listener is static on ShadowMediaPlayer. Setting it again before each test
        // points it at this instance's fresh list, so players from an earlier test never show up
        // here.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    @After
    public void dropStickyEvents() {
        // EventBus.getDefault() is a process-wide singleton and sticky events stay on it. A
        // leftover event would make the getStickyEvent check in the expired-session test read an
        // earlier test's event.
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void roomPlaysTheMachineAndShowsItsStateAndRanks() throws Exception {
        // The 20 is the room's price, seen later on the start button and taken from the balance.
        // The 2 matches the device_type extra passed to the game screen.
        backend.addRoom("热门", "小熊", 20, 2, 1);
        String gold = backend.userOfPhone("13900000001").get("userId").getAsString();
        // Two wins for one user and one for another fill two rank slots. The test expects those
        // two slots to lose their background while the empty third keeps one.
        backend.room.addWinningGame("1", gold);
        backend.room.addWinningGame("1", gold);
        backend.room.addWinningGame("1", backend.userOfPhone("13900000002").get("userId").getAsString());
        String front = backend.url() + "live/1/front.m3u8";
        String side = backend.url() + "live/1/side.m3u8";
        // The streams must be registered before the room opens, so the shadow player has media
        // info for them when the room sets them as data sources.
        streams(front, side);

        Activity room = Launch.room(0);

        assertEquals(Arrays.asList("空闲中"), Views.texts(room, R.id.tv_state));
        Loopers.waitUntil("the front stream", () -> plays(front));
        // Running two more seconds of main-looper time checks that the front stream stays started,
        // not just briefly, before any delayed task could switch or stop it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(plays(front));
        assertNull(room.findViewById(R.id.iv_first).getBackground());
        assertNull(room.findViewById(R.id.iv_second).getBackground());
        assertNotNull(room.findViewById(R.id.iv_third).getBackground());
        // plays() inspects only the newest player. Each switch therefore passes whether the room
        // creates a new player or gives the last one the other source and starts it again.
        click(room.findViewById(R.id.rl_white));
        Loopers.waitUntil("the side stream", () -> plays(side));
        click(room.findViewById(R.id.icon_view2));
        Loopers.waitUntil("the front stream again", () -> plays(front));
    }

    @Test
    public void roomJoinsItsChatAndShowsWhatComesIn() throws Exception {
        // The returned id is also the IM account the room must join the chat with, checked at the
        // getImAccid assertion below.
        String userId = Launch.loggedIn(backend, "13800138000");
        backend.addRoom("热门", "小熊", 20, 2, 1);
        String chatRoom = backend.room.chatRoomId("1");
        ChatRoomServiceImpl.setAnnouncement(chatRoom, "欢迎来抓娃娃");

        Activity room = Launch.room(0);

        // One viewer, the logged-in user, shows that the room has entered its chat room.
        Loopers.waitUntil("the viewer count", () -> Views.texts(room, R.id.tv_count).contains("1人围观"));
        Loopers.waitUntil("the announcement", () -> Views.texts(room, R.id.tv_content).contains("欢迎来抓娃娃"));
        assertEquals(userId, SharedPreferenceUtil.getImAccid());
        Map<String, Object> extension = new HashMap<>();
        extension.put("roomAvatar", backend.url() + "pictures/avatar9.png");
        extension.put("userName", "小明");
        // A member entry, a text, and a delivered custom message with type 1 holding data type 1
        // should each become one chat row, in this order.
        ChatRoomServiceImpl.memberIn(chatRoom, "u9", "小明", extension);
        ChatRoomServiceImpl.postText(chatRoom, "u9", "你好");
        ChatRoomServiceImpl.deliver(chatRoom,
                "{\"type\":1,\"data\":{\"type\":1,\"userName\":\"小红\",\"userBehavior\":\"抓中了小熊\"}}");
        Map<String, Object> news = new HashMap<>();
        // A notification with deviceState 0 is expected to turn the state label to 游戏中. Its
        // roomGold is expected to replace the first rank, so tapping that slot carries user id
        // 10009.
        news.put("deviceState", 0);
        Map<String, String> gold = new HashMap<>();
        gold.put("userId", "10009");
        gold.put("userPicUrl", backend.url() + "pictures/avatar10009.png");
        news.put("roomGold", gold);
        ChatRoomServiceImpl.postNotification(chatRoom, news);
        // The list's toString ends in "]", so matching the end with the closing bracket proves
        // these three are the last rows and in this order, e.g. "[欢迎来抓娃娃, 小明 进入房间, 小明: 你好, 小红
        // 抓中了小熊]".
        Loopers.waitUntil("the chat rows", () -> Views.texts(room, R.id.tv_content).toString().endsWith(
                "小明 进入房间, 小明: 你好, 小红 抓中了小熊]"));
        assertEquals(Arrays.asList("游戏中"), Views.texts(room, R.id.tv_state));
        click(room.findViewById(R.id.iv_first));
        assertEquals("10009", shadowOf(room).getNextStartedActivity().getStringExtra("user_id"));
    }

    @Test
    public void chatLineOfOneToFiftyCharactersGoesIntoTheRoom() throws Exception {
        Launch.loggedIn(backend, "13800138000");
        backend.addRoom("热门", "小熊", 20, 2, 1);
        Activity room = Launch.room(0);
        Loopers.waitUntil("the viewer count", () -> Views.texts(room, R.id.tv_count).contains("1人围观"));
        // The chat screen needs the app config for its quick texts and the stored user name for
        // its line, so it waits for both before opening.
        waitForTheChatsData();

        click(room.findViewById(R.id.tv_bubble));
        Activity chatting = Launch.next(room);
        View send = chatting.findViewById(R.id.tv_bubble_two);
        EditText content = chatting.findViewById(R.id.et_content);
        // Send starts disabled on empty text. 51 copies of one character keep it disabled and 50
        // enable it, so the accepted length is 1 to 50.
        assertFalse(send.isEnabled());
        // A char array starts filled with '\0', so replacing it yields a string of exactly that
        // many copies of the character.
        content.setText(new String(new char[51]).replace('\0', '哇'));
        assertFalse(send.isEnabled());
        content.setText(new String(new char[50]).replace('\0', '哇'));
        assertTrue(send.isEnabled());
        assertEquals(Arrays.asList("加油！", "再来一次", "抓到了！"), Views.texts(chatting, R.id.tv_text));
        // Tapping the second quick text puts 再来一次 into the input. The row then appears in the room
        // under the stored user name.
        click(Views.shown(chatting, R.id.tv_text).get(1));
        click(send);

        // Sending closes the chat screen right away, before the line reaches the room.
        assertTrue(chatting.isFinishing());
        Loopers.waitUntil("the line in the room", () -> Views.texts(room, R.id.tv_content).contains("用户8000： 再来一次"));
    }

    @Test
    public void startButtonStartsAGameOnTheMachine() throws Exception {
        String userId = Launch.loggedIn(backend, "13800138000");
        // With 35 coins and no free tries the start must pay. 35 − 20 leaves the 15 asserted after
        // the game opens.
        backend.user(userId).addProperty("userBalance", 35);
        backend.user(userId).addProperty("userTrialTimes", 0);
        JsonObject device = backend.addRoom("热门", "小熊", 20, 2, 1).getAsJsonObject("device");
        Activity room = Launch.room(0);
        // Waiting for the price text makes sure the room's data has loaded before the start button
        // is tapped.
        Loopers.waitUntil("the price", () -> Views.texts(room, R.id.button_controlButton).contains("点击开始游戏\n20哇币/次"));

        click(room.findViewById(R.id.button_controlButton));

        Loopers.waitUntil("the game", () -> shadowOf(room).peekNextStartedActivity() != null);
        Intent play = shadowOf(room).getNextStartedActivity();
        assertEquals(PlayGameActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("1", play.getStringExtra("room_id"));
        assertEquals("1", play.getStringExtra("game_id"));
        assertEquals("device1", play.getStringExtra("device_id"));
        assertEquals(2, play.getIntExtra("device_type", 0));
        assertEquals("小熊", play.getStringExtra("room_dec"));
        assertEquals(backend.url() + "pictures/product1.png", play.getStringExtra("room_pic"));
        assertEquals(backend.url().replace("http", "ws") + "live/1/front", play.getStringExtra("front_url"));
        assertEquals(backend.url().replace("http", "ws") + "live/1/side", play.getStringExtra("side_url"));
        assertTrue(play.getStringExtra("game_token").length() > 0);
        assertTrue(play.getStringExtra("ws_token").length() > 0);
        assertEquals(15, backend.user(userId).get("userBalance").getAsInt());
        // After the start the device is in state 0, the value the chat test's notification shows
        // as 游戏中.
        assertEquals(0, device.get("deviceState").getAsInt());
    }

    @Test
    public void startAndChatAskAGuestToLogInAndTheLoginTakesTheChat() throws Exception {
        // No login here, so the room joins its chat as a guest.
        backend.addRoom("热门", "小熊", 20, 2, 1);
        String chatRoom = backend.room.chatRoomId("1");
        Activity room = Launch.room(0);
        Loopers.waitUntil("the guest in the chat", () -> Views.texts(room, R.id.tv_count).contains("1人围观"));

        click(room.findViewById(R.id.button_controlButton));
        // getNextStartedActivity removes this intent from the queue. The activity the chat tap
        // opens next is then the one Launch.next picks up.
        Intent login = shadowOf(room).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(chatRoom, login.getStringExtra("im_room_id"));
        click(room.findViewById(R.id.tv_bubble));
        Activity phoneLogin = Launch.next(room);
        assertTrue(phoneLogin instanceof LoginActivity);

        Activity code = LoginTest.confirmPhone(phoneLogin);
        ((EditText) code.findViewById(R.id.et_code)).setText(backend.accounts.codeFor("13800138000"));
        // The login must store a session, then switch the IM account from the guest to the user.
        // Only after that do chat lines go out under the user.
        Loopers.waitUntil("the session", () -> SharedPreferenceUtil.getUserToken() != null);
        String userId = SharedPreferenceUtil.getUserId();
        Loopers.waitUntil("the user's IM account", () -> userId.equals(SharedPreferenceUtil.getImAccid()));
        waitForTheChatsData();

        click(room.findViewById(R.id.tv_bubble));
        Activity chatting = Launch.next(room);
        ((EditText) chatting.findViewById(R.id.et_content)).setText("你好");
        click(chatting.findViewById(R.id.tv_bubble_two));
        Loopers.waitUntil("the line in the room", () -> Views.texts(room, R.id.tv_content).contains("用户8000： 你好"));
        // The fake chat service records each sent text as "account: text". This proves the line
        // went out under the logged-in user's account.
        assertEquals(Arrays.asList(userId + ": 你好"), ChatRoomServiceImpl.sentTexts(chatRoom));
    }

    @Test
    public void expiredSessionJoinsAsAGuestAndForgetsTheLogin() throws Exception {
        backend.addRoom("热门", "小熊", 20, 2, 1);
        // A stored id and a token the backend does not accept. The room is expected to drop both
        // and carry on as a guest.
        SharedPreferenceUtil.setUserId("10001");
        SharedPreferenceUtil.setUserToken("expired");

        Activity room = Launch.room(0);

        Loopers.waitUntil("the guest in the chat", () -> Views.texts(room, R.id.tv_count).contains("1人围观"));
        assertNull(SharedPreferenceUtil.getUserToken());
        assertNull(SharedPreferenceUtil.getUserId());
        // 17 is the code the test expects on the sticky event the room posts for the lost login.
        assertEquals(17, EventBus.getDefault().getStickyEvent(EventBusBaseBean.class).getCode());
        Loopers.waitUntil("the logged-out offer",
                () -> Views.texts(room, R.id.button_controlButton).contains("领取5次免费抓取机会"));
    }

    @Test
    public void balanceAndFreeTriesShowOnTheButtons() throws Exception {
        Launch.loggedIn(backend, "13800138000");
        backend.addRoom("热门", "小熊", 20, 2, 1);

        Activity room = Launch.room(0);

        // The new user here has no coins and one free try, so the start button offers the free try
        // instead of the price.
        Loopers.waitUntil("the balance", () -> Views.texts(room, R.id.tv_add_wabi).contains("充值\n余额：0"));
        assertEquals(Arrays.asList("免费抓取\n免费抓取次数剩余1次"), Views.texts(room, R.id.button_controlButton));
    }

    @Test
    public void startIsRefusedWhenTheMachineIsBusyOrBrokenOrCoinsAreShort() throws Exception {
        String userId = Launch.loggedIn(backend, "13800138000");
        backend.user(userId).addProperty("userBalance", 5);
        backend.user(userId).addProperty("userTrialTimes", 0);
        JsonObject device = backend.addRoom("热门", "小熊", 20, 2, 1).getAsJsonObject("device");
        Activity room = Launch.room(0);
        View start = room.findViewById(R.id.button_controlButton);
        Loopers.waitUntil("the price", () -> Views.texts(room, R.id.button_controlButton).contains("点击开始游戏\n20哇币/次"));

        // Each machine state is set after the page has loaded, so only the start tap's own check
        // sees it. 0 makes the button come back enabled with the gray background, -1 shows the
        // repair text, and 1 moves on to the coin check.
        device.addProperty("deviceState", 0);
        click(start);
        Loopers.waitUntil("the busy machine", () -> start.isEnabled());
        assertEquals(R.drawable.shape_button_gray_select, shadowOf(start.getBackground()).getCreatedFromResId());

        device.addProperty("deviceState", -1);
        click(start);
        Loopers.waitUntil("the broken machine", () -> Views.texts(room, R.id.button_controlButton).contains("维修中，很快就好哦~"));

        // With the machine free but 5 coins against a price of 20, the start must stop at the
        // recharge dialog.
        device.addProperty("deviceState", 1);
        click(start);
        // (the home tab's check-in dialog came first)
        Loopers.waitUntil("the recharge offer", () -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_sub_title) != null
                && "你的余额不足啦，赶紧充值吧~".equals(((TextView) ShadowDialog.getLatestDialog()
                        .findViewById(R.id.tv_sub_title)).getText().toString()));
        // The refused start opens no game and takes no coins, so the balance stays at 5.
        assertNull(shadowOf(room).getNextStartedActivity());
        assertEquals(5, backend.user(userId).get("userBalance").getAsInt());
    }

    @Test
    public void rankAvatarOpensTheWinnersCard() throws Exception {
        backend.addRoom("热门", "小熊", 20, 2, 1);
        String gold = backend.userOfPhone("13900000001").get("userId").getAsString();
        backend.room.addWinningGame("1", gold);
        backend.room.addWinningGame("1", gold);
        Activity room = Launch.room(0);

        click(room.findViewById(R.id.iv_first));
        Activity card = Launch.next(room);

        // The gold winner has two wins in two games, hence 2 and 100%. The 40 equals the two wins
        // times the room's price of 20.
        Loopers.waitUntil("the card", () -> Views.texts(card, R.id.tv_flag).contains("用户0001"));
        assertEquals(Arrays.asList("40"), Views.texts(card, R.id.tv_extra));
        assertEquals(Arrays.asList("100%"), Views.texts(card, R.id.tv_success_percent));
        assertEquals(Arrays.asList("2"), Views.texts(card, R.id.tv_success_count));
        assertEquals(View.VISIBLE, card.findViewById(R.id.civ_avatar2).getVisibility());
        assertEquals(View.INVISIBLE, card.findViewById(R.id.civ_avatar3).getVisibility());
    }

    @Test
    public void anEmptyRanksCardOpensNoVideo() throws Exception {
        backend.addRoom("热门", "小熊", 20, 2, 1);
        Activity room = Launch.room(0);
        // With no second winner the card shows 虚位以待, and tapping its avatar must start nothing.
        click(room.findViewById(R.id.iv_second));
        Activity card = Launch.next(room);
        assertEquals(Arrays.asList("虚位以待"), Views.texts(card, R.id.tv_flag));

        click(card.findViewById(R.id.civ_avatar1));

        assertNull(shadowOf(card).getNextStartedActivity());
    }

    @Test
    public void winnersCardOpensTheWinnersVideos() throws Exception {
        backend.addRoom("热门", "小熊", 20, 2, 1);
        backend.addRoom("热门", "兔子", 10, 2, 1);
        String gold = backend.userOfPhone("13900000001").get("userId").getAsString();
        backend.room.addWinningGame("1", gold);
        // Room 2's win is added last and listed first, so the test expects the newest win at the
        // top.
        backend.room.addWinningGame("2", gold);

        Activity videos = goldWinnersVideos();

        Loopers.waitUntil("the videos", () -> Views.texts(videos, R.id.tv_name).equals(Arrays.asList("兔子", "小熊")));
    }

    @Test
    public void theWinnersVideosAskAgainForAPageThatFailed() throws Exception {
        backend.addRoom("热门", "小熊", 20, 2, 1);
        String gold = backend.userOfPhone("13900000001").get("userId").getAsString();
        // 21 wins give a full first page of 20 and leave one for a second page, which the failed
        // and retried load must bring in.
        for (int i = 0; i < 21; i++) {
            backend.room.addWinningGame("1", gold);
        }
        Activity videos = goldWinnersVideos();
        SwipeRecyclerView pages = videos.findViewById(R.id.rv);
        RecyclerView list = pages.getRecyclerView();
        Loopers.waitUntil("the first page", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 20);

        loadMoreFailsThenScrollAgain(pages);
        Loopers.waitUntil("the second page", () -> list.getAdapter().getItemCount() == 21);
    }

    /** From the app's start into the first room, through its gold winner's card, to that winner's videos. */
    private static Activity goldWinnersVideos() throws Exception {
        Activity room = Launch.room(0);
        click(room.findViewById(R.id.iv_first));
        Activity card = Launch.next(room);
        click(card.findViewById(R.id.icon_go));
        return Launch.next(card);
    }

    @Test
    public void roomVideosListTheRoomsWins() throws Exception {
        backend.addRoom("热门", "小熊", 20, 2, 1);
        backend.addRoom("热门", "兔子", 10, 2, 1);
        backend.room.addWinningGame("1", backend.userOfPhone("13900000001").get("userId").getAsString());
        backend.room.addWinningGame("2", backend.userOfPhone("13900000001").get("userId").getAsString());
        backend.room.addWinningGame("1", backend.userOfPhone("13900000002").get("userId").getAsString());
        Activity room = Launch.room(0);

        click(room.findViewById(R.id.icon_go_vedio));
        Activity list = Launch.next(room);

        Loopers.waitUntil("the videos", () -> Views.texts(list, R.id.tv_vedio_name).equals(Arrays.asList("用户0002", "用户0001")));
        // Neither video has been played yet, so both show 0 views. Playing one raises its count to
        // 1 in the next test.
        assertEquals(Arrays.asList("0 观看", "0 观看"), Views.texts(list, R.id.tv_times));
    }

    @Test
    public void videoPlaysWithItsWinnerAndViews() throws Exception {
        backend.addRoom("热门", "小熊", 20, 2, 1);
        String gameId = backend.room.addWinningGame("1", backend.userOfPhone("13900000001").get("userId").getAsString());
        Activity room = Launch.room(0);
        click(room.findViewById(R.id.icon_go_vedio));
        Activity list = Launch.next(room);
        Loopers.waitUntil("the videos", () -> Views.shown(list, R.id.icon_play).size() == 1);

        click(Views.shown(list, R.id.icon_play).get(0));
        Activity play = Launch.next(list);

        Loopers.waitUntil("the video", () -> Views.texts(play, R.id.tv_times).contains("1 观看"));
        assertEquals(Arrays.asList("用户0001"), Views.texts(play, R.id.tv_name));
        // The player's path is the backend url plus "videos/", the game id and ".mp4".
        assertEquals(backend.url() + "videos/" + gameId + ".mp4",
                shadowOf((VideoView) play.findViewById(R.id.vedioview)).getVideoPath());
    }

    @Test
    public void productDetailShowsTheRoomsPrize() throws Exception {
        JsonObject product = backend.addRoom("热门", "小熊", 20, 2, 1).getAsJsonObject("product");
        product.addProperty("productSummary", "软软的小熊");
        // The introduction is split into entries on commas and each entry into title and content
        // on the bar. 产地 has no bar, so it gives a title with an empty content.
        product.addProperty("productIntroduction", "尺寸|30cm,材质|毛绒,产地");
        Activity room = Launch.room(0);

        click(room.findViewById(R.id.icon_right));
        Activity detail = Launch.next(room);

        Loopers.waitUntil("the product", () -> Views.texts(detail, R.id.tv_product_dis).contains("软软的小熊"));
        assertEquals(Arrays.asList("小熊"), Views.texts(detail, R.id.tv_product_name));
        assertEquals(Arrays.asList("尺寸", "材质", "产地"), Views.texts(detail, R.id.tv_titile));
        assertEquals(Arrays.asList("30cm", "毛绒", ""), Views.texts(detail, R.id.tv_content));
    }

    @Test
    public void musicButtonTogglesTheMusic() throws Exception {
        backend.addRoom("热门", "小熊", 20, 2, 1);
        Activity room = Launch.room(0);
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // The first started service must be the music one.
        assertEquals(MusicService.class.getName(), app.getNextStartedService().getComponent().getClassName());
        // The loop drains the remaining start requests. After it, the getNextStartedService check
        // after the second tap sees only the toggle's own start.
        while (app.getNextStartedService() != null) {
            // the room starts the music when it opens and when it resumes
        }

        click(room.findViewById(R.id.icon_setting));
        // Turning the music off stores the setting, stops the service and changes the icon text.
        // Turning it on reverses all three.
        assertFalse(SharedPreferenceUtil.isMusic());
        assertEquals(MusicService.class.getName(), app.getNextStoppedService().getComponent().getClassName());
        assertEquals(Arrays.asList("⊘"), Views.texts(room, R.id.icon_setting));

        click(room.findViewById(R.id.icon_setting));
        assertTrue(SharedPreferenceUtil.isMusic());
        assertEquals(MusicService.class.getName(), app.getNextStartedService().getComponent().getClassName());
        assertEquals(Arrays.asList("♪"), Views.texts(room, R.id.icon_setting));
    }

    // ---- helpers ----

    /** The chat screen's quick texts (MainActivity's app config) and the name its lines go under (the Me tab's user). */
    private static void waitForTheChatsData() throws Exception {
        // Both values are written asynchronously by other screens' requests. Without this wait the
        // chat screen could open with no quick texts or no name.
        Loopers.waitUntil("the app config and the user's name",
                () -> !SharedPreferenceUtil.getAppConfig().isEmpty() && "用户8000".equals(SharedPreferenceUtil.getUserName()));
    }

    /** These streams are on the air. */
    private static void streams(String... paths) {
        for (String path : paths) {
            // The 600000 ms duration keeps a stream from completing during a test. The 0
            // preparation delay lets it prepare at once.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(600000, 0));
        }
    }

    /** Whether the last player made plays that path. */
    private boolean plays(String path) {
        // Before the room creates any player, no path counts as playing.
        if (players.isEmpty()) {
            return false;
        }
        // Only the newest player counts, and only while it is started with exactly this path as
        // its data source.
        ShadowMediaPlayer player = Shadow.extract(players.get(players.size() - 1));
        return player.getState() == ShadowMediaPlayer.State.STARTED
                && DataSource.toDataSource(path).equals(player.getDataSource());
    }

}
