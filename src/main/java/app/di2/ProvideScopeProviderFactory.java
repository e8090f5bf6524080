/*
 * Looks up a DispatcherProvider each time get() runs, hands it to AppModule.provideScopeProvider,
 * and returns whatever ScopeProvider that method builds.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.dispatch.DispatcherProvider;
import app.dispatch.ScopeProvider;

/**
 * Supplies ScopeProvider from the module's provideScopeProvider, which takes a DispatcherProvider.
 */
public final class ProvideScopeProviderFactory implements Factory<ScopeProvider> {
  private final AppModule module;

  /**
   * Provider of the DispatcherProvider passed to provideScopeProvider; it is read only inside
   * get().
   */
  private final Provider<DispatcherProvider> dispatcherProvider;

  public ProvideScopeProviderFactory(AppModule module, Provider<DispatcherProvider> dispatcherProvider) {
    this.module = module;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public ScopeProvider get() {
    return provide(module, dispatcherProvider.get());
  }

  public static ProvideScopeProviderFactory create(AppModule module,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new ProvideScopeProviderFactory(module, dispatcherProvider);
  }

  /**
   * Throws NullPointerException when provideScopeProvider returns null.
   */
  public static ScopeProvider provide(AppModule instance, DispatcherProvider dispatcher) {
    return Preconditions.checkNotNullFromProvides(instance.provideScopeProvider(dispatcher));
  }
}
