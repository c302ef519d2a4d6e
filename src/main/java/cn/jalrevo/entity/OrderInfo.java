/*
 * Holder for one payment order's fields: order number, status, message, amount, currency,
 * timestamp and sign. Every field is a string, with final getters and setters that do no checking
 * or conversion.
 */
package cn.jalrevo.entity;

/**
 * 支付订单信息
 */
public final class OrderInfo {

    private String orderNo;
    private String status;
    private String message;
    /**
     * Amount is kept as text, so callers must parse or format it themselves; nothing here checks
     * that it is numeric.
     */
    private String amount;
    private String currency;
    private String timestamp;
    /**
     * Holds whatever signature string is set; this class neither computes nor verifies it.
     */
    private String sign;

    public final String getOrderNo() {
        return orderNo;
    }

    public final void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public final String getStatus() {
        return status;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public final String getMessage() {
        return message;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final String getAmount() {
        return amount;
    }

    public final void setAmount(String amount) {
        this.amount = amount;
    }

    public final String getCurrency() {
        return currency;
    }

    public final void setCurrency(String currency) {
        this.currency = currency;
    }

    public final String getTimestamp() {
        return timestamp;
    }

    public final void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public final String getSign() {
        return sign;
    }

    public final void setSign(String sign) {
        this.sign = sign;
    }

}
