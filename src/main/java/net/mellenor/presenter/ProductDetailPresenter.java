/*
 * Fetches one product by id and shows it on the detail view. The request on
 * RetrofitHelper.getProductDetail passes through RxUtil's scheduler transformer and a
 * BaseCommonSubscriber built from mView and a fixed message string, and it is registered via
 * addSubscribe.
 */
package net.mellenor.presenter;

import javax.inject.Inject;

import net.mellenor.base.RxPresenter;
import net.mellenor.model.bean.Product;
import net.mellenor.model.http.RetrofitHelper;
import net.mellenor.model.http.response.MyHttpResponse;
import net.mellenor.presenter.contract.ProductDetailContract;
import net.mellenor.util.RxUtil;
import net.mellenor.widget.BaseCommonSubscriber;

public class ProductDetailPresenter extends RxPresenter<ProductDetailContract.View> implements ProductDetailContract.Presenter {

    private RetrofitHelper retrofitHelper;

    @Inject
    public ProductDetailPresenter(RetrofitHelper retrofitHelper){
        this.retrofitHelper = retrofitHelper;
    }

    @Override
    public void getProductDetail(String id) {
        // The id is forwarded unchanged; each call starts a separate request.
        addSubscribe(retrofitHelper.getProductDetail(id)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new BaseCommonSubscriber<MyHttpResponse<Product>>(mView,"网络异常") {
                    @Override
                    public void onNext(MyHttpResponse<Product> productMyHttpResponse) {
                        // Only code 200 reaches disPlayProductDetail, and the result goes over
                        // with no null check. Other codes change nothing on the view.
                        if (productMyHttpResponse.getCode() == 200){
                            mView.disPlayProductDetail(productMyHttpResponse.getResult());
                        }
                    }

                }));
    }
}
