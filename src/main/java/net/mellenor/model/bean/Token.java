package net.mellenor.model.bean;

/**
 * Returned when a game starts: the game id and token, the video channel key, and the token
 * and socket URLs of the front and side cameras.
 */
public class Token {

    private String gameId;
    private String gameToken;
    private String channelKey;
    private String wsToken;
    private String wsFrontUrl;
    private String wsSideUrl;

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getGameToken() {
        return gameToken;
    }

    public void setGameToken(String gameToken) {
        this.gameToken = gameToken;
    }

    public String getChannelKey() {
        return channelKey;
    }

    public void setChannelKey(String channelKey) {
        this.channelKey = channelKey;
    }

    public String getWsToken() {
        return wsToken;
    }

    public void setWsToken(String wsToken) {
        this.wsToken = wsToken;
    }

    public String getWsFrontUrl() {
        return wsFrontUrl;
    }

    public void setWsFrontUrl(String wsFrontUrl) {
        this.wsFrontUrl = wsFrontUrl;
    }

    public String getWsSideUrl() {
        return wsSideUrl;
    }

    public void setWsSideUrl(String wsSideUrl) {
        this.wsSideUrl = wsSideUrl;
    }
}
