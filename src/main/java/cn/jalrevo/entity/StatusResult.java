/*
 * Response to a payment query; PayQueryHandler treats only the exact status string success as
 * paid.
 */
package cn.jalrevo.entity;

/**
 * 支付查询返回结果
 */
public final class StatusResult extends BaseResult {

    private String status;

    public final String getStatus() {
        return status;
    }

    public final void setStatus(String status) {
        this.status = status;
    }
}
