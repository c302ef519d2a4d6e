/*
 * Robolectric tests that drive the delivery-address screens against the fake backend. Before each
 * test a user is logged in, and the backend is checked by that user's id. Each test opens screens
 * by clicking, takes the screen each click starts with Launch.next, and waits with
 * Loopers.waitUntil until asynchronous loads or quotes show. Assertions read list columns, toasts
 * and the deliveries the backend stored. The helpers fill the add form and choose an area by
 * tapping positions in the area dialog's list.
 */
package net.mellenor;

import static net.mellenor.PrizeTest.column;
import static net.mellenor.PrizeTest.footerText;
import static net.mellenor.PrizeTest.row;
import static net.mellenor.Views.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** L1–L3: delivery addresses, from Settings and from the shipping order. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest extends BackendTest {
    private String userId;

    @Before
    public void logIn() {
        // The user id is kept so the tests can give this user a prize and read this user's stored
        // deliveries.
        userId = Launch.loggedIn(backend, "13800138000");
    }

    @Test
    public void anotherAddressPickedForTheOrderIsQuotedAndShown() throws Exception {
        JsonObject bear = backend.addRoom("热门", "小熊", 20, 2, 0).getAsJsonObject("product");
        // The user gets one prize to ship, so the prize list has exactly one row to open.
        backend.prizes.giveAward(userId, bear, 15);
        PrizeTest.writeAddress("李四", "福田区");
        // The address list below shows 张三 before 李四, and the order first quotes 张三, the second
        // address written here.
        PrizeTest.writeAddress("张三", "南山区");
        Activity prizes = PrizeTest.openPrizes();
        Loopers.waitUntil("the prize", () -> column(prizes, R.id.rv_award, R.id.tv_name).size() == 1);
        click(row(prizes, R.id.rv_award, 0));
        click(prizes.findViewById(R.id.tv_control));
        Activity confirm = Launch.next(prizes);
        Loopers.waitUntil("the quote", () -> footerText(confirm, R.id.tv_name).equals("张三  13800138000"));

        // The footer's rl row opens the address picker for this order.
        click(PrizeTest.footer(confirm).findViewById(R.id.rl));
        Activity addresses = Launch.next(confirm);
        Loopers.waitUntil("the addresses", () -> column(addresses, R.id.rv_address, R.id.tv_name)
                .equals(Arrays.asList("张三  13800138000", "李四  13800138000")));
        click(row(addresses, R.id.rv_address, 1));
        // After row 1 is tapped, row 0's oval is blueGreyThree and row 1's is blueGreyOne, so
        // blueGreyOne marks the chosen address.
        assertEquals(Arrays.asList(color(R.color.blueGreyThree), color(R.color.blueGreyOne)),
                Arrays.asList(oval(addresses, 0), oval(addresses, 1)));
        // Confirming closes the picker, and the order screen requotes for the chosen address.
        click(addresses.findViewById(R.id.button_controlButton));

        assertTrue(addresses.isFinishing());
        Loopers.waitUntil("the new quote", () -> footerText(confirm, R.id.tv_address).equals("广东省深圳市福田区科技园1号"));
        assertEquals("李四  13800138000", footerText(confirm, R.id.tv_name));
        // The quote for the 福田区 address shows shipping as 10哇币.
        assertEquals("10哇币", footerText(confirm, R.id.tv_order_ship));
    }

    @Test
    public void addressAddedFromSettingsJoinsTheList() throws Exception {
        Activity addresses = openAddresses();
        click(addresses.findViewById(R.id.add));
        Activity add = Launch.next(addresses);
        fill(add, "张三", "13800138000", "科技园1号");
        click(add.findViewById(R.id.tv_confrim));

        Loopers.waitUntil("the new address", () -> add.isFinishing()
                && column(addresses, R.id.rv_address, R.id.tv_name).equals(Arrays.asList("张三  13800138000")));
        assertEquals(Arrays.asList("广东省深圳市南山区"), column(addresses, R.id.rv_address, R.id.tv_area));
        // The backend's deliveryAddress holds only the street part that was typed; the province,
        // city and district show separately in tv_area.
        assertEquals("科技园1号", backend.prizes.deliveries(userId).get(0).get("deliveryAddress").getAsString());
    }

    @Test
    public void addFormRefusesEmptyFieldsAWrongPhoneAndNoArea() throws Exception {
        Activity addresses = openAddresses();
        click(addresses.findViewById(R.id.add));
        Activity add = Launch.next(addresses);
        set(add, R.id.et_name, "张三");
        set(add, R.id.et_phone, "13800138000");
        set(add, R.id.et_address, "科技园1号");
        // The first refusal has every text field filled but no area, so it is the area check that
        // refuses.
        assertEquals("请选择具体地址", refusal(add));
        pickArea(add);
        set(add, R.id.et_phone, "1380013800");
        assertEquals("手机号码必须是11位", refusal(add));
        set(add, R.id.et_phone, "13800138000");
        set(add, R.id.et_name, "");
        assertEquals("姓名不能为空", refusal(add));
        set(add, R.id.et_name, "张三丰张三丰张三丰");
        // A name of nine characters is refused.
        assertEquals("姓名必须小于7位", refusal(add));
        set(add, R.id.et_name, "张三");
        set(add, R.id.et_address, "");
        assertEquals("地址不能为空", refusal(add));
    }

    @Test
    public void addressEditedThenDeletedFromSettings() throws Exception {
        PrizeTest.writeAddress("张三", "南山区");
        Activity addresses = openAddresses();
        Loopers.waitUntil("the address", () -> column(addresses, R.id.rv_address, R.id.tv_name)
                .equals(Arrays.asList("张三  13800138000")));
        click(row(addresses, R.id.rv_address, 0));
        Activity edit = Launch.next(addresses);
        set(edit, R.id.et_name, "李四");
        click(edit.findViewById(R.id.tv_confrim));

        Loopers.waitUntil("the edit", () -> edit.isFinishing()
                && column(addresses, R.id.rv_address, R.id.tv_name).equals(Arrays.asList("李四  13800138000")));
        JsonObject stored = backend.prizes.deliveries(userId).get(0);
        assertEquals("李四", stored.get("deliveryContact").getAsString());
        // Only the name was changed, so the district stays as it was written.
        assertEquals("南山区", stored.get("deliveryDistrict").getAsString());

        click(row(addresses, R.id.rv_address, 0));
        Activity again = Launch.next(addresses);
        // a city without districts
        click(again.findViewById(R.id.tv_area));
        ListView areas = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.address_list);
        // Position 2 then position 3 in the reused list choose 广东省 and then 东莞市; two taps are
        // enough and the label shows only the province and city.
        areas.performItemClick(null, 2, 0);
        areas.performItemClick(null, 3, 0);
        assertEquals("广东省东莞市", ((TextView) again.findViewById(R.id.tv_area_text)).getText().toString());
        click(again.findViewById(R.id.delete));
        // Delete asks for confirmation in an AlertDialog, and the address is removed only after
        // its positive button.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        Loopers.waitUntil("the deletion", () -> again.isFinishing()
                && column(addresses, R.id.rv_address, R.id.tv_name).equals(Collections.emptyList()));
        assertTrue(backend.prizes.deliveries(userId).isEmpty());
    }

    /** The address list, reached from the "Me" tab through Settings, once it has loaded the user's addresses. */
    private static Activity openAddresses() throws Exception {
        Activity main = PrizeTest.meTab();
        click(main.findViewById(R.id.tv_about));
        Activity settings = Launch.next(main);
        click(settings.findViewById(R.id.fl0));
        Activity addresses = Launch.next(settings);
        // The screen's list field is read by reflection; it is non-null once the load has
        // returned, even when the list is empty.
        Loopers.waitUntil("the user's addresses", () -> PaymentTest.field(addresses, "list") != null);
        return addresses;
    }

    /** Fills the add-address form; the area is 广东省 深圳市 南山区, picked in the area dialog. */
    static void fill(Activity add, String name, String phone, String address) {
        set(add, R.id.et_name, name);
        set(add, R.id.et_phone, phone);
        set(add, R.id.et_address, address);
        pickArea(add);
    }

    private static void pickArea(Activity add) {
        click(add.findViewById(R.id.tv_area));
        ListView areas = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.address_list);
        // The same ListView steps through the levels: positions 2, 1 and 2 pick 广东省, 深圳市 and 南山区.
        areas.performItemClick(null, 2, 0);
        areas.performItemClick(null, 1, 0);
        areas.performItemClick(null, 2, 0);
    }

    /** The fill colour of the row's selection oval. */
    private static int oval(Activity addresses, int position) {
        // The oval is a GradientDrawable, so its fill comes back as a ColorStateList; the default
        // colour is the one compared.
        return ((GradientDrawable) row(addresses, R.id.rv_address, position).findViewById(R.id.icon_go).getBackground())
                .getColor().getDefaultColor();
    }

    private static int color(int id) {
        return RuntimeEnvironment.getApplication().getResources().getColor(id);
    }

    private static void set(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * A refusal taps confirm, leaves the form open and returns the latest toast, so one form can
     * be checked again and again.
     */
    private static String refusal(Activity add) {
        click(add.findViewById(R.id.tv_confrim));
        return Views.toast();
    }
}
