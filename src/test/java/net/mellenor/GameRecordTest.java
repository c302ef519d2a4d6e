package net.mellenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.VideoView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import com.igexin.sdk.PushManager;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import net.mellenor.model.bean.EventBusBaseBean;
import net.mellenor.service.GeTuiPushService;
import net.mellenor.ui.main.activity.BannerDetailActivity;
import net.mellenor.ui.main.activity.LoginActivity;
import net.mellenor.util.SharedPreferenceUtil;
import net.mellenor.widget.SwipeRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** M1–M5: my games, the replay, failed games, appeals and their progress. */
@RunWith(RobolectricTestRunner.class)
public class GameRecordTest extends BackendTest {

    /**
     * The logged-in user, set before each test; games seeded for it show on the lists, and games
     * of other users are used to check that they do not.
     */
    private String userId;

    @Before
    public void logIn() {
        userId = Launch.loggedIn(backend, "13800138000");
    }

    @Test
    public void myGamesListTheUsersGamesAndARowPlaysItsVideo() throws Exception {
        // The returned id is the game's, used below to build the expected video path.
        String missed = backend.records.addGame(userId, "1", "小熊", false);
        backend.records.addGame(userId, "2", "小猪", true);
        // A game of a second phone's user, which must not appear on this user's list.
        backend.records.addGame(backend.userOfPhone("13900139000").get("userId").getAsString(), "1", "兔子", true);

        Activity games = myGames();
        // The games were added 小熊 then 小猪, and 小猪 is listed first, so the newest comes first; the
        // statuses follow the third argument of addGame (false shows 未抓中, true shows 抓中了).
        Loopers.waitUntil("the user's games, newest first", () ->
                Views.texts(games, R.id.tv_name).equals(Arrays.asList("小猪", "小熊"))
                        && Views.texts(games, R.id.tv_status).equals(Arrays.asList("抓中了", "未抓中")));

        clickRow(games, R.id.rl_main, "小熊");
        Activity replay = Launch.next(games);
        VideoView video = replay.findViewById(R.id.vedioview);
        // The replay plays the backend's video of that game: backend url, then videos/, then the
        // game id, then .mp4.
        assertEquals(backend.url() + "videos/" + missed + ".mp4", shadowOf(video).getVideoPath());
        // The appeal entry fl shows for the missed game, and below it is gone for the caught one.
        assertEquals(View.VISIBLE, replay.findViewById(R.id.fl).getVisibility());

        clickRow(games, R.id.rl_main, "小猪");
        assertEquals(View.GONE, Launch.next(games).findViewById(R.id.fl).getVisibility());
    }

    @Test
    public void theReplaySharesItsLinkAndTheShareResultClosesThePopup() throws Exception {
        // Both share targets must be installed before the popup is opened.
        WeChatApp.install();
        install("com.tencent.mobileqq");
        String game = backend.records.addGame(userId, "3", "小熊", true);
        Activity games = myGames();
        Loopers.waitUntil("the game", () -> Views.texts(games, R.id.tv_name).contains("小熊"));
        clickRow(games, R.id.rl_main, "小熊");
        Activity replay = Launch.next(games);
        // The expected share link carries the game's third addGame argument "3" and the game id.
        String link = "https://m.clawgame.example/share-video/3/" + game;

        PopupWindow popup = openSharePopup(replay);
        clickRow(popup.getContentView(), R.id.ll, "微信好友");
        Intent toWechat = shadowOf(application()).getNextStartedActivity();
        assertEquals("com.tencent.mm", toWechat.getComponent().getPackageName());
        assertEquals(link, toWechat.getStringExtra("webpageUrl"));
        // The popup stays open while the share is pending and after a cancelled answer; only
        // ERR_OK closes it.
        assertTrue(popup.isShowing());
        WeChatApp.answersShare(BaseResp.ErrCode.ERR_USER_CANCEL);
        assertTrue(popup.isShowing());
        WeChatApp.answersShare(BaseResp.ErrCode.ERR_OK);
        assertFalse(popup.isShowing());

        PopupWindow again = openSharePopup(replay);
        clickRow(again.getContentView(), R.id.ll, "QQ好友");
        Intent toQQ = shadowOf(application()).getNextStartedActivity();
        assertEquals("com.tencent.mobileqq", toQQ.getPackage());
        assertEquals(link, toQQ.getStringExtra("titleUrl"));
        // The second channel reports back asynchronously, so this waits rather than asserting at
        // once.
        Loopers.waitUntil("QQ's report closing the popup", () -> !again.isShowing());
    }

    @Test
    public void anAppealFromTheReplayIsSentWithItsTextAndMarksTheGame() throws Exception {
        String game = backend.records.addGame(userId, "1", "小熊", false);
        Activity games = myGames();
        Loopers.waitUntil("the game", () -> Views.texts(games, R.id.tv_status).equals(Collections.singletonList("未抓中")));
        clickRow(games, R.id.rl_main, "小熊");
        Activity replay = Launch.next(games);
        replay.findViewById(R.id.fl).performClick();
        Activity appeal = Launch.next(replay);
        // Opened from the replay, the appeal screen hides its look-back icon; opened from the
        // failed games below, it shows it.
        assertEquals(View.GONE, appeal.findViewById(R.id.icon_look_back).getVisibility());
        Loopers.waitUntil("the reasons", () -> Views.texts(appeal, R.id.tv_reason).contains("其他"));

        appeal.findViewById(R.id.tv_link).performClick();
        Intent help = shadowOf(appeal).getNextStartedActivity();
        assertEquals(BannerDetailActivity.class.getName(), help.getComponent().getClassName());
        // The help link opens the in-app web screen on that page.
        assertEquals("http://protocol.clawgame.example/#/normalproblem", help.getStringExtra("webview_url"));

        clickRow(appeal, R.id.rl, "其他");
        typeReason(appeal, "爪子没有下落");
        appeal.findViewById(R.id.tv_submit).performClick();
        Loopers.waitUntil("the appeal sent", appeal::isFinishing);

        // The reason 其他 is sent as reasonId "4", with the typed text as reasonStr.
        assertEquals("4", backend.records.appealOn(game).get("reasonId").getAsString());
        assertEquals("爪子没有下落", backend.records.appealOn(game).get("reasonStr").getAsString());
        // The row on My games changes to 处理中 without a reload, and the replay's appeal entry is
        // hidden.
        assertEquals(Collections.singletonList("处理中"), Views.texts(games, R.id.tv_status));
        assertEquals(View.GONE, replay.findViewById(R.id.fl).getVisibility());
    }

    @Test
    public void failedGamesLeadToAnAppealAfterWhichTheTipSetsUpPush() throws Exception {
        backend.records.addGame(userId, "2", "小猪", true);
        // Failed games list only missed games, so only 小熊 of these two shows.
        backend.records.addGame(userId, "1", "小熊", false);
        // the user took the phone permission away (Robolectric grants the app every permission its
        // manifest asks for, so it is taken out of those)
        PackageInfo self = shadowOf(application().getPackageManager())
                .getInternalMutablePackageInfo(application().getPackageName());
        // The requested permissions are copied, stripped of READ_PHONE_STATE, and put back, so the
        // app finds it not granted.
        List<String> permissions = new ArrayList<>(Arrays.asList(self.requestedPermissions));
        permissions.remove(Manifest.permission.READ_PHONE_STATE);
        self.requestedPermissions = permissions.toArray(new String[0]);
        Activity failed = failedGames();
        Loopers.waitUntil("the missed game only", () -> Views.texts(failed, R.id.tv_name).equals(Collections.singletonList("小熊")));

        Activity appeal = appealOfTheMissedGame(failed);
        assertEquals(View.VISIBLE, appeal.findViewById(R.id.icon_look_back).getVisibility());
        clickRow(appeal, R.id.rl, "机器没有反应");
        appeal.findViewById(R.id.tv_submit).performClick();
        Loopers.waitUntil("the appeal sent", appeal::isFinishing);

        // On the failed games list the state of the appealed row shows in icon_go.
        assertEquals(Collections.singletonList("处理中"), Views.texts(failed, R.id.icon_go));
        android.app.Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals("申诉提交成功", ((TextView) tip.findViewById(R.id.tv_title)).getText().toString());
        // No push service is started before the tip is dismissed.
        assertNull(shadowOf(application()).peekNextStartedService());
        tip.findViewById(R.id.tv_cancel).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(failed).getLastRequestedPermission();
        // Answers the app's last permission request with a grant for each of two permissions; the
        // push service starts only after that answer.
        failed.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(GeTuiPushService.class.getName(),
                shadowOf(application()).getNextStartedService().getComponent().getClassName());
        // With the service started, a push to the user's alias is accepted.
        assertTrue(PushManager.pushToAlias(userId, "{\"title\":\"申诉\",\"body\":\"已处理\"}".getBytes("UTF-8")));
    }

    @Test
    public void appealRecordsShowEachAppealWithTheStateTheServiceGaveIt() throws Exception {
        String game = backend.records.addGame(userId, "1", "小熊", false);
        Activity failed = failedGames();
        Activity appeal = appealOfTheMissedGame(failed);
        clickRow(appeal, R.id.rl, "抓到了但显示未抓中");
        appeal.findViewById(R.id.tv_submit).performClick();
        Loopers.waitUntil("the appeal sent", appeal::isFinishing);
        // The backend settles the appeal with a result text, which the appeal records then show as
        // the status.
        backend.records.settleAppeal(game, "已退还2娃币");

        failed.findViewById(R.id.tv_appeal_record).performClick();
        Activity appeals = Launch.next(failed);
        Loopers.waitUntil("the settled appeal", () -> Views.texts(appeals, R.id.tv_status).equals(Collections.singletonList("已退还2娃币")));
        assertEquals(Collections.singletonList("小熊"), Views.texts(appeals, R.id.tv_name));
    }

    @Test
    public void anAppealNeedsAReasonAndTextForOtherWhichTheServerChecks() throws Exception {
        String game = backend.records.addGame(userId, "1", "小熊", false);
        Activity appeal = appealOfTheMissedGame(failedGames());

        // Submitting with no reason chosen is refused on the screen with a toast, before anything
        // is sent.
        appeal.findViewById(R.id.tv_submit).performClick();
        assertEquals("请选择申诉原因", Views.toast());
        // Without this frame the next click is ignored.
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click per frame

        // "other" with its text typed and deleted: the server answers 40000, and the screen stays
        // with nothing sent
        clickRow(appeal, R.id.rl, "其他");
        typeReason(appeal, "爪子没有下落");
        typeReason(appeal, "");
        appeal.findViewById(R.id.tv_submit).performClick();
        // 50 rounds of idling and a 20 ms sleep give the server about one second to answer; the
        // screen must stay open in every round.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(appeal.isFinishing());
            Thread.sleep(20);
        }
        // No appeal was stored for the game, so the empty text was refused.
        assertNull(backend.records.appealOn(game));
    }

    @Test
    public void failedGamesReloadFromTheFirstPageAfterALoginInTheMiddleOfPaging() throws Exception {
        // Eleven missed games: a first page of 10 and a second of 1; adapter counts below carry
        // one extra item.
        for (int i = 1; i <= 11; i++) {
            backend.records.addGame(userId, "1", "小熊" + i, false);
        }
        Activity failed = failedGames();
        RecyclerView list = ((SwipeRecyclerView) failed.findViewById(R.id.rv)).getRecyclerView();
        Loopers.waitUntil("the first page", () -> list.getAdapter().getItemCount() == 10 + 1);
        // The token expires, so the next page request sends the screen to login.
        backend.accounts.expire("13800138000");
        list.scrollBy(0, 100000);
        Loopers.waitUntil("the login screen", () -> shadowOf(failed).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(failed).getNextStartedActivity().getComponent().getClassName());

        Launch.loggedIn(backend, "13800138000");
        Launch.comeBackTo(failed);
        // After login and coming back, the list starts again from the first page, 10 rows plus the
        // extra item.
        Loopers.waitUntil("the first page again", () -> list.getAdapter().getItemCount() == 10 + 1);
        // Scrolling back a little before scrolling to the end makes the list ask for the next page
        // again.
        list.scrollBy(0, -100);
        list.scrollBy(0, 100000);
        // 11 + 1 means each page was added once; a first page added twice would give 21 + 1.
        Loopers.waitUntil("both pages, once each", () -> list.getAdapter().getItemCount() == 11 + 1);
    }

    @Test
    public void anAppealOfAGameTheListsDoNotHoldChangesNoRow() throws Exception {
        backend.records.addGame(userId, "1", "小熊", false);
        Activity failed = failedGames();
        Activity games = myGames();
        Loopers.waitUntil("the game on both lists", () -> Views.texts(failed, R.id.tv_name).contains("小熊")
                && Views.texts(games, R.id.tv_name).contains("小熊"));
        // Both lists must be loaded so that both screens are subscribed when the event is posted.
        Faults faults = new Faults();
        EventBus.getDefault().register(faults);

        // Code 128 for a game id neither list holds; any subscriber that throws is reported to
        // faults.
        EventBus.getDefault().post(new EventBusBaseBean<>(128, "another game", ""));

        // No subscriber threw, and the row of the listed game is unchanged.
        assertEquals(Collections.emptyList(), faults.seen);
        assertEquals(Collections.singletonList("未抓中"), Views.texts(games, R.id.tv_status));
    }

    @Test
    public void anExpiredSessionSendsMyGamesToLogin() throws Exception {
        // A token the backend does not know makes the first request of My games answer with a
        // login.
        SharedPreferenceUtil.setUserToken("expired");
        Activity games = myGames();
        Loopers.waitUntil("the login screen", () -> {
            Intent next = shadowOf(games).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(LoginActivity.class.getName());
        });
    }

    /** What the bus reports of subscribers that threw. */
    public static class Faults {
        /**
         * Filled on the bus's posting thread; the tests read it right after a synchronous post.
         */
        final List<Throwable> seen = new ArrayList<>();

        @Subscribe
        public void onFault(SubscriberExceptionEvent fault) {
            seen.add(fault.throwable);
        }
    }

    // ---- the way there ----

    private Activity myGames() throws Exception {
        Activity main = Launch.launcher().get();
        main.findViewById(R.id.tv_mine).performClick();
        // The Me tab's content is added after the click, so rl2 is looked up only once it exists.
        Loopers.waitUntil("the Me tab", () -> main.findViewById(R.id.rl2) != null);
        main.findViewById(R.id.rl2).performClick();
        return Launch.next(main);
    }

    private Activity failedGames() throws Exception {
        Activity main = Launch.launcher().get();
        // Logged in, icon_wechat on the launcher opens the failed games screen.
        main.findViewById(R.id.icon_wechat).performClick();
        return Launch.next(main);
    }

    /** The appeal screen of the row 小熊 on the failed games, with the reasons loaded. */
    private static Activity appealOfTheMissedGame(Activity failed) throws Exception {
        // Waits for the rows and then for the reasons, so callers can click a reason at once.
        Loopers.waitUntil("the missed game", () -> Views.texts(failed, R.id.tv_name).contains("小熊"));
        clickRow(failed, R.id.rl_main, "小熊");
        Activity appeal = Launch.next(failed);
        Loopers.waitUntil("the reasons", () -> Views.texts(appeal, R.id.tv_reason).contains("其他"));
        return appeal;
    }

    private PopupWindow openSharePopup(Activity replay) throws Exception {
        replay.findViewById(R.id.icon_share).performClick();
        // The click shows the popup; the shadow gives the latest one shown.
        PopupWindow popup = shadowOf(application()).getLatestPopupWindow();
        Loopers.waitUntil("the share channels", () -> !views(popup.getContentView(), R.id.ll).isEmpty());
        return popup;
    }

    private static void typeReason(Activity appeal, String text) throws Exception {
        // Several et_reason views may be in the tree; only a visible one takes text, and it may
        // appear after a reason is chosen.
        Loopers.waitUntil("the text box", () -> visible(appeal.getWindow().getDecorView(), R.id.et_reason) != null);
        visible(appeal.getWindow().getDecorView(), R.id.et_reason).setText(text);
    }


    private static Application application() {
        return RuntimeEnvironment.getApplication();
    }

    private static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(application().getPackageManager()).installPackage(info);
    }

    /** Clicks the view of this id that holds a text view showing text. */
    private static void clickRow(Activity activity, int rowId, String text) {
        clickRow(activity.getWindow().getDecorView(), rowId, text);
    }

    /**
     * Clicks the first matching row in depth-first order and throws if none shows the text.
     */
    private static void clickRow(View root, int rowId, String text) {
        for (View row : views(root, rowId)) {
            if (shows(row, text)) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no row showing " + text);
    }

    /**
     * Searches the view and all its descendants, so the text can sit at any depth in the row.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns null when no view of that id is visible; a visible view of that id that is not an
     * EditText fails the cast.
     */
    private static EditText visible(View root, int id) {
        for (View view : views(root, id)) {
            if (view.getVisibility() == View.VISIBLE) {
                return (EditText) view;
            }
        }
        return null;
    }

    /**
     * Collects the root itself and every descendant with the id, in depth-first order.
     */
    private static List<View> views(View root, int id) {
        List<View> found = new ArrayList<>();
        if (root.getId() == id) {
            found.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return found;
    }
}
