/*
 * Mutable message-centre entry populated through setters; every field starts null, except action,
 * which starts at zero.
 */
package net.mellenor.model.bean;

import java.util.List;

/**
 * One message of the message centre. urlList holds picture URLs and may be empty.
 */
public class NotificationMessage {

    private String title;
    private String desc;
    private String timeDesc;
    /**
     * Primitive int, so it reads 0 when never set.
     */
    private int action;
    /**
     * Null until set, which differs from the empty list the class comment allows, so code
     * iterating it has to handle both cases.
     */
    private List<String> urlList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getTimeDesc() {
        return timeDesc;
    }

    public void setTimeDesc(String timeDesc) {
        this.timeDesc = timeDesc;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public List<String> getUrlList() {
        return urlList;
    }

    public void setUrlList(List<String> urlList) {
        this.urlList = urlList;
    }
}
