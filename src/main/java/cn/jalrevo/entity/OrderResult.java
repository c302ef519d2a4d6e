/*
 * Response to placing an order: the base message and detail, plus the OrderInfo it describes,
 * which is null until set.
 */
package cn.jalrevo.entity;

/**
 * 下单返回结果
 */
public final class OrderResult extends BaseResult {

    private OrderInfo order;
    
    public final void setOrder(OrderInfo order)
    {
    	this.order = order;
	}

    public final OrderInfo getOrder() {
        return order;
    }

    
}
