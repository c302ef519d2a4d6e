/*
 * Loads the list of Delivery addresses from the server through the injected RetrofitHelper and,
 * when the response code is 200, hands the list to the view's displayAddress. Scheduling comes
 * from RxUtil.rxSchedulerHelper, and addSubscribe registers the subscription with the RxPresenter
 * base.
 */
package net.mellenor.presenter;

import java.util.List;

import javax.inject.Inject;

import net.mellenor.base.RxPresenter;
import net.mellenor.model.bean.Delivery;
import net.mellenor.model.http.RetrofitHelper;
import net.mellenor.model.http.response.MyHttpResponse;
import net.mellenor.presenter.contract.AddressContract;
import net.mellenor.util.RxUtil;
import net.mellenor.widget.BaseCommonSubscriber;

public class AddressPresenter extends RxPresenter<AddressContract.View> implements AddressContract.Presenter{

    private RetrofitHelper retrofitHelper;

    @Inject
    public AddressPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    @Override
    public void getAddress() {
        addSubscribe(retrofitHelper.getAddress().compose(RxUtil.<MyHttpResponse<List<Delivery>>>rxSchedulerHelper())
                .subscribeWith(new BaseCommonSubscriber<MyHttpResponse<List<Delivery>>>(mView, "网络异常") {
                    @Override
                    public void onNext(MyHttpResponse<List<Delivery>> listMyHttpResponse) {
                        // Other codes leave the view untouched; request errors are handled by
                        // BaseCommonSubscriber with its fixed message.
                        if(listMyHttpResponse.getCode() == 200) {
                            mView.displayAddress(listMyHttpResponse.getResult());
                        }
                    }
                }));
    }
}
