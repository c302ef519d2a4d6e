package net.mellenor.model.bean;

/**
 * One selectable appeal reason. type 2 asks the user for free text, which is then submitted
 * as Reason.reasonStr. reason is the label shown in the list.
 */
public class AppealReason {

    private String id;
    private int type;
    private String reason;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
