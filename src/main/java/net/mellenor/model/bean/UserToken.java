package net.mellenor.model.bean;

/**
 * Result of a login: the user id, the token sent as Authorization on later calls, and the user's
 * own invite code.
 */
public class UserToken {

    private String id;
    private String token;
    private String inviteCode;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getInviteCode() {
        return inviteCode;
    }
}
