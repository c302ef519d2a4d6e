/*
 * Pairs a product-detail screen with its presenter. getProductDetail takes an id String, and
 * disPlayProductDetail receives a single Product.
 */
package net.mellenor.presenter.contract;

import net.mellenor.base.BasePresenter;
import net.mellenor.base.BaseView;
import net.mellenor.model.bean.Product;

public interface ProductDetailContract {
    interface View extends BaseView {
        void disPlayProductDetail(Product product);
    }

    interface Presenter extends BasePresenter<View> {
        void getProductDetail(String id);
    }
}
