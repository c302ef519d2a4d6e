/*
 * An immutable payment request filled through the nested Builder. Build copies the Builder's
 * fields into the final fields of a new Order, and PayManager.pay reads them through the accessors
 * to validate and route the payment.
 */
package cn.jalrevo;

public class Order {

    final int payType;
    final int money;
    final String productName;
    final String outTradeNo;
    final String wxAppid;
    final String notifyUrl;

    /**
     * Copies each Builder field once, so later changes to the same Builder do not reach this
     * Order; fields never set stay 0 or null.
     */
    public Order(Builder builder) {
        payType = builder.payType;
        money = builder.money;
        productName = builder.productName;
        outTradeNo = builder.outTradeNo;
        wxAppid = builder.wxAppid;
        notifyUrl = builder.notifyUrl;
    }

    public int payType() {return payType;}
    public int money(){return money;}
    public String productName() {return  productName;}
    public String outTradeNo() {return outTradeNo;}
    public String wxAppid() {return  wxAppid;}
    public String notifyUrl() {return notifyUrl;}

    /**
     * Each setter returns the same Builder so calls can be chained; if a setter is called twice,
     * the last value is kept.
     */
    public static class Builder {

        int payType;
        int money;
        String productName;
        String outTradeNo;
        String wxAppid;
        String notifyUrl;

        public Builder payType(int pType) {
            payType = pType;
            return this;
        }

        public Builder money(int pMoney) {
            money = pMoney;
            return this;
        }

        public Builder productName(String pPName) {
            productName = pPName;
            return this;
        }

        public Builder outTradeNo(String pOutTradeNo) {
            outTradeNo = pOutTradeNo;
            return this;
        }

        public Builder wxAppid(String pWxAppid) {
            wxAppid = pWxAppid;
            return this;
        }

        public Builder notifyUrl(String pNotifyUrl) {
            notifyUrl = pNotifyUrl;
            return this;
        }

        public Order Build() {
            return new Order(this);
        }
    }
}
