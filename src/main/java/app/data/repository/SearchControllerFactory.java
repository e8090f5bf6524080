/*
 * Factory that builds an ExploreRepositoryImpl from four providers. The constructor receives them
 * positionally as feed API, raw URL API, error mapper and favorite category DAO. get resolves each
 * provider on every call and creates a new repository through newInstance.
 */
package app.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import api.ExploreFeedApi;
import api.RawUrlApi;

import app.data.db.FavoriteCategoryDao;
import app.mapper.DataErrorMapper;

public final class SearchControllerFactory implements Factory<ExploreRepositoryImpl> {
  private final Provider<ExploreFeedApi> sourceProvider;

  /**
   * Supplies the RawUrlApi, the second constructor argument.
   */
  private final Provider<RawUrlApi> storeProvider;

  /**
   * Supplies the DataErrorMapper, the third constructor argument.
   */
  private final Provider<DataErrorMapper> schedulerProvider;

  /**
   * Supplies the FavoriteCategoryDao, the last constructor argument.
   */
  private final Provider<FavoriteCategoryDao> mapperProvider;

  public SearchControllerFactory(Provider<ExploreFeedApi> sourceProvider,
      Provider<RawUrlApi> storeProvider, Provider<DataErrorMapper> schedulerProvider,
      Provider<FavoriteCategoryDao> mapperProvider) {
    this.sourceProvider = sourceProvider;
    this.storeProvider = storeProvider;
    this.schedulerProvider = schedulerProvider;
    this.mapperProvider = mapperProvider;
  }

  public static SearchControllerFactory create(Provider<ExploreFeedApi> sourceProvider,
      Provider<RawUrlApi> storeProvider, Provider<DataErrorMapper> schedulerProvider,
      Provider<FavoriteCategoryDao> mapperProvider) {
    return new SearchControllerFactory(sourceProvider, storeProvider, schedulerProvider, mapperProvider);
  }

  public static ExploreRepositoryImpl newInstance(ExploreFeedApi source, RawUrlApi store,
      DataErrorMapper scheduler, FavoriteCategoryDao mapper) {
    return new ExploreRepositoryImpl(source, store, scheduler, mapper);
  }

  @Override
  public ExploreRepositoryImpl get() {
    // Provider order here must match the constructor's parameter order.
    return newInstance(sourceProvider.get(), storeProvider.get(), schedulerProvider.get(), mapperProvider.get());
  }
}
