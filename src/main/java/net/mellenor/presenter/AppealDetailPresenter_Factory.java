/*
 * Dagger factory for AppealDetailPresenter; get() returns a new presenter on each call, built with
 * the provider's RetrofitHelper and then member-injected.
 */
package net.mellenor.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import net.mellenor.model.http.RetrofitHelper;

public final class AppealDetailPresenter_Factory implements Factory<AppealDetailPresenter> {
    public AppealDetailPresenter_Factory(MembersInjector<AppealDetailPresenter> appealDetailPresenterMembersInjector, Provider<RetrofitHelper> retrofitHelperProvider) {
        // These asserts guard against null arguments only when the JVM runs with -ea.
        assert appealDetailPresenterMembersInjector != null;
        this.membersInjector = appealDetailPresenterMembersInjector;
        assert retrofitHelperProvider != null;
        this.retrofitHelperProvider = retrofitHelperProvider;
    }
    @Override
    public AppealDetailPresenter get() {
        AppealDetailPresenter instance = new AppealDetailPresenter(retrofitHelperProvider.get());
        // Runs after the constructor, so any injected members land on a fully constructed
        // presenter.
        membersInjector.injectMembers(instance);
        return instance;
    }
    private final MembersInjector<AppealDetailPresenter> membersInjector;
    private final Provider<RetrofitHelper> retrofitHelperProvider;
    public static Factory<AppealDetailPresenter> create(MembersInjector<AppealDetailPresenter> membersInjector, Provider<RetrofitHelper> provider) {
        return new AppealDetailPresenter_Factory(membersInjector,provider);
    }

}
