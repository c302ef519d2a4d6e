package net.mellenor.model.bean;

import java.io.Serializable;

/**
 * Serializable because Award, which travels in Intents, holds a User. Balance and trial times
 * are boxed and stay null when the server leaves them out.
 */
public class User implements Serializable {

    private String userId;
    private String userName;
    private String userPicUrl;
    private Integer userBalance;
    private Integer userTrialTimes;

    public User() {
    }

    /**
     * A user that carries only a balance, as posted after a recharge.
     */
    public User(int userBalance) {
        this.userBalance = userBalance;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPicUrl() {
        return userPicUrl;
    }

    public void setUserPicUrl(String userPicUrl) {
        this.userPicUrl = userPicUrl;
    }

    public Integer getUserBalance() {
        return userBalance;
    }

    public void setUserBalance(Integer userBalance) {
        this.userBalance = userBalance;
    }

    public Integer getUserTrialTimes() {
        return userTrialTimes;
    }

    public void setUserTrialTimes(Integer userTrialTimes) {
        this.userTrialTimes = userTrialTimes;
    }
}
