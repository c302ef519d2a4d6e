/*
 * Covers the prize screens reached from the Me tab of the launched app. logIn logs a user in and
 * adds a bear room before each test. Tests give awards on the backend or write addresses and
 * orders through the app's own RetrofitHelper, then tap through the prize list, the confirm
 * screen, the address form, order detail and parcel traces. The helpers at the end read lists by
 * id: a SwipeRecyclerView is unwrapped to its RecyclerView, rows come from laid-out view holders,
 * and the footer is the list's last adapter item.
 */
package net.mellenor;

import static net.mellenor.Views.click;
import static net.mellenor.Views.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.igexin.sdk.PushManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.mellenor.app.App;
import net.mellenor.model.bean.Award;
import net.mellenor.model.bean.Delivery;
import net.mellenor.model.bean.Order;
import net.mellenor.model.http.RetrofitHelper;
import net.mellenor.service.GeTuiPushService;
import net.mellenor.widget.SwipeRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** K1–K6: prizes, their exchange, shipping orders and parcel tracking. */
@RunWith(RobolectricTestRunner.class)
public class PrizeTest extends BackendTest {
    /** Asked at run time since API 23, so not granted at install. */
    private static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
    /**
     * The logged-in user's id, used to seed awards and orders and to read the balance back.
     */
    private String userId;
    /**
     * The bear room's product JSON, which giveAward takes for each prize.
     */
    private JsonObject bear;

    @Before
    public void logIn() {
        userId = Launch.loggedIn(backend, "13800138000");
        bear = backend.addRoom("热门", "小熊", 20, 2, 0).getAsJsonObject("product");
    }

    @Test
    public void prizeListExchangesTheTickedPrizesForCoinsButNotExpiredOnes() throws Exception {
        backend.prizes.giveAward(userId, bear, 15);
        JsonObject pig = backend.addRoom("热门", "小猪", 10, 2, 0).getAsJsonObject("product");
        // The 8-coin prize is given an expiry date in the past, so its row shows the expired
        // state.
        backend.prizes.giveAward(userId, pig, 8).addProperty("awardExchangeExpireTime", "2000-01-01 00:00:00");
        Activity prizes = openPrizes();
        Loopers.waitUntil("two prizes", () -> column(prizes, R.id.rv_award, R.id.tv_name).size() == 2);
        assertEquals(Arrays.asList("兑换已过期", ""), column(prizes, R.id.rv_award, R.id.tv_state));

        click(row(prizes, R.id.rv_award, 0));
        click(row(prizes, R.id.rv_award, 1));
        // With both rows ticked the button counts only the prize still exchangeable: 15, not 15 +
        // 8.
        assertEquals("兑换哇币(15)", text(prizes, R.id.tv_exchange));
        click(prizes.findViewById(R.id.tv_exchange));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirmation warns that one of the ticked prizes is past its exchange period.
        assertTrue(text(confirm.findViewById(R.id.tv_content)).startsWith("所选奖品中有1件已超出兑换有效期"));
        click(confirm.findViewById(R.id.tv_sure));

        Loopers.waitUntil("the exchange", () -> "成功兑换15哇币".equals(toast()));
        // Balance goes from 0 to 15; the expired prize keeps its state and the other becomes
        // exchanged.
        assertEquals(15, backend.user(userId).get("userBalance").getAsInt());
        assertEquals(Arrays.asList("兑换已过期", "已兑换"), column(prizes, R.id.rv_award, R.id.tv_state));
        assertEquals("已兑换15哇币", column(prizes, R.id.rv_award, R.id.tv_desc1).get(0));

        // the exchange cleared the selection: the expired prize is ticked anew, alone
        click(row(prizes, R.id.rv_award, 0));
        click(prizes.findViewById(R.id.tv_exchange));
        assertEquals("奖品已超出兑换有效期", text(ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)));
    }

    @Test
    public void anEmptyLastPageLeavesTheListedPrizesTheirButtons() throws Exception {
        // Twenty prizes make one full page; the adapter then holds 21 items with the footer.
        for (int i = 0; i < 20; i++) {
            backend.prizes.giveAward(userId, bear, 15);
        }
        Activity prizes = openPrizes();
        RecyclerView list = list(prizes, R.id.rv_award);
        Loopers.waitUntil("the first page", () -> list.getAdapter().getItemCount() == 20 + 1);
        // Scrolling to the end asks for the next page, which comes back empty.
        list.scrollBy(0, 100000);
        // the footer stays, its loading view gone: no more
        Loopers.waitUntil("the empty page", () -> !Views.shown(list, R.id.footer_view).isEmpty()
                && Views.shown(list, R.id.view).isEmpty());
        // The buttons under the list stay visible after the empty page.
        assertEquals(View.VISIBLE, prizes.findViewById(R.id.ll_button).getVisibility());
    }

    @Test
    public void exchangeOfAPrizeWhosePeriodEndedMeanwhileFails() throws Exception {
        JsonObject award = backend.prizes.giveAward(userId, bear, 15);
        Activity prizes = openPrizes();
        Loopers.waitUntil("the prize", () -> column(prizes, R.id.rv_award, R.id.tv_name).size() == 1);
        click(row(prizes, R.id.rv_award, 0));
        // The prize's period ends on the server after the list was loaded, so the screen still
        // lets it be ticked.
        award.addProperty("awardExchangeExpireTime", "2000-01-01 00:00:00");

        click(prizes.findViewById(R.id.tv_exchange));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));

        Loopers.waitUntil("the refusal", () -> "兑换失败".equals(toast()));
        assertEquals(0, backend.user(userId).get("userBalance").getAsInt());
        // The refused exchange leaves the balance at 0 and the award's state at 0.
        assertEquals(0, award.get("awardState").getAsInt());
        // the refusal cleared the selection: a tap ticks the prize anew
        click(row(prizes, R.id.rv_award, 0));
        assertEquals("兑换哇币(15)", text(prizes, R.id.tv_exchange));
    }

    @Test
    public void shippingTwoPrizesAsksForAnAddressThenMarksThemShippedAndSetsUpPush() throws Exception {
        backend.prizes.giveAward(userId, bear, 15);
        backend.prizes.giveAward(userId, bear, 15);
        // Starts with the runtime permissions not granted, so the later request can be checked.
        grant(false);
        Activity prizes = openPrizes();
        Loopers.waitUntil("two prizes", () -> column(prizes, R.id.rv_award, R.id.tv_name).size() == 2);
        click(row(prizes, R.id.rv_award, 0));
        click(row(prizes, R.id.rv_award, 1));
        click(prizes.findViewById(R.id.tv_control));
        Activity confirm = Launch.next(prizes);

        // With no saved address the footer asks for one, and confirming is refused with the same
        // text.
        Loopers.waitUntil("no address", () -> footerText(confirm, R.id.tv_order_ship).equals("请先添加收货地址"));
        assertEquals(Arrays.asList("×2"), column(confirm, R.id.recycleView, R.id.tv_count));
        click(footer(confirm).findViewById(R.id.button_confrim));
        Loopers.waitUntil("the refusal", () -> "请先添加收货地址".equals(toast()));
        click(footer(confirm).findViewById(R.id.rl));
        Activity add = Launch.next(confirm);
        AddressTest.fill(add, "张三", "13800138000", "科技园1号");
        click(add.findViewById(R.id.tv_confrim));
        // After the address is added, two prizes ship free.
        Loopers.waitUntil("the quote", () -> footerText(confirm, R.id.tv_order_ship).equals("包邮"));
        assertEquals("广东省深圳市南山区科技园1号", footerText(confirm, R.id.tv_address));
        ((EditText) footer(confirm).findViewById(R.id.et_remark)).setText("周末送");
        click(footer(confirm).findViewById(R.id.button_confrim));

        Loopers.waitUntil("the order", () -> "发货成功".equals(toast()) && confirm.isFinishing());
        JsonObject order = backend.prizes.orders(userId).get(0);
        assertEquals(2, order.getAsJsonArray("awardList").size());
        assertEquals("周末送", order.get("orderRemarks").getAsString());
        assertEquals(Arrays.asList("已申请发货", "已申请发货"), column(prizes, R.id.rv_award, R.id.tv_state));
        Loopers.waitUntil("the new order on top", () -> column(prizes, R.id.rv_order, R.id.tv_order_id)
                .equals(Arrays.asList("订单号：" + order.get("orderId").getAsString())));

        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals("申请发货成功", text(tip.findViewById(R.id.tv_title)));
        // No service has started yet; the push service waits for the permission answer.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService());
        click(tip.findViewById(R.id.tv_sure));
        ShadowActivity.PermissionsRequest asked = shadowOf(prizes).getLastRequestedPermission();
        // The request asks for exactly the two PERMISSIONS, in that order.
        assertEquals(Arrays.asList(PERMISSIONS), Arrays.asList(asked.requestedPermissions));
        // Granting in the package info before replying makes the app's own permission check see
        // them granted, so GeTuiPushService starts.
        grant(true);
        prizes.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(GeTuiPushService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        assertTrue(PushManager.pushToAlias(userId, "{}".getBytes()));
    }

    @Test
    public void shippingOnePrizeCostsCoinsAndIsRefusedWithoutThemThenCancelled() throws Exception {
        JsonObject award = backend.prizes.giveAward(userId, bear, 15);
        writeAddress();
        Activity prizes = openPrizes();
        Loopers.waitUntil("the prize", () -> column(prizes, R.id.rv_award, R.id.tv_name).size() == 1);
        click(row(prizes, R.id.rv_award, 0));
        click(prizes.findViewById(R.id.tv_control));
        Activity confirm = Launch.next(prizes);

        // A single prize is quoted 10 coins of shipping; the user has 0, so confirming is refused
        // with no order and the award untouched.
        Loopers.waitUntil("the quote", () -> footerText(confirm, R.id.tv_order_ship).equals("10哇币"));
        click(footer(confirm).findViewById(R.id.button_confrim));

        Loopers.waitUntil("the refusal", () -> "哇币不足，请先充值".equals(toast()));
        assertEquals(0, award.get("awardState").getAsInt());
        assertTrue(backend.prizes.orders(userId).isEmpty());
        // Backing out asks first, and only the confirm button finishes the screen.
        click(confirm.findViewById(R.id.icon_back));
        Dialog cancel = ShadowDialog.getLatestDialog();
        assertEquals("确定要取消发货订单吗", text(cancel.findViewById(R.id.tv_title)));
        click(cancel.findViewById(R.id.tv_sure));
        assertTrue(confirm.isFinishing());
    }

    @Test
    public void ordersTabListsTheOrdersNewestFirstAndOpensOne() throws Exception {
        // Both orders are placed through the app's client before the screen opens.
        String first = placeOrder(backend.prizes.giveAward(userId, bear, 15), backend.prizes.giveAward(userId, bear, 15));
        String second = placeOrder(backend.prizes.giveAward(userId, bear, 15), backend.prizes.giveAward(userId, bear, 15));
        Activity prizes = openPrizes();
        ViewGroup tabs = (ViewGroup) ((ViewGroup) prizes.findViewById(R.id.tabLayout)).getChildAt(0);
        click(tabs.getChildAt(1));

        // The newer order is listed first.
        Loopers.waitUntil("two orders", () -> column(prizes, R.id.rv_order, R.id.tv_order_id)
                .equals(Arrays.asList("订单号：" + second, "订单号：" + first)));
        assertEquals(Arrays.asList("共2件奖品", "共2件奖品"), column(prizes, R.id.rv_order, R.id.tv_count));
        // Row 1 is the older order, so its detail shows the first id.
        click(row(prizes, R.id.rv_order, 1));
        Activity detail = Launch.next(prizes);
        Loopers.waitUntil("the order", () -> Views.texts(detail, R.id.tv_orderid).equals(Arrays.asList(first)));
    }

    @Test
    public void ordersTabAsksAgainForAPageThatFailed() throws Exception {
        // Twenty-one orders make a full first page of 20 and a second page of 1.
        for (int i = 0; i < 21; i++) {
            placeOrder(backend.prizes.giveAward(userId, bear, 15), backend.prizes.giveAward(userId, bear, 15));
        }
        Activity prizes = openPrizes();
        click(((ViewGroup) ((ViewGroup) prizes.findViewById(R.id.tabLayout)).getChildAt(0)).getChildAt(1));
        RecyclerView orders = list(prizes, R.id.rv_order);
        Loopers.waitUntil("the first page", () -> orders.getAdapter().getItemCount() == 20 + 1);

        loadMoreFailsThenScrollAgain(prizes.findViewById(R.id.rv_order));
        Loopers.waitUntil("the second page", () -> orders.getAdapter().getItemCount() == 21 + 1);
    }

    @Test
    public void shippedPrizeOpensItsOrderAndItsParcelTraces() throws Exception {
        String orderId = placeOrder(backend.prizes.giveAward(userId, bear, 15), backend.prizes.giveAward(userId, bear, 15));
        // The order is marked shipped with a tracking number on the backend.
        backend.prizes.ship(orderId, "SF1001");
        Activity prizes = openPrizes();
        Loopers.waitUntil("the prizes", () -> column(prizes, R.id.rv_award, R.id.tv_name).size() == 2);
        click(row(prizes, R.id.rv_award, 0));
        Activity detail = Launch.next(prizes);

        Loopers.waitUntil("the order", () -> Views.texts(detail, R.id.tv_orderid).equals(Arrays.asList(orderId)));
        assertEquals(Arrays.asList("SF1001"), Views.texts(detail, R.id.tv_order_id));
        assertEquals(Arrays.asList("已发货"), Views.texts(detail, R.id.tv_order_state));
        assertEquals(Arrays.asList("×2"), Views.texts(detail, R.id.tv_count));
        assertTrue(Views.texts(detail, R.id.tv_name).contains("张三 13800138000"));
        click(detail.findViewById(R.id.fl));
        Activity noTraces = Launch.next(detail);
        // Before any trace exists the traces screen shows its empty notice.
        Loopers.waitUntil("the empty notice", () -> !Views.texts(noTraces, R.id.tv_empty).isEmpty());

        backend.prizes.addTrace("SF1001", "已揽收");
        backend.prizes.addTrace("SF1001", "派送中");
        click(detail.findViewById(R.id.fl));
        Activity traces = Launch.next(detail);
        // Traces are listed newest first.
        Loopers.waitUntil("the traces", () -> Views.texts(traces, R.id.tv_loacation).equals(Arrays.asList("派送中", "已揽收")));
        assertTrue(Views.texts(traces, R.id.tv_empty).isEmpty());
    }

    // ---- the way there, and what the screens show ----

    /** The prize list, reached from the "Me" tab of the launched app. */
    static Activity openPrizes() throws Exception {
        // Tapping the Me tab's rl1 entry starts the prize list, and Launch.next returns it.
        Activity main = meTab();
        click(main.findViewById(R.id.rl1));
        return Launch.next(main);
    }

    static Activity meTab() throws Exception {
        Activity main = Launch.launcher().get();
        click(main.findViewById(R.id.tv_mine));
        // Waits until the Me tab's content, including rl1, is in the layout.
        Loopers.waitUntil("the Me tab", () -> main.findViewById(R.id.rl1) != null);
        return main;
    }

    /** An address the app wrote in an earlier session, through its own client. */
    static Delivery writeAddress(String contact, String district) {
        // Gson parses this lenient JSON with unquoted names and single-quoted values; contact and
        // district are spliced into the text as given.
        Delivery delivery = new Gson().fromJson("{deliveryContact:'" + contact + "',deliveryPhone:'13800138000',"
                + "deliveryProvince:'广东省',deliveryCity:'深圳市',deliveryDistrict:'" + district + "',"
                + "deliveryAddress:'科技园1号'}", Delivery.class);
        // blockingFirst waits for the first response, and the Delivery it returns is the one the
        // server saved.
        return App.getAppComponent().retrofitHelper().addAddress(delivery).blockingFirst().getResult();
    }

    private static Delivery writeAddress() {
        return writeAddress("张三", "南山区");
    }

    /** An order the app placed in an earlier session, through its own client. */
    private String placeOrder(JsonObject... awards) {
        RetrofitHelper app = App.getAppComponent().retrofitHelper();
        // The server hands out the order id first; the address and the awards, converted from
        // their JSON with Gson, are then set on that order before it is added.
        Order order = app.getOrderId().blockingFirst().getResult();
        order.setDelivery(writeAddress());
        List<Award> list = new ArrayList<>();
        for (JsonObject award : awards) {
            list.add(new Gson().fromJson(award, Award.class));
        }
        order.setAwardList(list);
        return app.addOrder(order).blockingFirst().getResult().getOrderId();
    }

    /**
     * The system's side: the runtime permissions are granted, or not yet, as on a fresh install.
     * Robolectric reports every permission the app's manifest asks for as granted; one it does not
     * list is reported denied.
     */
    private static void grant(boolean granted) {
        Application app = RuntimeEnvironment.getApplication();
        // The package info's requested-permission list is what the shadow package manager consults
        // when it reports grants.
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        List<String> asked = new ArrayList<>(Arrays.asList(info.requestedPermissions));
        // Both PERMISSIONS are removed, then added back only when granting, so each appears at
        // most once whatever the earlier state.
        asked.removeAll(Arrays.asList(PERMISSIONS));
        if (granted) {
            asked.addAll(Arrays.asList(PERMISSIONS));
        }
        info.requestedPermissions = asked.toArray(new String[0]);
        // The flags array is cleared along with the list it described.
        info.requestedPermissionsFlags = null;
    }


    static RecyclerView list(Activity activity, int id) {
        View view = activity.findViewById(id);
        // A SwipeRecyclerView is unwrapped to its inner RecyclerView; any other view must itself
        // be a RecyclerView.
        return view instanceof SwipeRecyclerView ? ((SwipeRecyclerView) view).getRecyclerView() : (RecyclerView) view;
    }

    static View row(Activity activity, int listId, int position) {
        // The position must already be laid out, since the holder is taken straight from the list.
        return list(activity, listId).findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text of the view of this id in each shown row of the list. */
    static List<String> column(Activity activity, int listId, int id) {
        // Only rows currently attached to the list are read; a row whose view of this id is
        // missing or not VISIBLE adds nothing.
        RecyclerView list = list(activity, listId);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View view = list.getChildAt(i).findViewById(id);
            if (view != null && view.getVisibility() == View.VISIBLE) {
                texts.add(text(view));
            }
        }
        return texts;
    }

    static View footer(Activity confirm) {
        RecyclerView list = list(confirm, R.id.recycleView);
        // The footer is the last adapter position; when it is not laid out a fresh empty View
        // stands in, so lookups on it find nothing.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1);
        return holder == null ? new View(confirm) : holder.itemView;
    }

    static String footerText(Activity confirm, int id) {
        View view = footer(confirm).findViewById(id);
        // Gives an empty string when the footer has no view of that id, so waitUntil keeps polling
        // instead of failing.
        return view == null ? "" : text(view);
    }

    static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }

    static String text(View view) {
        // The view must be a TextView.
        return ((TextView) view).getText().toString();
    }

}
