/*
 * Outcome callback: ResponseHandler passes the response body to onSuccess, or the error text to
 * onFailure.
 */
package cn.jalrevo.http;

/**
 * http请求回调接口
 */
public interface HttpCallback {
    void onSuccess(final String response);

    void onFailure(final String errorBody);
}
