package app.data.repository;

import C2.e_2;

import app.data.db.FavoriteCategoryDao;

import api.FavoritePlacesSync;

import Ma.a_2;

import app.dispatch.DispatcherProvider;

import app.mapper.DataErrorMapper;

/**
 * Builds FavoritesSyncRepository; the four fields are set once in the constructor and read only in
 * get().
 */
public final class PoiRepositoryFactoryB implements e_2<FavoritesSyncRepository> {
  private final a_2<FavoriteCategoryDao> favoriteCategoryDaoProvider;

  private final a_2<FavoritePlacesSync> favoritePlacesSyncProvider;

  private final a_2<DispatcherProvider> dispatcherProvider;

  private final a_2<DataErrorMapper> dataErrorMapperProvider;

  public PoiRepositoryFactoryB(a_2<FavoriteCategoryDao> favoriteCategoryDaoProvider,
      a_2<FavoritePlacesSync> favoritePlacesSyncProvider,
      a_2<DispatcherProvider> dispatcherProvider,
      a_2<DataErrorMapper> dataErrorMapperProvider) {
    this.favoriteCategoryDaoProvider = favoriteCategoryDaoProvider;
    this.favoritePlacesSyncProvider = favoritePlacesSyncProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.dataErrorMapperProvider = dataErrorMapperProvider;
  }

  @Override
  public FavoritesSyncRepository get() {
    // Every call produces a new FavoritesSyncRepository. The DAO, sync, dispatcher and mapper are
    // passed by position, so reordering the repository constructor means changing this line and
    // newInstance together.
    return newInstance(favoriteCategoryDaoProvider.get(), favoritePlacesSyncProvider.get(), dispatcherProvider.get(), dataErrorMapperProvider.get());
  }

  public static PoiRepositoryFactoryB create(
      a_2<FavoriteCategoryDao> favoriteCategoryDaoProvider,
      a_2<FavoritePlacesSync> favoritePlacesSyncProvider,
      a_2<DispatcherProvider> dispatcherProvider,
      a_2<DataErrorMapper> dataErrorMapperProvider) {
    return new PoiRepositoryFactoryB(favoriteCategoryDaoProvider, favoritePlacesSyncProvider, dispatcherProvider, dataErrorMapperProvider);
  }

  /**
   * Same construction without any a_2, for callers that already hold the dependencies.
   */
  public static FavoritesSyncRepository newInstance(FavoriteCategoryDao favoriteCategoryDao,
      FavoritePlacesSync favoritePlacesSync, DispatcherProvider dispatcherProvider,
      DataErrorMapper dataErrorMapper) {
    return new FavoritesSyncRepository(favoriteCategoryDao, favoritePlacesSync, dispatcherProvider, dataErrorMapper);
  }
}
