/*
 * Plain holder for one trade record returned by RetrofitHelper.yfPayResult; it carries the same
 * fields as WXpayResult plus transactionId.
 */
package net.mellenor.model.bean;

public class YFPayResutlt {

    private String exchangeTradeId;
    private WaBi exchange;
    /**
     * Amount and type are primitives here, so an unset value reads 0.0 or 0 instead of null; code
     * shared with WXpayResult must handle both forms, and 0 cannot be told from a real zero.
     */
    private double exchangeTradeAmount;
    private String exchangeTradeSubmitTime;
    private String exchangeTradeFinishTime;
    private int exchangeTradeType;
    private String exchangeTradeState;
    /**
     * Kept apart from exchangeTradeId; the two ids are separate fields and nothing here relates
     * them.
     */
    private String transactionId;
    private User user;

    public String getExchangeTradeId() {
        return exchangeTradeId;
    }

    public void setExchangeTradeId(String exchangeTradeId) {
        this.exchangeTradeId = exchangeTradeId;
    }

    public WaBi getExchange() {
        return exchange;
    }

    public void setExchange(WaBi exchange) {
        this.exchange = exchange;
    }

    public double getExchangeTradeAmount() {
        return exchangeTradeAmount;
    }

    public void setExchangeTradeAmount(double exchangeTradeAmount) {
        this.exchangeTradeAmount = exchangeTradeAmount;
    }

    public String getExchangeTradeSubmitTime() {
        return exchangeTradeSubmitTime;
    }

    /**
     * Times are Strings stored unparsed, as in WXpayResult.
     */
    public void setExchangeTradeSubmitTime(String exchangeTradeSubmitTime) {
        this.exchangeTradeSubmitTime = exchangeTradeSubmitTime;
    }

    public String getExchangeTradeFinishTime() {
        return exchangeTradeFinishTime;
    }

    public void setExchangeTradeFinishTime(String exchangeTradeFinishTime) {
        this.exchangeTradeFinishTime = exchangeTradeFinishTime;
    }

    public int getExchangeTradeType() {
        return exchangeTradeType;
    }

    /**
     * Takes an int, so passing a null Integer from elsewhere fails with NullPointerException on
     * unboxing at the call site.
     */
    public void setExchangeTradeType(int exchangeTradeType) {
        this.exchangeTradeType = exchangeTradeType;
    }

    public String getExchangeTradeState() {
        return exchangeTradeState;
    }

    public void setExchangeTradeState(String exchangeTradeState) {
        this.exchangeTradeState = exchangeTradeState;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

}
