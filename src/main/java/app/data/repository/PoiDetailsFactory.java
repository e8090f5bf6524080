package app.data.repository;

import C2.e_2;

import api.TrendApi;

import Ma.a_2;

import app.mapper.DataErrorMapper;

/**
 * Builds TrendsRepositoryImpl from a TrendApi and a DataErrorMapper.
 */
public final class PoiDetailsFactory implements e_2<TrendsRepositoryImpl> {
  private final a_2<TrendApi> trendApiProvider;

  private final a_2<DataErrorMapper> dataErrorMapperProvider;

  public PoiDetailsFactory(a_2<TrendApi> trendApiProvider,
      a_2<DataErrorMapper> dataErrorMapperProvider) {
    this.trendApiProvider = trendApiProvider;
    this.dataErrorMapperProvider = dataErrorMapperProvider;
  }

  @Override
  public TrendsRepositoryImpl get() {
    // Each call builds a fresh TrendsRepositoryImpl from freshly fetched dependencies.
    return newInstance(trendApiProvider.get(), dataErrorMapperProvider.get());
  }

  public static PoiDetailsFactory create(a_2<TrendApi> trendApiProvider,
      a_2<DataErrorMapper> dataErrorMapperProvider) {
    return new PoiDetailsFactory(trendApiProvider, dataErrorMapperProvider);
  }

  /**
   * Static construction path that does not use the a_2 fields.
   */
  public static TrendsRepositoryImpl newInstance(TrendApi trendApi,
      DataErrorMapper dataErrorMapper) {
    return new TrendsRepositoryImpl(trendApi, dataErrorMapper);
  }
}
