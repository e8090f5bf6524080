package app.di2;

import C2.h_2;

import app.store2.PublicPlaceCategoryStateProvider;
import app.store2.PublicPlaceCategoryStore;

/**
 * Supplies PublicPlaceCategoryStateProvider by passing the PublicPlaceCategoryStore through
 * InstanceBindings.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PublicPlaceCategoryStateProviderFactory implements C2.e_2<PublicPlaceCategoryStateProvider> {
  private final InstanceBindings module;

  private final Ma.a_2<PublicPlaceCategoryStore> providerProvider;

  public PublicPlaceCategoryStateProviderFactory(InstanceBindings module,
      Ma.a_2<PublicPlaceCategoryStore> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public PublicPlaceCategoryStateProvider get() {
    return providePublicPlaceCategoryStateProvider(module, providerProvider.get());
  }

  public static PublicPlaceCategoryStateProviderFactory create(InstanceBindings module,
      Ma.a_2<PublicPlaceCategoryStore> providerProvider) {
    return new PublicPlaceCategoryStateProviderFactory(module, providerProvider);
  }

  // Static so callers with an already resolved store can bind it without building a factory.
  public static PublicPlaceCategoryStateProvider providePublicPlaceCategoryStateProvider(InstanceBindings module,
      PublicPlaceCategoryStore impl) {
    return h_2.e(module.bindPublicPlaceCategoryStateProvider(impl));
  }
}
