package net.mellenor.model.bean;

/**
 * A pushed message. The push payload is the JSON form of this bean.
 */
public class PushBean {

    private String title;
    private String body;
    /** What the message is about, as in the message centre: 3 invite, 4 appeal, 5 award. */
    private int action;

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

    public int getAction() {
        return action;
    }
}
