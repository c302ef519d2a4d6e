/*
 * Gets the Qiniu UploadManager from HttpModule.provideUploadManager, which uses the default setup
 * or, with the server property set, that server's host over plain http.
 */
package net.mellenor.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.qiniu.android.storage.UploadManager;

public final class HttpModule_ProvideUploadManagerFactory implements Factory<UploadManager> {
  private final HttpModule module;

  public HttpModule_ProvideUploadManagerFactory(HttpModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public UploadManager get() {
    // Each get calls the module again, creating a new UploadManager.
    return Preconditions.checkNotNull(
        module.provideUploadManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UploadManager> create(HttpModule module) {
    return new HttpModule_ProvideUploadManagerFactory(module);
  }
}
