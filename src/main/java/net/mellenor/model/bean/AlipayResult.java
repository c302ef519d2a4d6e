/*
 * Carries the outcome of a recharge trade: its id, a WaBi exchange object, an amount and a state
 * string, each read and written through plain accessors with no checks.
 */
package net.mellenor.model.bean;

public class AlipayResult {

    //普通充值返回的订单id
    private String exchangeTradeId;

    private WaBi exchange;

    /**
     * Stored as a double, so the amount is binary floating point and may not hold an exact decimal
     * fraction.
     */
    private double exchangeTradeAmount;

    /**
     * A free string; no set of allowed states is checked here.
     */
    private String exchangeTradeState;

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

    public String getExchangeTradeState() {
        return exchangeTradeState;
    }

    public void setExchangeTradeState(String exchangeTradeState) {
        this.exchangeTradeState = exchangeTradeState;
    }
}
