/*
 * Dagger factory for AppealRecordPresenter: get() constructs a new presenter on each call from the
 * provider's RetrofitHelper, then applies member injection.
 */
package net.mellenor.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import net.mellenor.model.http.RetrofitHelper;

public final class AppealRecordPresenter_Factory implements Factory<AppealRecordPresenter> {
    public AppealRecordPresenter_Factory(MembersInjector<AppealRecordPresenter> appealRecordPresenterMembersInjector, Provider<RetrofitHelper> retrofitHelperProvider) {
        // Null checks hold only when the JVM runs with assertions on; otherwise nulls are kept and
        // fail in get().
        assert appealRecordPresenterMembersInjector != null;
        this.membersInjector = appealRecordPresenterMembersInjector;
        assert retrofitHelperProvider != null;
        this.retrofitHelperProvider = retrofitHelperProvider;
    }
    @Override
    public AppealRecordPresenter get() {
        AppealRecordPresenter instance = new AppealRecordPresenter(retrofitHelperProvider.get());
        membersInjector.injectMembers(instance);
        return instance;
    }
    private final MembersInjector<AppealRecordPresenter> membersInjector;
    private final Provider<RetrofitHelper> retrofitHelperProvider;
    /**
     * Static creation method, equivalent to calling the constructor with the same two arguments.
     */
    public static Factory<AppealRecordPresenter> create(MembersInjector<AppealRecordPresenter> membersInjector, Provider<RetrofitHelper> provider) {
        return new AppealRecordPresenter_Factory(membersInjector,provider);
    }

}
