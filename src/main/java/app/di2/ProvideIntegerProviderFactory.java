/*
 * Adapts a SignalStrengthListener into an IntegerProvider through AppModule; the listener is
 * fetched from its provider each time get() runs.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.assets.IntegerProvider;
import app.maps.SignalStrengthListener;

/**
 * Supplies IntegerProvider from the module's bindIntegerProvider, which takes a SignalStrengthListener.
 */
public final class ProvideIntegerProviderFactory implements Factory<IntegerProvider> {
  private final AppModule module;

  /**
   * Provider of the SignalStrengthListener passed as interactor to bindIntegerProvider.
   */
  private final Provider<SignalStrengthListener> interactorProvider;

  public ProvideIntegerProviderFactory(AppModule module, Provider<SignalStrengthListener> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public IntegerProvider get() {
    return provide(module, interactorProvider.get());
  }

  public static ProvideIntegerProviderFactory create(AppModule module,
      Provider<SignalStrengthListener> interactorProvider) {
    return new ProvideIntegerProviderFactory(module, interactorProvider);
  }

  /**
   * Callable without constructing the factory; a null from bindIntegerProvider is rejected with
   * NullPointerException.
   */
  public static IntegerProvider provide(AppModule instance, SignalStrengthListener interactor) {
    return Preconditions.checkNotNullFromProvides(instance.bindIntegerProvider(interactor));
  }
}
