package net.mellenor;

import net.mellenor.di.module.HttpModule;
import net.mellenor.standin.StandInBackend;

import org.junit.After;
import org.junit.Before;

/** A test against the stand-in backend, on a free loopback port the app is pointed at. */
public abstract class BackendTest {
    protected StandInBackend backend;

    @Before
    public void startBackend() throws Exception {
        backend = new StandInBackend(0);
        System.setProperty(HttpModule.SERVER_PROPERTY, backend.url());
    }

    @After
    public void stopBackend() {
        backend.stop();
        System.clearProperty(HttpModule.SERVER_PROPERTY);
    }
}
