/*
 * Dagger factory for AddressPresenter: each get() constructs a new presenter from the provider's
 * RetrofitHelper and then applies member injection to it.
 */
package net.mellenor.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import net.mellenor.model.http.RetrofitHelper;

public final class AddressPresenter_Factory implements Factory<AddressPresenter> {
    public AddressPresenter_Factory(MembersInjector<AddressPresenter> addressPresenterMembersInjector, Provider<RetrofitHelper> retrofitHelperProvider) {
        // Checked only with assertions enabled; without them a null provider surfaces as a
        // NullPointerException in get().
        assert addressPresenterMembersInjector != null;
        this.membersInjector = addressPresenterMembersInjector;
        assert retrofitHelperProvider != null;
        this.retrofitHelperProvider = retrofitHelperProvider;
    }
    @Override
    public AddressPresenter get() {
        AddressPresenter instance = new AddressPresenter(retrofitHelperProvider.get());
        membersInjector.injectMembers(instance);
        return instance;
    }
    private final MembersInjector<AddressPresenter> membersInjector;
    private final Provider<RetrofitHelper> retrofitHelperProvider;
    /**
     * Static entry point that wraps the two arguments in a new factory.
     */
    public static Factory<AddressPresenter> create(MembersInjector<AddressPresenter> membersInjector, Provider<RetrofitHelper> provider) {
        return new AddressPresenter_Factory(membersInjector,provider);
    }

}
