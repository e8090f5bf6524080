/*
 * Supplies ContributionsRepositoryImpl to Dagger. The repository needs a ContributeApi, a
 * DataErrorMapper and a ContributionsMapper, which are held here as Providers. Callers obtain the
 * factory through create. Each get then reads the three Providers in order and delegates to
 * newInstance, yielding a fresh repository per call.
 */
package app.data.repository;

import dagger.internal.Factory;

import api.ContributeApi;

import app.mapper.ContributionsMapper;
import app.mapper.DataErrorMapper;

import javax.inject.Provider;

/**
 * Builds ContributionsRepositoryImpl from three held Provider values; it keeps no repository instance
 * itself.
 */
public final class PoiRepositoryFactoryA implements Factory<ContributionsRepositoryImpl> {
  private final Provider<ContributeApi> contributeApiProvider;

  private final Provider<DataErrorMapper> dataErrorMapperProvider;

  private final Provider<ContributionsMapper> contributionsMapperProvider;

  public PoiRepositoryFactoryA(Provider<ContributeApi> contributeApiProvider,
      Provider<DataErrorMapper> dataErrorMapperProvider,
      Provider<ContributionsMapper> contributionsMapperProvider) {
    this.contributeApiProvider = contributeApiProvider;
    this.dataErrorMapperProvider = dataErrorMapperProvider;
    this.contributionsMapperProvider = contributionsMapperProvider;
  }

  @Override
  public ContributionsRepositoryImpl get() {
    // If any Provider's get throws, the exception propagates from this call and no repository is
    // built.
    return newInstance(contributeApiProvider.get(), dataErrorMapperProvider.get(), contributionsMapperProvider.get());
  }

  public static PoiRepositoryFactoryA create(Provider<ContributeApi> contributeApiProvider,
      Provider<DataErrorMapper> dataErrorMapperProvider,
      Provider<ContributionsMapper> contributionsMapperProvider) {
    return new PoiRepositoryFactoryA(contributeApiProvider, dataErrorMapperProvider, contributionsMapperProvider);
  }

  /**
   * Static path for building the repository directly from ready dependencies, without the Provider
   * fields.
   */
  public static ContributionsRepositoryImpl newInstance(ContributeApi contributeApi,
      DataErrorMapper dataErrorMapper, ContributionsMapper contributionsMapper) {
    // Returns a new instance on every call; nothing is cached here.
    return new ContributionsRepositoryImpl(contributeApi, dataErrorMapper, contributionsMapper);
  }
}
