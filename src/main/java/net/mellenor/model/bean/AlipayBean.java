package net.mellenor.model.bean;

/**
 * Reply to an Alipay recharge request. orderString is the signed order string that
 * PayUtil.dealAlipay hands to the Alipay SDK (PayTask.payV2).
 */
public class AlipayBean {

    private String orderString;

    public String getOrderString() {
        return orderString;
    }

    public void setOrderString(String orderString) {
        this.orderString = orderString;
    }
}
