/*
 * Supplies the AirPollutionContract binding for injection. get() pulls an AirPollutionStore from
 * the provider and passes it through InstanceBindings.bindAirPollutionContract, which returns the
 * same object typed as the interface. The static create and provideAirPollutionContract methods
 * let callers build the factory, or run the binding step, without holding an instance.
 */
package app.di2;

import dagger.internal.Preconditions;

import app.store2.AirPollutionContract;
import app.store2.AirPollutionStore;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AirPollutionContractProviderFactory implements dagger.internal.Factory<AirPollutionContract> {
  private final InstanceBindings module;

  private final javax.inject.Provider<AirPollutionStore> providerProvider;

  public AirPollutionContractProviderFactory(InstanceBindings module,
      javax.inject.Provider<AirPollutionStore> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public AirPollutionContract get() {
    return provideAirPollutionContract(module, providerProvider.get());
  }

  public static AirPollutionContractProviderFactory create(InstanceBindings module,
      javax.inject.Provider<AirPollutionStore> providerProvider) {
    return new AirPollutionContractProviderFactory(module, providerProvider);
  }

  // Throws NullPointerException if the binding returns null. Because the InstanceBindings method
  // is a pass-through, that happens only when the store itself is null.
  public static AirPollutionContract provideAirPollutionContract(InstanceBindings module, AirPollutionStore impl) {
    return Preconditions.checkNotNullFromProvides(module.bindAirPollutionContract(impl));
  }
}
