/*
 * Drives the login flows through the real screens against the backend fixture the tests inherit
 * from BackendTest: phone and texted code, WeChat's answer, QQ's result, binding a phone to a QQ
 * account, and a stale session. Each test opens screens with Launch and polls with
 * Loopers.waitUntil, because replies reach the screens only after the main looper runs. The
 * helpers chain the steps: openLogin goes launcher, Me tab, name, login screen, and confirmPhone
 * types PHONE and returns the code screen. Two pieces of state outlive a test and are reset around
 * each one: PushManager's alias before it, RxJava's scheduler hooks after it.
 */
package net.mellenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static net.mellenor.Views.toast;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.MotionEvent;
import android.widget.EditText;

import com.igexin.sdk.PushManager;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import net.mellenor.ui.main.activity.CodeActivity;
import net.mellenor.ui.main.activity.GameRecordActivity;
import net.mellenor.ui.main.activity.LoginActivity;
import net.mellenor.util.SharedPreferenceUtil;
import net.mellenor.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Login by phone code, WeChat and QQ; binding a phone to such an account; an expired session. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends BackendTest {
    /**
     * The one number every phone step types; backend.accounts counts the texts and holds the code
     * per number, so the assertions read them by it.
     */
    private static final String PHONE = "13800138000";
    private final Application app = RuntimeEnvironment.getApplication();
    private Activity main;
    /**
     * Reflective handle on PushManager's private alias, so a test can read which alias a login
     * bound.
     */
    private Field pushAlias;

    /**
     * The instance from getInstance is shared by all tests, so an alias bound by an earlier test
     * would otherwise satisfy this test's alias checks.
     */
    @Before
    public void freshPushAlias() throws Exception {
        pushAlias = PushManager.class.getDeclaredField("alias");
        pushAlias.setAccessible(true);
        pushAlias.set(PushManager.getInstance(), null);
    }

    /**
     * RxJavaPlugins.reset drops every hook, including the computation handler the first test
     * installs; without it, later tests' timers would wait on a test clock no one advances.
     */
    @After
    public void realClock() {
        RxJavaPlugins.reset();
    }

    @Test
    public void phoneLoginWithTheTextedCodeKeepsTheSession() throws Exception {
        // With the computation scheduler swapped for this TestScheduler, the resend countdown
        // moves only when the test advances it.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        Activity login = openLogin();
        click(login, R.id.tv_dis);
        Activity code = confirmPhone(login);
        // One text after confirming; later counts tell a resend from a touch that asked for
        // nothing.
        assertEquals(1, backend.accounts.textsTo(PHONE));

        // The countdown runs on Rx's computation clock, here a test clock, a second at a time.
        Loopers.waitUntil("59s", () -> Views.texts(code, R.id.tv_repeat).contains("59s") || tick(clock));
        // A touch while the countdown runs; the count of two asserted after login shows it sent
        // nothing.
        touchCodeField(code);
        // From 59s, another 59 seconds ends the countdown, so the resend prompt appears.
        clock.advanceTimeBy(59, TimeUnit.SECONDS);
        Loopers.waitUntil("the resend prompt", () -> Views.texts(code, R.id.tv_repeat).contains("点击重新发送"));
        // Once the prompt shows, a touch asks for a second code.
        touchCodeField(code);
        Loopers.waitUntil("a second code", () -> backend.accounts.textsTo(PHONE) == 2);
        // the wait starts again, and a touch during it asks for no third code
        Loopers.waitUntil("59s again", () -> Views.texts(code, R.id.tv_repeat).contains("59s") || tick(clock));
        touchCodeField(code);

        ((EditText) code.findViewById(R.id.et_code)).setText(backend.accounts.codeFor(PHONE));
        // No button is tapped: filling the code field is what sends it, and the wait ends when a
        // token is stored.
        Loopers.waitUntil("the session", () -> SharedPreferenceUtil.getUserToken() != null);
        assertEquals("成功登录", toast());
        assertTrue(code.isFinishing());
        // Still two texts: neither touch during a countdown asked for a code.
        assertEquals(2, backend.accounts.textsTo(PHONE));
        // The stored id and invite code must be the backend's for this phone, and the push alias
        // is bound to that same id.
        String userId = backend.userOfPhone(PHONE).get("userId").getAsString();
        assertEquals(userId, SharedPreferenceUtil.getUserId());
        assertEquals(backend.userOfPhone(PHONE).get("inviteCode").getAsString(), SharedPreferenceUtil.getInviteCode());
        assertEquals(userId, pushAlias.get(PushManager.getInstance()));
        // main is the launcher screen openLogin set; its Me tab reloads with the user once login
        // finishes.
        Loopers.waitUntil("the user on the Me tab", () -> Views.texts(main, R.id.tv_name).contains("用户8000"));
    }

    @Test
    public void phoneLoginRefusals() throws Exception {
        Activity login = openLogin();
        EditText phone = login.findViewById(R.id.et_phont_num);
        // This number fails the app's own check, so the toast is already there and is read without
        // waiting.
        phone.setText("2380013800");
        click(login, R.id.tv_confrim);
        assertEquals("请正确填写手机号码", toast());
        // This one gets past the app's check, so its refusal toast only comes after the looper has
        // run.
        phone.setText("138-0013-80");
        click(login, R.id.tv_confrim);
        Loopers.waitUntil("the server's refusal", () -> "手机号格式不正确".equals(toast()));

        Activity code = confirmPhone(login);
        // For a four-digit code, 0427 becomes 0428 and 9999 wraps to 0000, so the typed code never
        // matches the right one.
        String right = backend.accounts.codeFor(PHONE);
        ((EditText) code.findViewById(R.id.et_code)).setText(String.format("%04d", (Integer.parseInt(right) + 1) % 10000));
        Loopers.waitUntil("the wrong-code tip", () -> "验证码错误".equals(toast()));
        // After a wrong code the code screen stays and no token is stored.
        assertFalse(code.isFinishing());
        assertNull(SharedPreferenceUtil.getUserToken());
    }

    @Test
    public void weChatLoginTakesTheCodeWeChatHandsBack() throws Exception {
        // The backend must know this code before WeChat's answer carries it to the app.
        backend.accounts.weChatCode("wx-code-1", "wx-open-id-1");
        Activity login = openLogin();

        Activity entry = fromWeChat("wx-code-1", BaseResp.ErrCode.ERR_OK);
        // The WeChat entry screen finishes itself after handing the code on; the login screen
        // closes once the session is stored.
        assertTrue(entry.isFinishing());
        Loopers.waitUntil("the session", () -> SharedPreferenceUtil.getUserToken() != null);
        assertTrue(login.isFinishing());
        // An account made through WeChat has an empty phone.
        assertEquals("", backend.user(SharedPreferenceUtil.getUserId()).get("userPhone").getAsString());
    }

    @Test
    public void qqLoginTakesTheOpenIdTheQqAppReturns() throws Exception {
        backend.accounts.qqAccount("qq-open-id-1");
        Activity login = openLogin();

        signInWithQq(login, "qq-open-id-1");
        Loopers.waitUntil("the session", () -> SharedPreferenceUtil.getUserToken() != null);
        assertTrue(login.isFinishing());
        // A QQ login binds the push alias to the user id, as the phone login does.
        assertEquals(SharedPreferenceUtil.getUserId(), pushAlias.get(PushManager.getInstance()));
    }

    @Test
    public void thirdPartyRefusals() throws Exception {
        backend.accounts.weChatCode("wx-code-1", "wx-open-id-1");
        Activity login = openLogin();
        // WeChat is not installed here, so the tap only toasts, at once.
        click(login, R.id.tv_wechat);
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        // WeChat answers that the user denied the login: no code reaches the login.
        assertTrue(fromWeChat("wx-code-1", BaseResp.ErrCode.ERR_AUTH_DENIED).isFinishing());
        // With the login denied, the login screen stays open.
        assertFalse(login.isFinishing());
        // QQ vouches for an open id the server does not know: the login stays, and the phone entry
        // then checks a binding to it, which the server refuses.
        signInWithQq(login, "qq-open-id-unknown");
        // The phone entry is now reached from a login screen that holds the unknown QQ open id.
        click(login, R.id.tv_dis);
        ((EditText) login.findViewById(R.id.et_phont_num)).setText(PHONE);
        click(login, R.id.tv_confrim);
        Loopers.waitUntil("the binding refusal", () -> "授权已失效".equals(toast()));
        assertNull(SharedPreferenceUtil.getUserToken());
    }

    @Test
    public void bindingAPhoneToAQqAccount() throws Exception {
        backend.accounts.qqAccount("qq-open-id-1");
        Activity login = openLogin();
        signInWithQq(login, "qq-open-id-1");
        Loopers.waitUntil("the QQ session", () -> SharedPreferenceUtil.getUserToken() != null);
        String account = SharedPreferenceUtil.getUserId();

        // Nothing in the tree opens bind mode; these are the extras CodeActivity's back button hands on.
        Activity bind = Robolectric.buildActivity(LoginActivity.class, new Intent(app, LoginActivity.class)
                .putExtra("type", true).putExtra("login_type", 2).putExtra("wechat_code", "qq-open-id-1")).setup().get();
        // The title switches to the binding wording when "type" is true.
        assertEquals(Collections.singletonList("绑定手机号"), Views.texts(bind, R.id.tv_sign_login_ch));
        Activity code = confirmPhone(bind);
        // The code screen's back button starts a new LoginActivity rather than returning, and it
        // must keep bind mode.
        click(code, R.id.icon_back);
        Activity back = next(code);
        assertEquals(Collections.singletonList("绑定手机号"), Views.texts(back, R.id.tv_sign_login_ch));
        code = confirmPhone(back);
        // The token from the QQ login; binding stores a new token while the user id stays the QQ
        // account's.
        String qqToken = SharedPreferenceUtil.getUserToken();
        ((EditText) code.findViewById(R.id.et_code)).setText(backend.accounts.codeFor(PHONE));
        Loopers.waitUntil("the new session", () -> !qqToken.equals(SharedPreferenceUtil.getUserToken()));
        assertEquals(account, SharedPreferenceUtil.getUserId());
        // The phone is now on the QQ account, not on a new user.
        assertEquals(PHONE, backend.user(account).get("userPhone").getAsString());
    }

    @Test
    public void expiredSessionSendsTheUserToLogin() throws Exception {
        // The session is stored before launch, then made stale on the backend only.
        Launch.loggedIn(backend, PHONE);
        backend.accounts.expire(PHONE);
        main = Launch.launcher().get();
        click(main, R.id.tv_mine);
        // With a stored but stale token, the Me tab still shows the logged-out label.
        Loopers.waitUntil("the Me tab, logged out", () -> Views.texts(main, R.id.tv_name).contains("点击登入"));
        click(main, R.id.rl2);
        Activity records = next(main);
        assertTrue(records instanceof GameRecordActivity);

        // The records screen starts login by itself once its request fails with the stale token.
        Activity login = next(records);
        assertTrue(login instanceof LoginActivity);
        // The stale token stays stored, and logging in again still works.
        assertNotNull(SharedPreferenceUtil.getUserToken());
        // The stale token does not block a fresh phone login.
        assertTrue(confirmPhone(login) instanceof CodeActivity);
    }

    // ---- helpers ----

    /** The launcher, then the "Me" tab's name, which opens login for a user who is not logged in. */
    private Activity openLogin() throws Exception {
        // Sets main, so the tests can read the Me tab after login.
        main = Launch.launcher().get();
        click(main, R.id.tv_mine);
        Loopers.waitUntil("the Me tab", () -> Views.texts(main, R.id.tv_name).contains("点击登入"));
        click(main, R.id.tv_name);
        return next(main);
    }

    /**
     * A screen may be started only after an asynchronous reply, so this waits; peek leaves the
     * intent in the queue for Launch.next to take.
     */
    private static Activity next(Activity from) throws Exception {
        Loopers.waitUntil("a screen from " + from.getClass().getSimpleName(),
                () -> shadowOf(from).peekNextStartedActivity() != null);
        return Launch.next(from);
    }

    /** Enters PHONE and confirms; the code screen opens. */
    static Activity confirmPhone(Activity login) throws Exception {
        confirmPhoneOnly(login);
        return next(login);
    }

    private static void confirmPhoneOnly(Activity login) {
        // The phone field must be shown, so a screen in some other mode fails here instead of
        // taking the text unseen.
        assertTrue(login.findViewById(R.id.et_phont_num).isShown());
        ((EditText) login.findViewById(R.id.et_phont_num)).setText(PHONE);
        click(login, R.id.tv_confrim);
    }

    /** A tap on a shown view; ButterKnife takes the next one only once the main looper has run. */
    private static void click(Activity activity, int id) {
        // Views.click is only called on a view that is shown, so a tap on a hidden button fails
        // the test.
        assertTrue(activity.findViewById(id).isShown());
        Views.click(activity.findViewById(id));
    }

    /**
     * Always false, so it can sit after || in a waitUntil condition and advance the clock one
     * second per poll.
     */
    private static boolean tick(TestScheduler clock) {
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        return false;
    }

    private static void touchCodeField(Activity code) {
        // The code field reacts to an up event, so one ACTION_UP at 0,0 with zero times is enough.
        code.findViewById(R.id.et_code).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    /** WeChat answers the app's SendAuth: it starts the app's WXEntryActivity with the response. */
    private Activity fromWeChat(String code, int errCode) throws Exception {
        // A SendAuth response as WeChat returns it: error code, the code the backend maps to an
        // open id, and the login state string.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        resp.state = "mellenor_weixin_login";
        return WeChatApp.answers(resp, WXEntryActivity.class);
    }

    /** The QQ app is installed; the user taps QQ and the QQ app returns the login of this open id. */
    private void signInWithQq(Activity login, String openId) throws Exception {
        // QQ is registered as an installed app with a launcher activity, so the app's check for QQ
        // finds it.
        ComponentName qq = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(qq);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(qq, launcher);
        click(login, R.id.tv_qq);
        // The QQ start is made for a result; the plain queue gets the same intent, and taking it
        // here keeps next(login) from later returning QQ.
        ShadowActivity.IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(started.intent, shadowOf(login).getNextStartedActivity());
        assertEquals("com.tencent.mobileqq", started.intent.getComponent().getPackageName());
        // The result carries ret 0 and the open id in the response JSON that the login screen
        // reads.
        shadowOf(login).receiveResult(started.intent, Activity.RESULT_OK, new Intent()
                .putExtra("response", "{\"ret\":0,\"openid\":\"" + openId + "\",\"access_token\":\"qq-token\"}"));
    }

}
