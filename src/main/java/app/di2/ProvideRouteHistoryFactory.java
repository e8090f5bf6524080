package app.di2;

import dagger.internal.Preconditions;
import app.store2.PoiPhoneFeedbackStore;
import app.store2.TStateProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Binds TStateProvider by passing a PoiPhoneFeedbackStore to
 * InstanceBindings.provideTStateProvider. Nothing is cached here.
 */
public final class ProvideRouteHistoryFactory implements Factory<TStateProvider> {
  private final InstanceBindings module;

  private final Provider<PoiPhoneFeedbackStore> provider;

  public ProvideRouteHistoryFactory(InstanceBindings module,
      Provider<PoiPhoneFeedbackStore> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public TStateProvider get() {
    // The store provider is asked on each call, so sharing of the store depends on that provider.
    return provideRouteHistory(module, provider.get());
  }

  public static ProvideRouteHistoryFactory create(InstanceBindings module,
      Provider<PoiPhoneFeedbackStore> provider) {
    return new ProvideRouteHistoryFactory(module, provider);
  }

  public static TStateProvider provideRouteHistory(InstanceBindings module,
      PoiPhoneFeedbackStore store) {
    return Preconditions.checkNotNullFromProvides(module.provideTStateProvider(store));
  }
}
