/*
 * Pairs an award-list screen with its presenter for two jobs: paged loading of Award items into
 * displayAwards, and an exchange request whose outcome has separate success and failure callbacks.
 */
package net.mellenor.presenter.contract;

import java.util.List;

import net.mellenor.base.BasePresenter;
import net.mellenor.base.BaseView;
import net.mellenor.model.bean.Award;
import net.mellenor.model.bean.AwardExchangeWB;

public interface AwardListContract {
    interface View extends BaseView {
        void displayAwards(List<Award> list);

        /**
         * The amount arrives as a String, not a number, while the failure callback gets a message
         * String.
         */
        void onSuccessExchangeWB(String amount);

        void onFailExchangeWB(String message);

    }

    interface Presenter extends BasePresenter<View> {
        void getAwards(int pageNum, int pageSize);

        void exchangeWB(AwardExchangeWB awardExchangeWB);

    }
}
