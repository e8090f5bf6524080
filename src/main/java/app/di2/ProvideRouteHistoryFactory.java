/*
 * get() and the static provideRouteHistory share one path: a PoiPhoneFeedbackStore goes into
 * InstanceBindings.providePoiPhoneFeedbackStateProvider and the module's answer is returned. get()
 * differs only in obtaining the store itself from its provider.
 */
package app.di2;

import dagger.internal.Preconditions;
import app.store2.PoiPhoneFeedbackStore;
import app.store2.PoiPhoneFeedbackStateProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Binds PoiPhoneFeedbackStateProvider by passing a PoiPhoneFeedbackStore to
 * InstanceBindings.providePoiPhoneFeedbackStateProvider. Nothing is cached here.
 */
public final class ProvideRouteHistoryFactory implements Factory<PoiPhoneFeedbackStateProvider> {
  private final InstanceBindings module;

  /**
   * Asked for a store on every get().
   */
  private final Provider<PoiPhoneFeedbackStore> provider;

  public ProvideRouteHistoryFactory(InstanceBindings module,
      Provider<PoiPhoneFeedbackStore> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public PoiPhoneFeedbackStateProvider get() {
    return provideRouteHistory(module, provider.get());
  }

  public static ProvideRouteHistoryFactory create(InstanceBindings module,
      Provider<PoiPhoneFeedbackStore> provider) {
    return new ProvideRouteHistoryFactory(module, provider);
  }

  public static PoiPhoneFeedbackStateProvider provideRouteHistory(InstanceBindings module,
      PoiPhoneFeedbackStore store) {
    // Throws a NullPointerException if the module yields null, so injection sites can rely on a
    // value.
    return Preconditions.checkNotNullFromProvides(module.providePoiPhoneFeedbackStateProvider(store));
  }
}
