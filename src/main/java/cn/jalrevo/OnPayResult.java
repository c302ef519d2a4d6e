package cn.jalrevo;

public interface OnPayResult {
    /**
     * 支付开始时回调
     */
    void onStart();

    /**
     * 支付结果回调
     * @param code 错误码 0-支付成功
     * @param msg 错误信息
     */
    void onResult(int code, String msg);
}
