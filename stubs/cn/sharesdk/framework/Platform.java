/*
 * Stand-in for Mob's Platform (ShareSDK, not served by any registry): a share target whose client app
 * does the sharing. share() hands the parameters to the client app as an ACTION_SEND Intent for its
 * package (EXTRA_SUBJECT the title, EXTRA_TEXT the text, "platform" the platform's NAME, and every
 * parameter as a String extra under its name: title, titleUrl, text, imageUrl, site, siteUrl, url), then tells the listener: onComplete
 * (with the parameters shared) once the client app has it, onError when the client app is not
 * installed or could not be started.
 */
package cn.sharesdk.framework;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public abstract class Platform {

    /** The action code listeners get for a share. */
    private static final int ACTION_SHARE = 9;

    private final Context context;
    private final String name;
    private final String clientPackage;
    private PlatformActionListener listener;

    protected Platform(Context context, String name, String clientPackage) {
        this.context = context;
        this.name = name;
        this.clientPackage = clientPackage;
    }

    /** Whether the platform's client app is installed. */
    public boolean isClientValid() {
        try {
            context.getPackageManager().getPackageInfo(clientPackage, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(ShareParams params) {
        if (!isClientValid()) {
            report(null, new IllegalStateException(clientPackage + " is not installed"));
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setPackage(clientPackage);
        intent.setType("text/plain");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(Intent.EXTRA_SUBJECT, (String) params.values.get("title"));
        intent.putExtra(Intent.EXTRA_TEXT, (String) params.values.get("text"));
        intent.putExtra("platform", name);
        for (Map.Entry<String, Object> entry : params.values.entrySet()) {
            intent.putExtra(entry.getKey(), (String) entry.getValue());
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException | SecurityException e) {
            report(null, e);
            return;
        }
        report(new HashMap<>(params.values), null);
    }

    /** The listener hears on the main thread, after share() has returned. */
    private void report(final HashMap<String, Object> result, final Throwable error) {
        final PlatformActionListener target = listener;
        if (target == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    target.onComplete(Platform.this, ACTION_SHARE, result);
                } else {
                    target.onError(Platform.this, ACTION_SHARE, error);
                }
            }
        });
    }

    /** What to share; a parameter left unset is not sent, one set to null is sent as null. */
    public static class ShareParams {

        final Map<String, Object> values = new HashMap<>();

        public void setTitle(String title) {
            values.put("title", title);
        }

        public void setTitleUrl(String titleUrl) {
            values.put("titleUrl", titleUrl);
        }

        public void setText(String text) {
            values.put("text", text);
        }

        public void setImageUrl(String imageUrl) {
            values.put("imageUrl", imageUrl);
        }

        public void setSite(String site) {
            values.put("site", site);
        }

        public void setSiteUrl(String siteUrl) {
            values.put("siteUrl", siteUrl);
        }

        public void setUrl(String url) {
            values.put("url", url);
        }
    }
}
