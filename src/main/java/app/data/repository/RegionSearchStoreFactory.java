/*
 * Factory that builds a GalleryRepositoryImpl from a GalleryApi provider and a DataErrorMapper
 * provider. get resolves both on every call and passes them through newInstance in that order.
 */
package app.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import api.GalleryApi;

import app.mapper.DataErrorMapper;

public final class RegionSearchStoreFactory implements Factory<GalleryRepositoryImpl> {
  private final Provider<GalleryApi> sourceProvider;

  /**
   * Supplies the DataErrorMapper, the constructor's second argument.
   */
  private final Provider<DataErrorMapper> schedulerProvider;

  public RegionSearchStoreFactory(Provider<GalleryApi> sourceProvider,
      Provider<DataErrorMapper> schedulerProvider) {
    this.sourceProvider = sourceProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static RegionSearchStoreFactory create(Provider<GalleryApi> sourceProvider,
      Provider<DataErrorMapper> schedulerProvider) {
    return new RegionSearchStoreFactory(sourceProvider, schedulerProvider);
  }

  public static GalleryRepositoryImpl newInstance(GalleryApi source, DataErrorMapper scheduler) {
    return new GalleryRepositoryImpl(source, scheduler);
  }

  @Override
  public GalleryRepositoryImpl get() {
    // A new repository is created on each call.
    return newInstance(sourceProvider.get(), schedulerProvider.get());
  }
}
