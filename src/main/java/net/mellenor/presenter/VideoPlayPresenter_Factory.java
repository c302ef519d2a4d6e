/*
 * Supplies VideoPlayPresenter objects to Dagger. get() fetches a RetrofitHelper from its provider
 * and constructs the presenter. It then hands the presenter to the members injector, so any field
 * or method injection completes before return. The factory holds only its two final collaborators
 * and creates a fresh presenter on each get().
 */
package net.mellenor.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import net.mellenor.model.http.RetrofitHelper;

public final class VideoPlayPresenter_Factory implements Factory<VideoPlayPresenter> {
  private final MembersInjector<VideoPlayPresenter> membersInjector;
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public VideoPlayPresenter_Factory(
      MembersInjector<VideoPlayPresenter> membersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    // With assertions disabled, as by default, these checks do nothing and a null argument is
    // simply stored.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert retrofitHelperProvider != null;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public VideoPlayPresenter get() {
    VideoPlayPresenter instance = new VideoPlayPresenter(retrofitHelperProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<VideoPlayPresenter> create(
      MembersInjector<VideoPlayPresenter> membersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new VideoPlayPresenter_Factory(membersInjector, retrofitHelperProvider);
  }
}
