/*
 * Carries the check-in week and the dialog texts as plain fields with getters and setters.
 */
package net.mellenor.model.bean;

import java.util.List;

/**
 * The week of check-ins with the texts of the check-in dialog. checkInState 1 means the
 * dialog is shown. The two amounts are boxed and may be null.
 */
public class CheckInCalendar {

    /**
     * title, subtitle and button hold the dialog's texts as received, with no defaults, so each is
     * null until set.
     */
    private String title;
    private String subtitle;
    private String button;
    /**
     * An int, so it reads 0 when never set, which is not the value 1 that shows the dialog.
     */
    private int checkInState;
    /**
     * Before unboxing either amount to int, a caller must test for null, or a NullPointerException
     * follows.
     */
    private Integer checkInWBAmount;
    private Integer checkInTrialTimes;
    /**
     * Stays null until set, and the getter returns the stored list itself rather than a copy.
     */
    private List<CheckIn> checkInList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getButton() {
        return button;
    }

    public void setButton(String button) {
        this.button = button;
    }

    public int getCheckInState() {
        return checkInState;
    }

    public void setCheckInState(int checkInState) {
        this.checkInState = checkInState;
    }

    public Integer getCheckInWBAmount() {
        return checkInWBAmount;
    }

    public void setCheckInWBAmount(Integer checkInWBAmount) {
        this.checkInWBAmount = checkInWBAmount;
    }

    public Integer getCheckInTrialTimes() {
        return checkInTrialTimes;
    }

    public void setCheckInTrialTimes(Integer checkInTrialTimes) {
        this.checkInTrialTimes = checkInTrialTimes;
    }

    public List<CheckIn> getCheckInList() {
        return checkInList;
    }

    public void setCheckInList(List<CheckIn> checkInList) {
        this.checkInList = checkInList;
    }
}
