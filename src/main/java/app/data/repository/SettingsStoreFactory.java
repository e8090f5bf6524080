/*
 * Dagger factory for StopRepositoryImpl, which depends on a PlacesApi, a StopBundleListApi, a
 * RoutingRepository, a PointNavigationDetailMapper and a DataErrorMapper. The five providers are
 * held until get(), which resolves them left to right and passes them to newInstance, producing a
 * new repository on each call.
 */
package app.data.repository;

import api.PlacesApi;
import api.StopBundleListApi;
import api.RoutingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.mapper.PointNavigationDetailMapper;
import app.mapper.DataErrorMapper;

public final class SettingsStoreFactory implements Factory<StopRepositoryImpl> {
  /**
   * Supplies the PlacesApi, the first argument.
   */
  private final Provider<PlacesApi> storeProvider;

  /**
   * Supplies the StopBundleListApi, passed second.
   */
  private final Provider<StopBundleListApi> dataProvider;

  /**
   * Supplies the RoutingRepository, passed third.
   */
  private final Provider<RoutingRepository> cacheProvider;

  /**
   * Supplies the PointNavigationDetailMapper, passed fourth.
   */
  private final Provider<PointNavigationDetailMapper> apiProvider;

  private final Provider<DataErrorMapper> settingsProvider;

  public SettingsStoreFactory(Provider<PlacesApi> paramProvider,
      Provider<StopBundleListApi> paramProvider1, Provider<RoutingRepository> paramProvider2, Provider<PointNavigationDetailMapper> paramProvider3, Provider<DataErrorMapper> paramProvider4) {
    this.storeProvider = paramProvider;
    this.dataProvider = paramProvider1;
    this.cacheProvider = paramProvider2;
    this.apiProvider = paramProvider3;
    this.settingsProvider = paramProvider4;
  }

  public static SettingsStoreFactory create(Provider<PlacesApi> paramProvider,
      Provider<StopBundleListApi> paramProvider1, Provider<RoutingRepository> paramProvider2, Provider<PointNavigationDetailMapper> paramProvider3, Provider<DataErrorMapper> paramProvider4) {
    return new SettingsStoreFactory(paramProvider, paramProvider1, paramProvider2, paramProvider3, paramProvider4);
  }

  /**
   * Static path for building the repository from ready-made dependencies, in the same order as the
   * constructor.
   */
  public static StopRepositoryImpl newInstance(PlacesApi paramPlacesApi, StopBundleListApi paramStopBundleListApi, RoutingRepository paramRoutingRepository, PointNavigationDetailMapper paramPointNavigationDetailMapper, DataErrorMapper paramDataErrorMapper) {
    return new StopRepositoryImpl(paramPlacesApi, paramStopBundleListApi, paramRoutingRepository, paramPointNavigationDetailMapper, paramDataErrorMapper);
  }

  @Override
  public StopRepositoryImpl get() {
    return newInstance(this.storeProvider.get(), this.dataProvider.get(), this.cacheProvider.get(), this.apiProvider.get(), this.settingsProvider.get());
  }
}
