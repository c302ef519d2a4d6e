/*
 * Declares the two halves of a room screen's presenter–view pair. The Presenter methods take room
 * ids, payment amounts, trade values or order numbers as strings, and every one returns void. The
 * View methods take the model beans, such as room details, device state, user data and payment
 * results, or a plain int or a string map. Presenter is tied to this View type through
 * BasePresenter<View>.
 */
package net.mellenor.presenter.contract;

import java.util.List;
import java.util.Map;

import net.mellenor.base.BasePresenter;
import net.mellenor.base.BaseView;
import net.mellenor.model.bean.AlipayBean;
import net.mellenor.model.bean.AlipayResult;
import net.mellenor.model.bean.DeviceState;
import net.mellenor.model.bean.RoomDetail;
import net.mellenor.model.bean.Token;
import net.mellenor.model.bean.User;
import net.mellenor.model.bean.UserPicurl;
import net.mellenor.model.bean.WXpayResult;
import net.mellenor.model.bean.WaBi;

public interface QiniuContract {

    /**
     * Its generic argument is the nested View below, so an implementation works against that
     * callback set.
     */
    interface Presenter extends BasePresenter<View>{

        void getRoom(String roomId);

        void getGameToken(String roomId);

        void getDeviceState(String roomId);

        void getUser();

        void  getUserpicurl(String roomId);

        /**
         * The amount and the trade value are both passed as strings and are not parsed here.
         */
        void wxPay(String totalFee,String trade);


        void aliPay(String totalFee);

        void exchange();

        void aliPayResult(String orderNumber);

        void orderQuery(String orOderNumber);

        void leaveRoom(String roomId);
    }
    /**
     * Adds screen-specific callbacks on top of BaseView; none of them returns a value.
     */
    interface View extends BaseView {

       void  initRoom(RoomDetail room);

       void setGameToken(Token token);

       void initDeviceState(DeviceState deviceState);

       void displayRoomState(int state);


       void initExtraText(User user);

       /**
        * The logged-out variant takes no User, unlike initExtraText.
        */
       void initExtraTextWhenLogout();

       void disPlayuserurl(UserPicurl userPicurl);

       void updateWabi(WXpayResult wxpayResult);

       void dealWxPay( Map<String,String> resultMap);

       void dealAliPay(AlipayBean aliPayBean);

       void displayWabi(List<WaBi> data);

       void updateWabiByAlipay(AlipayResult data);

    }
}
