/*
 * Mutable holder for one game video: its URL, a boxed view count and the player as a User, each
 * null until set.
 */
package net.mellenor.model.bean;

/**
 * One game video with its view count and the player.
 */
public class Video {

    private String gameVideoUrl;
    /**
     * Boxed, so check it for null before unboxing it to an int.
     */
    private Integer gameVideoViewTimes;
    private User user;

    public String getGameVideoUrl() {
        return gameVideoUrl;
    }

    public void setGameVideoUrl(String gameVideoUrl) {
        this.gameVideoUrl = gameVideoUrl;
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
}
