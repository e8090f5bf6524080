package app.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import api.TaxiPlansApi;

/**
 * Builds a TaxiPlanRepository from the TaxiPlansApi provider. get() resolves the provider and creates a
 * new instance on every call.
 */
public final class ProfileStoreFactory implements Factory<TaxiPlanRepository> {
  private final Provider<TaxiPlansApi> sourceProvider;

  public ProfileStoreFactory(Provider<TaxiPlansApi> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  public static ProfileStoreFactory create(Provider<TaxiPlansApi> sourceProvider) {
    return new ProfileStoreFactory(sourceProvider);
  }

  public static TaxiPlanRepository newInstance(TaxiPlansApi taxiPlansApi) {
    return new TaxiPlanRepository(taxiPlansApi);
  }

  @Override
  public TaxiPlanRepository get() {
    return newInstance(sourceProvider.get());
  }
}
