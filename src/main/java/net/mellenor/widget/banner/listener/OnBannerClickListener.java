package net.mellenor.widget.banner.listener;

/**
 * Banner Click Event Processor (deprecated)
 */
@Deprecated
public interface OnBannerClickListener {
    /**
     * Click Listener
     * @param position Click the location
     */
    void OnBannerClick(int position);
}
