/*
 * Response carrying a token and its expiry time on top of the base message and detail; both are
 * kept as unparsed strings.
 */
package cn.jalrevo.entity;

public final class TokenResult extends BaseResult {

    private String token;
    private String expireTime;

    public final String getToken() {
        return token;
    }

    public final void setToken(String token) {
        this.token = token;
    }

    public final String getExpireTime() {
        return expireTime;
    }

    public final void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }
}
