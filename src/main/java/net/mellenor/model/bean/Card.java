/*
 * Holds what a room shows about one user, as plain fields filled by setters.
 */
package net.mellenor.model.bean;

import java.util.List;

/**
 * A user's card in a room: ready-made stat texts and the win videos.
 */
public class Card {

    private String userName;
    /**
     * totalCost and totalSuccessRate are kept as text, so no arithmetic or formatting is done on
     * them here.
     */
    private String totalCost;
    private String totalSuccessRate;
    /**
     * Boxed, so it stays null when never set; unboxing it without a check throws a
     * NullPointerException.
     */
    private Integer successTimes;
    /**
     * Stays null until set; the getter hands back the stored list itself, so callers changing it
     * change this card.
     */
    private List<SuccessVideo> successGameVideos;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getTotalCost() {
        return totalCost;
    }

    public void setTotalCost(String totalCost) {
        this.totalCost = totalCost;
    }

    public String getTotalSuccessRate() {
        return totalSuccessRate;
    }

    public void setTotalSuccessRate(String totalSuccessRate) {
        this.totalSuccessRate = totalSuccessRate;
    }

    public Integer getSuccessTimes() {
        return successTimes;
    }

    public void setSuccessTimes(Integer successTimes) {
        this.successTimes = successTimes;
    }

    public List<SuccessVideo> getSuccessGameVideos() {
        return successGameVideos;
    }

    public void setSuccessGameVideos(List<SuccessVideo> successGameVideos) {
        this.successGameVideos = successGameVideos;
    }
}
