/*
 * Mutable description of the newest app release, filled through setters; strings start null,
 * versionCode 0 and forceUpdate false.
 */
package net.mellenor.model.bean;

/**
 * The latest app version. url is the apk to download; forceUpdate leaves no way to skip it.
 */
public class UpdateBean {

    /**
     * Primitive, so it reads 0 when never set; versionName is the separate text meant for display.
     */
    private int versionCode;
    private String versionName;
    private String url;
    private String description;
    /**
     * Primitive, so it defaults to false, and the update stays skippable unless the flag is set.
     */
    private boolean forceUpdate;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }
}
