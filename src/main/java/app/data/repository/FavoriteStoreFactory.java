/*
 * Factory that builds a PoiProductRepositoryImpl from a PoiProductApi provider and a
 * DataErrorMapper provider. get resolves both on every call and passes them through newInstance in
 * that order.
 */
package app.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import api.PoiProductApi;

import app.mapper.DataErrorMapper;

public final class FavoriteStoreFactory implements Factory<PoiProductRepositoryImpl> {
  private final Provider<PoiProductApi> sourceProvider;

  /**
   * Supplies the DataErrorMapper, the constructor's second argument.
   */
  private final Provider<DataErrorMapper> schedulerProvider;

  public FavoriteStoreFactory(Provider<PoiProductApi> sourceProvider,
      Provider<DataErrorMapper> schedulerProvider) {
    this.sourceProvider = sourceProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static FavoriteStoreFactory create(Provider<PoiProductApi> sourceProvider,
      Provider<DataErrorMapper> schedulerProvider) {
    return new FavoriteStoreFactory(sourceProvider, schedulerProvider);
  }

  public static PoiProductRepositoryImpl newInstance(PoiProductApi source, DataErrorMapper scheduler) {
    return new PoiProductRepositoryImpl(source, scheduler);
  }

  @Override
  public PoiProductRepositoryImpl get() {
    // A new repository is created on each call.
    return newInstance(sourceProvider.get(), schedulerProvider.get());
  }
}
