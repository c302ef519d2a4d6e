package net.mellenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.mellenor.ui.main.activity.BannerDetailActivity;
import net.mellenor.ui.main.activity.GameRecordFailActivity;
import net.mellenor.ui.main.activity.LoginActivity;
import net.mellenor.ui.main.activity.RechargeActivity;
import net.mellenor.ui.main.activity.RoomActivity;
import net.mellenor.ui.main.activity.TutorialActivity;
import net.mellenor.util.SharedPreferenceUtil;
import net.mellenor.widget.SwipeRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The home tab (ProductFragment in MainActivity) against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest extends BackendTest {

    private static RecyclerView list(Activity main) {
        return ((SwipeRecyclerView) main.findViewById(R.id.rv_product)).getRecyclerView();
    }

    /** The row of the room with this product name, as laid out. */
    private static View row(Activity main, String name) {
        RecyclerView list = list(main);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView productName = (TextView) list.getChildAt(i).findViewById(R.id.tv_product_name);
            if (productName != null && productName.getText().toString().equals(name)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static boolean pictureShown(View view) {
        return view instanceof ImageView && ((ImageView) view).getDrawable() != null;
    }

    private static String toast() {
        return ShadowToast.getLatestToast() == null ? null : ((TextView) ShadowToast.getLatestToast()
                .getView().findViewById(R.id.tv_message_toast)).getText().toString();
    }

    /**
     * Pulls the list down. The spinner hands the pull to the listener when its animation ends, in
     * View.onAnimationEnd, which only a drawn frame calls: Robolectric draws none, so this ends it.
     */
    private static void pull(SwipeRefreshLayout layout) throws Exception {
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, 60, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, 600, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, 600, 0));
        assertTrue(layout.isRefreshing());
        Method animationEnd = View.class.getDeclaredMethod("onAnimationEnd");
        animationEnd.setAccessible(true);
        animationEnd.invoke(layout.getChildAt(1));
    }

    @Test
    public void roomsByTagWithRefreshAndLoadMore() throws Exception {
        for (int i = 1; i <= 12; i++) {
            backend.addRoom("热门", "热门" + i, 20, 2, 1);
        }
        backend.addRoom("新品", "小猪", 10, 2, 1);
        Activity main = Launch.launcher().get();
        TabLayout tabs = (TabLayout) main.findViewById(R.id.tablayout);
        RecyclerView list = list(main);

        Loopers.waitUntil("the first page of 热门", () -> list.getAdapter().getItemCount() == 10 + 1);
        assertEquals(2, tabs.getTabCount());
        assertEquals("热门", tabs.getTabAt(0).getText());
        assertEquals("新品", tabs.getTabAt(1).getText());
        Loopers.waitUntil("the picture of 热门1", () -> pictureShown(row(main, "热门1").findViewById(R.id.iv_product_pic)));

        list.scrollBy(0, 100000);
        Loopers.waitUntil("the second page", () -> list.getAdapter().getItemCount() == 12 + 1);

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
        ((TabLayout) main.findViewById(R.id.tablayout)).getTabAt(1).select();
        Loopers.waitUntil("the rooms of 新品", () -> Views.texts(main, R.id.tv_product_name).equals(Arrays.asList("小猪", "兔子")));
        assertEquals(Arrays.asList("空闲中", "空闲中"), Views.texts(main, R.id.tv_product_state));

        backend.home.setDeviceState("3", 0, Launch.loggedIn(backend, "13800138000"));
        Loopers.waitUntil("the state of 兔子 within a poll",
                () -> Views.texts(main, R.id.tv_product_state).equals(Arrays.asList("空闲中", "使用中")));
    }
}
