package net.mellenor.model.bean;

/**
 * Result of a login: the user id and the token sent as Authorization on later calls.
 */
public class UserToken {

    private String id;
    private String token;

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
}
