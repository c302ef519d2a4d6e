package net.mellenor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starts the app as Android does: the activity the manifest names for the launcher intent. */
public class Launch {

    public static ActivityController<? extends Activity> launcher() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(intent, 0);
        String name = found.get(0).activityInfo.name;
        intent.setClassName(context, name);
        return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup();
    }
}
