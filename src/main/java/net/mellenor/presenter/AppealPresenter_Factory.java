/*
 * Dagger factory for AppealPresenter: each get() builds a new presenter with a RetrofitHelper from
 * the provider, then runs member injection.
 */
package net.mellenor.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import net.mellenor.model.http.RetrofitHelper;

public final class AppealPresenter_Factory implements Factory<AppealPresenter> {
    public AppealPresenter_Factory(MembersInjector<AppealPresenter> appealPresenterMembersInjector, Provider<RetrofitHelper> retrofitHelperProvider) {
        // Enforced only when assertions are enabled.
        assert appealPresenterMembersInjector != null;
        this.membersInjector = appealPresenterMembersInjector;
        assert retrofitHelperProvider != null;
        this.retrofitHelperProvider = retrofitHelperProvider;
    }
    @Override
    public AppealPresenter get() {
        AppealPresenter instance = new AppealPresenter(retrofitHelperProvider.get());
        membersInjector.injectMembers(instance);
        return instance;
    }
    private final MembersInjector<AppealPresenter> membersInjector;
    private final Provider<RetrofitHelper> retrofitHelperProvider;
    /**
     * Static creation method returning a new factory over the given injector and provider.
     */
    public static Factory<AppealPresenter> create(MembersInjector<AppealPresenter> membersInjector, Provider<RetrofitHelper> provider) {
        return new AppealPresenter_Factory(membersInjector,provider);
    }

}
