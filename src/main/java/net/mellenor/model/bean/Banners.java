package net.mellenor.model.bean;

/**
 * One home banner: the picture shown and the page opened on click. bannerHtmlUrl may be
 * empty, and such a banner does nothing on click.
 */
public class Banners {

    private String bannerPictureUrl;
    private String bannerHtmlUrl;

    public String getBannerPictureUrl() {
        return bannerPictureUrl;
    }

    public void setBannerPictureUrl(String bannerPictureUrl) {
        this.bannerPictureUrl = bannerPictureUrl;
    }

    public String getBannerHtmlUrl() {
        return bannerHtmlUrl;
    }

    public void setBannerHtmlUrl(String bannerHtmlUrl) {
        this.bannerHtmlUrl = bannerHtmlUrl;
    }
}
