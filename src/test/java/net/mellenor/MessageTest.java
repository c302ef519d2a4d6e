/*
 * Covers the notification centre, its message tabs and push notifications, through the real
 * screens. logIn stores a session before each test; messages are added to backend.messages with
 * user, type, title, body, the action number that chooses the screen a tap opens, and an optional
 * picture. notifications walks main, the Me tab and its icon to the centre, and row finds a shown
 * row by the text of any TextView inside it. The push tests first register push by filing an
 * appeal, then deliver sends to the user's alias, runs GeTuiIntentService by hand and reads the
 * NotificationManager shadow.
 */
package net.mellenor;

import static net.mellenor.Views.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.igexin.sdk.PushManager;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;

import net.mellenor.service.GeTuiIntentService;
import net.mellenor.ui.main.activity.AppealRecordActivity;
import net.mellenor.ui.main.activity.AwardListActivity;
import net.mellenor.ui.main.activity.BannerDetailActivity;
import net.mellenor.ui.main.activity.InviteFriendActivity;
import net.mellenor.ui.main.activity.LoginActivity;
import net.mellenor.ui.main.activity.NotificationActivity;
import net.mellenor.ui.main.fragment.CenterMessageFragment;
import net.mellenor.ui.main.fragment.CenterMessageSecondFragment;
import net.mellenor.util.SharedPreferenceUtil;
import net.mellenor.widget.SwipeRecyclerView;
import net.mellenor.widget.WechatDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** N1, N2, S1: the notification centre, the typed messages and push notifications. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest extends BackendTest {
    /**
     * The logged-in user's id: the addressee of the messages and the alias pushes go to.
     */
    private String userId;

    @Before
    public void logIn() {
        userId = Launch.loggedIn(backend, "13800138000");
    }

    @Test
    public void notificationCentreCountsUnreadMessagesAndOpensTheirTabOrAPage() throws Exception {
        // Two appeal messages for this user, a shipping message for another phone's user that must
        // not be counted, and a system message with a page.
        backend.messages.addMessage(userId, 2, "申诉结果", "已退还2娃币", 4);
        backend.messages.addMessage(userId, 2, "申诉结果", "已退还1娃币", 4);
        backend.messages.addMessage(backend.userOfPhone("13900139000").get("userId").getAsString(), 1, "已发货", "小熊", 5);
        backend.messages.addSystemMessage("新机器上线", "周末抓娃娃", backend.url() + "pages/news");
        Activity centre = notifications(Launch.launcher().get());
        Loopers.waitUntil("counts and the system message",
                () -> Views.texts(centre, R.id.tv_title).size() == 4);
        // The three categories come in a fixed order, then the system message.
        assertEquals(Arrays.asList("发货通知", "申诉通知", "奖励通知", "新机器上线"), Views.texts(centre, R.id.tv_title));
        // Only appeals show a count, two; the other user's shipping message adds nothing.
        assertEquals(Collections.singletonList("2"), Views.texts(centre, R.id.tv_count));

        click(row(centre, R.id.rl, "申诉通知"));
        Activity appeals = Launch.next(centre);
        // The appeal row opens the tabs screen on its second page, index 1.
        assertEquals(1, ((ViewPager) appeals.findViewById(R.id.viewPager)).getCurrentItem());

        click(row(centre, R.id.ll, "新机器上线"));
        Intent page = shadowOf(centre).getNextStartedActivity();
        assertEquals(BannerDetailActivity.class.getName(), page.getComponent().getClassName());
        // The system message's page reaches BannerDetailActivity as the webview_url extra.
        assertEquals(backend.url() + "pages/news", page.getStringExtra("webview_url"));

        click(centre.findViewById(R.id.icon_wechat));
        assertTrue(ShadowDialog.getLatestDialog() instanceof WechatDialog);
    }

    @Test
    public void aSystemMessageWithoutAPageOpensNothingAndAnExpiredSessionGoesToLogin() throws Exception {
        // An empty page: the row shows no link and its tap opens nothing.
        backend.messages.addSystemMessage("维护通知", "今晚维护", "");
        Activity main = Launch.launcher().get();
        Activity centre = notifications(main);
        Loopers.waitUntil("the counts and the system message", () -> Views.texts(centre, R.id.tv_title).size() == 4);
        // The fourth title is the system message.
        assertEquals(Arrays.asList("发货通知", "申诉通知", "奖励通知"), Views.texts(centre, R.id.tv_title).subList(0, 3));
        // No typed messages, so no category shows a count.
        assertEquals(Collections.emptyList(), Views.texts(centre, R.id.tv_count));
        assertEquals(View.GONE, row(centre, R.id.ll, "维护通知").findViewById(R.id.ll_detail).getVisibility());
        click(row(centre, R.id.ll, "维护通知"));
        assertNull(shadowOf(centre).getNextStartedActivity());

        // A token the backend doesn't know; reopening the centre must start login.
        SharedPreferenceUtil.setUserToken("expired");
        Activity again = notifications(main);
        // Other screens may be queued first, so this polls until the next one is LoginActivity.
        Loopers.waitUntil("the login screen", () -> {
            Intent next = shadowOf(again).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(LoginActivity.class.getName());
        });
    }

    @Test
    public void eachTabListsItsMessagesWhoseActionsOpenTheirScreensAndReadingClearsTheCounts() throws Exception {
        // One message per type; only the shipping one has a picture.
        backend.messages.addMessage(userId, 1, "已发货", "小熊已发出", 5, backend.url() + "pictures/product1.png");
        backend.messages.addMessage(userId, 2, "申诉结果", "已退还2娃币", 4);
        backend.messages.addMessage(userId, 3, "邀请奖励", "好友已注册", 3);
        Activity main = Launch.launcher().get();
        Activity centre = notifications(main);
        Loopers.waitUntil("three counts", () -> Views.texts(centre, R.id.tv_count).size() == 3);
        click(row(centre, R.id.rl, "发货通知"));
        Activity tabs = Launch.next(centre);

        Loopers.waitUntil("the shipping message", () -> Views.texts(tabs, R.id.tv_content).contains("小熊已发出"));
        View shipped = row(tabs, R.id.rl, "已发货");
        // The picture URL gives one picture in rv_picture.
        assertEquals(1, ((ViewGroup) shipped.findViewById(R.id.rv_picture)).getChildCount());
        click(shipped);
        // Actions 5, 4 and 3 open the awards, appeal records and invite screens in turn.
        assertEquals(AwardListActivity.class, Launch.next(tabs).getClass());

        // The tab layout's first child is the strip of tab views: 0 shipping, 1 appeals, 2
        // rewards.
        ViewGroup strip = (ViewGroup) ((ViewGroup) tabs.findViewById(R.id.tabLayout)).getChildAt(0);
        assertEquals("申诉", ((TextView) strip.getChildAt(1)).getText().toString());
        click(strip.getChildAt(1));
        Loopers.waitUntil("the appeal message", () -> Views.texts(tabs, R.id.tv_content).contains("已退还2娃币"));
        click(row(tabs, R.id.rl, "申诉结果"));
        assertEquals(AppealRecordActivity.class, Launch.next(tabs).getClass());

        click(strip.getChildAt(2));
        Loopers.waitUntil("the reward message", () -> Views.texts(tabs, R.id.tv_content).contains("好友已注册"));
        click(row(tabs, R.id.rl, "邀请奖励"));
        assertEquals(InviteFriendActivity.class, Launch.next(tabs).getClass());

        Activity reopened = notifications(main);
        Loopers.waitUntil("the categories", () -> Views.texts(reopened, R.id.tv_title).size() == 3);
        // Reading each tab cleared its count.
        assertEquals(Collections.emptyList(), Views.texts(reopened, R.id.tv_count));
    }

    @Test
    public void anEmptyTabShowsNoRowsAndStopsPagingAndAnActionWithoutAScreenOpensNothing() throws Exception {
        // Action 1 opens no screen, so tapping this row starts nothing.
        backend.messages.addMessage(userId, 1, "系统提示", "欢迎", 1);
        Activity tabs = Launch.next(tapFirstCount(notifications(Launch.launcher().get())));
        Loopers.waitUntil("the message", () -> Views.texts(tabs, R.id.tv_content).contains("欢迎"));
        // With no picture, the picture row is gone.
        assertEquals(View.GONE, row(tabs, R.id.rl, "系统提示").findViewById(R.id.rv_picture).getVisibility());
        click(row(tabs, R.id.rl, "系统提示"));
        assertNull(shadowOf(tabs).getNextStartedActivity());

        // the appeals tab, built beside the first, got an empty page: the footer says no more
        View appeals = null;
        // The appeals fragment is built beside the first tab even though its tab was not opened.
        for (Fragment fragment : ((FragmentActivity) tabs).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CenterMessageSecondFragment) {
                appeals = fragment.getView();
            }
        }
        // A final copy of appeals, which the lambda needs.
        View empty = appeals;
        // The footer appears once an empty page has been loaded.
        Loopers.waitUntil("the empty page", () -> !Views.shown(empty, R.id.footer_view).isEmpty());
        assertEquals(Collections.emptyList(), Views.shown(empty, R.id.rl));
    }

    @Test
    public void aTabAsksAgainForAPageThatFailedAndPagesOnAfterItsViewIsBuiltAgain() throws Exception {
        // 25 messages fill two pages of 10 and part of a third; the list holds one more item than
        // messages, the footer, so a first page is 10 + 1.
        for (int i = 1; i <= 25; i++) {
            backend.messages.addMessage(userId, 1, "已发货", "包裹" + i, 5);
        }
        Activity tabs = Launch.next(tapFirstCount(notifications(Launch.launcher().get())));
        SwipeRecyclerView pages = shippingTab(tabs);
        RecyclerView list = pages.getRecyclerView();
        // The first page alone, before any scroll.
        Loopers.waitUntil("the first page", () -> list.getAdapter().getItemCount() == 10 + 1);

        // After one failed load and a second scroll, the tab asks again for the page that failed.
        loadMoreFailsThenScrollAgain(pages);
        Loopers.waitUntil("the second page", () -> list.getAdapter().getItemCount() == 20 + 1);

        // two tabs away, the shipping tab's view is destroyed; back on it, it is built again
        ViewGroup strip = (ViewGroup) ((ViewGroup) tabs.findViewById(R.id.tabLayout)).getChildAt(0);
        click(strip.getChildAt(1));
        click(strip.getChildAt(2));
        click(strip.getChildAt(0));
        RecyclerView rebuilt = shippingTab(tabs).getRecyclerView();
        // A new RecyclerView shows the fragment's view was destroyed and built again.
        assertTrue(rebuilt != list);
        Loopers.waitUntil("the first page again", () -> rebuilt.getAdapter().getItemCount() == 10 + 1);
        // Up, then far down, reaches the end of the rebuilt list and asks for the next page.
        rebuilt.scrollBy(0, -100);
        rebuilt.scrollBy(0, 100000);
        // Paging works again after the rebuild: the second page comes again.
        Loopers.waitUntil("the second page again", () -> rebuilt.getAdapter().getItemCount() == 20 + 1);
    }

    @Test
    public void aPushedMessageShowsANotificationWhoseTapOpensTheScreenItNames() throws Exception {
        registerPushAsAnAppealDoes();
        // Action 5 is the same number that opens the awards screen from a message row.
        Notification notification = push("{\"title\":\"奖品已发货\",\"body\":\"小熊已发出\",\"action\":5}");
        assertEquals("奖品已发货", shadowOf(notification).getContentTitle().toString());
        assertEquals("小熊已发出", shadowOf(notification).getContentText().toString());

        notification.contentIntent.send();
        Intent opened = opened();
        assertEquals(AwardListActivity.class.getName(), opened.getComponent().getClassName());
        // The awards screen must start with the intent the notification sent.
        Robolectric.buildActivity(AwardListActivity.class, opened).setup();
    }

    @Test
    public void aPushWithoutTitleGetsTheAppsNameAndOpensTheCentreWhileABrokenOneShowsNothing() throws Exception {
        registerPushAsAnAppealDoes();
        Notification notification = push("{\"body\":\"有新消息\"}");
        // With no title, the notification shows the app's name; with no action, its tap opens the
        // notification centre.
        assertEquals("哇叽哇叽", shadowOf(notification).getContentTitle().toString());
        notification.contentIntent.send();
        assertEquals(NotificationActivity.class.getName(), opened().getComponent().getClassName());

        // Cleared first, so the count below only sees what the broken payload made.
        manager().cancelAll();
        deliver("not json");
        // A payload that is not JSON shows no notification.
        assertEquals(0, shadowOf(manager()).size());
    }

    // ---- the way there ----

    /** The Me tab's notification icon, then the notification centre it opens. */
    private static Activity notifications(Activity main) throws Exception {
        click(main.findViewById(R.id.tv_mine));
        // The Me tab is built only after the tap, so the icon is null until the looper has run.
        Loopers.waitUntil("the Me tab", () -> main.findViewById(R.id.icon_notification) != null);
        click(main.findViewById(R.id.icon_notification));
        return Launch.next(main);
    }

    private static Activity tapFirstCount(Activity centre) throws Exception {
        // Three titles means no system message, so this fits only tests that add none.
        Loopers.waitUntil("the counts", () -> Views.texts(centre, R.id.tv_title).size() == 3);
        click(row(centre, R.id.rl, "发货通知"));
        // The tabs screen started by the tap is left for the caller's Launch.next to take.
        return centre;
    }

    /** The list of the shipping tab, in the view its fragment has now. */
    private static SwipeRecyclerView shippingTab(Activity tabs) {
        for (Fragment fragment : ((FragmentActivity) tabs).getSupportFragmentManager().getFragments()) {
            // A fragment whose view was destroyed has a null view, so this takes the shipping
            // fragment's current view.
            if (fragment instanceof CenterMessageFragment && fragment.getView() != null) {
                return fragment.getView().findViewById(R.id.srv);
            }
        }
        throw new AssertionError("no shipping tab");
    }

    /** The shown view of this id that holds a text view showing text. */
    private static View row(Activity activity, int id, String text) {
        // Views.shown gives the shown views with this id; the first whose subtree shows the text
        // wins.
        for (View row : Views.shown(activity, id)) {
            if (shows(row, text)) {
                return row;
            }
        }
        throw new AssertionError("no row showing " + text);
    }

    /**
     * Depth-first: the view's own text, then each child's subtree; a view that isn't a ViewGroup
     * has no children to check.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Push is set up where the program sets it up: after an appeal on a failed game, the failed
     * games screen (MainActivity's icon_wechat) registers GeTuiIntentService for the user's alias,
     * the permissions being granted.
     */
    private void registerPushAsAnAppealDoes() throws Exception {
        // a fresh install: no alias bound yet (the stand-in's state outlives a test)
        Field alias = PushManager.class.getDeclaredField("alias");
        alias.setAccessible(true);
        alias.set(PushManager.getInstance(), null);
        // A game with false, which the failed games screen lists.
        backend.records.addGame(userId, "1", "小熊", false);
        Activity main = Launch.launcher().get();
        // main's icon_wechat opens the failed games screen.
        click(main.findViewById(R.id.icon_wechat));
        Activity failed = Launch.next(main);
        Loopers.waitUntil("the missed game", () -> Views.texts(failed, R.id.tv_name).contains("小熊"));
        click(row(failed, R.id.rl_main, "小熊"));
        Activity appeal = Launch.next(failed);
        Loopers.waitUntil("the reasons", () -> Views.texts(appeal, R.id.tv_reason).contains("机器没有反应"));
        // Choosing a reason before tapping submit; the appeal screen finishes when the appeal is
        // sent.
        click(row(appeal, R.id.rl, "机器没有反应"));
        click(appeal.findViewById(R.id.tv_submit));
        Loopers.waitUntil("the appeal sent", appeal::isFinishing);
    }

    /** The push server's part: the payload to the user's alias; then the notification shown. */
    private Notification push(String payload) throws Exception {
        // Exactly one notification for one delivery.
        deliver(payload);
        assertEquals(1, shadowOf(manager()).size());
        return shadowOf(manager()).getNotification(0);
    }

    /** Pushes the payload, then runs the intent service the push started, as Android would. */
    private void deliver(String payload) throws Exception {
        // The push must be accepted for userId's alias, which registerPushAsAnAppealDoes bound.
        assertTrue(PushManager.pushToAlias(userId, payload.getBytes("UTF-8")));
        Intent started;
        // Other services may have been started first, so this skips them until it takes
        // GeTuiIntentService's intent.
        do {
            started = shadowOf(application()).getNextStartedService();
        } while (!started.getComponent().getClassName().equals(GeTuiIntentService.class.getName()));
        // Robolectric doesn't run started services, so this creates it and delivers the start
        // command with start id 1.
        GeTuiIntentService service = Robolectric.buildService(GeTuiIntentService.class, started)
                .create().startCommand(0, 1).get();
        // The service stops itself once it has handled the message, so the notification is in
        // place after this.
        Loopers.waitUntil("the message handled", () -> shadowOf(service).isStoppedBySelf());
    }

    /** The activity the notification's tap started, once its broadcast was delivered. */
    private static Intent opened() throws Exception {
        // The tap's PendingIntent starts its activity from the application, so the start is queued
        // there, not on any activity.
        Loopers.waitUntil("the screen", () -> shadowOf(application()).peekNextStartedActivity() != null);
        return shadowOf(application()).getNextStartedActivity();
    }

    private static NotificationManager manager() {
        return (NotificationManager) application().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static Application application() {
        return RuntimeEnvironment.getApplication();
    }
}
