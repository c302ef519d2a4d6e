/*
 * Fills EditNameActivity's injectable fields for Dagger. It first runs the injector for its
 * BaseActivity<EditNamePresenter> supertype and then sets its own uploadManager from a provider.
 * create is the factory that builds this injector from those two dependencies.
 */
package net.mellenor.ui.main.activity;

import com.qiniu.android.storage.UploadManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.mellenor.base.BaseActivity;
import net.mellenor.presenter.EditNamePresenter;

public final class EditNameActivity_MembersInjector implements MembersInjector<EditNameActivity> {
  private final MembersInjector<BaseActivity<EditNamePresenter>> supertypeInjector;
  private final Provider<UploadManager> uploadManagerProvider;

  public EditNameActivity_MembersInjector(
      MembersInjector<BaseActivity<EditNamePresenter>> supertypeInjector,
      Provider<UploadManager> uploadManagerProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null argument is stored
    // and fails later, at injection time.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert uploadManagerProvider != null;
    this.uploadManagerProvider = uploadManagerProvider;
  }

  @Override
  public void injectMembers(EditNameActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype runs first so base-class fields are set before the subclass field, and
    // provider.get() is called again on every injection.
    supertypeInjector.injectMembers(instance);
    instance.uploadManager = uploadManagerProvider.get();
  }

  public static MembersInjector<EditNameActivity> create(
      MembersInjector<BaseActivity<EditNamePresenter>> supertypeInjector,
      Provider<UploadManager> uploadManagerProvider) {
    return new EditNameActivity_MembersInjector(supertypeInjector, uploadManagerProvider);
  }
}
