/*
 * Mutable reply holding the five inputs of one recharge payment, filled through setters; none of
 * them is validated here.
 */
package net.mellenor.model.bean;

/**
 * Reply to a recharge through the jalrevo (YF) pay SDK: what JalrevoClient.pay needs to build
 * its Order.
 */
public class YFBean {

    private int payType;
    /**
     * Primitive, so it reads 0 when never set, and no range check is made on it.
     */
    private int money;
    private String productName;
    /**
     * Trade number of this payment; the bean does not create it and only carries the value from
     * the reply.
     */
    private String outTradeNo;
    /**
     * Address passed on with the order; it stays null until set.
     */
    private String notifyUrl;

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }
}
