/*
 * Dagger factory for SavedPlacesRepositoryImpl2, which combines a FavoriteCategoryDao, a
 * LocationsApi, a SavedPlacesStore, a DataErrorMapper and a DispatcherProvider. The constructor
 * and create() only keep the providers. get() resolves each one in that order and passes the
 * results to newInstance, which can also be called directly to build the repository by hand. Each
 * get() returns a new repository object.
 */
package app.data.repository;

import app.data.db.FavoriteCategoryDao;

import dagger.internal.Factory;

import api.LocationsApi;

import javax.inject.Provider;

import app.assets.SavedPlacesStore;

import app.mapper.DataErrorMapper;

import app.dispatch.DispatcherProvider;

public final class MapLayerStoreFactory implements Factory<SavedPlacesRepositoryImpl2> {
  private final Provider<FavoriteCategoryDao> mapProvider;

  private final Provider<LocationsApi> storeProvider;

  /**
   * Supplies the SavedPlacesStore, passed third; cacheProvider2 below supplies the
   * DispatcherProvider, passed last.
   */
  private final Provider<SavedPlacesStore> cacheProvider;

  private final Provider<DataErrorMapper> settingsProvider;

  private final Provider<DispatcherProvider> cacheProvider2;

  public MapLayerStoreFactory(Provider<FavoriteCategoryDao> paramProvider,
      Provider<LocationsApi> paramProvider1, Provider<SavedPlacesStore> paramProvider2, Provider<DataErrorMapper> paramProvider3, Provider<DispatcherProvider> paramProvider4) {
    this.mapProvider = paramProvider;
    this.storeProvider = paramProvider1;
    this.cacheProvider = paramProvider2;
    this.settingsProvider = paramProvider3;
    this.cacheProvider2 = paramProvider4;
  }

  public static MapLayerStoreFactory create(Provider<FavoriteCategoryDao> paramProvider,
      Provider<LocationsApi> paramProvider1, Provider<SavedPlacesStore> paramProvider2, Provider<DataErrorMapper> paramProvider3, Provider<DispatcherProvider> paramProvider4) {
    return new MapLayerStoreFactory(paramProvider, paramProvider1, paramProvider2, paramProvider3, paramProvider4);
  }

  /**
   * Parameter order must match the SavedPlacesRepositoryImpl2 constructor: the DAO and API come
   * first and the dispatcher comes last.
   */
  public static SavedPlacesRepositoryImpl2 newInstance(FavoriteCategoryDao paramFavoriteCategoryDao, LocationsApi paramLocationsApi,
                                                       SavedPlacesStore paramSavedPlacesStore, DataErrorMapper paramDataErrorMapper,
                                                       DispatcherProvider paramDispatcherProvider) {
    return new SavedPlacesRepositoryImpl2(paramFavoriteCategoryDao, paramLocationsApi, paramSavedPlacesStore, paramDataErrorMapper, paramDispatcherProvider);
  }

  @Override
  public SavedPlacesRepositoryImpl2 get() {
    // Providers resolve left to right, starting with the DAO.
    return newInstance(this.mapProvider.get(), this.storeProvider.get(), this.cacheProvider.get(), this.settingsProvider.get(), this.cacheProvider2.get());
  }
}
