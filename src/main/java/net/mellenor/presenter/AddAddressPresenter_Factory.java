/*
 * Dagger factory for AddAddressPresenter: every get() builds a fresh presenter with a
 * RetrofitHelper taken from the provider, then runs the members injector on it.
 */
package net.mellenor.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import net.mellenor.model.http.RetrofitHelper;

public final class AddAddressPresenter_Factory implements Factory<AddAddressPresenter> {
    public AddAddressPresenter_Factory(MembersInjector<AddAddressPresenter> addAddressPresenterMembersInjector, Provider<RetrofitHelper> retrofitHelperProvider) {
        // These null checks run only when the JVM has assertions enabled; otherwise a null
        // argument is stored and fails later in get().
        assert addAddressPresenterMembersInjector != null;
        this.membersInjector = addAddressPresenterMembersInjector;
        assert retrofitHelperProvider != null;
        this.retrofitHelperProvider = retrofitHelperProvider;
    }
    @Override
    public AddAddressPresenter get() {
        AddAddressPresenter instance = new AddAddressPresenter(retrofitHelperProvider.get());
        // Member injection follows construction, so injected fields and methods are applied to an
        // instance the constructor has already filled.
        membersInjector.injectMembers(instance);
        return instance;
    }
    private final MembersInjector<AddAddressPresenter> membersInjector;
    private final Provider<RetrofitHelper> retrofitHelperProvider;
    public static Factory<AddAddressPresenter> create(MembersInjector<AddAddressPresenter> membersInjector, Provider<RetrofitHelper> provider) {
        return new AddAddressPresenter_Factory(membersInjector,provider);
    }

}
