package app.data.repository;

import C2.e_2;

import api.ContributeApi;

import app.mapper.ContributionsMapper;
import app.mapper.DataErrorMapper;

import Ma.a_2;

/**
 * Builds ContributionsRepositoryImpl from three held a_2 values; it keeps no repository instance
 * itself.
 */
public final class PoiRepositoryFactoryA implements e_2<ContributionsRepositoryImpl> {
  private final a_2<ContributeApi> contributeApiProvider;

  private final a_2<DataErrorMapper> dataErrorMapperProvider;

  private final a_2<ContributionsMapper> contributionsMapperProvider;

  public PoiRepositoryFactoryA(a_2<ContributeApi> contributeApiProvider,
      a_2<DataErrorMapper> dataErrorMapperProvider,
      a_2<ContributionsMapper> contributionsMapperProvider) {
    this.contributeApiProvider = contributeApiProvider;
    this.dataErrorMapperProvider = dataErrorMapperProvider;
    this.contributionsMapperProvider = contributionsMapperProvider;
  }

  @Override
  public ContributionsRepositoryImpl get() {
    // Calls get() on each field every time, so each call yields a new repository; the argument
    // order follows the ContributionsRepositoryImpl constructor.
    return newInstance(contributeApiProvider.get(), dataErrorMapperProvider.get(), contributionsMapperProvider.get());
  }

  public static PoiRepositoryFactoryA create(a_2<ContributeApi> contributeApiProvider,
      a_2<DataErrorMapper> dataErrorMapperProvider,
      a_2<ContributionsMapper> contributionsMapperProvider) {
    return new PoiRepositoryFactoryA(contributeApiProvider, dataErrorMapperProvider, contributionsMapperProvider);
  }

  /**
   * Static path for building the repository directly from ready dependencies, without the a_2
   * fields.
   */
  public static ContributionsRepositoryImpl newInstance(ContributeApi contributeApi,
      DataErrorMapper dataErrorMapper, ContributionsMapper contributionsMapper) {
    return new ContributionsRepositoryImpl(contributeApi, dataErrorMapper, contributionsMapper);
  }
}
