package net.mellenor.widget.banner.loader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import net.mellenor.model.bean.Banners;

/**
 * Banner pictures through Glide. A page's item is a Banners bean (its picture URL is shown) or a
 * URL string.
 */
public class GlideImageLoader implements ImageLoaderInterface<ImageView> {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Object model = path instanceof Banners ? ((Banners) path).getBannerPictureUrl() : path;
        Glide.with(context).load(model).into(imageView);
    }

    @Override
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
