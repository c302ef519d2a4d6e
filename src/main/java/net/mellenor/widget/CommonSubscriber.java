package net.mellenor.widget;

import net.mellenor.base.BaseView;

/**
 * The name QiniuPresenter gives BaseCommonSubscriber: a failed request shows the message given to the
 * constructor through the view; the caller checks replies itself in onNext.
 */
public abstract class CommonSubscriber<T> extends BaseCommonSubscriber<T> {

    protected CommonSubscriber(BaseView view, String errorMsg) {
        super(view, errorMsg);
    }
}
