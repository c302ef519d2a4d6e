package net.mellenor.model.bean;

/**
 * One share target: id 0 to 4 picks WeChat, Moments, QQ, QZone or Weibo. colorRes is a colour
 * resource and iconStringRes the string resource of the icon glyph.
 */
public class ShareBean {

    private int id;
    private String name;
    private int colorRes;
    private int iconStringRes;

    public ShareBean(int id, String name, int colorRes, int iconStringRes) {
        this.id = id;
        this.name = name;
        this.colorRes = colorRes;
        this.iconStringRes = iconStringRes;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getColorRes() {
        return colorRes;
    }

    public int getIconStringRes() {
        return iconStringRes;
    }
}
