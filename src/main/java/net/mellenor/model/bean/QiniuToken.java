package net.mellenor.model.bean;

/**
 * Upload token for Qiniu storage. domain is the URL prefix under which uploaded files are
 * served, so an uploaded key becomes domain + key.
 */
public class QiniuToken {

    private String token;
    private String domain;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }
}
