/*
 * Fills a MainActivity's injected members: the superclass injector runs first, then uploadManager
 * is set from its provider.
 */
package net.mellenor.ui.main.activity;

import com.qiniu.android.storage.UploadManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.mellenor.base.BaseActivity;
import net.mellenor.presenter.MainPresenter;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final MembersInjector<BaseActivity<MainPresenter>> supertypeInjector;
  private final Provider<UploadManager> uploadManagerProvider;

  public MainActivity_MembersInjector(
      MembersInjector<BaseActivity<MainPresenter>> supertypeInjector,
      Provider<UploadManager> uploadManagerProvider) {
    // These null checks run only when Java assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert uploadManagerProvider != null;
    this.uploadManagerProvider = uploadManagerProvider;
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // A null instance is rejected before any member is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members are injected first. The provider is then queried once per injection, so
    // whether each activity gets a new or shared UploadManager depends on that provider.
    supertypeInjector.injectMembers(instance);
    instance.uploadManager = uploadManagerProvider.get();
  }

  /**
   * Static factory equivalent to the constructor.
   */
  public static MembersInjector<MainActivity> create(
      MembersInjector<BaseActivity<MainPresenter>> supertypeInjector,
      Provider<UploadManager> uploadManagerProvider) {
    return new MainActivity_MembersInjector(supertypeInjector, uploadManagerProvider);
  }
}
