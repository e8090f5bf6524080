/*
 * Factory that builds a PtPoiRepositoryImpl from a PtAllTripsApi provider and a DataErrorMapper
 * provider. get resolves both on every call and passes them through newInstance in that order.
 */
package app.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import api.PtAllTripsApi;

import app.mapper.DataErrorMapper;

public final class SearchSuggestionStoreFactory implements Factory<PtPoiRepositoryImpl> {
  private final Provider<PtAllTripsApi> sourceProvider;

  /**
   * Supplies the DataErrorMapper, the constructor's second argument.
   */
  private final Provider<DataErrorMapper> schedulerProvider;

  public SearchSuggestionStoreFactory(Provider<PtAllTripsApi> sourceProvider,
      Provider<DataErrorMapper> schedulerProvider) {
    this.sourceProvider = sourceProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static SearchSuggestionStoreFactory create(Provider<PtAllTripsApi> sourceProvider,
      Provider<DataErrorMapper> schedulerProvider) {
    return new SearchSuggestionStoreFactory(sourceProvider, schedulerProvider);
  }

  public static PtPoiRepositoryImpl newInstance(PtAllTripsApi source, DataErrorMapper scheduler) {
    return new PtPoiRepositoryImpl(source, scheduler);
  }

  @Override
  public PtPoiRepositoryImpl get() {
    // A new repository is created on each call.
    return newInstance(sourceProvider.get(), schedulerProvider.get());
  }
}
