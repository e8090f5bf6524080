package app.di2;

import C2.h_2;

import app.store2.MissingPlaceSource;
import app.store2.MissingPlaceStore;

/**
 * Supplies MissingPlaceSource by passing the MissingPlaceStore through
 * InstanceBindings.bindMissingPlaceSource.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MissingPlaceSourceProviderFactory implements C2.e_2<MissingPlaceSource> {
  private final InstanceBindings module;

  private final Ma.a_2<MissingPlaceStore> providerProvider;

  public MissingPlaceSourceProviderFactory(InstanceBindings module,
      Ma.a_2<MissingPlaceStore> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public MissingPlaceSource get() {
    return provideMissingPlaceSource(module, providerProvider.get());
  }

  public static MissingPlaceSourceProviderFactory create(InstanceBindings module,
      Ma.a_2<MissingPlaceStore> providerProvider) {
    return new MissingPlaceSourceProviderFactory(module, providerProvider);
  }

  public static MissingPlaceSource provideMissingPlaceSource(InstanceBindings module, MissingPlaceStore impl) {
    return h_2.e(module.bindMissingPlaceSource(impl));
  }
}
