package net.mellenor.model.bean;

/**
 * An appeal as submitted: the chosen reason, the game and the free text (reasonStr, set only
 * for reasons that ask for text).
 */
public class Reason {

    private String reasonId;
    private String gameId;
    private String reasonStr;

    public String getReasonId() {
        return reasonId;
    }

    public void setReasonId(String reasonId) {
        this.reasonId = reasonId;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getReasonStr() {
        return reasonStr;
    }

    public void setReasonStr(String reasonStr) {
        this.reasonStr = reasonStr;
    }
}
