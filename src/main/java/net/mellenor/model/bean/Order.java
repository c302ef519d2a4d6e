/*
 * Mutable shipping order assembled through setters. It holds an id, the awards it ships, the
 * delivery address, remarks, postage, a numeric state with its display text and the tracking
 * number. Every field starts null except orderState, which starts at 0.
 */
package net.mellenor.model.bean;

import java.util.List;

/**
 * A shipping order for awards. orderShipping is the postage in WB and may be null, which reads
 * as free shipping; orderTrackingNo stays empty until the parcel is sent.
 */
public class Order {

    private String orderId;
    /**
     * Null until set; the setter stores the given list as it is, without copying or checking it.
     */
    private List<Award> awardList;
    private Delivery delivery;
    private String orderRemarks;
    /**
     * Boxed so that null can stand for free shipping; unboxing it without a null check throws
     * NullPointerException.
     */
    private Integer orderShipping;
    private int orderState;
    /**
     * Display text for orderState; nothing here keeps the two in step, so setting one does not
     * update the other.
     */
    private String orderStateDescription;
    private String orderTrackingNo;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public List<Award> getAwardList() {
        return awardList;
    }

    public void setAwardList(List<Award> awardList) {
        this.awardList = awardList;
    }

    public Delivery getDelivery() {
        return delivery;
    }

    public void setDelivery(Delivery delivery) {
        this.delivery = delivery;
    }

    public String getOrderRemarks() {
        return orderRemarks;
    }

    public void setOrderRemarks(String orderRemarks) {
        this.orderRemarks = orderRemarks;
    }

    public Integer getOrderShipping() {
        return orderShipping;
    }

    public void setOrderShipping(Integer orderShipping) {
        this.orderShipping = orderShipping;
    }

    public int getOrderState() {
        return orderState;
    }

    public void setOrderState(int orderState) {
        this.orderState = orderState;
    }

    public String getOrderStateDescription() {
        return orderStateDescription;
    }

    public void setOrderStateDescription(String orderStateDescription) {
        this.orderStateDescription = orderStateDescription;
    }

    public String getOrderTrackingNo() {
        return orderTrackingNo;
    }

    public void setOrderTrackingNo(String orderTrackingNo) {
        this.orderTrackingNo = orderTrackingNo;
    }
}
