/*
 * Mutable system-message entry with a title, content, an optional link and a time text, filled
 * through setters.
 */
package net.mellenor.model.bean;

/**
 * One system message. url is a web page to open and may be empty.
 */
public class SystemMessages {

    private String title;
    private String content;
    /**
     * Can be null until set as well as empty, so code deciding whether to open it should test
     * both.
     */
    private String url;
    private String timeDesc;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTimeDesc() {
        return timeDesc;
    }

    public void setTimeDesc(String timeDesc) {
        this.timeDesc = timeDesc;
    }
}
