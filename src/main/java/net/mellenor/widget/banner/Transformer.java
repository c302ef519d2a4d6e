package net.mellenor.widget.banner;

import android.support.v4.view.ViewPager;

import net.mellenor.widget.banner.transformer.DefaultTransformer;

/**
 * Various preset slide transformers
 * @see ViewPager.PageTransformer
 *
 */
public class Transformer {
    /**
     * Default transformer
     */
    public static Class<? extends ViewPager.PageTransformer> Default = DefaultTransformer.class;
}
