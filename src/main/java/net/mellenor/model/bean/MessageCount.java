package net.mellenor.model.bean;

/**
 * One message category on the notification screen. type is the "message_type" extra
 * that opens CenterMessageActivity on that category, and count is the number of unread messages.
 */
public class MessageCount {

    private int type;
    private String title;
    private int count;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
