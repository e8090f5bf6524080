package app.data.repository;

import app.data.db.FavoriteCategoryDao;

import C2.e_2;

import api.LocationsApi;

import Ma.a_2;

import app.assets.SavedPlacesStore;

import app.mapper.DataErrorMapper;

import app.dispatch.DispatcherProvider;

/**
 * Creates SavedPlacesRepositoryImpl2, the variant that also takes a LocationsApi and a
 * SavedPlacesStore. Each get() builds a new instance.
 */
public final class MapLayerStoreFactory implements e_2<SavedPlacesRepositoryImpl2> {
  private final a_2<FavoriteCategoryDao> mapProvider;

  private final a_2<LocationsApi> storeProvider;

  /**
   * cacheProvider holds the SavedPlacesStore and cacheProvider2 holds the DispatcherProvider. The
   * two are distinct sources and cannot be swapped.
   */
  private final a_2<SavedPlacesStore> cacheProvider;

  private final a_2<DataErrorMapper> settingsProvider;

  private final a_2<DispatcherProvider> cacheProvider2;

  public MapLayerStoreFactory(a_2<FavoriteCategoryDao> paramProvider,
      a_2<LocationsApi> paramProvider1, a_2<SavedPlacesStore> paramProvider2, a_2<DataErrorMapper> paramProvider3, a_2<DispatcherProvider> paramProvider4) {
    this.mapProvider = paramProvider;
    this.storeProvider = paramProvider1;
    this.cacheProvider = paramProvider2;
    this.settingsProvider = paramProvider3;
    this.cacheProvider2 = paramProvider4;
  }

  public static MapLayerStoreFactory create(a_2<FavoriteCategoryDao> paramProvider,
      a_2<LocationsApi> paramProvider1, a_2<SavedPlacesStore> paramProvider2, a_2<DataErrorMapper> paramProvider3, a_2<DispatcherProvider> paramProvider4) {
    return new MapLayerStoreFactory(paramProvider, paramProvider1, paramProvider2, paramProvider3, paramProvider4);
  }

  /**
   * Parameter order matches the repository constructor: dao, locations API, saved-places store,
   * error mapper, dispatcher.
   */
  public static SavedPlacesRepositoryImpl2 newInstance(FavoriteCategoryDao paramFavoriteCategoryDao, LocationsApi paramLocationsApi,
                                                       SavedPlacesStore paramSavedPlacesStore, DataErrorMapper paramDataErrorMapper,
                                                       DispatcherProvider paramDispatcherProvider) {
    return new SavedPlacesRepositoryImpl2(paramFavoriteCategoryDao, paramLocationsApi, paramSavedPlacesStore, paramDataErrorMapper, paramDispatcherProvider);
  }

  @Override
  public SavedPlacesRepositoryImpl2 get() {
    return newInstance(this.mapProvider.get(), this.storeProvider.get(), this.cacheProvider.get(), this.settingsProvider.get(), this.cacheProvider2.get());
  }
}
