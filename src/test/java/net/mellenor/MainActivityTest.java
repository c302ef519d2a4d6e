/*
 * Checks MainActivity against the backend: the launcher opens it with the first tag's rooms, and a
 * login event on EventBus stores the session and reloads the Me tab.
 */
package net.mellenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.Arrays;

import net.mellenor.model.bean.EventBusBaseBean;
import net.mellenor.model.bean.UserToken;
import net.mellenor.ui.main.activity.MainActivity;
import net.mellenor.util.SharedPreferenceUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends BackendTest {

    @Test
    public void launcherOpensTheHomeTabWithTheRoomsOfTheFirstTag() throws Exception {
        // 热门 is added first, so it is the first tag; only its rooms show, in the order added, and
        // 新品's room does not.
        backend.addRoom("热门", "小熊", 20, 2, 0);
        backend.addRoom("新品", "小猪", 10, 2, 0);
        backend.addRoom("热门", "兔子", 30, 3, 1);

        Activity main = Launch.launcher().get();

        assertTrue(main instanceof MainActivity);
        Loopers.waitUntil("the rooms of 热门",
                () -> Views.texts(main, R.id.tv_product_name).equals(Arrays.asList("小熊", "兔子")));
    }

    @Test
    public void loginLandsInMainWhichKeepsTheSessionAndReloadsTheMeTab() throws Exception {
        Activity main = Launch.launcher().get();
        // A real token from the backend, so the Me tab's request for this user succeeds.
        String token = backend.login("13800138000");
        UserToken userToken = new com.google.gson.Gson().fromJson(
                "{\"id\":\"10001\",\"token\":\"" + token + "\",\"inviteCode\":\"AB12\"}", UserToken.class);

        // The stores are read right after the post with no looper run, so code 4096 must be
        // handled on the posting thread.
        EventBus.getDefault().post(new EventBusBaseBean<>(4096, userToken, ""));

        assertEquals("10001", SharedPreferenceUtil.getUserId());
        assertEquals(token, SharedPreferenceUtil.getUserToken());
        assertEquals("AB12", SharedPreferenceUtil.getInviteCode());
        main.findViewById(R.id.tv_mine).performClick();
        Loopers.waitUntil("the user's name on the Me tab",
                () -> Views.texts(main, R.id.tv_name).contains("用户8000"));
    }
}
