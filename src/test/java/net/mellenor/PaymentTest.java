/*
 * Drives the app's coin purchases end to end under Robolectric against the backend that
 * BackendTest provides: each test seeds packages or records, opens a screen, taps through to the
 * pay sheet, then plays the payment app's part by posting Alipay's result to the app's handler or
 * by delivering a WeChat PayResp. Only after the backend order is marked paid does the app's
 * follow-up check credit coins, so tests that expect coins call markPaid before the payment app's
 * answer arrives. The helpers at the end find views, dialogs and private fields by reflection.
 * They also inject the two payment apps' replies.
 */
package net.mellenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static net.mellenor.Views.click;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelpay.PayResp;

import java.lang.reflect.Field;
import java.time.Duration;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.jalrevo.common.PayChannel;
import cn.jalrevo.common.PayConfig;
import cn.jalrevo.internal.PayManager;
import net.mellenor.presenter.MainPresenter;
import net.mellenor.ui.main.activity.LoginActivity;
import net.mellenor.ui.main.activity.PlayGameActivity;
import net.mellenor.util.SharedPreferenceUtil;
import net.mellenor.widget.SwipeRecyclerView;
import net.mellenor.wxapi.WXPayEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Buying coins with Alipay, WeChat Pay and YF pay, in the recharge screen, the room and MainActivity; the coin history. */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest extends BackendTest {
    /**
     * Fed to Launch.loggedIn by every test, so each test runs as the same backend user.
     */
    private static final String PHONE = "13800138000";
    private final Application app = RuntimeEnvironment.getApplication();

    /** The jalrevo SDK keeps the last pay's listener for WeChat's answer: none from an earlier test. */
    @Before
    public void noYfPayWaiting() throws Exception {
        // The field is static, so passing null as the owner to set clears it for the whole
        // process. Without this, a WeChat answer in one test could reach a pay listener left by an
        // earlier test.
        Field listener = PayManager.class.getDeclaredField("listener");
        listener.setAccessible(true);
        listener.set(null, null);
    }

    @Test
    public void buyCoinsWithAlipayFromTheHomeTab() throws Exception {
        String userId = Launch.loggedIn(backend, PHONE);
        // Each package adds its coins plus its bonus to the balance: 60 + 6 gives the 66 that the
        // later checks expect.
        backend.pay.addPackage(60, 6, 6.0);
        backend.pay.addPackage(300, 50, 30.0).addProperty("exchangeTag", "热卖");
        Activity recharge = openRecharge();
        // The balance view starts at "0", and the two prices appear in the order the packages were
        // added.
        Loopers.waitUntil("the packages and the balance", () -> Views.texts(recharge, R.id.tv_price).equals(Arrays.asList("60", "300"))
                && Views.texts(recharge, R.id.tv_extra).equals(Arrays.asList("0")));
        assertEquals(Arrays.asList("热卖"), Views.texts(recharge, R.id.tv_tag));

        click(Views.shown(recharge, R.id.tv1).get(0));
        click(paySheet().findViewById(R.id.tv_alipay));
        // Alipay's SDK here reaches no Alipay app: inside its first 3 s of uptime it takes a pay as
        // a repeated one and answers 5000 at once.
        Loopers.waitUntil("Alipay's own answer", () -> ShadowToast.showedToast("请勿重复提交，正在处理中"));
        // No order exists until the pay sheet's Alipay tap, so the last trade id here is the one
        // this pay created.
        String trade = backend.pay.lastTradeId();
        backend.pay.markPaid(trade);
        // A 9000 status is Alipay's success code. The app then asks the backend about the trade,
        // which counts as paid only because markPaid came first.
        alipayAnswers(recharge, "mHandler", "9000", trade);

        Loopers.waitUntil("the new balance", () -> Views.texts(recharge, R.id.tv_extra).equals(Arrays.asList("66")));
        assertEquals("支付成功", Views.toast());
        assertEquals(66, backend.user(userId).get("userBalance").getAsInt());
    }

    @Test
    public void buyCoinsWithWeChatPayFromTheMeTab() throws Exception {
        String userId = Launch.loggedIn(backend, PHONE);
        backend.pay.addPackage(60, 6, 6.0);
        // Without an installed WeChat the app refuses WeChat Pay with a toast, as the test further
        // down shows.
        WeChatApp.install();
        Activity main = Launch.launcher().get();
        click(main.findViewById(R.id.tv_mine));
        click(main.findViewById(R.id.tv_add_wabi));
        Activity recharge = Launch.next(main);
        Loopers.waitUntil("the packages", () -> Views.shown(recharge, R.id.tv1).size() == 1);

        click(Views.shown(recharge, R.id.tv1).get(0));
        click(paySheet().findViewById(R.id.tv_wepay));
        Loopers.waitUntil("WeChat", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent toWeChat = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        String trade = backend.pay.lastTradeId();
        // The backend's prepay id is the trade id with "wx" in front, so this proves the request
        // carries this order's prepay id.
        assertEquals("wx" + trade, toWeChat.getStringExtra("_wxapi_payreq_prepayid"));
        backend.pay.markPaid(trade);
        // The entry activity that received the PayResp finishes itself once it has handled it.
        assertTrue(weChatAnswers(0).isFinishing());

        Loopers.waitUntil("the new balance", () -> Views.texts(recharge, R.id.tv_extra).equals(Arrays.asList("66")));
        assertEquals("充值成功", Views.toast());
        assertEquals(66, backend.user(userId).get("userBalance").getAsInt());
    }

    @Test
    public void alipayAnswersOtherThanPaidCreditNothing() throws Exception {
        Launch.loggedIn(backend, PHONE);
        backend.pay.addPackage(60, 6, 6.0);
        Activity recharge = pickFirstPackage();
        click(paySheet().findViewById(R.id.tv_alipay));
        Loopers.waitUntil("Alipay's own answer", () -> ShadowToast.showedToast("请勿重复提交，正在处理中"));
        String trade = backend.pay.lastTradeId();

        // Alipay says paid, but the server has not been told so: the order is unpaid.
        alipayAnswers(recharge, "mHandler", "9000", trade);
        // A 9000 answer does not credit coins by itself: the app checks the order, finds it unpaid
        // and shows the failure toast. 6001, 6002 and 4000 are Alipay's cancel, network-error and
        // failure codes, each with its own toast, and the balance stays "0" throughout.
        Loopers.waitUntil("the unpaid order", () -> "支付失败".equals(Views.toast()));
        alipayAnswers(recharge, "mHandler", "6001", trade);
        assertEquals("已取消充值", Views.toast());
        alipayAnswers(recharge, "mHandler", "6002", trade);
        assertEquals("网络连接出错，请检查网络后重试", Views.toast());
        alipayAnswers(recharge, "mHandler", "4000", trade);
        assertEquals("充值失败", Views.toast());
        assertEquals(Arrays.asList("0"), Views.texts(recharge, R.id.tv_extra));
    }

    @Test
    public void weChatPayNeedsWeChatAndTakesItsRefusals() throws Exception {
        Launch.loggedIn(backend, PHONE);
        backend.pay.addPackage(60, 6, 6.0);
        Activity recharge = pickFirstPackage();
        click(paySheet().findViewById(R.id.tv_wepay));
        // The refusal comes before any request, so no trade id exists yet.
        assertEquals("请先安装微信", Views.toast());
        assertNull(backend.pay.lastTradeId());

        WeChatApp.install();
        click(paySheet().findViewById(R.id.tv_wepay));
        Loopers.waitUntil("WeChat", () -> shadowOf(app).peekNextStartedActivity() != null);
        // The launch intent is consumed here, so the next wait for WeChat in this test cannot see
        // a stale one.
        shadowOf(app).getNextStartedActivity();
        // In WeChat's codes, -2 is a cancel by the user and -1 is an error.
        weChatAnswers(-2);
        assertEquals("已取消充值", Views.toast());
        weChatAnswers(-1);
        assertEquals("充值失败", Views.toast());
    }

    @Test
    public void expiredSessionCannotOrderAndLogsInAgain() throws Exception {
        Launch.loggedIn(backend, PHONE);
        // The backend rejects this token, so the order request fails and the app sends the user to
        // log in instead.
        SharedPreferenceUtil.setUserToken("expired");
        backend.pay.addPackage(60, 6, 6.0);
        Activity recharge = pickFirstPackage();
        click(paySheet().findViewById(R.id.tv_alipay));

        Loopers.waitUntil("the login", () -> shadowOf(recharge).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(recharge).getNextStartedActivity().getComponent().getClassName());
        assertNull(backend.pay.lastTradeId());
    }

    @Test
    public void coinHistoryGoesBackMonthByMonth() throws Exception {
        String userId = Launch.loggedIn(backend, PHONE);
        YearMonth month = YearMonth.now();
        // Record times are "yyyy-MM" plus day and clock, built from YearMonth's toString. For
        // example, 2024-03 gives last month's record "2024-02-15 20:00:00".
        backend.pay.addRecord(userId, "充值", 66, month.minusMonths(1) + "-15 20:00:00");
        // This makes ten spends this month, at 10:10 through 10:19.
        for (int minute = 10; minute < 20; minute++) {
            backend.pay.addRecord(userId, "抓娃娃", -20, month + "-01 10:" + minute + ":00");
        }
        Activity recharge = openRecharge();

        // Nothing sets the bill icon's flag; unset, it reads "1": the icon shows.
        click(recharge.findViewById(R.id.icon_bill));
        Activity history = Launch.next(recharge);

        RecyclerView list = ((SwipeRecyclerView) history.findViewById(R.id.rv)).getRecyclerView();
        // The adapter holds one more item than the ten records loaded for this month. The newest
        // record, at 10:19, comes first.
        Loopers.waitUntil("this month", () -> list.getAdapter().getItemCount() == 10 + 1);
        assertEquals(Arrays.asList("抓娃娃", "-20", month + "-01 10:19:00"), Arrays.asList(Views.texts(history, R.id.tv_item).get(0),
                Views.texts(history, R.id.tv_amount).get(0), Views.texts(history, R.id.tv_time).get(0)));
        loadMoreFailsThenScrollAgain(history.findViewById(R.id.rv));
        // Loading more reaches the previous month and adds its one purchase, which makes 11
        // records plus the extra item.
        Loopers.waitUntil("the month before", () -> list.getAdapter().getItemCount() == 11 + 1);
        // The purchase sits at the end of the list, so the list is scrolled far enough to bind it.
        // Its amount is shown with a plus sign.
        list.scrollBy(0, 100000);
        Loopers.waitUntil("its purchase", () -> Views.texts(history, R.id.tv_amount).contains("+66"));
    }

    @Test
    public void topUpInTheRoomWithAlipay() throws Exception {
        Launch.loggedIn(backend, PHONE);
        backend.pay.addPackage(60, 6, 6.0);
        backend.pay.addPackage(300, 50, 30.0);
        backend.addRoom("热门", "小熊", 20, 2, 1);
        Activity room = Launch.room(0);
        // The room's top-up button shows the balance on its second line.
        Loopers.waitUntil("the balance", () -> Views.texts(room, R.id.tv_add_wabi).contains("充值\n余额：0"));

        click(room.findViewById(R.id.tv_add_wabi));
        // In the room, packages appear in a dialog rather than a screen, so they are found through
        // packageGrid.
        Loopers.waitUntil("the packages", () -> Views.shown(packageGrid(), R.id.ll).size() == 2);
        assertEquals("听说充了钱会更容易抓到哦~", ((TextView) packageGrid().findViewById(R.id.tv_sub_title)).getText().toString());
        assertEquals(Arrays.asList("60", "300"), texts(packageGrid(), R.id.tv_wabi));
        click(Views.shown(packageGrid(), R.id.ll).get(0));
        click(paySheet().findViewById(R.id.tv_alipay));
        Loopers.waitUntil("Alipay's own answer", () -> ShadowToast.showedToast("请勿重复提交，正在处理中"));
        String trade = backend.pay.lastTradeId();
        backend.pay.markPaid(trade);
        // The room keeps its Alipay handler in a field named "handler", not "mHandler" as the
        // recharge screen does.
        alipayAnswers(room, "handler", "9000", trade);

        Loopers.waitUntil("the new balance", () -> Views.texts(room, R.id.tv_add_wabi).contains("充值\n余额：66"));
        // among the toasts: the room's player may report its stream, which no one plays here, at any time
        assertTrue(ShadowToast.showedToast("充值成功"));
    }

    @Test
    public void coinsShortOfThePriceOfferPackagesPaidWithWeChat() throws Exception {
        String userId = Launch.loggedIn(backend, PHONE);
        // A balance of 5 is below the room's price of 20 coins per go, and no free tries are left.
        // The start button therefore offers packages instead of a game.
        backend.user(userId).addProperty("userBalance", 5);
        backend.user(userId).addProperty("userTrialTimes", 0);
        backend.pay.addPackage(60, 6, 6.0);
        backend.addRoom("热门", "小熊", 20, 2, 1);
        WeChatApp.install();
        Activity room = Launch.room(0);
        Loopers.waitUntil("the price", () -> Views.texts(room, R.id.button_controlButton).contains("点击开始游戏\n20哇币/次"));

        click(room.findViewById(R.id.button_controlButton));
        Loopers.waitUntil("the packages", () -> Views.shown(packageGrid(), R.id.ll).size() == 1);
        click(Views.shown(packageGrid(), R.id.ll).get(0));
        click(paySheet().findViewById(R.id.tv_wepay));
        Loopers.waitUntil("WeChat", () -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals("com.tencent.mm", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
        backend.pay.markPaid(backend.pay.lastTradeId());
        weChatAnswers(0);

        // Buying the package gives 5 + 60 + 6 = 71 coins, which is enough for a go, so the same
        // button now opens the game.
        Loopers.waitUntil("the new balance", () -> Views.texts(room, R.id.tv_add_wabi).contains("充值\n余额：71"));
        click(room.findViewById(R.id.button_controlButton));
        Loopers.waitUntil("the game", () -> shadowOf(room).peekNextStartedActivity() != null);
        assertEquals(PlayGameActivity.class.getName(), shadowOf(room).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mainActivityPaysWithAlipay() throws Exception {
        String userId = Launch.loggedIn(backend, PHONE);
        backend.pay.addPackage(60, 6, 6.0);
        Activity main = Launch.launcher().get();
        // The presenter sits in a private field that may be declared in a superclass, and field
        // walks up the class chain until it finds it.
        MainPresenter presenter = (MainPresenter) field(main, "mPresenter");

        // Only one package exists, so "1" names it. The tokens are read back from
        // SharedPreferenceUtil, so the call uses the logged-in session.
        presenter.aliPay(SharedPreferenceUtil.getUserToken(), null, "1", null);
        // MainActivity takes Alipay's 5000 for a failure.
        Loopers.waitUntil("Alipay's own answer", () -> "充值失败".equals(Views.toast()));
        String trade = backend.pay.lastTradeId();
        backend.pay.markPaid(trade);
        alipayAnswers(main, "handler", "9000", trade);

        Loopers.waitUntil("the paid order", () -> "支付成功".equals(Views.toast()));
        assertEquals(66, backend.user(userId).get("userBalance").getAsInt());
        // No second package was added, so the backend answers that the package does not exist.
        presenter.aliPay(SharedPreferenceUtil.getUserToken(), null, "2", null);
        Loopers.waitUntil("the refusal", () -> "套餐不存在".equals(Views.toast()));
    }

    @Test
    public void mainActivityPaysWithYfThroughTheJalrevoSdk() throws Exception {
        String userId = Launch.loggedIn(backend, PHONE);
        backend.pay.addPackage(60, 6, 6.0);
        // The app never calls JalrevoClient.init: it pays as the merchant with an empty id and key.
        backend.pay.addYfMerchant("", "");
        Activity main = Launch.launcher().get();
        MainPresenter presenter = (MainPresenter) field(main, "mPresenter");

        presenter.yfPay(SharedPreferenceUtil.getUserToken(), 2, "1", null);
        Loopers.waitUntil("Alipay", () -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals("alipays://platformapi/startapp?saId=10000007&qrcode=" + backend.url() + "sdkServer/cashier/pd1",
                shadowOf(main).getNextStartedActivity().getData().toString());
        // Marking the order paid is all it takes: the SDK's own polling of the YF server sees the
        // payment and the app reports success.
        backend.pay.markPaid(backend.pay.lastTradeId());

        Loopers.waitUntil("the paid order", () -> "支付成功".equals(Views.toast()));
        assertEquals(66, backend.user(userId).get("userBalance").getAsInt());
    }

    @Test
    public void yfPayRefusalsAndOrdersLeftUnpaid() throws Exception {
        String userId = Launch.loggedIn(backend, PHONE);
        backend.pay.addPackage(60, 6, 6.0);
        backend.pay.addYfMerchant("", "");
        Activity main = Launch.launcher().get();
        MainPresenter presenter = (MainPresenter) field(main, "mPresenter");

        // A null pay type is refused before any pay starts.
        presenter.yfPay(SharedPreferenceUtil.getUserToken(), null, "1", null);
        Loopers.waitUntil("no pay type", () -> "无效的支付类型payType!".equals(Views.toast()));
        // paid in WeChat's app, where the phone has no WeChat
        PayConfig.wechatChannel = PayChannel.WECHAT_APP;
        // The static channel is restored in finally, so a failed wait cannot leave WeChat-app mode
        // set for later tests.
        try {
            presenter.yfPay(SharedPreferenceUtil.getUserToken(), 1, "1", null);
            Loopers.waitUntil("no WeChat", () -> "未安装微信！".equals(Views.toast()));
        } finally {
            PayConfig.wechatChannel = PayChannel.WECHAT_WAP;
        }
        // YF's WeChat pay page (no WebView runs it here) sends the user to WeChat, which answers
        // paid; the order is not.
        presenter.yfPay(SharedPreferenceUtil.getUserToken(), 1, "1", null);
        // The SDK's static listener goes non-null once this pay is waiting for WeChat's answer.
        // Only then can weChatAnswers reach it.
        Loopers.waitUntil("the pay under way", () -> field(null, PayManager.class, "listener") != null);
        weChatAnswers(0);
        Loopers.waitUntil("the unpaid order", () -> "支付失败".equals(Views.toast()));
        // A merchant key different from the one the app signs with makes the server reject the
        // order's signature.
        backend.pay.addYfMerchant("", "another key");
        presenter.yfPay(SharedPreferenceUtil.getUserToken(), 2, "1", null);
        Loopers.waitUntil("the wrong signature", () -> "下单异常签名错误".equals(Views.toast()));

        // Nobody pays at the Alipay page: the SDK asks the YF server 15 times, 1.5 s apart, then gives up.
        backend.pay.addYfMerchant("", "");
        presenter.yfPay(SharedPreferenceUtil.getUserToken(), 2, "1", null);
        // Each poll advances the main looper's clock by 1.5 s, one SDK polling interval. The 15
        // status queries therefore finish without waiting in real time.
        Loopers.waitUntil("the SDK giving up", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
            return "支付失败！！".equals(Views.toast());
        });
        // None of the YF attempts was paid, so the balance is still its starting 0.
        assertEquals(0, backend.user(userId).get("userBalance").getAsInt());
    }

    // ---- the way in ----

    private Activity openRecharge() throws Exception {
        // The home tab's add button opens the recharge screen, and Launch.next returns the
        // activity it started.
        Activity main = Launch.launcher().get();
        click(main.findViewById(R.id.tv_add));
        return Launch.next(main);
    }

    /** The recharge screen, with its first package tapped: the pay sheet is up. */
    private Activity pickFirstPackage() throws Exception {
        Activity recharge = openRecharge();
        // The packages load asynchronously, so the first tap waits for at least one to be shown.
        Loopers.waitUntil("the packages", () -> !Views.shown(recharge, R.id.tv1).isEmpty());
        click(Views.shown(recharge, R.id.tv1).get(0));
        return recharge;
    }

    /** The coin packages' dialog: the newest one shown but the home tab's check-in, which may come up at any time. */
    private static View packageGrid() {
        // Dialogs are scanned in the order the shadow reports them. The first one is kept, and any
        // later dialog without a tv_receive view replaces it. With a check-in dialog followed by
        // the packages, for example, the packages win. If every dialog has tv_receive, the first
        // one is returned.
        View decor = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (decor == null || dialog.getWindow().getDecorView().findViewById(R.id.tv_receive) == null) {
                decor = dialog.getWindow().getDecorView();
            }
        }
        return decor;
    }

    private static List<String> texts(View root, int id) {
        // Only views Views.shown returns are read, so hidden template views do not add texts.
        List<String> texts = new ArrayList<>();
        for (View view : Views.shown(root, id)) {
            texts.add(((TextView) view).getText().toString());
        }
        return texts;
    }

    static Object field(Object owner, String name) throws Exception {
        // This uses the runtime class, so owner must not be null here. For static fields, use the
        // three-argument form.
        return field(owner, owner.getClass(), name);
    }

    /** A field of owner (null: a static one) declared in type or a class above it. */
    private static Object field(Object owner, Class<?> type, String name) throws Exception {
        try {
            // getDeclaredField sees private fields but only those of this exact class, so a miss
            // retries on the superclass. Once Object is passed without a match, the original
            // NoSuchFieldException is rethrown.
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (NoSuchFieldException e) {
            if (type.getSuperclass() == null) {
                throw e;
            }
            return field(owner, type.getSuperclass(), name);
        }
    }

    // ---- the host: Alipay and WeChat ----

    private View paySheet() {
        // The pay sheet is a PopupWindow, so the latest one the application shadow saw holds the
        // Alipay and WeChat buttons.
        return shadowOf(app).getLatestPopupWindow().getContentView();
    }

    /** Alipay's answer to the pay the app handed it, through the handler the app gave PayUtil. */
    private static void alipayAnswers(Activity activity, String handlerField, String status, String trade) throws Exception {
        // The map mirrors the result Alipay's SDK hands back: a status, a result JSON naming the
        // trade in out_trade_no, and a memo.
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "{\"alipay_trade_app_pay_response\":{\"code\":\"10000\",\"out_trade_no\":\"" + trade + "\"}}");
        result.put("memo", "");
        ((Handler) field(activity, handlerField)).obtainMessage(1, result).sendToTarget();
        // Idling the main looper runs the handler, and any callbacks it posts, before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }




    /** WeChat answers the app's PayReq through WXPayEntryActivity. */
    private static Activity weChatAnswers(int errCode) {
        // Only errCode is set: 0 is paid, -1 an error and -2 a cancel, each leading to its own
        // toast.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        return WeChatApp.answers(resp, WXPayEntryActivity.class);
    }
}
