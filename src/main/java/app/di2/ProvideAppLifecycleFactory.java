/*
 * Turns an AppLifecycleListener into an AppLifeCycleProvider: get() asks listenerProvider for a
 * listener on every call and hands it to AppModule.provideLifecycleListener. The factory keeps no
 * instance of its own, so any reuse comes from the providers or the module.
 */
package app.di2;

import dagger.internal.Preconditions;
import app.eventlog.AppLifeCycleProvider;
import dagger.internal.Factory;
import ir.obredex.infrastructure.AppLifecycleListener;
import javax.inject.Provider;

public final class ProvideAppLifecycleFactory implements Factory<AppLifeCycleProvider> {
  private final AppModule module;

  private final Provider<AppLifecycleListener> listenerProvider;

  public ProvideAppLifecycleFactory(AppModule module,
      Provider<AppLifecycleListener> listenerProvider) {
    this.module = module;
    this.listenerProvider = listenerProvider;
  }

  @Override
  public AppLifeCycleProvider get() {
    return provideAppLifecycle(module, listenerProvider.get());
  }

  public static ProvideAppLifecycleFactory create(AppModule module,
      Provider<AppLifecycleListener> listenerProvider) {
    return new ProvideAppLifecycleFactory(module, listenerProvider);
  }

  public static AppLifeCycleProvider provideAppLifecycle(AppModule module,
      AppLifecycleListener listener) {
    // A null return from the module is rejected with a NullPointerException instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(module.provideLifecycleListener(listener));
  }
}
