/*
 * Wraps AppModule.provideApplicationContext as a Factory so the graph can ask for the App object.
 */
package net.mellenor.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.mellenor.app.App;

public final class AppModule_ProvideApplicationContextFactory implements Factory<App> {
  private final AppModule module;

  public AppModule_ProvideApplicationContextFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public App get() {
    // A null App from the module becomes a NullPointerException with this message instead of being
    // handed on.
    return Preconditions.checkNotNull(
        module.provideApplicationContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<App> create(AppModule module) {
    return new AppModule_ProvideApplicationContextFactory(module);
  }
}
