/*
 * Builds RechargeRecordPresenter for Dagger: get calls the constructor with the provider's
 * RetrofitHelper, then the members injector fills injected fields. A new presenter comes back on
 * each call.
 */
package net.mellenor.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import net.mellenor.model.http.RetrofitHelper;

public final class RechargeRecordPresenter_Factory implements Factory<RechargeRecordPresenter> {
  private final MembersInjector<RechargeRecordPresenter> membersInjector;
  private final Provider<RetrofitHelper> retrofitHelperProvider;
  public RechargeRecordPresenter_Factory(MembersInjector<RechargeRecordPresenter> membersInjector, Provider<RetrofitHelper> retrofitHelperProvider) {    
    // These asserts run only with assertions enabled; otherwise a null is stored here and fails
    // only once get uses it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert retrofitHelperProvider != null;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }
  @Override
  public RechargeRecordPresenter get() {
    RechargeRecordPresenter instance = new RechargeRecordPresenter(retrofitHelperProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<RechargeRecordPresenter> create(MembersInjector<RechargeRecordPresenter> membersInjector, Provider<RetrofitHelper> retrofitHelperProvider) {    return new RechargeRecordPresenter_Factory(membersInjector, retrofitHelperProvider);  }
}
