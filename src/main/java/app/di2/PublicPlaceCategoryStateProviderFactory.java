/*
 * Turns a PublicPlaceCategoryStore into the PublicPlaceCategoryStateProvider binding by passing it
 * through InstanceBindings.bindPublicPlaceCategoryStateProvider, which returns the same object.
 * get() fetches the store on each call. create and the static provide method offer the same path
 * without constructing or holding the factory.
 */
package app.di2;

import dagger.internal.Preconditions;

import app.store2.PublicPlaceCategoryStateProvider;
import app.store2.PublicPlaceCategoryStore;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PublicPlaceCategoryStateProviderFactory implements dagger.internal.Factory<PublicPlaceCategoryStateProvider> {
  private final InstanceBindings module;

  private final javax.inject.Provider<PublicPlaceCategoryStore> providerProvider;

  public PublicPlaceCategoryStateProviderFactory(InstanceBindings module,
      javax.inject.Provider<PublicPlaceCategoryStore> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public PublicPlaceCategoryStateProvider get() {
    return providePublicPlaceCategoryStateProvider(module, providerProvider.get());
  }

  public static PublicPlaceCategoryStateProviderFactory create(InstanceBindings module,
      javax.inject.Provider<PublicPlaceCategoryStore> providerProvider) {
    return new PublicPlaceCategoryStateProviderFactory(module, providerProvider);
  }

  public static PublicPlaceCategoryStateProvider providePublicPlaceCategoryStateProvider(InstanceBindings module,
      PublicPlaceCategoryStore impl) {
    // checkNotNullFromProvides throws NullPointerException rather than returning null, which here
    // happens only for a null store.
    return Preconditions.checkNotNullFromProvides(module.bindPublicPlaceCategoryStateProvider(impl));
  }
}
