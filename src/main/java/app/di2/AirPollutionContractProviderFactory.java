package app.di2;

import C2.h_2;

import app.store2.AirPollutionContract;
import app.store2.AirPollutionStore;

/**
 * Supplies AirPollutionContract by passing the AirPollutionStore through
 * InstanceBindings.bindAirPollutionContract.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AirPollutionContractProviderFactory implements C2.e_2<AirPollutionContract> {
  private final InstanceBindings module;

  private final Ma.a_2<AirPollutionStore> providerProvider;

  public AirPollutionContractProviderFactory(InstanceBindings module,
      Ma.a_2<AirPollutionStore> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public AirPollutionContract get() {
    return provideAirPollutionContract(module, providerProvider.get());
  }

  public static AirPollutionContractProviderFactory create(InstanceBindings module,
      Ma.a_2<AirPollutionStore> providerProvider) {
    return new AirPollutionContractProviderFactory(module, providerProvider);
  }

  public static AirPollutionContract provideAirPollutionContract(InstanceBindings module, AirPollutionStore impl) {
    return h_2.e(module.bindAirPollutionContract(impl));
  }
}
