package net.mellenor;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.List;

import net.mellenor.standin.StandInBackend;
import net.mellenor.ui.main.activity.RoomActivity;
import net.mellenor.util.SharedPreferenceUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starts the app as Android does: the activity the manifest names for the launcher intent. */
public class Launch {
    /** The screens this test opened, newest last, to be closed after it. */
    private static final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    public static ActivityController<? extends Activity> launcher() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(intent, 0);
        String name = found.get(0).activityInfo.name;
        intent.setClassName(context, name);
        return open(Class.forName(name).asSubclass(Activity.class), intent);
    }

    private static ActivityController<? extends Activity> open(Class<? extends Activity> screen, Intent intent) {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller;
    }

    /** Closes what the test opened, newest first, as Android destroys the screens of a finished task. */
    public static void closeAll() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            try {
                opened.get(i).pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // a screen that finished itself is past these steps
            }
        }
        opened.clear();
    }

    /** The user leaves the screen for another and comes back to it: it is paused, then resumed. */
    public static void comeBackTo(Activity screen) {
        for (ActivityController<? extends Activity> controller : opened) {
            if (controller.get() == screen) {
                controller.pause().resume();
                return;
            }
        }
        throw new AssertionError(screen + " was not opened here");
    }

    /** The activity that from started last, created and resumed as Android does. */
    public static Activity next(Activity from) throws ClassNotFoundException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started from " + from.getClass().getSimpleName(), intent);
        return open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).get();
    }

    /**
     * A logged-in user as the phone login leaves one: the backend holds the user, and the session is
     * stored where MainActivity stores it on event 4096. Returns the user's id.
     */
    public static String loggedIn(StandInBackend backend, String phone) {
        String token = backend.login(phone);
        String userId = backend.userOfPhone(phone).get("userId").getAsString();
        SharedPreferenceUtil.setUserId(userId);
        SharedPreferenceUtil.setUserToken(token);
        SharedPreferenceUtil.setInviteCode(backend.userOfPhone(phone).get("inviteCode").getAsString());
        return userId;
    }

    /**
     * Launches the app, opens the home tab's room at that index, past the tutorials, and returns the room
     * screen once it has loaded the room (its machine state is shown).
     */
    public static Activity room(int index) throws Exception {
        SharedPreferenceUtil.setIsTwoTutorial(false);
        SharedPreferenceUtil.setIsThreeTutorial(false);
        Activity main = launcher().get();
        Loopers.waitUntil("the rooms", () -> Views.shown(main, R.id.rl).size() > index);
        Views.click(Views.shown(main, R.id.rl).get(index));
        Activity room = next(main);
        assertTrue(room instanceof RoomActivity);
        Loopers.waitUntil("the room's machine", () -> Views.texts(room, R.id.tv_state).stream().anyMatch(s -> !s.isEmpty()));
        return room;
    }
}
