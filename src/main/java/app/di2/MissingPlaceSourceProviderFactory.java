/*
 * Presents a MissingPlaceStore as MissingPlaceSource. get() takes the store from its provider and
 * passes it through InstanceBindings.bindMissingPlaceSource, which returns the same object. No
 * state is kept between calls beyond the module and the provider.
 */
package app.di2;

import dagger.internal.Preconditions;

import app.store2.MissingPlaceSource;
import app.store2.MissingPlaceStore;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MissingPlaceSourceProviderFactory implements dagger.internal.Factory<MissingPlaceSource> {
  private final InstanceBindings module;

  private final javax.inject.Provider<MissingPlaceStore> providerProvider;

  public MissingPlaceSourceProviderFactory(InstanceBindings module,
      javax.inject.Provider<MissingPlaceStore> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public MissingPlaceSource get() {
    return provideMissingPlaceSource(module, providerProvider.get());
  }

  public static MissingPlaceSourceProviderFactory create(InstanceBindings module,
      javax.inject.Provider<MissingPlaceStore> providerProvider) {
    return new MissingPlaceSourceProviderFactory(module, providerProvider);
  }

  public static MissingPlaceSource provideMissingPlaceSource(InstanceBindings module, MissingPlaceStore impl) {
    // A null store would pass through unchanged and be rejected here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.bindMissingPlaceSource(impl));
  }
}
