package net.mellenor.model.bean;

/**
 * One row of the room chat list. type 0 is plain chat text, 2 a member entering and 3 the
 * room announcement; RoomAttachment rows take the type of the attachment.
 */
public class ChattingModel {

    private int type;
    private String userName;
    private String userPicUrl;
    private String userBehavior;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPicUrl() {
        return userPicUrl;
    }

    public void setUserPicUrl(String userPicUrl) {
        this.userPicUrl = userPicUrl;
    }

    public String getUserBehavior() {
        return userBehavior;
    }

    public void setUserBehavior(String userBehavior) {
        this.userBehavior = userBehavior;
    }
}
