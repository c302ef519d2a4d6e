/*
 * Base subscriber that sorts each response by its code and turns stream errors into messages on a
 * view. Code 40001 sends the view to login through doFail, and every other code goes to doSuccess.
 * Errors show the constructor's custom message if set, otherwise a message picked by the exception
 * type.
 */
package net.mellenor.widget;

import android.text.TextUtils;

import io.reactivex.subscribers.ResourceSubscriber;

import net.mellenor.base.BaseView;
import net.mellenor.model.http.exception.ApiException;
import net.mellenor.model.http.response.MyHttpResponse;
import net.mellenor.util.LogUtil;

import retrofit2.HttpException;

/**
 * @describe 基类Subscriber，对异常进行预处理，并在回调之前预先处理
 */

public abstract class BaseAuthorizationSubscriber<T> extends ResourceSubscriber<T> {

    private BaseView mView;
    private String mErrorMsg;

    protected BaseAuthorizationSubscriber(BaseView view) {
        this.mView = view;
    }

    protected BaseAuthorizationSubscriber(BaseView view, String errorMsg) {
        this.mView = view;
        this.mErrorMsg = errorMsg;
    }

    @Override
    public void onNext(T t) {
        // T must be a MyHttpResponse subtype, because every item is cast before its code is read.
        if(((MyHttpResponse) t).getCode() == 200){
            doSuccess(t);
        }else if(((MyHttpResponse) t).getCode() == 40001){
            doFail();
        }else {
            doSuccess(t);
        }
    }


    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable e) {

        if (mView == null) {
            return;
        }

        // A non-empty message from the two-argument constructor takes precedence over every
        // exception-specific message.
        if (mErrorMsg != null && !TextUtils.isEmpty(mErrorMsg)) {
            mView.showError(mErrorMsg);
            return;
        }

        if (e instanceof ApiException) {
            mView.showError(e.toString());
        } else if (e instanceof HttpException) {
            mView.showError("数据加载失败ヽ(≧Д≦)ノ");
        } else {
            mView.showError("未知错误ヽ(≧Д≦)ノ");
            LogUtil.e(e.toString());
        }
    }

    public abstract void doSuccess(T t);

    /**
     * mView is not null-checked here, so a subscriber built with a null view must not receive code
     * 40001.
     */
    public void doFail() {
        mView.goLoginActivity();
    }
}
