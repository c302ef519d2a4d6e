/*
 * Describes a prize a user has won: its id, state codes for the award, its delivery and its
 * exchange, the owning User and Product, time strings and two descriptions. Identity rests on
 * awardId alone: equals and hashCode read only that field, so two Awards with the same id are
 * interchangeable in sets and maps whatever their other fields hold. The class is Serializable, so
 * each non-transient field it holds must also be serializable for an instance to be written.
 */
package net.mellenor.model.bean;

import java.io.Serializable;

public class Award implements Serializable {

    private String awardId;
    /**
     * The three state fields are boxed Integers, so any of them can be null when absent, and
     * unboxing a null one into int throws NullPointerException.
     */
    private Integer awardState;
    private Integer awardDeliverState;
    private Integer awardExchangeState;
    private String orderId;
    private User user;
    private Product product;
    /**
     * Times are kept as strings; nothing in this class parses or compares them.
     */
    private String awardGainTime;
    /**
     * A plain flag with accessors isCheck and setCheck; nothing in this class sets it, so it
     * starts false.
     */
    private boolean isCheck;
    private String awardDeliverExpireTime;
    private String awardExchangeExpireTime;
    private String awardDeliverTimeDescription;
    private String awardExchangeTimeDescription;
    private String awardDescription1;
    private String awardDescription2;
    /**
     * Boxed, so null when no count was provided.
     */
    private Integer awardCount;

    public String getAwardId() {
        return awardId;
    }

    public void setAwardId(String awardId) {
        this.awardId = awardId;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public Integer getAwardState() {
        return awardState;
    }

    public void setAwardState(Integer awardState) {
        this.awardState = awardState;
    }

    public String getAwardGainTime() {
        return awardGainTime;
    }

    public void setAwardGainTime(String awardGainTime) {
        this.awardGainTime = awardGainTime;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getAwardDeliverExpireTime() {
        return awardDeliverExpireTime;
    }

    public void setAwardDeliverExpireTime(String awardDeliverExpireTime) {
        this.awardDeliverExpireTime = awardDeliverExpireTime;
    }

    public String getAwardExchangeExpireTime() {
        return awardExchangeExpireTime;
    }

    public void setAwardExchangeExpireTime(String awardExchangeExpireTime) {
        this.awardExchangeExpireTime = awardExchangeExpireTime;
    }

    public String getAwardDeliverTimeDescription() {
        return awardDeliverTimeDescription;
    }

    public void setAwardDeliverTimeDescription(String awardDeliverTimeDescription) {
        this.awardDeliverTimeDescription = awardDeliverTimeDescription;
    }

    public String getAwardExchangeTimeDescription() {
        return awardExchangeTimeDescription;
    }

    public void setAwardExchangeTimeDescription(String awardExchangeTimeDescription) {
        this.awardExchangeTimeDescription = awardExchangeTimeDescription;
    }

    public Integer getAwardDeliverState() {
        return awardDeliverState;
    }

    public void setAwardDeliverState(Integer awardDeliverState) {
        this.awardDeliverState = awardDeliverState;
    }

    public Integer getAwardExchangeState() {
        return awardExchangeState;
    }

    public void setAwardExchangeState(Integer awardExchangeState) {
        this.awardExchangeState = awardExchangeState;
    }

    public String getAwardDescription1() {
        return awardDescription1;
    }

    public void setAwardDescription1(String awardDescription1) {
        this.awardDescription1 = awardDescription1;
    }

    public String getAwardDescription2() {
        return awardDescription2;
    }

    public void setAwardDescription2(String awardDescription2) {
        this.awardDescription2 = awardDescription2;
    }

    public Integer getAwardCount() {
        return awardCount;
    }

    public void setAwardCount(Integer awardCount) {
        this.awardCount = awardCount;
    }

    /**
     * Requires the exact same runtime class, so a subclass instance never equals an Award; null or
     * any other type gives false. The argument's awardId must be non-null, since equals is called
     * on it.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof Award && (o.getClass()== getClass())) {
            Award award = (Award) o;
            return award.getAwardId().equals(awardId);
        }
        return false;
    }

    /**
     * Uses the same field as equals, so equal Awards get equal hashes; for awardId "a" the result
     * is 527 + 97 = 624, with int overflow wrapping. A null awardId throws NullPointerException
     * here.
     */
    @Override
    public int hashCode() {
        return 17 * 31 + awardId.hashCode();
    }
}
