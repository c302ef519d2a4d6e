/*
 * Records one award exchange: a string id, an integer WB amount, a time string and a list of Award
 * objects.
 */
package net.mellenor.model.bean;

import java.util.List;

public class AwardExchangeWB {



    /**
     * awardExchangeWBAmount : 1
     * awardExchangeWBId : award_exchange/5frh6m
     * awardExchangeWBTime : 2018-11-15 03:21:58
     * awardList : null
     */

    private int awardExchangeWBAmount;
    private String awardExchangeWBId;
    private String awardExchangeWBTime;
    /**
     * Can be null, as the sample shows, so check before iterating; the getter hands back the
     * stored list itself, so changes made through it alter this object.
     */
    private List<Award> awardList;

    public int getAwardExchangeWBAmount() {
        return awardExchangeWBAmount;
    }

    public void setAwardExchangeWBAmount(int awardExchangeWBAmount) {
        this.awardExchangeWBAmount = awardExchangeWBAmount;
    }

    public String getAwardExchangeWBId() {
        return awardExchangeWBId;
    }

    public void setAwardExchangeWBId(String awardExchangeWBId) {
        this.awardExchangeWBId = awardExchangeWBId;
    }

    public String getAwardExchangeWBTime() {
        return awardExchangeWBTime;
    }

    public void setAwardExchangeWBTime(String awardExchangeWBTime) {
        this.awardExchangeWBTime = awardExchangeWBTime;
    }

    public List<Award> getAwardList() {
        return awardList;
    }

    public void setAwardList(List<Award> awardList) {
        this.awardList = awardList;
    }
}
