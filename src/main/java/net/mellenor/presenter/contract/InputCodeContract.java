/*
 * Pairs a code-entry screen with its presenter. submitCode sends a String, and the view has
 * separate success and failure callbacks, each taking a message.
 */
package net.mellenor.presenter.contract;

import net.mellenor.base.BasePresenter;
import net.mellenor.base.BaseView;

public interface InputCodeContract {
    interface View extends BaseView{
        void successSubmit(String message);

        void failSubmit(String message);
    }

    interface Presenter extends BasePresenter<View>{
        void submitCode(String code);
    }
}
