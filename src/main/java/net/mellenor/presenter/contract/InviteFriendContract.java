/*
 * Pairs a presenter that loads share content with a view that receives the whole response wrapping
 * a JSON object.
 */
package net.mellenor.presenter.contract;

import com.google.gson.JsonObject;

import net.mellenor.base.BasePresenter;
import net.mellenor.base.BaseView;
import net.mellenor.model.http.response.MyHttpResponse;

public interface InviteFriendContract {

    interface Presenter extends BasePresenter<View>{

        void getShareHtmlMessage();
    }

    interface View extends BaseView{

        void displayShareMessage(MyHttpResponse<JsonObject> data);
    }
}
