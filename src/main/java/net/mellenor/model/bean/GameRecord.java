/*
 * Mutable record of one played game, filled field by field through setters, whose identity is
 * gameId alone. Because equals and hashCode look only at gameId, list lookups such as indexOf and
 * hash-based collections treat two records with the same gameId as one, whatever their other
 * fields hold. The one-argument constructor builds exactly such a lookup key.
 */
package net.mellenor.model.bean;

/**
 * One played game with its video. text and appealDescription are ready-made status texts.
 */
public class GameRecord {

    private String gameId;
    private String roomId;
    private String videoUrl;
    private String productName;
    private String productPictureUrl;
    private String timeDescription;
    /**
     * Boxed, so it can be null, and unboxing a null into an int throws NullPointerException.
     */
    private Integer gameVideoViewTimes;
    private User user;
    private String text;
    /**
     * Primitive, so it reads false when never set.
     */
    private boolean appealAble;
    private String appealDescription;

    /**
     * Leaves every String, gameVideoViewTimes and user null and appealAble false.
     */
    public GameRecord() {
    }

    /**
     * A record that carries only the id, used to find a row through indexOf.
     */
    public GameRecord(String gameId) {
        this.gameId = gameId;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductPictureUrl() {
        return productPictureUrl;
    }

    public void setProductPictureUrl(String productPictureUrl) {
        this.productPictureUrl = productPictureUrl;
    }

    public String getTimeDescription() {
        return timeDescription;
    }

    public void setTimeDescription(String timeDescription) {
        this.timeDescription = timeDescription;
    }

    public Integer getGameVideoViewTimes() {
        return gameVideoViewTimes;
    }

    public void setGameVideoViewTimes(Integer gameVideoViewTimes) {
        this.gameVideoViewTimes = gameVideoViewTimes;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isAppealAble() {
        return appealAble;
    }

    public void setAppealAble(boolean appealAble) {
        this.appealAble = appealAble;
    }

    public String getAppealDescription() {
        return appealDescription;
    }

    public void setAppealDescription(String appealDescription) {
        this.appealDescription = appealDescription;
    }

    /**
     * Equality uses only gameId, and the classes must match exactly. The argument's gameId must not
     * be null.
     */
    @Override
    public boolean equals(Object o) {
        // The getClass comparison rejects subclasses even when instanceof passes, which keeps
        // equals symmetric; a null argument fails instanceof and returns false.
        if (o instanceof GameRecord && (o.getClass() == getClass())) {
            GameRecord record = (GameRecord) o;
            // Calls equals on the argument's gameId, so a null there throws, while a null gameId
            // on this record only yields false.
            return record.getGameId().equals(gameId);
        }
        return false;
    }

    /**
     * Matches equals by hashing gameId alone, which must not be null.
     */
    @Override
    public int hashCode() {
        // 17 * 31 is the constant 527, so a gameId of "a" (hashCode 97) hashes to 624; a null
        // gameId throws NullPointerException.
        return 17 * 31 + gameId.hashCode();
    }
}
