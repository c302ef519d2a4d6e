/*
 * Opens PreviewActivity directly with an intent built by open(), after seeding the backend with
 * rooms, users, watchers, winning games or pay packages. Each test waits with Loopers.waitUntil
 * for server state to show on screen, then clicks and checks started activities and services,
 * dialogs, toasts and backend records. The @Before listener records every MediaPlayer created, so
 * plays() can ask whether the newest one is playing a given stream. The controller field holds the
 * screen so @After can tear it down. Pay results are fed in by hand: Alipay's through the
 * activity's own handler, WeChat's through WXPayEntryActivity.
 */
package net.mellenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static net.mellenor.Views.click;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.messages.AVIMImageMessage;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.mellenor.service.MusicService;
import net.mellenor.ui.main.activity.LoginActivity;
import net.mellenor.ui.main.activity.PlayGameActivity;
import net.mellenor.ui.main.activity.PreviewActivity;
import net.mellenor.ui.main.activity.VideoListActivity;
import net.mellenor.ui.main.activity.VideoPlayActivity;
import net.mellenor.util.SharedPreferenceUtil;
import net.mellenor.widget.MyDanmakuView;
import net.mellenor.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** The older room screen (PreviewActivity): nothing in the app opens it; an intent naming it does. */
@RunWith(RobolectricTestRunner.class)
public class PreviewTest extends BackendTest {
    private static final String PHONE = "13800138000";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Filled in creation order by the listener set in recordPlayers; plays() only looks at the
     * last entry.
     */
    private final List<MediaPlayer> players = new ArrayList<>();
    /**
     * Set by open(); it stays null in a test that never opens the screen, which closePreview
     * checks for.
     */
    private ActivityController<PreviewActivity> controller;

    @Before
    public void recordPlayers() {
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    @After
    public void closePreview() {
        // A screen that already finished itself can throw on these lifecycle steps, so the
        // exception is swallowed and teardown still ends normally.
        if (controller != null) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // the screen finished itself
            }
        }
    }

    @Test
    public void roomShowsTheMachineAndWhoWatchesIt() throws Exception {
        String userId = Launch.loggedIn(backend, PHONE);
        backend.addRoom("热门", "小熊", 20, 2, 1);
        // A second user is put in the room's watcher list; together with the logged-in user the
        // count shown is 2.
        backend.preview.addWatcher("1", backend.userOfPhone("13900000001").get("userId").getAsString());
        String front = backend.url() + "live/1/front.m3u8";
        String side = backend.url() + "live/1/side.m3u8";

        Activity preview = open(1, "小熊", 20);

        Loopers.waitUntil("the room", () -> Views.texts(preview, R.id.tv_title).contains("小熊"));
        Loopers.waitUntil("the idle machine", () -> Views.texts(preview, R.id.tv_state).contains("空闲中"));
        Loopers.waitUntil("the watchers", () -> Views.texts(preview, R.id.num).contains("2"));
        // With no winning games seeded, the video count stays hidden.
        assertEquals(1, Views.shown(preview, R.id.iv2).size());
        assertTrue(Views.shown(preview, R.id.iv3).isEmpty());
        assertTrue(Views.shown(preview, R.id.tv_vedio_num).isEmpty());
        Loopers.waitUntil("the front stream", () -> plays(front));
        // Advances the main looper by two seconds of fake time and checks the front stream is
        // still the one playing, so it does not switch by itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(plays(front));
        // Only a tap on the danmaku view moves playback to the side camera.
        click(preview.findViewById(R.id.danmakuView));
        Loopers.waitUntil("the side stream", () -> plays(side));

        click(preview.findViewById(R.id.icon_back));
        assertTrue(preview.isFinishing());
        // Leaving the screen removes the user from the room's watchers on the server.
        Loopers.waitUntil("the user gone", () -> !backend.preview.watchers("1").contains(userId));
    }

    @Test
    public void balanceAndFreeTriesShow() throws Exception {
        Launch.loggedIn(backend, PHONE);
        backend.addRoom("热门", "小熊", 20, 2, 1);

        Activity preview = open(1, "小熊", 20);

        // A freshly logged-in user has 0 coins, and the button offers the single free try left.
        Loopers.waitUntil("the balance", () -> Views.texts(preview, R.id.exatr).contains("你有 0哇币"));
        assertEquals(Arrays.asList("免费抓取\n免费抓取次数剩余1次"), Views.texts(preview, R.id.button_controlButton));
    }

    @Test
    public void danmakuComesInAndGoesOutOverLeanCloud() throws Exception {
        String userId = Launch.loggedIn(backend, PHONE);
        // Puts the backend user's picture URL in the avatar preference before the screen opens.
        SharedPreferenceUtil.setUserAvatar(backend.user(userId).get("userPicUrl").getAsString());
        backend.addRoom("热门", "小熊", 20, 2, 1);
        Activity preview = open(1, "小熊", 20);
        Loopers.waitUntil("the room", () -> Views.texts(preview, R.id.tv_title).contains("小熊"));
        // Runs the queued main-thread work so the screen's IM client opens and joins the room's
        // conversation before any message is delivered.
        shadowOf(Looper.getMainLooper()).idle(); // its IM client opens and joins the room's conversation

        // An image message carrying an avatar file and a text, delivered to the room's
        // conversation as if another user had sent it.
        AVIMImageMessage other = new AVIMImageMessage(new AVFile("avatar_url", backend.url() + "pictures/avatar9.png", null));
        other.setText("好厉害");
        AVIMConversation.deliver(backend.room.conversationId("1"), other);
        Loopers.waitUntil("their danmaku", () -> danmaku(preview).contains("好厉害"));

        click(preview.findViewById(R.id.iv_bubble));
        Loopers.waitUntil("the quick texts", () -> Views.texts(preview, R.id.tv_text).equals(Arrays.asList("加油！", "再来一次", "抓到了！")));
        // Picking the second quick text copies it into the input box rather than sending it.
        click(Views.shown(preview, R.id.tv_text).get(1));
        EditText content = preview.findViewById(R.id.et_content);
        assertEquals("再来一次", content.getText().toString());
        click(preview.findViewById(R.id.tv_bubble_two));

        // The sent text follows the received one, since the list is kept oldest first.
        Loopers.waitUntil("my danmaku", () -> danmaku(preview).equals(Arrays.asList("好厉害", "再来一次")));
        assertEquals("", content.getText().toString());
        // Sending clears the input and hides the quick-text panel.
        assertTrue(Views.shown(preview, R.id.scollview).isEmpty());
    }

    @Test
    public void settingsTurnTheMusicAndTheDanmakuOff() throws Exception {
        backend.addRoom("热门", "小熊", 20, 2, 1);
        Activity preview = open(1, "小熊", 20);
        ShadowApplication shadowApp = shadowOf(app);
        // Opening the screen starts MusicService even without a logged-in user.
        assertEquals(MusicService.class.getName(), shadowApp.getNextStartedService().getComponent().getClassName());

        click(preview.findViewById(R.id.icon_setting));
        View settings = shadowApp.getLatestPopupWindow().getContentView();
        // The window is dimmed to 0.4 while the settings popup shows; dismissing it restores 1.
        assertEquals(0.4f, preview.getWindow().getAttributes().alpha, 0f);
        click(settings.findViewById(R.id.music));
        assertFalse(SharedPreferenceUtil.isMusic());
        assertEquals(MusicService.class.getName(), shadowApp.getNextStoppedService().getComponent().getClassName());
        // The danmaku switch toggles: the first tap hides the view and clears the preference, the
        // second shows the view again.
        click(settings.findViewById(R.id.barrage));
        assertFalse(SharedPreferenceUtil.isDanmu());
        assertEquals(View.GONE, preview.findViewById(R.id.danmakuView).getVisibility());
        click(settings.findViewById(R.id.barrage));
        assertEquals(View.VISIBLE, preview.findViewById(R.id.danmakuView).getVisibility());
        shadowApp.getLatestPopupWindow().dismiss();
        assertEquals(1f, preview.getWindow().getAttributes().alpha, 0f);
    }

    @Test
    public void winningVideosOpenTheirPlayerAndTheRoomsList() throws Exception {
        backend.addRoom("热门", "小熊", 20, 2, 1);
        // Two winning games for two other users; the later one, whose id is kept, is listed first.
        backend.room.addWinningGame("1", backend.userOfPhone("13900000001").get("userId").getAsString());
        String newest = backend.room.addWinningGame("1", backend.userOfPhone("13900000002").get("userId").getAsString());
        Activity preview = open(1, "小熊", 20);

        Loopers.waitUntil("the videos", () -> Views.texts(preview, R.id.tv_vedio_name).equals(Arrays.asList("用户0002", "用户0001")));
        assertEquals(Arrays.asList("全部视频 2"), Views.texts(preview, R.id.tv_vedio_num));
        // The first video is the newest, so its player is started with that game's id.
        click(Views.shown(preview, R.id.iv_vedio).get(0));
        Intent play = shadowOf(preview).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(newest, play.getStringExtra("video_id"));
        click(preview.findViewById(R.id.icon_go_vedio));
        Intent list = shadowOf(preview).getNextStartedActivity();
        assertEquals(VideoListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("1", list.getStringExtra("room_id"));
    }

    @Test
    public void startButtonStartsAGame() throws Exception {
        String userId = Launch.loggedIn(backend, PHONE);
        // 35 coins and no free tries leave the button showing the price; starting a game at 20
        // leaves 35 − 20 = 15.
        backend.user(userId).addProperty("userBalance", 35);
        backend.user(userId).addProperty("userTrialTimes", 0);
        JsonObject device = backend.addRoom("热门", "小熊", 20, 2, 1).getAsJsonObject("device");
        Activity preview = open(1, "小熊", 20);
        Loopers.waitUntil("the price", () -> Views.texts(preview, R.id.button_controlButton).contains("点击开始游戏\n20哇币/次"));
        Loopers.waitUntil("the idle machine", () -> Views.texts(preview, R.id.tv_state).contains("空闲中"));

        click(preview.findViewById(R.id.button_controlButton));

        Loopers.waitUntil("the game", () -> shadowOf(preview).peekNextStartedActivity() != null);
        Intent game = shadowOf(preview).getNextStartedActivity();
        assertEquals(PlayGameActivity.class.getName(), game.getComponent().getClassName());
        assertEquals("1", game.getStringExtra("room_id"));
        assertEquals("1", game.getStringExtra("game_id"));
        assertEquals("device1", game.getStringExtra("device_id"));
        assertEquals(2, game.getIntExtra("device_type", 0));
        assertTrue(game.getStringExtra("game_token").length() > 0);
        // The stream URLs use the backend address with http replaced by ws, followed by
        // live/1/front or live/1/side.
        assertEquals(backend.url().replace("http", "ws") + "live/1/front", game.getStringExtra("front_url"));
        assertEquals(backend.url().replace("http", "ws") + "live/1/side", game.getStringExtra("side_url"));
        assertEquals(15, backend.user(userId).get("userBalance").getAsInt());
        // After the start, the machine's deviceState on the backend reads 0, where the room was
        // added with 1.
        assertEquals(0, device.get("deviceState").getAsInt());
    }

    @Test
    public void brokenMachineIsCoveredAndStartIsRefusedUntilRepairedOrWhenCoinsAreShort() throws Exception {
        String userId = Launch.loggedIn(backend, PHONE);
        // 5 coins is below the price of 20, and with no free tries the start button cannot start a
        // game.
        backend.user(userId).addProperty("userBalance", 5);
        backend.user(userId).addProperty("userTrialTimes", 0);
        backend.pay.addPackage(60, 6, 6.0);
        // The room starts with deviceState -1, which shows the cover over the stream.
        JsonObject device = backend.addRoom("热门", "小熊", 20, 2, -1).getAsJsonObject("device");
        String front = backend.url() + "live/1/front.m3u8";
        Activity preview = open(1, "小熊", 20);
        View start = preview.findViewById(R.id.button_controlButton);
        Loopers.waitUntil("the cover", () -> !Views.shown(preview, R.id.ll_default).isEmpty());

        // repaired: the next poll of the machine (every 5 s) uncovers the stream and frees the button
        device.addProperty("deviceState", 1);
        Loopers.waitUntil("the repaired machine", () -> Views.texts(preview, R.id.tv_state).contains("空闲中"));
        assertTrue(Views.shown(preview, R.id.ll_default).isEmpty());
        Loopers.waitUntil("the front stream", () -> plays(front));
        // With 5 coins against a price of 20, the tap opens the package dialog, which lists the
        // one package added.
        click(start);
        Loopers.waitUntil("the packages", () -> ShadowDialog.getLatestDialog() != null
                && Views.shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.ll).size() == 1);

        // Broken again: the next tap shows the repair text on the button instead of starting, no
        // activity starts and the balance stays at 5.
        device.addProperty("deviceState", -1);
        click(start);
        Loopers.waitUntil("the broken machine", () -> Views.texts(preview, R.id.button_controlButton).contains("维修中，很快就好哦~"));
        assertNull(shadowOf(preview).getNextStartedActivity());
        assertEquals(5, backend.user(userId).get("userBalance").getAsInt());
    }

    @Test
    public void aGuestIsAskedToLogIn() throws Exception {
        // No login in this test, so the button shows the guest offer.
        backend.addRoom("热门", "小熊", 20, 2, 1);
        Activity preview = open(1, "小熊", 20);
        Loopers.waitUntil("the logged-out offer",
                () -> Views.texts(preview, R.id.button_controlButton).contains("领取5次免费抓取机会"));

        // Each of the three controls sends a guest to LoginActivity, one started activity per
        // click.
        for (int id : new int[] {R.id.button_controlButton, R.id.tv_add_wabi, R.id.iv_bubble}) {
            click(preview.findViewById(id));
            assertEquals(LoginActivity.class.getName(), shadowOf(preview).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void topUpWithWeChatPay() throws Exception {
        String userId = Launch.loggedIn(backend, PHONE);
        backend.pay.addPackage(60, 6, 6.0);
        backend.addRoom("热门", "小熊", 20, 2, 1);
        // WeChatApp.install runs before the screen opens, ahead of the WeChat pay path this test
        // takes.
        WeChatApp.install();
        Activity preview = open(1, "小熊", 20);
        Loopers.waitUntil("the balance", () -> Views.texts(preview, R.id.exatr).contains("你有 0哇币"));

        pickFirstPackage(preview, R.id.tv_wepay);
        Loopers.waitUntil("WeChat", () -> shadowOf(app).peekNextStartedActivity() != null);
        // The pay sheet's WeChat choice starts an activity from the com.tencent.mm package.
        assertEquals("com.tencent.mm", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
        // The server marks the trade paid before WeChat answers; the last test shows that a
        // success answer for an unpaid order ends in the failure toast.
        backend.pay.markPaid(backend.pay.lastTradeId());
        weChatAnswers(0);

        // 66 is the balance expected after the package added with 60 and 6 is paid for.
        Loopers.waitUntil("the new balance", () -> Views.texts(preview, R.id.exatr).contains("你有 66哇币"));
        assertTrue(ShadowToast.showedToast("充值成功"));
        assertEquals(66, backend.user(userId).get("userBalance").getAsInt());
    }

    @Test
    public void topUpWithAlipay() throws Exception {
        String userId = Launch.loggedIn(backend, PHONE);
        backend.pay.addPackage(60, 6, 6.0);
        backend.addRoom("热门", "小熊", 20, 2, 1);
        Activity preview = open(1, "小熊", 20);
        Loopers.waitUntil("the balance", () -> Views.texts(preview, R.id.exatr).contains("你有 0哇币"));

        // payWithAlipay returns the trade that was handed to Alipay, which is then marked paid
        // before the status 9000 answer arrives.
        String trade = payWithAlipay(preview);
        backend.pay.markPaid(trade);
        alipayAnswers(preview, "9000", trade);

        Loopers.waitUntil("the new balance", () -> Views.texts(preview, R.id.exatr).contains("你有 66哇币"));
        assertTrue(ShadowToast.showedToast("充值成功"));
        assertEquals(66, backend.user(userId).get("userBalance").getAsInt());
    }

    @Test
    public void payAnswersOtherThanPaidCreditNothing() throws Exception {
        String userId = Launch.loggedIn(backend, PHONE);
        backend.pay.addPackage(60, 6, 6.0);
        backend.addRoom("热门", "小熊", 20, 2, 1);
        WeChatApp.install();
        Activity preview = open(1, "小熊", 20);
        // No balance wait is needed here, since the balance is checked once at the end.
        String trade = payWithAlipay(preview);

        // Alipay says paid, but the server has not been told so: the order is unpaid.
        alipayAnswers(preview, "9000", trade);
        Loopers.waitUntil("the unpaid order", () -> "充值失败".equals(Views.toast()));
        // Status 6001 gives the cancelled toast at once, because alipayAnswers has already run the
        // handler.
        alipayAnswers(preview, "6001", trade);
        assertEquals("已取消充值", Views.toast());
        pickFirstPackage(preview, R.id.tv_wepay);
        Loopers.waitUntil("WeChat", () -> shadowOf(app).peekNextStartedActivity() != null);
        shadowOf(app).getNextStartedActivity();
        // WeChat errCode -1 gives the failure toast and -2 the cancelled one; none of the answers
        // credits coins, so the balance stays 0.
        weChatAnswers(-1);
        assertEquals("充值失败", Views.toast());
        weChatAnswers(-2);
        assertEquals("已取消充值", Views.toast());
        assertEquals(0, backend.user(userId).get("userBalance").getAsInt());
    }

    // ---- helpers ----

    /** Opens the screen as an intent naming it would, with the extras it reads; the room's streams are on the air. */
    private Activity open(int roomId, String description, int price) {
        // Registers both camera URLs with ShadowMediaPlayer, with a 600000 ms duration and no
        // preparation delay, so shadow players given these sources can prepare and start.
        for (String camera : new String[] {"front", "side"}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(backend.url() + "live/" + roomId + "/" + camera + ".m3u8"),
                    new ShadowMediaPlayer.MediaInfo(600000, 0));
        }
        // room_id goes in as a String and product_price as an int.
        Intent intent = new Intent(app, PreviewActivity.class)
                .putExtra("room_id", String.valueOf(roomId))
                .putExtra("room_pic", backend.url() + "pictures/product" + roomId + ".png")
                .putExtra("room_dec", description)
                .putExtra("product_price", price);
        // setup() runs the activity through create, start and resume; the controller is kept for
        // closePreview.
        controller = Robolectric.buildActivity(PreviewActivity.class, intent).setup();
        return controller.get();
    }

    /** The top-up button, the package grid, its first package, and that way to pay on the pay sheet. */
    private void pickFirstPackage(Activity preview, int payWay) throws Exception {
        // The dialog must be showing with at least one package row before the first row is tapped;
        // the pay-way choice then comes from the latest popup window.
        click(preview.findViewById(R.id.tv_add_wabi));
        Loopers.waitUntil("the packages", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && !Views.shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.ll).isEmpty());
        click(Views.shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.ll).get(0));
        click(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(payWay));
    }

    /** Pays the first package with Alipay; returns the trade Alipay was handed. */
    private String payWithAlipay(Activity preview) throws Exception {
        pickFirstPackage(preview, R.id.tv_alipay);
        // Alipay's SDK here reaches no Alipay app: inside its first 3 s of uptime it takes a pay as
        // a repeated one and answers 5000 at once.
        Loopers.waitUntil("Alipay's own answer", () -> ShadowToast.showedToast("请勿重复提交，正在处理中"));
        // The trade id is read back from the backend, which recorded it when the app created the
        // order.
        return backend.pay.lastTradeId();
    }

    /** Alipay's answer to the pay the app handed it, through the handler the app gave PayUtil. */
    private static void alipayAnswers(Activity activity, String status, String trade) throws Exception {
        // The map has the keys the Alipay SDK's result map uses; the result JSON carries the trade
        // number as out_trade_no.
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "{\"alipay_trade_app_pay_response\":{\"code\":\"10000\",\"out_trade_no\":\"" + trade + "\"}}");
        result.put("memo", "");
        // The handler field is private, so it is read by reflection; the message uses SDK_PAY_FLAG
        // with the map as its object, and idling the main looper delivers it before returning.
        Field handler = PreviewActivity.class.getDeclaredField("handler");
        handler.setAccessible(true);
        ((Handler) handler.get(activity)).obtainMessage(PreviewActivity.SDK_PAY_FLAG, result).sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
    }



    /** The texts of the danmaku on the screen, oldest first. */
    private static List<String> danmaku(Activity preview) throws Exception {
        // Reads MyDanmakuView's private items list and each item's private text field by
        // reflection, keeping the list's order.
        Field items = MyDanmakuView.class.getDeclaredField("items");
        items.setAccessible(true);
        List<String> texts = new ArrayList<>();
        for (Object item : (List<?>) items.get(preview.findViewById(R.id.danmakuView))) {
            Field text = item.getClass().getDeclaredField("text");
            text.setAccessible(true);
            texts.add((String) text.get(item));
        }
        return texts;
    }

    /** Whether the last player made plays that path. */
    private boolean plays(String path) {
        if (players.isEmpty()) {
            return false;
        }
        // Only the newest player counts: it must be STARTED and its data source must equal the one
        // built from the path.
        ShadowMediaPlayer player = Shadow.extract(players.get(players.size() - 1));
        return player.getState() == ShadowMediaPlayer.State.STARTED
                && DataSource.toDataSource(path).equals(player.getDataSource());
    }


    /** WeChat answers the app's PayReq through WXPayEntryActivity. */
    private static Activity weChatAnswers(int errCode) {
        // The response is handed to WXPayEntryActivity as WeChat's answer, and that activity is
        // returned.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        return WeChatApp.answers(resp, WXPayEntryActivity.class);
    }
}
