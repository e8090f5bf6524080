/*
 * Dagger factory for SavedPlacesRepositoryImpl, which takes a FavoriteCategoryDao, a
 * DataErrorMapper and a DispatcherProvider. create() only stores the three providers, and no
 * dependency is requested until get(), which resolves all three and builds a new repository on
 * each call.
 */
package app.data.repository;

import app.data.db.FavoriteCategoryDao;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.dispatch.DispatcherProvider;

import app.mapper.DataErrorMapper;

public final class LayerStoreFactory implements Factory<SavedPlacesRepositoryImpl> {
  private final Provider<FavoriteCategoryDao> layerProvider;

  private final Provider<DataErrorMapper> settingsProvider;

  /**
   * Supplies the DispatcherProvider, which is passed third to the constructor.
   */
  private final Provider<DispatcherProvider> cacheProvider;

  public LayerStoreFactory(Provider<FavoriteCategoryDao> paramProvider,
      Provider<DataErrorMapper> paramProvider1, Provider<DispatcherProvider> paramProvider2) {
    this.layerProvider = paramProvider;
    this.settingsProvider = paramProvider1;
    this.cacheProvider = paramProvider2;
  }

  public static LayerStoreFactory create(Provider<FavoriteCategoryDao> paramProvider,
      Provider<DataErrorMapper> paramProvider1, Provider<DispatcherProvider> paramProvider2) {
    return new LayerStoreFactory(paramProvider, paramProvider1, paramProvider2);
  }

  public static SavedPlacesRepositoryImpl newInstance(FavoriteCategoryDao paramFavoriteCategoryDao, DataErrorMapper paramDataErrorMapper,
      DispatcherProvider paramDispatcherProvider) {
    return new SavedPlacesRepositoryImpl(paramFavoriteCategoryDao, paramDataErrorMapper, paramDispatcherProvider);
  }

  @Override
  public SavedPlacesRepositoryImpl get() {
    // Providers are queried in argument order: DAO, then mapper, then dispatcher.
    return newInstance(this.layerProvider.get(), this.settingsProvider.get(), this.cacheProvider.get());
  }
}
