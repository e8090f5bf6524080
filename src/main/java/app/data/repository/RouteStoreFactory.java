package app.data.repository;

import api.SearchApi;

import C2.e_2;

import Ma.a_2;

import app.dispatch.DispatcherProvider;

import app.mapper.DataErrorMapper;

/**
 * Creates SearchRepositoryImpl3 from a SearchApi, a DataErrorMapper and a DispatcherProvider.
 * Every get() returns a fresh instance.
 */
public final class RouteStoreFactory implements e_2<SearchRepositoryImpl3> {
  /**
   * routeProvider holds the SearchApi source, settingsProvider the DataErrorMapper and
   * cacheProvider the DispatcherProvider.
   */
  private final a_2<SearchApi> routeProvider;

  private final a_2<DataErrorMapper> settingsProvider;

  private final a_2<DispatcherProvider> cacheProvider;

  public RouteStoreFactory(a_2<SearchApi> paramProvider,
      a_2<DataErrorMapper> paramProvider1, a_2<DispatcherProvider> paramProvider2) {
    this.routeProvider = paramProvider;
    this.settingsProvider = paramProvider1;
    this.cacheProvider = paramProvider2;
  }

  public static RouteStoreFactory create(a_2<SearchApi> paramProvider,
      a_2<DataErrorMapper> paramProvider1, a_2<DispatcherProvider> paramProvider2) {
    return new RouteStoreFactory(paramProvider, paramProvider1, paramProvider2);
  }

  /**
   * Static, so callers that already have the three values can build the repository without this
   * factory.
   */
  public static SearchRepositoryImpl3 newInstance(SearchApi paramSearchApi, DataErrorMapper paramDataErrorMapper,
      DispatcherProvider paramDispatcherProvider) {
    return new SearchRepositoryImpl3(paramSearchApi, paramDataErrorMapper, paramDispatcherProvider);
  }

  @Override
  public SearchRepositoryImpl3 get() {
    return newInstance(this.routeProvider.get(), this.settingsProvider.get(), this.cacheProvider.get());
  }
}
