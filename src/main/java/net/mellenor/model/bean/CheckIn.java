/*
 * Carries one check-in entry: an int day counter, two content strings and a description, all plain
 * accessors.
 */
package net.mellenor.model.bean;

public class CheckIn {
    /**
     * Primitive int, so an absent day reads as 0 rather than null.
     */
    private int checkInDay;
    /**
     * The two content strings are separate fields, and no format is checked for either.
     */
    private String checkInContent1;
    private String checkInContent2;
    private String checkInDescription;

    public int getCheckInDay() {
        return checkInDay;
    }

    public void setCheckInDay(int checkInDay) {
        this.checkInDay = checkInDay;
    }

    public String getCheckInContent1() {
        return checkInContent1;
    }

    public void setCheckInContent1(String checkInContent1) {
        this.checkInContent1 = checkInContent1;
    }

    public String getCheckInContent2() {
        return checkInContent2;
    }

    public void setCheckInContent2(String checkInContent2) {
        this.checkInContent2 = checkInContent2;
    }

    public String getCheckInDescription() {
        return checkInDescription;
    }

    public void setCheckInDescription(String checkInDescription) {
        this.checkInDescription = checkInDescription;
    }
}
