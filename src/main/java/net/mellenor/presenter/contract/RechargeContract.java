/*
 * Pairs a recharge screen with its presenter. A payment starts through wxPay or aliPay; the view
 * gets a String map for the first and an AlipayBean for the second. It has updateWabi and
 * updateWabiByAlipay for the two result types, plus updateUser.
 */
package net.mellenor.presenter.contract;

import java.util.List;
import java.util.Map;

import net.mellenor.base.BasePresenter;
import net.mellenor.base.BaseView;
import net.mellenor.model.bean.AlipayBean;
import net.mellenor.model.bean.AlipayResult;
import net.mellenor.model.bean.User;
import net.mellenor.model.bean.WXpayResult;
import net.mellenor.model.bean.WaBi;

public interface RechargeContract {
    interface View extends BaseView {
        void displayWabi(List<WaBi> waBiList);

        void dealWxPay(Map<String, String> map);
        void dealAliPay(AlipayBean alipayBean);

        void updateWabi(WXpayResult result);
        void updateWabiByAlipay(AlipayResult result);
        void updateUser(User user);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * Both take the package's exchange id; only wxPay also takes the client's ip.
         */
        void wxPay(String exchangeId, String ip);
        void aliPay(String exchangeId);
        /**
         * Takes an exchange trade id, which differs from the exchange id that aliPay takes.
         */
        void aliPayResult(String exchangeTradeId);

        void getUser();

        void exchange();
        /**
         * Takes an order number String, unlike exchange, which takes no arguments at all.
         */
        void orderQuery(String orderNo);
    }
}
