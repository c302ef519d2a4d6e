/*
 * Plays claw-machine games through PlayGameActivity: each test adds a room, starts it from the
 * room's start button, waits out the countdown and then taps the pad. The taps travel over the
 * in-process MQTT broker to a ClawMachine, which reports a result to the screen and updates the
 * backend. Setup starts the broker and machine and gives the user 100 coins with no free tries,
 * and teardown stops the machine unless a test already dropped it. The tap helper delivers raw
 * touch events and drains the main looper so the pad's handlers run before the next step.
 */
package net.mellenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static net.mellenor.Views.click;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.time.Duration;

import net.mellenor.standin.ClawMachine;
import net.mellenor.standin.GameRoutes;
import net.mellenor.ui.main.activity.AppealActivity;
import net.mellenor.ui.main.activity.PlayGameActivity;
import net.mellenor.ui.main.activity.RechargeActivity;
import net.mellenor.util.SharedPreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A game from the room's start button: the player page, the pad over a real MQTT broker to the machine stand-in, the result. */
@RunWith(RobolectricTestRunner.class)
public class PlayGameTest extends BackendTest {
    private String broker;
    private ClawMachine machine;
    private String userId;
    private JsonObject device;

    @Before
    public void plugInTheMachine() throws Exception {
        // The broker starts once per run. Later calls only return the address the app uses.
        broker = MqttBroker.start();
        machine = new ClawMachine(backend, broker, ClawMachine.PLAY_MILLIS);
        userId = Launch.loggedIn(backend, "13800138000");
        backend.user(userId).addProperty("userBalance", 100);
        // With no free tries, every game costs the room's 20 coins, which the balance checks rely
        // on.
        backend.user(userId).addProperty("userTrialTimes", 0);
    }

    @After
    public void unplugTheMachine() throws Exception {
        // A test can stop the machine and set it to null to run without one, so this check avoids
        // stopping it twice.
        if (machine != null) {
            machine.stop();
        }
    }

    @Test
    public void thePlayerPageShowsBothStreamsAndATapSwitchesThem() throws Exception {
        Activity game = startGame(3);
        WebView video = video(game);
        String ws = backend.url().replace("http", "ws");
        // The user parameter joins the marker, the user id and the token with "_&&_" and is
        // URL-encoded.
        String user = URLEncoder.encode("USERTOKEN_&&_" + userId + "_&&_" + SharedPreferenceUtil.getUserToken());
        assertTrue(shadowOf(video).getLastLoadedUrl().startsWith("https://m.clawmachine.example/player?s1=" + ws
                + "live/1/front&s2=" + ws + "live/1/side&u=" + user + "&w="));

        tap(video);

        // A tap on the video does not reload the page. It runs the page's switchVideo function
        // instead.
        assertEquals("javascript:window.switchVideo()", shadowOf(video).getLastLoadedUrl());
    }

    @Test
    public void thePadDrivesTheClawAndACatchOverThePrizeWins() throws Exception {
        Activity game = startGame(3);
        waitForThePad(game);

        // With the front camera the right key moves the claw sideways. Switching to the side
        // camera changes what the right key does.
        tap(game.findViewById(R.id.view_right));
        tap(video(game));
        // the side camera: the right key drives the claw forward
        tap(game.findViewById(R.id.view_right));
        tap(game.findViewById(R.id.kcatch));

        Dialog result = resultDialog();
        assertEquals("小熊", text(result, R.id.tv_dec));
        // The device JSON is the object the backend keeps for the room, so this reads the state
        // the machine set after the win.
        assertEquals(1, device.get("deviceState").getAsInt());
        // back, which the game screen takes for itself, leaves the dialog
        result.onBackPressed();
        assertTrue(result.isShowing());
        click(result.findViewById(R.id.tv_back));
        assertTrue(game.isFinishing());
    }

    @Test
    public void aWinIsSharedToWeChatWithTheGamesLink() throws Exception {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        // Type 2 machines have one catch button in place of the pad, and two taps on it finish a
        // game.
        Activity game = startGame(2);
        waitForThePad(game);
        View button = game.findViewById(R.id.button_two_catch);

        tap(button);
        tap(button);

        click(resultDialog().findViewById(R.id.tv_share));
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The share channels load after the popup opens, so the test waits for them before tapping
        // the first.
        Loopers.waitUntil("the share channels", () -> !Views.shown(share.getContentView(), R.id.ll).isEmpty());
        Views.shown(share.getContentView(), R.id.ll).get(0).performClick();
        Intent toWeChat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        assertEquals("https://m.clawmachine.example/share-video/1/1", toWeChat.getStringExtra("webpageUrl"));
        assertTrue(game.isFinishing());
    }

    @Test
    public void aMissOffersAnotherGoThatStartsAFreshGame() throws Exception {
        // A prize at (2, 2) is missed by the two-tap game. Moving it to (1, 1) before the second
        // go makes that go catch it.
        machine.placePrize("device1", 2, 2);
        Activity game = startGame(2);
        waitForThePad(game);
        View button = game.findViewById(R.id.button_two_catch);
        tap(button);
        tap(button);
        Dialog result = resultDialog();
        assertEquals("哇哦，差一点就捉到了呢", text(result, R.id.tv_title));
        machine.placePrize("device1", 1, 1);

        click(result.findViewById(R.id.tv_sure));

        Loopers.waitUntil("the second game", () -> game.findViewById(R.id.rl_worldofwar).getVisibility() == View.VISIBLE);
        // Two games at 20 coins each take the balance from 100 to 60.
        assertEquals(60, backend.user(userId).get("userBalance").getAsInt());
        waitForThePad(game);
        tap(button);
        tap(button);
        assertEquals("小熊", text(resultDialog(), R.id.tv_dec));
    }

    @Test
    public void aMissCanBeAppealed() throws Exception {
        Activity game = startGame(3);
        waitForThePad(game);
        tap(game.findViewById(R.id.kcatch));

        click(resultDialog().findViewById(R.id.tv_appeal));

        Intent appeal = shadowOf(game).getNextStartedActivity();
        assertEquals(AppealActivity.class.getName(), appeal.getComponent().getClassName());
        // The appeal names the game the backend created, which is id "1" in this fresh test.
        assertEquals("1", appeal.getStringExtra("game_id"));
        assertTrue(game.isFinishing());
    }

    @Test
    public void aMissThatLeftTooLittleForAnotherGoOffersATopUp() throws Exception {
        // A balance of 20 pays for exactly one go. After it, 0 is left, so the retry button
        // becomes the top-up button and opens RechargeActivity.
        backend.user(userId).addProperty("userBalance", 20);
        Activity game = startGame(3);
        waitForThePad(game);
        tap(game.findViewById(R.id.kcatch));

        Dialog result = resultDialog();
        assertEquals("去充值", text(result, R.id.tv_sure));
        click(result.findViewById(R.id.tv_sure));

        assertEquals(RechargeActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anotherGoOnAMachineGoneOutOfOrderEndsTheScreen() throws Exception {
        Activity game = startGame(3);
        waitForThePad(game);
        tap(game.findViewById(R.id.kcatch));
        Dialog result = resultDialog();
        // The machine breaks only after the result, so the retry request is the one refused.
        machine.breakDown("device1");

        click(result.findViewById(R.id.tv_sure));

        Loopers.waitUntil("the refusal", () -> game.isFinishing());
        assertEquals("机器维修中", Views.toast());
    }

    @Test
    public void aFaultDuringTheGameRefundsWithCompensation() throws Exception {
        Activity game = startGame(3);
        waitForThePad(game);
        // With the machine broken before the catch, the backend refunds the 20 coins and adds the
        // compensation: 100 + COMPENSATION.
        machine.breakDown("device1");
        tap(game.findViewById(R.id.kcatch));

        Dialog result = resultDialog();
        assertEquals("抱歉，出了点问题", text(result, R.id.tv_title));
        assertTrue(text(result, R.id.tv_content).contains("20哇币 + 额外的" + GameRoutes.COMPENSATION + "哇币"));
        assertEquals(100 + GameRoutes.COMPENSATION, backend.user(userId).get("userBalance").getAsInt());
        click(result.findViewById(R.id.tv_cancel));
        assertTrue(game.isFinishing());
        assertEquals(-1, device.get("deviceState").getAsInt());
    }

    @Test
    public void aGameWithoutACatchInItsTimeIsInterruptedAndTheFreeTryGivenBack() throws Exception {
        machine.stop();
        // The machine's game time is cut to 500 ms, so it runs out and the game is interrupted
        // rather than won or lost.
        machine = new ClawMachine(backend, broker, 500);
        backend.user(userId).addProperty("userTrialTimes", 1);
        Activity game = startGame(3);
        waitForThePad(game);

        tap(game.findViewById(R.id.kcatch));

        Dialog result = resultDialog();
        assertTrue(text(result, R.id.tv_content).contains("1次免费抓取机会"));
        // The game used the one free try, and the interruption gives it back, so the count returns
        // to 1.
        assertEquals(1, backend.user(userId).get("userTrialTimes").getAsInt());
    }

    @Test
    public void withoutAResultTheScreenWaitsThenGivesUp() throws Exception {
        machine.stop();
        machine = null;
        Activity game = startGame(3);
        waitForThePad(game);
        tap(game.findViewById(R.id.kcatch));

        // Without a machine no result arrives. Eight seconds on, the screen still waits, with its
        // progress dialog up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertEquals("正在获取游戏结果", shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        assertFalse(game.isFinishing());
        // By 20 seconds in total, the screen has given up and finished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        assertTrue(game.isFinishing());
    }

    // ---- helpers ----

    /** From the app's start into a room of the given device type, and its start button. */
    private Activity startGame(int deviceType) throws Exception {
        // The device JSON is kept so tests can read the state the backend sets on it later.
        device = backend.addRoom("热门", "小熊", 20, deviceType, 1).getAsJsonObject("device");
        Activity room = Launch.room(0);
        click(room.findViewById(R.id.button_controlButton));
        Loopers.waitUntil("the game", () -> shadowOf(room).peekNextStartedActivity() != null);
        Activity game = Launch.next(room);
        assertTrue(game instanceof PlayGameActivity);
        return game;
    }

    /** The pad takes touches once the 3-s start countdown is over. */
    private static void waitForThePad(Activity game) throws Exception {
        // The countdown overlay hides when the pad is ready, so its GONE state marks the end of
        // the countdown.
        Loopers.waitUntil("the pad", () -> game.findViewById(R.id.rl_worldofwar).getVisibility() == View.GONE);
    }

    /** The result dialog, once the machine's result reached the screen. */
    private static Dialog resultDialog() throws Exception {
        // Progress and other dialogs may be latest first. Only a result dialog has an appeal or a
        // share button, so the wait holds until one of those shows.
        Loopers.waitUntil("the result", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && (ShadowDialog.getLatestDialog().findViewById(R.id.tv_appeal) != null
                || ShadowDialog.getLatestDialog().findViewById(R.id.tv_share) != null));
        return ShadowDialog.getLatestDialog();
    }

    private static WebView video(Activity game) {
        // The player WebView is added as the first child of the fl container.
        return (WebView) ((ViewGroup) game.findViewById(R.id.fl)).getChildAt(0);
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** A finger down and up on the view, as a quick tap. */
    private static void tap(View view) {
        // Both events share the current uptime as their down time. The up event comes 50 ms later
        // at the same point (1, 1), which reads as a tap, not a long press.
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
        // Idling runs whatever the touch handlers posted, such as MQTT sends and view changes,
        // before the caller continues.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
