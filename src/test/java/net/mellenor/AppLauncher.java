package net.mellenor;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import net.mellenor.di.module.HttpModule;
import net.mellenor.standin.ClawMachine;
import net.mellenor.standin.StandInBackend;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start outside the tests (README): the stand-in backend with a small catalogue, the MQTT
 * broker and the claw machines of its games (MqttBroker, ClawMachine), then App
 * and the launcher intent under Robolectric, the Android host here. The first screen is drawn to
 * -Dout (target/screenshots/main.png by default).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    public static void main(String[] args) {
        // Set before JUnitCore creates the Robolectric runner, so the runner sees it when it
        // loads.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = new JUnitCore().run(AppLauncher.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // The process exit code is how a caller learns whether the launch failed.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        // Port 0 lets the system choose a free loopback port; url() gives the address the app is
        // pointed at below.
        StandInBackend backend = new StandInBackend(0);
        backend.addRoom("热门", "小熊公仔", 20, 2, 0);
        backend.addRoom("热门", "兔子抱枕", 30, 3, 1);
        backend.addRoom("热门", "小黄鸭", 10, 2, -1);
        backend.addRoom("新品", "柴犬挂件", 15, 2, 0);
        System.setProperty(HttpModule.SERVER_PROPERTY, backend.url());
        ClawMachine machines = new ClawMachine(backend, MqttBroker.start(), ClawMachine.PLAY_MILLIS);

        final Activity main = Launch.launcher().get();
        // The first tab shows the rooms of the first tag, 热门, which holds three of the four rooms
        // added.
        Loopers.waitUntil("the rooms", () -> Views.texts(main, R.id.tv_product_name).size() == 3);

        View decor = main.getWindow().getDecorView();
        // Sized from the laid-out decor view, so the picture covers the whole window at the
        // configured qualifiers.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File(System.getProperty("out", "target/screenshots/main.png"));
        // Creates missing parent directories so the FileOutputStream below can open a path such as
        // the default one.
        out.getAbsoluteFile().getParentFile().mkdirs();
        try (OutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("launched " + main.getClass().getName() + "; first screen drawn to " + out);
        machines.stop();
        backend.stop();
    }
}
