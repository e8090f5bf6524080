/*
 * Dagger factory for FavoritesSyncRepository, which combines a FavoriteCategoryDao, a
 * FavoritePlacesSync, a DispatcherProvider and a DataErrorMapper. The four Providers are stored at
 * construction or through create. Each get call reads all four in that order and passes them to
 * newInstance, so every call yields a new repository.
 */
package app.data.repository;

import dagger.internal.Factory;

import app.data.db.FavoriteCategoryDao;

import api.FavoritePlacesSync;

import javax.inject.Provider;

import app.dispatch.DispatcherProvider;

import app.mapper.DataErrorMapper;

public final class PoiRepositoryFactoryB implements Factory<FavoritesSyncRepository> {
  private final Provider<FavoriteCategoryDao> favoriteCategoryDaoProvider;

  private final Provider<FavoritePlacesSync> favoritePlacesSyncProvider;

  /**
   * This field is the Provider of a DispatcherProvider. get calls its get once to obtain the
   * DispatcherProvider instance that the repository receives.
   */
  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<DataErrorMapper> dataErrorMapperProvider;

  public PoiRepositoryFactoryB(Provider<FavoriteCategoryDao> favoriteCategoryDaoProvider,
      Provider<FavoritePlacesSync> favoritePlacesSyncProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<DataErrorMapper> dataErrorMapperProvider) {
    this.favoriteCategoryDaoProvider = favoriteCategoryDaoProvider;
    this.favoritePlacesSyncProvider = favoritePlacesSyncProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.dataErrorMapperProvider = dataErrorMapperProvider;
  }

  @Override
  public FavoritesSyncRepository get() {
    // The Providers are read left to right. If one throws, the exception leaves get before the
    // repository constructor runs.
    return newInstance(favoriteCategoryDaoProvider.get(), favoritePlacesSyncProvider.get(), dispatcherProvider.get(), dataErrorMapperProvider.get());
  }

  public static PoiRepositoryFactoryB create(
      Provider<FavoriteCategoryDao> favoriteCategoryDaoProvider,
      Provider<FavoritePlacesSync> favoritePlacesSyncProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<DataErrorMapper> dataErrorMapperProvider) {
    return new PoiRepositoryFactoryB(favoriteCategoryDaoProvider, favoritePlacesSyncProvider, dispatcherProvider, dataErrorMapperProvider);
  }

  /**
   * Same construction without any Provider, for callers that already hold the dependencies.
   */
  public static FavoritesSyncRepository newInstance(FavoriteCategoryDao favoriteCategoryDao,
      FavoritePlacesSync favoritePlacesSync, DispatcherProvider dispatcherProvider,
      DataErrorMapper dataErrorMapper) {
    return new FavoritesSyncRepository(favoriteCategoryDao, favoritePlacesSync, dispatcherProvider, dataErrorMapper);
  }
}
