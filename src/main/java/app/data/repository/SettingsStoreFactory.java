package app.data.repository;

import api.PlacesApi;
import api.StopBundleListApi;
import api.RoutingRepository;

import C2.e_2;

import Ma.a_2;

import app.mapper.PointNavigationDetailMapper;
import app.mapper.DataErrorMapper;

/**
 * Despite its name, this creates a StopRepositoryImpl rather than a settings store. Each get()
 * builds a new instance from five held sources.
 */
public final class SettingsStoreFactory implements e_2<StopRepositoryImpl> {
  private final a_2<PlacesApi> storeProvider;

  private final a_2<StopBundleListApi> dataProvider;

  private final a_2<RoutingRepository> cacheProvider;

  private final a_2<PointNavigationDetailMapper> apiProvider;

  private final a_2<DataErrorMapper> settingsProvider;

  public SettingsStoreFactory(a_2<PlacesApi> paramProvider,
      a_2<StopBundleListApi> paramProvider1, a_2<RoutingRepository> paramProvider2, a_2<PointNavigationDetailMapper> paramProvider3, a_2<DataErrorMapper> paramProvider4) {
    this.storeProvider = paramProvider;
    this.dataProvider = paramProvider1;
    // cacheProvider holds the RoutingRepository source and apiProvider holds the
    // PointNavigationDetailMapper source.
    this.cacheProvider = paramProvider2;
    this.apiProvider = paramProvider3;
    this.settingsProvider = paramProvider4;
  }

  public static SettingsStoreFactory create(a_2<PlacesApi> paramProvider,
      a_2<StopBundleListApi> paramProvider1, a_2<RoutingRepository> paramProvider2, a_2<PointNavigationDetailMapper> paramProvider3, a_2<DataErrorMapper> paramProvider4) {
    return new SettingsStoreFactory(paramProvider, paramProvider1, paramProvider2, paramProvider3, paramProvider4);
  }

  /**
   * Argument order follows the StopRepositoryImpl constructor: places API, stop bundle list API,
   * routing repository, navigation detail mapper, error mapper.
   */
  public static StopRepositoryImpl newInstance(PlacesApi paramPlacesApi, StopBundleListApi paramStopBundleListApi, RoutingRepository paramRoutingRepository, PointNavigationDetailMapper paramPointNavigationDetailMapper, DataErrorMapper paramDataErrorMapper) {
    return new StopRepositoryImpl(paramPlacesApi, paramStopBundleListApi, paramRoutingRepository, paramPointNavigationDetailMapper, paramDataErrorMapper);
  }

  @Override
  public StopRepositoryImpl get() {
    return newInstance(this.storeProvider.get(), this.dataProvider.get(), this.cacheProvider.get(), this.apiProvider.get(), this.settingsProvider.get());
  }
}
