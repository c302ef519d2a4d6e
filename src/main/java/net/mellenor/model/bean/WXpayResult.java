/*
 * Plain holder for one trade record returned by RetrofitHelper.orderQuery; it only stores and
 * returns values.
 */
package net.mellenor.model.bean;

public class WXpayResult {
    private String exchangeTradeId;

    public String getExchangeTradeId() {
        return exchangeTradeId;
    }

    public void setExchangeTradeId(String exchangeTradeId) {
        this.exchangeTradeId = exchangeTradeId;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * Holds a whole WaBi object, not just its exchangeId.
     */
    public WaBi getExchange() {
        return exchange;
    }

    public void setExchange(WaBi exchange) {
        this.exchange = exchange;
    }

    /**
     * Amount and type are boxed, so they read as null when absent, unlike YFPayResutlt, where the
     * primitive fields read 0 instead.
     */
    public Double getExchangeTradeAmount() {
        return exchangeTradeAmount;
    }

    public void setExchangeTradeAmount(Double exchangeTradeAmount) {
        this.exchangeTradeAmount = exchangeTradeAmount;
    }

    /**
     * Submit and finish times are kept as Strings exactly as set; nothing here parses them or
     * checks that finish comes after submit.
     */
    public String getExchangeTradeSubmitTime() {
        return exchangeTradeSubmitTime;
    }

    public void setExchangeTradeSubmitTime(String exchangeTradeSubmitTime) {
        this.exchangeTradeSubmitTime = exchangeTradeSubmitTime;
    }

    public String getExchangeTradeFinishTime() {
        return exchangeTradeFinishTime;
    }

    public void setExchangeTradeFinishTime(String exchangeTradeFinishTime) {
        this.exchangeTradeFinishTime = exchangeTradeFinishTime;
    }

    public Integer getExchangeTradeType() {
        return exchangeTradeType;
    }

    public void setExchangeTradeType(Integer exchangeTradeType) {
        this.exchangeTradeType = exchangeTradeType;
    }

    public String getExchangeTradeState() {
        return exchangeTradeState;
    }

    public void setExchangeTradeState(String exchangeTradeState) {
        this.exchangeTradeState = exchangeTradeState;
    }

    /**
     * Fields are declared after the accessors; Java allows this, and each getter above reads the
     * field of the same name here.
     */
    private User user;
    private WaBi exchange;
    private Double exchangeTradeAmount;
    private String exchangeTradeSubmitTime;
    private String exchangeTradeFinishTime;
    private Integer exchangeTradeType;
    private String exchangeTradeState;
}
