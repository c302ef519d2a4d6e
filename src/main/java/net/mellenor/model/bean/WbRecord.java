/*
 * Plain holder for one record line returned as a list by RetrofitHelper.getWbRecord; each String
 * field is kept exactly as set.
 */
package net.mellenor.model.bean;

public class WbRecord {
    private String wbRecordItem;
    private String wbRecordIcon;
    /**
     * The sign is a String, not a number, and nothing here ties it to the content or applies it to
     * any amount.
     */
    private String wbRecordSign;
    private String wbRecordContent;
    private String wbRecordTimeDescription;
    /**
     * Primitive long, so an unset type reads 0 rather than null, and an unset record cannot be
     * told apart from one explicitly set to 0.
     */
    private long type;

    public String getWbRecordItem() {
        return wbRecordItem;
    }

    public void setWbRecordItem(String wbRecordItem) {
        this.wbRecordItem = wbRecordItem;
    }

    public String getWbRecordIcon() {
        return wbRecordIcon;
    }

    public void setWbRecordIcon(String wbRecordIcon) {
        this.wbRecordIcon = wbRecordIcon;
    }

    public String getWbRecordSign() {
        return wbRecordSign;
    }

    public void setWbRecordSign(String wbRecordSign) {
        this.wbRecordSign = wbRecordSign;
    }

    public String getWbRecordContent() {
        return wbRecordContent;
    }

    public void setWbRecordContent(String wbRecordContent) {
        this.wbRecordContent = wbRecordContent;
    }

    public String getWbRecordTimeDescription() {
        return wbRecordTimeDescription;
    }

    public void setWbRecordTimeDescription(String wbRecordTimeDescription) {
        this.wbRecordTimeDescription = wbRecordTimeDescription;
    }

    public long getType() {
        return type;
    }

    public void setType(long type) {
        this.type = type;
    }
}
