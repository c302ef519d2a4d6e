/*
 * Robolectric tests drive the app's "Me" tab, settings, profile editing, invitations, sharing,
 * update offers and rules screens against the backend fixture inherited from BackendTest,
 * asserting on started intents, toasts, stored preferences and the backend's own records. Most
 * tests first log in through Launch.loggedIn, then reach a screen through meTab and opens, which
 * tap a view and collect the activity it started. Asynchronous results are awaited by polling a
 * condition with Loopers.waitUntil rather than by fixed sleeps. The private helpers at the end
 * locate views, call the invite page's JavaScript bridge and build fixture data such as a second
 * user.
 */
package net.mellenor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import dagger.internal.MembersInjectors;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import javax.inject.Provider;

import net.mellenor.app.App;
import net.mellenor.model.http.RetrofitHelper;
import net.mellenor.presenter.MainPresenter;
import net.mellenor.presenter.MainPresenter_Factory;
import net.mellenor.ui.main.activity.*;
import net.mellenor.util.SharedPreferenceUtil;
import net.mellenor.widget.ExpandLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** I, P, O, Q and R: the "Me" tab, settings, profile and avatar, invitations, the rules screens; A2 and A4. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends BackendTest {
    /**
     * Phone of the logged-in user; the expected default name 用户8000 ends in its last four digits,
     * just as the friend 13900139000 appears as 用户9000 in the invite toast.
     */
    private static final String PHONE = "13800138000";
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theMeTabShowsTheUserAndKeepsItForOtherScreens() throws Exception {
        String userId = Launch.loggedIn(backend, PHONE);
        // The balance is set on the server as the number 30, while the preference read back is the
        // string "30".
        backend.user(userId).addProperty("userBalance", 30);
        Activity main = meTab();
        // The balance and name preferences are checked only after the avatar has loaded, so the
        // user request has finished by then.
        Loopers.waitUntil("the avatar", () -> pictureLoaded(avatar(main)));
        assertEquals("30", SharedPreferenceUtil.getUserBalance());
        assertEquals("用户8000", SharedPreferenceUtil.getUserName());
        assertEquals(backend.user(userId).get("userPicUrl").getAsString(), SharedPreferenceUtil.getUserAvatar());
    }

    @Test
    public void withoutALoginOnlyTheOpenEntriesOfMeAndSettingsOpen() throws Exception {
        Activity main = Launch.launcher().get();
        Views.click(main.findViewById(R.id.tv_mine));
        assertEquals(Collections.singletonList("点击登入"), Views.texts(main, R.id.tv_name));
        // Without a session, each of these entries leads to LoginActivity instead of its own
        // screen.
        for (int entry : new int[]{R.id.iv_avatar, R.id.tv_name, R.id.tv_add_wabi, R.id.tv_invite, R.id.rl1, R.id.rl2, R.id.rl4, R.id.tv_my_address}) {
            assertEquals(LoginActivity.class, opens(main, entry).getClass());
        }
        assertEquals(NotificationActivity.class, opens(main, R.id.icon_notification).getClass());
        // The notification screen, once open, itself starts a login, so the test waits for that
        // second started activity.
        Loopers.waitUntil("the login its messages ask for", () -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        Views.click(main.findViewById(R.id.rl5));
        assertEquals("http://protocol.clawgame.example/#/normalproblem",
                shadowOf(main).getNextStartedActivity().getStringExtra("webview_url"));
        Activity settings = opens(main, R.id.tv_about);
        assertEquals(View.GONE, settings.findViewById(R.id.tv_logout).getVisibility());
        assertEquals(LoginActivity.class, opens(settings, R.id.fl).getClass());
        assertEquals(LoginActivity.class, opens(settings, R.id.fl0).getClass());
    }

    @Test
    public void loggedInEachEntryOfTheMeTabOpensItsScreen() throws Exception {
        Launch.loggedIn(backend, PHONE);
        Activity main = meTab();
        Map<Integer, Class<?>> entries = new LinkedHashMap<>();
        entries.put(R.id.iv_avatar, BigAvatarActivity.class);
        entries.put(R.id.tv_add_wabi, RechargeActivity.class);
        entries.put(R.id.tv_invite, InviteFriendActivity.class);
        entries.put(R.id.rl1, AwardListActivity.class);
        entries.put(R.id.rl2, GameRecordActivity.class);
        entries.put(R.id.rl4, InputCodeActivity.class);
        entries.put(R.id.tv_my_address, AddressActivity.class);
        for (Map.Entry<Integer, Class<?>> entry : entries.entrySet()) {
            assertEquals(entry.getValue(), opens(main, entry.getKey()).getClass());
        }
        Views.click(main.findViewById(R.id.tv_name));
        // With a session, tapping the name starts no screen at all, unlike the logged-out case
        // where it opens the login.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void theAvatarOpensFullScreenAndATouchClosesIt() throws Exception {
        Launch.loggedIn(backend, PHONE);
        Activity big = opens(meTab(), R.id.iv_avatar);
        Loopers.waitUntil("the big avatar", () -> pictureLoaded((ImageView) big.findViewById(R.id.iv_big)));
        // A single ACTION_DOWN at (10, 10) is enough to finish the full-screen avatar; no UP event
        // is sent.
        big.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertTrue(big.isFinishing());
    }

    @Test
    public void aNewNameIsSavedAndShownOnTheMeTab() throws Exception {
        String userId = Launch.loggedIn(backend, PHONE);
        Activity main = meTab();
        Activity edit = opens(opens(main, R.id.tv_about), R.id.fl);
        EditText name = edit.findViewById(R.id.et_name);
        // The edit field opens pre-filled with the current name.
        assertEquals("用户8000", name.getText().toString());
        name.setText("小熊猫");
        Views.click(edit.findViewById(R.id.tv_save));
        Loopers.waitUntil("the name saved", edit::isFinishing);
        assertEquals("修改成功", Views.toast());
        assertEquals("小熊猫", backend.user(userId).get("userName").getAsString());
        assertEquals(Collections.singletonList("小熊猫"), Views.texts(main, R.id.tv_name));
    }

    @Test
    public void anEmptyNameIsRefusedAndAnExpiredSessionLeadsToLogin() throws Exception {
        String userId = Launch.loggedIn(backend, PHONE);
        Activity edit = opens(opens(meTab(), R.id.tv_about), R.id.fl);
        EditText name = edit.findViewById(R.id.et_name);
        // A name of only spaces is refused with a toast and the screen stays open.
        name.setText("  ");
        Views.click(edit.findViewById(R.id.tv_save));
        Loopers.waitUntil("the refusal", () -> "修改失败".equals(Views.toast()));
        assertFalse(edit.isFinishing());

        // Once the session is expired on the server, the save leads to the login screen and the
        // server keeps the old name, as the last assertion checks.
        backend.accounts.expire(PHONE);
        name.setText("小熊猫");
        Views.click(edit.findViewById(R.id.tv_save));
        Loopers.waitUntil("the login screen", () -> shadowOf(edit).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
        assertEquals("用户8000", backend.user(userId).get("userName").getAsString());
    }

    @Test
    public void aPickedPictureIsUploadedAndBecomesTheAvatar() throws Exception {
        String userId = Launch.loggedIn(backend, PHONE);
        Activity main = meTab();
        Loopers.waitUntil("the avatar", () -> pictureLoaded(avatar(main)));
        // Captured so that the final wait can tell the new drawable from the old one by identity.
        Object before = avatar(main).getDrawable();
        Activity edit = opens(opens(main, R.id.tv_about), R.id.fl);
        Views.click(edit.findViewById(R.id.iv_avatar));
        Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        byte[] picture = read(new URL(backend.url() + "pictures/picked.png").openStream());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // Registering the bytes for this content URI makes the app's content resolver return the
        // picked picture when it opens the URI.
        shadowOf(app.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(picture));

        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        Loopers.waitUntil("the avatar saved", edit::isFinishing);
        String url = backend.user(userId).get("userPicUrl").getAsString();
        // The uploaded file's URL is placed under files/avatar/<userId>/ and the backend holds
        // exactly the picked bytes.
        assertTrue(url, url.startsWith(backend.url() + "files/avatar/" + userId + "/"));
        assertArrayEquals(picture, backend.profile.kept(url));
        assertEquals(url, SharedPreferenceUtil.getUserAvatar());
        Loopers.waitUntil("the new avatar on the Me tab", () -> pictureLoaded(avatar(main)) && avatar(main).getDrawable() != before);
    }

    /** Nothing in the tree asks MainPresenter for an upload token: the test does, as its caller would. */
    @Test
    public void mainUploadsTheCroppedAvatarWithAnUploadTokenFromTheServer() throws Exception {
        Launch.loggedIn(backend, PHONE);
        MainActivity main = (MainActivity) meTab();
        byte[] picture = read(new URL(backend.url() + "pictures/cropped.png").openStream());
        // The presenter is expected to upload the file at cacheDir/avatar.jpg, so the cropped
        // picture is written there before the call.
        Files.write(new File(main.getCacheDir(), "avatar.jpg").toPath(), picture);
        // Builds the presenter by hand: a no-op members injector and a provider that hands out the
        // application component's RetrofitHelper.
        MainPresenter presenter = MainPresenter_Factory.create(MembersInjectors.<MainPresenter>noOp(),
                new Provider<RetrofitHelper>() {
                    @Override
                    public RetrofitHelper get() {
                        return App.getAppComponent().retrofitHelper();
                    }
                }).get();
        presenter.attachView(main);

        presenter.getQiniuToken(SharedPreferenceUtil.getUserToken());
        // Done once the stored avatar URL points into the backend's files area, whose bytes are
        // then compared with the cropped picture.
        Loopers.waitUntil("the upload", () -> SharedPreferenceUtil.getUserAvatar().startsWith(backend.url() + "files/"));
        assertArrayEquals(picture, backend.profile.kept(SharedPreferenceUtil.getUserAvatar()));
    }

    @Test
    public void settingsOpenTheAddressesAndTheRulesAndProtocolPages() throws Exception {
        Launch.loggedIn(backend, PHONE);
        Activity settings = opens(meTab(), R.id.tv_about);
        assertEquals(Collections.singletonList("2.2.5"), Views.texts(settings, R.id.tv_version));
        Activity addresses = opens(settings, R.id.fl0);
        assertEquals(AddressActivity.class, addresses.getClass());
        // getBooleanExtra defaults to true here, so a false result shows the settings screen put
        // address_type=false explicitly.
        assertFalse(addresses.getIntent().getBooleanExtra("address_type", true));
        Views.click(settings.findViewById(R.id.fl1));
        assertEquals("http://protocol.example/#/rules", shadowOf(settings).getNextStartedActivity().getStringExtra("webview_url"));
        Views.click(settings.findViewById(R.id.fl3));
        assertEquals("http://protocol.example/#/protocol", shadowOf(settings).getNextStartedActivity().getStringExtra("webview_url"));
    }

    @Test
    public void loggingOutEndsTheSessionHereOnTheServerAndInTheChat() throws Exception {
        Launch.loggedIn(backend, PHONE);
        String token = SharedPreferenceUtil.getUserToken();
        // A chat login is made first so that the logout has a chat session to end.
        NIMClient.getService(AuthService.class).login(new LoginInfo("im13800138000", "imtoken"));
        Activity main = meTab();
        Activity settings = opens(main, R.id.tv_about);

        Views.click(settings.findViewById(R.id.tv_logout));
        Loopers.waitUntil("the logout", settings::isFinishing);
        assertEquals("退出成功", Views.toast());
        // The old token must no longer be held by the server, and both token and user id are
        // cleared locally.
        assertFalse(backend.profile.holdsSession(token));
        assertNull(SharedPreferenceUtil.getUserToken());
        assertNull(SharedPreferenceUtil.getUserId());
        assertEquals(Collections.singletonList("点击登入"), Views.texts(main, R.id.tv_name));
        AtomicInteger chat = new AtomicInteger();
        // After logout, entering a chat room should fail: success records 200 and a failure
        // records its code, so only a 403 ends the wait, and an exception leaves the counter at 0.
        NIMClient.getService(ChatRoomService.class).enterChatRoomEx(new EnterChatRoomData("im1"), 1)
                .setCallback(new RequestCallback<EnterChatRoomResultData>() {
                    public void onSuccess(EnterChatRoomResultData param) {
                        chat.set(200);
                    }

                    public void onFailed(int code) {
                        chat.set(code);
                    }

                    public void onException(Throwable exception) {
                    }
                });
        Loopers.waitUntil("the chat's answer", () -> chat.get() == 403);
    }

    @Test
    public void aFriendsInviteCodeGivesFreeTries() throws Exception {
        // The friend's id and code are read from the backend before this user logs in.
        Friend friend = new Friend("13900139000");
        String userId = Launch.loggedIn(backend, PHONE);
        Activity input = opens(meTab(), R.id.rl4);
        submitCode(input, friend.code);
        Loopers.waitUntil("the code accepted", input::isFinishing);
        assertEquals("接受用户9000的邀请，获得5次免费机会", Views.toast());
        assertEquals(friend.userId, backend.profile.inviterOf(userId));
        // The toast names five free tries and the count reaches 6, so this account held one try
        // before the code was accepted.
        assertEquals(6, backend.user(userId).get("userTrialTimes").getAsInt());
    }

    @Test
    public void unknownOwnAndSecondInviteCodesAreRefused() throws Exception {
        Friend first = new Friend("13900139000");
        Friend second = new Friend("13700137000");
        String userId = Launch.loggedIn(backend, PHONE);
        Activity main = meTab();
        Activity input = opens(main, R.id.rl4);
        // Each refusal is checked in turn on the same screen: empty code, unknown code, then the
        // user's own code; each must produce its toast.
        for (String[] refused : new String[][]{{"", "请输入邀请码"}, {"NOPE", "邀请码不存在"},
                {SharedPreferenceUtil.getInviteCode(), "不能使用自己的邀请码"}}) {
            submitCode(input, refused[0]);
            Loopers.waitUntil(refused[1], () -> refused[1].equals(Views.toast()));
        }
        assertFalse(input.isFinishing());
        submitCode(input, first.code);
        Loopers.waitUntil("the first code accepted", input::isFinishing);

        Activity again = opens(main, R.id.rl4);
        // A second valid code from another friend is refused once a code has been used, and the
        // recorded inviter stays the first friend.
        submitCode(again, second.code);
        Loopers.waitUntil("the second code refused", () -> "你已经使用过邀请码了".equals(Views.toast()));
        assertFalse(again.isFinishing());
        assertEquals(first.userId, backend.profile.inviterOf(userId));
    }

    @Test
    public void theInvitePageSharesTheInviteLinkThroughTheChosenApp() throws Exception {
        // WeChat and Weibo are registered as installed before launch; the shares below are
        // expected to go to them.
        WeChatApp.install();
        install("com.sina.weibo");
        String userId = Launch.loggedIn(backend, PHONE);
        String code = SharedPreferenceUtil.getInviteCode();
        Activity invite = opens(meTab(), R.id.tv_invite);
        WebView page = invite.findViewById(R.id.webview);
        // The token parameter joins a prefix, the user id and the token with "_&&_" and is
        // URL-encoded in UTF-8, so each "&&" is sent as "%26%26".
        assertEquals("https://protocol.clawgame.example/#/invitefriend?code=" + code + "&token="
                        + URLEncoder.encode("USERTOKEN_&&_" + userId + "_&&_" + SharedPreferenceUtil.getUserToken(), "UTF-8"),
                shadowOf(page).getLastLoadedUrl());
        // The share popup needs the page's share texts, read from the invite activity's
        // myHttpResponse field, so the test waits for that field to be filled.
        Loopers.waitUntil("the share texts", () -> PaymentTest.field(invite, "myHttpResponse") != null);
        String link = "http://protocol.clawgame.example/#/invite?userName=用户8000&&code=" + code;

        PopupWindow popup = showPopupWindow(page);
        assertEquals(Collections.singletonList("邀请好友"), texts(popup.getContentView(), R.id.tv_pay_way));
        assertEquals(Arrays.asList("微信好友", "微信朋友圈", "QQ好友", "QQ空间", "微博"), texts(popup.getContentView(), R.id.tv_name));
        clickChannel(popup, "微信好友");
        Intent toWechat = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm", toWechat.getComponent().getPackageName());
        assertEquals(link, toWechat.getStringExtra("webpageUrl"));
        assertEquals("来抓娃娃吧", toWechat.getStringExtra("title"));
        // Choosing a channel closes the popup right away for WeChat.
        assertFalse(popup.isShowing());

        PopupWindow again = showPopupWindow(page);
        clickChannel(again, "微博");
        Intent toWeibo = shadowOf(app).getNextStartedActivity();
        assertEquals("com.sina.weibo", toWeibo.getPackage());
        assertEquals(link, toWeibo.getStringExtra("url"));
        // For Weibo the popup closes only later, so this is awaited rather than asserted at once.
        Loopers.waitUntil("Weibo's report closing the popup", () -> !again.isShowing());

        PopupWindow third = showPopupWindow(page);
        // A failed WeChat share answer still closes the popup.
        WeChatApp.answersShare(BaseResp.ErrCode.ERR_SENT_FAILED);
        assertFalse(third.isShowing());
    }

    @Test
    public void theInvitePagesShareButtonWaitsForTheShareTexts() throws Exception {
        Launch.loggedIn(backend, PHONE);
        Activity main = meTab();
        // With the backend down before the invite screen opens, the share texts never arrive.
        backend.down = true;
        Activity invite = opens(main, R.id.tv_invite);

        callShowPopupWindow(invite.findViewById(R.id.webview));

        // Calling the bridge then shows no popup and does not finish the screen.
        assertNull(shadowOf(app).getLatestPopupWindow());
        assertFalse(invite.isFinishing());
    }

    @Test
    public void aNewerVersionIsDownloadedFromTheServerAndHandedToTheInstaller() throws Exception {
        byte[] apk = "placeholder apk".getBytes("UTF-8");
        // Offering versionCode + 1 makes the server's version newer than the installed one; the
        // last argument is false here and true for the forced offer in the next test.
        backend.home.offerUpdate(appVersion() + 1, "2.2.6", backend.profile.keep("apk/app-2.2.6.apk", apk), false);
        Activity main = Launch.launcher().get();
        Loopers.waitUntil("the update offer", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("发现新版本 2.2.6", ((TextView) offer.findViewById(R.id.alertTitle)).getText().toString());

        Views.click(offer.getButton(DialogInterface.BUTTON_POSITIVE));
        Loopers.waitUntil("the installer", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("net.mellenor.fileprovider", install.getData().getAuthority());
        // The installer gets a content URI from the app's file provider with read permission
        // granted.
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // left open: closing a provider's stream needs java.io opened to Robolectric
        assertArrayEquals(apk, app.getContentResolver().openInputStream(install.getData()).readAllBytes());
    }

    @Test
    public void theAppsOwnVersionIsNotOfferedAndAForcedUpdateCannotBePutOff() throws Exception {
        // The same one-byte file serves both offers below.
        String apk = backend.profile.keep("apk/app.apk", new byte[]{1});
        backend.home.offerUpdate(appVersion(), "2.2.5", apk, false);
        Launch.launcher();
        // Fifty rounds of idling the main looper and sleeping 20 ms give at least one second in
        // which an offer of the app's own versionCode must produce no dialog.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(ShadowDialog.getLatestDialog());
            Thread.sleep(20);
        }

        backend.home.offerUpdate(appVersion() + 1, "2.2.6", apk, true);
        Launch.launcher();
        Loopers.waitUntil("the forced update", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        // A forced update dialog cannot be cancelled and hides its negative button.
        assertFalse(shadowOf(offer).isCancelable());
        assertEquals(View.GONE, offer.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
    }

    @Test
    public void theRulesOpenOneSectionAtATime() throws Exception {
        Activity rules = Robolectric.buildActivity(RuleActivity.class, new Intent(app, RuleActivity.class)).setup().get();
        ExpandLayout[] sections = {rules.findViewById(R.id.expandLayout), rules.findViewById(R.id.expandLayout2),
                rules.findViewById(R.id.expandLayout3)};
        // All three sections start collapsed at height 0.
        assertEquals(Arrays.asList(0, 0, 0), heights(sections));
        Views.click(rules.findViewById(R.id.tv_toggle2));
        // Advances the main looper clock by 400 ms so work the toggle posted with a delay runs
        // before heights are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(heights(sections).get(1) > 0);
        // Opening the second section leaves the first and third at height 0.
        assertEquals(Arrays.asList(0, 0), Arrays.asList(heights(sections).get(0), heights(sections).get(2)));
        // A second tap on the same toggle collapses it again.
        Views.click(rules.findViewById(R.id.tv_toggle2));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(Arrays.asList(0, 0, 0), heights(sections));
    }

    @Test
    public void thePlayRulesScreenShowsTheRulesPage() throws Exception {
        Activity rules = Robolectric.buildActivity(PlayRuleActivity.class, new Intent(app, PlayRuleActivity.class)).setup().get();
        assertEquals("http://protocol.example/#/rules", shadowOf((WebView) rules.findViewById(R.id.webview)).getLastLoadedUrl());
        Views.click(rules.findViewById(R.id.icon_back));
        assertTrue(rules.isFinishing());
    }

    // ---- the way there ----

    /** The "Me" tab with the user loaded. */
    private static Activity meTab() throws Exception {
        Activity main = Launch.launcher().get();
        Views.click(main.findViewById(R.id.tv_mine));
        // Waits for the default name 用户8000, so callers get a tab already filled with the user's
        // data; a test that renames the user must call this first.
        Loopers.waitUntil("the user's name", () -> Views.texts(main, R.id.tv_name).contains("用户8000"));
        return main;
    }

    /** Taps the view of this id and returns the screen it opened. */
    private static Activity opens(Activity from, int id) throws Exception {
        Views.click(from.findViewById(id));
        return Launch.next(from);
    }

    /**
     * Types the code, which may be empty, and taps submit; the outcome is read from toasts or
     * finishing by the caller.
     */
    private static void submitCode(Activity input, String code) {
        ((EditText) input.findViewById(R.id.et_code)).setText(code);
        Views.click(input.findViewById(R.id.tv_submit));
    }

    /** What the page does on its share button: android.showPopupWindow(), on the WebView's bridge thread. */
    private PopupWindow showPopupWindow(WebView page) throws Exception {
        // After the bridge call and the looper idle, the latest popup must already be showing; its
        // channel rows may appear later, hence the wait.
        callShowPopupWindow(page);
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        Loopers.waitUntil("the share channels", () -> !Views.shown(popup.getContentView(), R.id.ll).isEmpty());
        return popup;
    }

    private static void callShowPopupWindow(WebView page) throws Exception {
        Object android = shadowOf(page).getJavascriptInterface("android");
        Method method = android.getClass().getMethod("showPopupWindow");
        assertTrue(method.isAnnotationPresent(JavascriptInterface.class));
        AtomicReference<Throwable> failed = new AtomicReference<>();
        Thread bridge = new Thread(() -> {
            try {
                method.invoke(android);
            } catch (Throwable e) {
                failed.set(e);
            }
        });
        bridge.start();
        // join waits for the bridge thread, so failed is read only after the call has returned or
        // thrown.
        bridge.join();
        if (failed.get() != null) {
            throw new AssertionError(failed.get());
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps the first shown channel row whose tv_name texts contain the name; a missing channel
     * fails the test instead of tapping nothing.
     */
    private static void clickChannel(PopupWindow popup, String name) {
        for (View channel : Views.shown(popup.getContentView(), R.id.ll)) {
            if (texts(channel, R.id.tv_name).contains(name)) {
                Views.click(channel);
                return;
            }
        }
        throw new AssertionError("no channel " + name);
    }

    /**
     * Collects the text of each shown view with this id under root, in the order Views.shown
     * returns them; each such view must be a TextView or the cast fails.
     */
    private static List<String> texts(View root, int id) {
        List<String> texts = new ArrayList<>();
        for (View view : Views.shown(root, id)) {
            texts.add(((TextView) view).getText().toString());
        }
        return texts;
    }

    private static ImageView avatar(Activity main) {
        return main.findViewById(R.id.iv_avatar);
    }

    /** A picture Glide loaded, not the placeholder of the layout. */
    private static boolean pictureLoaded(ImageView view) {
        // A null drawable counts as not loaded; otherwise the shadow's recorded resource id must
        // differ from default_avatar.
        return view.getDrawable() != null && shadowOf(view.getDrawable()).getCreatedFromResId() != R.drawable.default_avatar;
    }

    /**
     * Heights in the order of the array, so index 1 is the second section.
     */
    private static List<Integer> heights(ExpandLayout[] sections) {
        List<Integer> heights = new ArrayList<>();
        for (ExpandLayout section : sections) {
            heights.add(section.getHeight());
        }
        return heights;
    }

    /**
     * The installed versionCode, used as the base for equal and newer update offers.
     */
    private int appVersion() throws Exception {
        return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
    }

    private void install(String packageName) {
        // A bare PackageInfo with only the package name is enough for the shadow package manager
        // to list the package as installed.
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private static byte[] read(InputStream in) throws Exception {
        // try-with-resources closes the stream even when readAllBytes throws.
        try (InputStream stream = in) {
            return stream.readAllBytes();
        }
    }

    /** Another user of the backend: its id and invite code. */
    private class Friend {
        final String userId;
        final String code;

        Friend(String phone) {
            // Both values come from the backend user found by this phone number, fetched once per
            // field.
            userId = backend.userOfPhone(phone).get("userId").getAsString();
            code = backend.userOfPhone(phone).get("inviteCode").getAsString();
        }
    }
}
