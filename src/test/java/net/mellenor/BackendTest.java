package net.mellenor;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Field;

import net.mellenor.di.module.HttpModule;
import net.mellenor.standin.StandInBackend;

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

    @After
    public void stopBackend() {
        // the frame after a last tap: ButterKnife takes taps again only there, in every later test
        shadowOf(Looper.getMainLooper()).idle();
        Launch.closeAll();
        backend.stop();
        System.clearProperty(HttpModule.SERVER_PROPERTY);
    }
}
