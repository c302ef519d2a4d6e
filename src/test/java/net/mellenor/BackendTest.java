package net.mellenor;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import java.lang.reflect.Field;

import net.mellenor.di.module.HttpModule;
import net.mellenor.standin.StandInBackend;
import net.mellenor.widget.SwipeRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;

/** A test against the stand-in backend, on a free loopback port the app is pointed at. */
public abstract class BackendTest {
    protected StandInBackend backend;

    @Before
    public void startBackend() throws Exception {
        backend = new StandInBackend(0);
        System.setProperty(HttpModule.SERVER_PROPERTY, backend.url());
        // a bus of its own: the screens of earlier tests, never destroyed, stay subscribed to the old one
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /**
     * The user scrolls to the end of the list while the server is down; once the screen has given
     * up that page (its list no longer loading), the server is back and the user scrolls to the end
     * again.
     */
    protected void loadMoreFailsThenScrollAgain(SwipeRecyclerView pages) throws Exception {
        RecyclerView list = pages.getRecyclerView();
        backend.down = true;
        list.scrollBy(0, 100000);
        assertTrue("no page asked for", (Boolean) PaymentTest.field(pages, "isLoadingMore"));
        Loopers.waitUntil("the failed page given up", () -> !(Boolean) PaymentTest.field(pages, "isLoadingMore"));
        backend.down = false;
        list.scrollBy(0, -100);
        list.scrollBy(0, 100000);
    }

    @After
    public void stopBackend() {
        // the frame after a last tap: ButterKnife takes taps again only there, in every later test
        shadowOf(Looper.getMainLooper()).idle();
        Launch.closeAll();
        backend.stop();
        System.clearProperty(HttpModule.SERVER_PROPERTY);
    }
}
