package net.mellenor.widget;

import io.reactivex.subscribers.ResourceSubscriber;

import net.mellenor.base.BaseView;
import net.mellenor.util.LogUtil;

/**
 * Subscriber for requests whose replies the caller checks itself in onNext. A failed request (no
 * connection, a broken reply) shows the message given to the constructor through the view.
 */
public abstract class CommonSubscriber<T> extends ResourceSubscriber<T> {

    private BaseView mView;
    private String mErrorMsg;

    protected CommonSubscriber(BaseView view, String errorMsg) {
        this.mView = view;
        this.mErrorMsg = errorMsg;
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable e) {
        LogUtil.e(e.toString());
        if (mView != null) {
            mView.showError(mErrorMsg);
        }
    }
}
