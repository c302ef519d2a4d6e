/*
 * Pairs a game screen with its presenter across several requests keyed by room id or game id. The
 * view receives a Token, a GameResult, or, through errorResult, the raw MyHttpResponse.
 */
package net.mellenor.presenter.contract;

import net.mellenor.base.BasePresenter;
import net.mellenor.base.BaseView;
import net.mellenor.model.bean.GameResult;
import net.mellenor.model.bean.Token;
import net.mellenor.model.http.response.MyHttpResponse;

public interface PlayGameContract {
    interface View extends BaseView {
        void setGameToken(Token token);

        void disPlayGameResults(GameResult results);

        void errorResult(MyHttpResponse response);
    }

    interface Presenter extends BasePresenter<View> {
        void getGameToken(String roomId);

        /**
         * Takes the command and a token, both as Strings; no view callback here takes its outcome.
         */
        void operation(String cmd, String token);

        /**
         * getGameResults and cancelGame both take the game id.
         */
        void getGameResults(String gameId);

        void cancelGame(String gameId);

        void getRoomToken(String roomId, String userId);
    }
}
