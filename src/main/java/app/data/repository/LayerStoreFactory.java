package app.data.repository;

import app.data.db.FavoriteCategoryDao;

import C2.e_2;

import Ma.a_2;

import app.dispatch.DispatcherProvider;

import app.mapper.DataErrorMapper;

/**
 * Creates SavedPlacesRepositoryImpl from three held sources. Each get() call builds a new
 * repository rather than reusing one.
 */
public final class LayerStoreFactory implements e_2<SavedPlacesRepositoryImpl> {
  /**
   * Despite its name, this holds the FavoriteCategoryDao source. settingsProvider holds the
   * DataErrorMapper and cacheProvider holds the DispatcherProvider.
   */
  private final a_2<FavoriteCategoryDao> layerProvider;

  private final a_2<DataErrorMapper> settingsProvider;

  private final a_2<DispatcherProvider> cacheProvider;

  public LayerStoreFactory(a_2<FavoriteCategoryDao> paramProvider,
      a_2<DataErrorMapper> paramProvider1, a_2<DispatcherProvider> paramProvider2) {
    this.layerProvider = paramProvider;
    this.settingsProvider = paramProvider1;
    this.cacheProvider = paramProvider2;
  }

  public static LayerStoreFactory create(a_2<FavoriteCategoryDao> paramProvider,
      a_2<DataErrorMapper> paramProvider1, a_2<DispatcherProvider> paramProvider2) {
    return new LayerStoreFactory(paramProvider, paramProvider1, paramProvider2);
  }

  public static SavedPlacesRepositoryImpl newInstance(FavoriteCategoryDao paramFavoriteCategoryDao, DataErrorMapper paramDataErrorMapper,
      DispatcherProvider paramDispatcherProvider) {
    return new SavedPlacesRepositoryImpl(paramFavoriteCategoryDao, paramDataErrorMapper, paramDispatcherProvider);
  }

  @Override
  public SavedPlacesRepositoryImpl get() {
    // Sources are read in constructor argument order: dao, error mapper, dispatcher.
    return newInstance(this.layerProvider.get(), this.settingsProvider.get(), this.cacheProvider.get());
  }
}
