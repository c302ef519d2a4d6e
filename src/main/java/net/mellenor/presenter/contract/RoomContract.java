/*
 * Pairs a room screen with its presenter and combines several jobs in one contract: room details,
 * user-dependent extra text with a logged-out variant, game tokens, ImBean data, room state, and
 * the same payment callbacks RechargeContract has.
 */
package net.mellenor.presenter.contract;

import java.util.List;
import java.util.Map;

import net.mellenor.base.BasePresenter;
import net.mellenor.base.BaseView;
import net.mellenor.model.bean.AlipayBean;
import net.mellenor.model.bean.AlipayResult;
import net.mellenor.model.bean.ImBean;
import net.mellenor.model.bean.RoomDetail;
import net.mellenor.model.bean.Token;
import net.mellenor.model.bean.User;
import net.mellenor.model.bean.WXpayResult;
import net.mellenor.model.bean.WaBi;
import net.mellenor.model.http.response.MyHttpResponse;

public interface RoomContract {
    interface View extends BaseView {
        void initRoom(RoomDetail room);
        void initExtraText(User user);
        /**
         * Takes no arguments, unlike initExtraText, which needs a User.
         */
        void initExtraTextWhenLogout();

        void setGameToken(Token token);

        void displayWabi(List<WaBi> waBiList);

        void dealWxPay(Map<String, String> map);
        void dealAliPay(AlipayBean alipayBean);

        void updateWabi(WXpayResult result);
        void updateWabiByAlipay(AlipayResult result);

        void dealImBean(ImBean imBean);

        /**
         * Receives the raw MyHttpResponse rather than a parsed bean.
         */
        void imToken(MyHttpResponse response);

        /**
         * The room state arrives as a plain int, and this contract defines no named values for it.
         */
        void displayRoomState(int roomState);
    }

    interface Presenter extends BasePresenter<View> {
        void getRoom(String roomId);
        void getImMessage();
        void getUser();
        void getGameToken(String roomId);
        /**
         * Takes an amount and a webview_type String, unlike RechargeContract.wxPay, which takes an
         * exchange id and an ip.
         */
        void wxPay(String amount,String webview_type);
        void aliPay(String amount);
        void aliPayResult(String s);
        void exchange();
        void orderQuery(String orderNo);

        void isTokenExpire();
    }
}
