/*
 * Presenter for editing a saved delivery address: editAddress sends the updated Delivery and
 * deleteAddress removes one by id, both through RetrofitHelper and a BaseCommonSubscriber
 * registered with addSubscribe. Each success callback passes the caller's own argument back to the
 * view, not anything read from the response body.
 */
package net.mellenor.presenter;

import javax.inject.Inject;

import net.mellenor.base.RxPresenter;
import net.mellenor.model.bean.Delivery;
import net.mellenor.model.http.RetrofitHelper;
import net.mellenor.model.http.response.MyHttpResponse;
import net.mellenor.presenter.contract.EditAddressContract;
import net.mellenor.util.RxUtil;
import net.mellenor.widget.BaseCommonSubscriber;

public class EditAddressPresenter extends RxPresenter<EditAddressContract.View>
        implements EditAddressContract.Presenter {

    private RetrofitHelper retrofitHelper;
    @Inject
    public EditAddressPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    @Override
    public void editAddress(final Delivery delivery) {
        addSubscribe(retrofitHelper.editAddress(delivery)
                .compose(RxUtil.<MyHttpResponse<Delivery>>rxSchedulerHelper())
                .subscribeWith(new BaseCommonSubscriber<MyHttpResponse<Delivery>>(mView,"网络异常") {
                    @Override
                    public void onNext(MyHttpResponse<Delivery> addressMyHttpResponse) {
                        // Only 200 updates the view; other codes end silently. The parameter is
                        // final so that the anonymous subscriber can capture it.
                        if (addressMyHttpResponse.getCode()==200){
                            mView.updateAddressSuccess(delivery);
                        }
                    }
                }));

    }

    @Override
    public void deleteAddress(final String id) {
        // Only the response code is read here, so the raw MyHttpResponse type without a payload
        // argument is enough.
        addSubscribe(retrofitHelper.delAddress(id)
                .compose(RxUtil.<MyHttpResponse>rxSchedulerHelper())
                .subscribeWith(new BaseCommonSubscriber<MyHttpResponse>(mView,"网络异常") {
                    @Override
                    public void onNext(MyHttpResponse addressMyHttpResponse) {
                        if (addressMyHttpResponse.getCode()==200){
                            mView.delMessage(id);
                        }
                    }
                }));

    }
}
