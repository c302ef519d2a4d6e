/*
 * Base RxJava subscriber for authenticated HTTP calls: each item is cast to MyHttpResponse and
 * routed by its code. Code 40001 calls doFail, which by default sends the view to login, then
 * clears the stored user id, name, token, avatar and balance, while every other code goes to the
 * subclass's doSuccess. Errors are shown on the view, preferring the message given at
 * construction.
 */
package net.mellenor.widget;

import android.text.TextUtils;

import io.reactivex.subscribers.ResourceSubscriber;

import net.mellenor.base.BaseView;
import net.mellenor.model.http.exception.ApiException;
import net.mellenor.model.http.response.MyHttpResponse;
import net.mellenor.util.LogUtil;
import net.mellenor.util.SharedPreferenceUtil;

import retrofit2.HttpException;

/**
 * 鉴权型http
 */

public abstract class AuthorizationSubscriber<T> extends ResourceSubscriber<T> {

    private BaseView mView;
    private String mErrorMsg;

    protected AuthorizationSubscriber(BaseView view) {
        this.mView = view;
    }

    protected AuthorizationSubscriber(BaseView view, String errorMsg) {
        this.mView = view;
        this.mErrorMsg = errorMsg;
    }

    @Override
    public void onNext(T t) {
        // The cast throws ClassCastException if T is not a MyHttpResponse subtype.
        if (((MyHttpResponse) t).getCode() == 200) {
            doSuccess(t);
        } else if (((MyHttpResponse) t).getCode() == 40001) {
            // doFail runs before the stored user data is cleared.
            doFail();
            /************清空用户信息*************/
            SharedPreferenceUtil.setUserId(null);
            SharedPreferenceUtil.setUserName(null);
            SharedPreferenceUtil.setUserToken(null);
            SharedPreferenceUtil.setUserAvatar(null);
            SharedPreferenceUtil.setUserBalance(null);
            /************清空用户信息*************/
        } else {
            // Codes other than 200 and 40001 also reach doSuccess, so subclasses must check the
            // code themselves.
            doSuccess(t);
        }
    }

    /**
     * 返回正确处理数据
     */
    public abstract void doSuccess(T t);

    /**
     * 返回登录失效处理数据
     */
    public void doFail() {
        mView.goLoginActivity();
    }


    @Override
    public void onError(Throwable e) {
        if (mView != null) {
            // A non-empty custom message replaces the message for every error type.
            if ((mErrorMsg != null) && !TextUtils.isEmpty(mErrorMsg)) {
                mView.showError(mErrorMsg);
            } else {
                if (e instanceof ApiException) {
                    mView.showError(e.toString());
                } else if (e instanceof HttpException) {
                    mView.showError("数据加载失败ヽ(≧Д≦)ノ");
                } else {
                    mView.showError("未知错误ヽ(≧Д≦)ノ");
                    // Only unrecognised errors are logged.
                    LogUtil.e(e.toString());
                }
            }


        }
    }


    @Override
    public void onComplete() {

    }
}
