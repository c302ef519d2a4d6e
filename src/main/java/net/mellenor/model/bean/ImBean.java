/*
 * Mutable pair of IM account id and token, set through setters; both stay null until set.
 */
package net.mellenor.model.bean;

/**
 * The user's IM account and login token.
 */
public class ImBean {

    private String imAccid;
    private String imToken;

    public String getImAccid() {
        return imAccid;
    }

    public void setImAccid(String imAccid) {
        this.imAccid = imAccid;
    }

    public String getImToken() {
        return imToken;
    }

    public void setImToken(String imToken) {
        this.imToken = imToken;
    }
}
