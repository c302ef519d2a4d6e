package net.mellenor.widget.banner.listener;

/**
 * Banner Click Event Processor
 */
public interface OnBannerListener {
    /**
     * Click event
     * @param position Click the location
     */
    void OnBannerClick(int position);
}
