package net.mellenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static net.mellenor.Views.click;
import static net.mellenor.Views.toast;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.reflect.Method;
import java.util.Arrays;

import net.mellenor.ui.main.activity.BannerDetailActivity;
import net.mellenor.ui.main.activity.GameRecordFailActivity;
import net.mellenor.ui.main.activity.LoginActivity;
import net.mellenor.ui.main.activity.RechargeActivity;
import net.mellenor.ui.main.activity.RoomActivity;
import net.mellenor.ui.main.activity.TutorialActivity;
import net.mellenor.widget.SwipeRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The home tab (ProductFragment in MainActivity) against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest extends BackendTest {

    /**
     * The room list is the RecyclerView inside the SwipeRecyclerView.
     */
    private static RecyclerView list(Activity main) {
        return ((SwipeRecyclerView) main.findViewById(R.id.rv_product)).getRecyclerView();
    }

    /** The row of the room with this product name, as laid out. */
    private static View row(Activity main, String name) {
        // Only rows that are laid out are children, so a room scrolled off screen gives null.
        RecyclerView list = list(main);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView productName = (TextView) list.getChildAt(i).findViewById(R.id.tv_product_name);
            if (productName != null && productName.getText().toString().equals(name)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The pages of the banner carousel (the ViewPager inside it). */
    private static ViewGroup bannerPages(Activity main) {
        // The first child of the banner is its pager, whose children are the pages.
        return (ViewGroup) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
    }

    /**
     * True once an image has been set, as a loaded picture sets a drawable.
     */
    private static boolean pictureShown(View view) {
        return view instanceof ImageView && ((ImageView) view).getDrawable() != null;
    }


    /**
     * Pulls the list down. The spinner hands the pull to the listener when its animation ends, in
     * View.onAnimationEnd, which only a drawn frame calls: Robolectric draws none, so this ends it.
     */
    private static void pull(SwipeRefreshLayout layout) throws Exception {
        // A touch going down at y 10 and up at y 600 pulls far enough that the layout starts
        // refreshing, as asserted below.
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, 60, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, 600, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, 600, 0));
        assertTrue(layout.isRefreshing());
        Method animationEnd = View.class.getDeclaredMethod("onAnimationEnd");
        animationEnd.setAccessible(true);
        // Child 1 of the layout is passed to onAnimationEnd, ending the spinner animation so the
        // refresh listener is called.
        animationEnd.invoke(layout.getChildAt(1));
    }

    @Test
    public void roomsByTagWithRefreshAndLoadMore() throws Exception {
        // Twelve rooms under 热门: a first page of 10 and a second of 2.
        for (int i = 1; i <= 12; i++) {
            backend.addRoom("热门", "热门" + i, 20, 2, 1);
        }
        backend.addRoom("新品", "小猪", 10, 2, 1);
        Activity main = Launch.launcher().get();
        TabLayout tabs = (TabLayout) main.findViewById(R.id.tablayout);
        RecyclerView list = list(main);

        Loopers.waitUntil("the first page of 热门", () -> list.getAdapter().getItemCount() == 10 + 1);
        // One tab per tag, in the order the rooms were added.
        assertEquals(2, tabs.getTabCount());
        assertEquals("热门", tabs.getTabAt(0).getText());
        assertEquals("新品", tabs.getTabAt(1).getText());
        Loopers.waitUntil("the picture of 热门1", () -> pictureShown(row(main, "热门1").findViewById(R.id.iv_product_pic)));

        list.scrollBy(0, 100000);
        Loopers.waitUntil("the second page", () -> list.getAdapter().getItemCount() == 12 + 1);

        // The thirteenth room shows that the refresh reloads only the first page, 10 rooms plus
        // the extra item.
        backend.addRoom("热门", "热门13", 20, 2, 1);
        list.scrollBy(0, -100000);
        pull(((SwipeRecyclerView) main.findViewById(R.id.rv_product)).getSwipeRefreshLayout());
        Loopers.waitUntil("the refreshed first page", () -> list.getAdapter().getItemCount() == 10 + 1);

        tabs.getTabAt(1).select();
        Loopers.waitUntil("the rooms of 新品", () -> Views.texts(main, R.id.tv_product_name).equals(Arrays.asList("小猪")));
    }

    @Test
    public void machineStatesArePolledForTheTagShown() throws Exception {
        backend.addRoom("热门", "小熊", 20, 2, 1);
        backend.addRoom("新品", "小猪", 10, 2, 1);
        backend.addRoom("新品", "兔子", 30, 2, 1);
        Activity main = Launch.launcher().get();
        Loopers.waitUntil("the rooms of 热门", () -> Views.texts(main, R.id.tv_product_name).equals(Arrays.asList("小熊")));
        ((TabLayout) main.findViewById(R.id.tablayout)).getTabAt(1).select();
        Loopers.waitUntil("the rooms of 新品", () -> Views.texts(main, R.id.tv_product_name).equals(Arrays.asList("小猪", "兔子")));
        // Both rooms of the shown tag start idle.
        assertEquals(Arrays.asList("空闲中", "空闲中"), Views.texts(main, R.id.tv_product_state));

        // Room ids count from 1 in the order added, so "3" is 兔子; its state changes on the backend
        // only, and the screen must poll to see it.
        backend.home.setDeviceState("3", 0, backend.userOfPhone("13800138000").get("userId").getAsString());
        Loopers.waitUntil("the state of 兔子 within a poll",
                () -> Views.texts(main, R.id.tv_product_state).equals(Arrays.asList("空闲中", "使用中")));
    }

    @Test
    public void bannerOpensItsPageWhichBackCloses() throws Exception {
        backend.home.addBanner(backend.url() + "pages/summer");
        backend.home.addBanner(null);
        Activity main = Launch.launcher().get();
        ViewGroup pages = bannerPages(main);
        // Two banners are laid out as three pages in the carousel; all must show a picture before
        // clicking.
        Loopers.waitUntil("the banner pictures", () -> pages.getChildCount() == 3
                && pictureShown(pages.getChildAt(0)) && pictureShown(pages.getChildAt(1)) && pictureShown(pages.getChildAt(2)));

        // Every page is clicked, but only the banner with a link opens a screen.
        for (int i = 0; i < pages.getChildCount(); i++) {
            click(pages.getChildAt(i));
        }
        Activity page = Launch.next(main);
        assertNull("the banner without a page opens nothing", shadowOf(main).getNextStartedActivity());
        assertTrue(page instanceof BannerDetailActivity);
        assertEquals(backend.url() + "pages/summer", shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        click(page.findViewById(R.id.icon_back));
        assertTrue(page.isFinishing());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void checkInClaimsTodaysCoinsOnce() throws Exception {
        String userId = Launch.loggedIn(backend, "13800138000");
        backend.home.addBanner(null);
        Launch.launcher();
        Loopers.waitUntil("the check-in dialog", () -> ShadowDialog.getLatestDialog() != null);
        Dialog first = ShadowDialog.getLatestDialog();
        View content = first.getWindow().getDecorView();
        assertEquals("每日签到", text(content, R.id.tv_title));
        // The parent of the first tv_num is the seventh day's block; the other six days are in the
        // dialog's list.
        View seventhDay = (View) content.findViewById(R.id.tv_num).getParent();
        assertEquals(Arrays.asList("第7天", "30哇币", "+1次免费机会"), Arrays.asList(text(seventhDay, R.id.tv_date),
                text(seventhDay, R.id.tv_num), text(seventhDay, R.id.tv_free_chance)));
        assertEquals(6, ((RecyclerView) first.findViewById(R.id.rv)).getAdapter().getItemCount());
        // the same user on a second screen
        Launch.launcher();
        Loopers.waitUntil("the second check-in dialog", () -> ShadowDialog.getShownDialogs().size() == 2);
        Dialog second = ShadowDialog.getLatestDialog();

        // The claim on the second dialog credits 5 coins and closes it; the same claim on the
        // first dialog is refused and the balance stays 5.
        click(second.findViewById(R.id.tv_receive));
        Loopers.waitUntil("the claim", () -> "成功领取5哇币".equals(toast()));
        assertFalse(second.isShowing());
        assertEquals(5, backend.user(userId).get("userBalance").getAsInt());
        click(first.findViewById(R.id.tv_receive));
        Loopers.waitUntil("the refusal of a second claim", () -> "领取失败".equals(toast()));
        assertEquals(5, backend.user(userId).get("userBalance").getAsInt());

        Activity later = Launch.launcher().get();
        Loopers.waitUntil("the banner", () -> pictureShown(bannerPages(later).getChildAt(0)));
        // After a claim no third dialog is shown, so the count stays 2.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }

    /**
     * Checks the intent that opens a room: its class and the room's id, name, price and picture as
     * extras.
     */
    private static void assertOpensRoom(Intent intent, String roomId, String name, int price, String picture) {
        assertEquals(RoomActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(roomId, intent.getStringExtra("room_id"));
        assertEquals(name, intent.getStringExtra("room_dec"));
        assertEquals(price, intent.getIntExtra("product_price", 0));
        assertEquals(picture, intent.getStringExtra("room_pic"));
    }

    /**
     * The resource id the shown drawable was created from.
     */
    private static int shownPicture(Activity tutorial) {
        return shadowOf(((ImageView) tutorial.findViewById(R.id.iv_tutorial)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void roomsOpenAfterTheirTutorialOnlyTheFirstTime() throws Exception {
        // The fourth argument decides the tutorial: 2 gives two pictures, 3 gives one.
        backend.addRoom("热门", "小熊", 20, 2, 1);
        backend.addRoom("热门", "兔子", 30, 3, 1);
        Activity main = Launch.launcher().get();
        Loopers.waitUntil("the rooms", () -> row(main, "兔子") != null);

        click(row(main, "小熊"));
        Activity tutorial = Launch.next(main);
        assertTrue(tutorial instanceof TutorialActivity);
        assertEquals(R.drawable.tut_two_first, shownPicture(tutorial));
        click(tutorial.findViewById(R.id.iv_tutorial));
        assertEquals(R.drawable.tut_two_second, shownPicture(tutorial));
        // Skipping the two-picture tutorial opens the room with its id, name, price and picture,
        // and closes the tutorial.
        click(tutorial.findViewById(R.id.tv_skip));
        assertOpensRoom(shadowOf(tutorial).getNextStartedActivity(), "1", "小熊", 20, backend.url() + "pictures/product1.png");
        assertTrue(tutorial.isFinishing());

        click(row(main, "兔子"));
        tutorial = Launch.next(main);
        assertEquals(R.drawable.tut_three, shownPicture(tutorial));
        click(tutorial.findViewById(R.id.iv_tutorial));
        assertOpensRoom(shadowOf(tutorial).getNextStartedActivity(), "2", "兔子", 30, backend.url() + "pictures/product2.png");

        // The second click on each room opens it directly, with no tutorial.
        click(row(main, "小熊"));
        assertOpensRoom(shadowOf(main).getNextStartedActivity(), "1", "小熊", 20, backend.url() + "pictures/product1.png");
        click(row(main, "兔子"));
        assertOpensRoom(shadowOf(main).getNextStartedActivity(), "2", "兔子", 30, backend.url() + "pictures/product2.png");
    }

    @Test
    public void shortcutsAskForALoginFirst() throws Exception {
        Activity main = Launch.launcher().get();
        click(main.findViewById(R.id.tv_add));
        assertTrue(Launch.next(main) instanceof LoginActivity);
        click(main.findViewById(R.id.icon_wechat));
        assertTrue(Launch.next(main) instanceof LoginActivity);

        // Once logged in, the same shortcuts open recharge and the failed games.
        Launch.loggedIn(backend, "13800138000");
        click(main.findViewById(R.id.tv_add));
        assertTrue(Launch.next(main) instanceof RechargeActivity);
        click(main.findViewById(R.id.icon_wechat));
        assertTrue(Launch.next(main) instanceof GameRecordFailActivity);
    }

    @Test
    public void withNoRoomsAndNoLoginTheTabShowsOnlyTheBanner() throws Exception {
        backend.home.addBanner(null);
        Activity main = Launch.launcher().get();
        Loopers.waitUntil("the banner", () -> pictureShown(bannerPages(main).getChildAt(0)));
        assertEquals(0, ((TabLayout) main.findViewById(R.id.tablayout)).getTabCount());
        // Subtracting the extra item leaves zero rooms.
        assertEquals(0, list(main).getAdapter().getItemCount() - 1);
        assertNull("no check-in without a login", ShadowDialog.getLatestDialog());
    }
}
