/*
 * Sends a logout request through the injected RetrofitHelper and tells the view when it succeeded.
 * The subscription is handed to addSubscribe from RxPresenter. The callback reads mView only when
 * the response arrives, not when logout() is called.
 */
package net.mellenor.presenter;

import javax.inject.Inject;

import net.mellenor.base.RxPresenter;
import net.mellenor.model.http.RetrofitHelper;
import net.mellenor.model.http.response.MyHttpResponse;
import net.mellenor.presenter.contract.SettingContract;
import net.mellenor.util.RxUtil;
import net.mellenor.widget.BaseCommonSubscriber;

public class SettingPresenter extends RxPresenter<SettingContract.View> implements SettingContract.Presenter{
    private RetrofitHelper retrofitHelper;

    @Inject
    public SettingPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    /**
     * Only a response code of 200 reaches the view, as logoutSuccess(); any other code ends here
     * without a view call.
     */
    @Override
    public void logout() {
        // The stream passes through rxSchedulerHelper before subscribing. onNext here handles only
        // received responses, so stream errors fall to BaseCommonSubscriber, which is built with
        // the view and a fixed message.
        addSubscribe(retrofitHelper.logout().compose(RxUtil.<MyHttpResponse>rxSchedulerHelper())
        .subscribeWith(new BaseCommonSubscriber<MyHttpResponse>(mView,"网络异常") {
            @Override
            public void onNext(MyHttpResponse myHttpResponse) {
                if (myHttpResponse.getCode() == 200) {
                    mView.logoutSuccess();
                }
            }

        }));
    }
}
