/*
 * Builds RechargePresent for Dagger: get constructs the presenter with the provider's
 * RetrofitHelper, then runs the members injector on it. Each call returns a new instance.
 */
package net.mellenor.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import net.mellenor.model.http.RetrofitHelper;

public final class RechargePresent_Factory implements Factory<RechargePresent> {
  private final MembersInjector<RechargePresent> membersInjector;
  private final Provider<RetrofitHelper> retrofitHelperProvider;
  public RechargePresent_Factory(MembersInjector<RechargePresent> membersInjector, Provider<RetrofitHelper> retrofitHelperProvider) {    
    // These asserts run only when the JVM has assertions enabled; otherwise a null dependency is
    // stored and fails only once get is called.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert retrofitHelperProvider != null;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }
  @Override
  public RechargePresent get() {
    RechargePresent instance = new RechargePresent(retrofitHelperProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<RechargePresent> create(MembersInjector<RechargePresent> membersInjector, Provider<RetrofitHelper> retrofitHelperProvider) {    return new RechargePresent_Factory(membersInjector, retrofitHelperProvider);  }
}
