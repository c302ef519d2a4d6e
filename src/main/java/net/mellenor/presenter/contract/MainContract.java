/*
 * Pairs the main-screen presenter with its view. The presenter fetches an upload token, checks for
 * updates, loads app config and starts payments through two channels. Each payment call has a
 * matching result query by user id. The view receives the order bean or the result bean for the
 * channel used, an update bean, the upload token, or an error message.
 */
package net.mellenor.presenter.contract;

import net.mellenor.base.BasePresenter;
import net.mellenor.base.BaseView;
import net.mellenor.model.bean.AlipayBean;
import net.mellenor.model.bean.AlipayResult;
import net.mellenor.model.bean.QiniuToken;
import net.mellenor.model.bean.UpdateBean;
import net.mellenor.model.bean.YFBean;
import net.mellenor.model.bean.YFPayResutlt;

public interface MainContract {
    interface Presenter extends BasePresenter<View> {

        void getQiniuToken(String token);

        void isUpdate();

        void getAppConfig();

        void aliPay(String userId,Integer payChannel,String payTypeId,String contractNo);

        void yfPay(String userId,Integer payChannel,String payTypeId,String contractNo);

        void aliPayResult(String userId);

        void yfPayResult(String userId);

    }

    interface View extends BaseView {

        void uploadImage(QiniuToken token);

        void checkIsUpdateViewShow(UpdateBean bean);

        void dealAliPay(AlipayBean bean);

        void dealYFPay(YFBean bean);

        void updateWabiByAlipay(AlipayResult bean);

        void updateWabiByYFPay(YFPayResutlt bean);

        void showErrorMessage(String message);


    }
}
