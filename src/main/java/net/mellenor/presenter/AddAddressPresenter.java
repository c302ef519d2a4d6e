/*
 * Sends a new delivery address to the server through the injected RetrofitHelper and, on a 200
 * response code, passes the Delivery in the response to the view's sendBoradCast. The request runs
 * on the schedulers that RxUtil.rxSchedulerHelper applies, and the subscription is registered with
 * the RxPresenter base through addSubscribe.
 */
package net.mellenor.presenter;

import javax.inject.Inject;

import net.mellenor.base.RxPresenter;
import net.mellenor.model.bean.Delivery;
import net.mellenor.model.http.RetrofitHelper;
import net.mellenor.model.http.response.MyHttpResponse;
import net.mellenor.presenter.contract.AddAddressContract;
import net.mellenor.util.RxUtil;
import net.mellenor.widget.BaseCommonSubscriber;

public class AddAddressPresenter  extends RxPresenter<AddAddressContract.View> implements AddAddressContract.Presenter{
    private RetrofitHelper retrofitHelper;

    @Inject
    public AddAddressPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    @Override
    public void addAddress(Delivery address) {
        addSubscribe(retrofitHelper.addAddress(address).compose(RxUtil.<MyHttpResponse<Delivery>>rxSchedulerHelper())
                .subscribeWith(new BaseCommonSubscriber<MyHttpResponse<Delivery>>(mView, "网络异常") {
                    @Override
                    public void onNext(MyHttpResponse<Delivery> addressMyHttpResponse) {
                        // Any other code sends nothing to the view from here; request errors go to
                        // BaseCommonSubscriber along with the view and its fixed message.
                        if(addressMyHttpResponse.getCode() == 200) {
                            mView.sendBoradCast(addressMyHttpResponse.getResult());
                        }
                    }

                }));
    }
}
