/*
 * Pairs a presenter that fetches one page of notification messages of a given type with a view
 * that receives the resulting list.
 */
package net.mellenor.presenter.contract;

import java.util.List;

import net.mellenor.base.BasePresenter;
import net.mellenor.base.BaseView;
import net.mellenor.model.bean.NotificationMessage;

public interface CenterMessageContract {

    interface Presenter extends BasePresenter <View>{
        //展示通知消息
        void getNotificationMessage(int type, int pageNum, int pageSize);

    }

    interface View extends BaseView {

        //通知消息
        void displayMessage(List<NotificationMessage> messageList);
    }
}
