/*
 * Supplies DispatcherProvider straight from AppModule.provideDispatcherProvider; get() delegates
 * to the static provide(), which callers holding an AppModule can use directly.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.dispatch.DispatcherProvider;

/**
 * Has no provider dependencies; each get() calls module.provideDispatcherProvider again.
 */
public final class ProvideDispatcherProviderFactory implements Factory<DispatcherProvider> {
  private final AppModule module;

  public ProvideDispatcherProviderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public DispatcherProvider get() {
    return provide(module);
  }

  public static ProvideDispatcherProviderFactory create(AppModule module) {
    return new ProvideDispatcherProviderFactory(module);
  }

  public static DispatcherProvider provide(AppModule module) {
    // checkNotNull throws NullPointerException if the module returns null, so callers never
    // receive null.
    return Preconditions.checkNotNull(module.provideDispatcherProvider());
  }
}
