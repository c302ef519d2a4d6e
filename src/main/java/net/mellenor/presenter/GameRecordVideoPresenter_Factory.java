/*
 * Builds a GameRecordVideoPresenter on each get() call: it takes a RetrofitHelper from the stored
 * provider, passes it to the constructor, and then runs the members injector on the new object
 * before returning it. The two collaborators are fixed when the factory is created and are reused
 * for every presenter it produces.
 */
package net.mellenor.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import net.mellenor.model.http.RetrofitHelper;

public final  class GameRecordVideoPresenter_Factory implements Factory<GameRecordVideoPresenter> {
  private final MembersInjector<GameRecordVideoPresenter> membersInjector;

  private final Provider<RetrofitHelper> retrofitHelperProvider;
  
  public GameRecordVideoPresenter_Factory(
      MembersInjector<GameRecordVideoPresenter> membersInjector, 
      Provider<RetrofitHelper> retrofitHelperProvider) {
    // These null checks run only when JVM assertions are enabled with -ea. Otherwise a null
    // provider is stored as is and fails at the first get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert retrofitHelperProvider != null;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public GameRecordVideoPresenter get() {
    GameRecordVideoPresenter instance = new GameRecordVideoPresenter(retrofitHelperProvider.get());
    // Members injection runs after construction, so fields it sets are not yet set inside the
    // constructor.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<GameRecordVideoPresenter> create(
      MembersInjector<GameRecordVideoPresenter> membersInjector, 
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new GameRecordVideoPresenter_Factory(membersInjector, retrofitHelperProvider);
  }
}
