/*
 * Builds VideoDetailPresenter instances. get() reads a RetrofitHelper from the provider,
 * constructs the presenter with it, and passes the new object through the members injector before
 * returning it. The static create() method only forwards its two arguments to the constructor.
 * Each call to get() produces a separate presenter.
 */
package net.mellenor.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import net.mellenor.model.http.RetrofitHelper;

public final class VideoDetailPresenter_Factory implements Factory<VideoDetailPresenter> {
  private final MembersInjector<VideoDetailPresenter> membersInjector;
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public VideoDetailPresenter_Factory(
      MembersInjector<VideoDetailPresenter> membersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert retrofitHelperProvider != null;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public VideoDetailPresenter get() {
    // Injection runs after the constructor, so members it fills are not yet usable inside the
    // constructor.
    VideoDetailPresenter instance = new VideoDetailPresenter(retrofitHelperProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<VideoDetailPresenter> create(
      MembersInjector<VideoDetailPresenter> membersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new VideoDetailPresenter_Factory(membersInjector, retrofitHelperProvider);
  }
}
