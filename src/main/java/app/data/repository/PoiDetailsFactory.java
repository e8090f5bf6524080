/*
 * Dagger factory producing TrendsRepositoryImpl from a TrendApi and a DataErrorMapper. create
 * wraps the two Providers. get reads both on every call and hands them to newInstance, so it
 * returns a new repository each time.
 */
package app.data.repository;

import dagger.internal.Factory;

import api.TrendApi;

import javax.inject.Provider;

import app.mapper.DataErrorMapper;

public final class PoiDetailsFactory implements Factory<TrendsRepositoryImpl> {
  private final Provider<TrendApi> trendApiProvider;

  private final Provider<DataErrorMapper> dataErrorMapperProvider;

  public PoiDetailsFactory(Provider<TrendApi> trendApiProvider,
      Provider<DataErrorMapper> dataErrorMapperProvider) {
    this.trendApiProvider = trendApiProvider;
    this.dataErrorMapperProvider = dataErrorMapperProvider;
  }

  @Override
  public TrendsRepositoryImpl get() {
    // The TrendApi Provider is asked first, then the mapper Provider.
    return newInstance(trendApiProvider.get(), dataErrorMapperProvider.get());
  }

  public static PoiDetailsFactory create(Provider<TrendApi> trendApiProvider,
      Provider<DataErrorMapper> dataErrorMapperProvider) {
    return new PoiDetailsFactory(trendApiProvider, dataErrorMapperProvider);
  }

  /**
   * Static construction path that does not use the Provider fields.
   */
  public static TrendsRepositoryImpl newInstance(TrendApi trendApi,
      DataErrorMapper dataErrorMapper) {
    return new TrendsRepositoryImpl(trendApi, dataErrorMapper);
  }
}
