/*
 * Presenter bound to the view of GameRecordVideoContract; its @Inject constructor lets Dagger
 * supply the RetrofitHelper it keeps in a field.
 */
package net.mellenor.presenter;

import javax.inject.Inject;

import net.mellenor.base.RxPresenter;
import net.mellenor.model.http.RetrofitHelper;
import net.mellenor.presenter.contract.GameRecordVideoContract;

public class GameRecordVideoPresenter extends RxPresenter<GameRecordVideoContract.View>
        implements GameRecordVideoContract.Presenter {
    private RetrofitHelper retrofitHelper;
    @Inject
    public GameRecordVideoPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    @Override
    public void getVideo() {
    }
}
