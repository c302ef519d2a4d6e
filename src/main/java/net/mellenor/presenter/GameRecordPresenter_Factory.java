package net.mellenor.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import net.mellenor.model.http.RetrofitHelper;

/**
 * Dagger factory for GameRecordPresenter. get() constructs a fresh presenter with the
 * RetrofitHelper that the provider supplies and then runs the members injector on it, so
 * constructor injection always precedes member injection. The static create method only forwards
 * its arguments to the constructor.
 */
public final class GameRecordPresenter_Factory implements Factory<GameRecordPresenter> {
  private final MembersInjector<GameRecordPresenter> membersInjector;

  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public GameRecordPresenter_Factory(
      MembersInjector<GameRecordPresenter> membersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    // The null checks depend on enabled assertions; without them nothing stops a null argument.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert retrofitHelperProvider != null;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public GameRecordPresenter get() {
    GameRecordPresenter instance =
        new GameRecordPresenter(retrofitHelperProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<GameRecordPresenter> create(
      MembersInjector<GameRecordPresenter> membersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new GameRecordPresenter_Factory(membersInjector, retrofitHelperProvider);
  }
}
