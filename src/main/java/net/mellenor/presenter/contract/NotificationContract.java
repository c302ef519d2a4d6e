/*
 * Pairs a presenter that loads one page of system messages and the message counts with a view that
 * displays each list.
 */
package net.mellenor.presenter.contract;

import java.util.List;

import net.mellenor.base.BasePresenter;
import net.mellenor.base.BaseView;
import net.mellenor.model.bean.MessageCount;
import net.mellenor.model.bean.SystemMessages;

public interface NotificationContract {

    interface Presenter extends BasePresenter <View>{

        //展示系统消息
        void getSystemMessages(int page, int pageSize);

       //展示消息数量
        void getMessageCount();
    }

    interface View extends BaseView {

        //系统消息
        void displaySystemMessages(List<SystemMessages> systemMessagesList);

        //消息数量
        void displayMessageCount(List<MessageCount> messageCountList);

    }
}
