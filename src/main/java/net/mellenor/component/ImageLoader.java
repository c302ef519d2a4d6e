package net.mellenor.component;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads network pictures into image views through Glide. Callers use both the static form and
 * getInstance(), so the two load methods are static.
 */
public class ImageLoader {

    private static ImageLoader instance;

    private ImageLoader() {
    }

    public static ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    /**
     * Loads url into imageView with Glide's default cross-fade.
     */
    public static void load(Context context, String url, ImageView imageView) {
        if (isDestroyed(context)) {
            return;
        }
        Glide.with(context).load(url).crossFade().into(imageView);
    }

    /**
     * Loads url into imageView without any animation. CircleImageView cannot draw the
     * cross-fade drawable, so round avatars are loaded through this one.
     */
    public static void loadAll(Context context, String url, ImageView imageView) {
        if (isDestroyed(context)) {
            return;
        }
        Glide.with(context).load(url).dontAnimate().into(imageView);
    }

    /**
     * Glide refuses to start a load for a destroyed activity (it throws), so such a late call,
     * e.g. from a network callback after the screen closed, is dropped.
     */
    private static boolean isDestroyed(Context context) {
        return context instanceof Activity && ((Activity) context).isDestroyed();
    }
}
