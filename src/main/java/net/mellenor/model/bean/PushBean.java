package net.mellenor.model.bean;

/**
 * A pushed message. The push payload is the JSON form of this bean.
 */
public class PushBean {

    private String title;
    private String body;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
