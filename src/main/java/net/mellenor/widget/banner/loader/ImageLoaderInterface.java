package net.mellenor.widget.banner.loader;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

/**
 * Picture loading class
 */
public interface ImageLoaderInterface<T extends View> extends Serializable {

    /**
     * Display image
     * @param path    Can be url, can be local address, is determined by the image loading framework.
     */
    void displayImage(Context context, Object path, T imageView);

    /**
     * Create ImageView
     */
    T createImageView(Context context);
}
