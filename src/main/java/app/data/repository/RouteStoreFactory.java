/*
 * Wires Dagger providers into SearchQuickAccessRepositoryImpl. The three providers are stored at
 * construction and only queried inside get(), in the order API, error mapper, dispatcher.
 */
package app.data.repository;

import api.SearchApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.dispatch.DispatcherProvider;

import app.mapper.DataErrorMapper;

/**
 * Creates SearchQuickAccessRepositoryImpl from a SearchApi, a DataErrorMapper and a DispatcherProvider.
 * Every get() returns a fresh instance.
 */
public final class RouteStoreFactory implements Factory<SearchQuickAccessRepositoryImpl> {
  /**
   * Supplies the SearchApi, the first constructor argument.
   */
  private final Provider<SearchApi> routeProvider;

  private final Provider<DataErrorMapper> settingsProvider;

  /**
   * Supplies the DispatcherProvider, which is passed last.
   */
  private final Provider<DispatcherProvider> cacheProvider;

  public RouteStoreFactory(Provider<SearchApi> paramProvider,
      Provider<DataErrorMapper> paramProvider1, Provider<DispatcherProvider> paramProvider2) {
    this.routeProvider = paramProvider;
    this.settingsProvider = paramProvider1;
    this.cacheProvider = paramProvider2;
  }

  public static RouteStoreFactory create(Provider<SearchApi> paramProvider,
      Provider<DataErrorMapper> paramProvider1, Provider<DispatcherProvider> paramProvider2) {
    return new RouteStoreFactory(paramProvider, paramProvider1, paramProvider2);
  }

  /**
   * Builds the repository directly from concrete dependencies, without the providers.
   */
  public static SearchQuickAccessRepositoryImpl newInstance(SearchApi paramSearchApi, DataErrorMapper paramDataErrorMapper,
      DispatcherProvider paramDispatcherProvider) {
    return new SearchQuickAccessRepositoryImpl(paramSearchApi, paramDataErrorMapper, paramDispatcherProvider);
  }

  @Override
  public SearchQuickAccessRepositoryImpl get() {
    // A failure in any provider comes out of get() before the constructor runs.
    return newInstance(this.routeProvider.get(), this.settingsProvider.get(), this.cacheProvider.get());
  }
}
