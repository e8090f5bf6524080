/*
 * Factory that builds a PublicPlaceCategoriesRepositoryImpl from four providers. The constructor
 * receives them positionally as explore API, POI facilities API, dispatcher provider and error
 * mapper. get resolves each provider on every call and creates a new repository through
 * newInstance.
 */
package app.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import api.ExploreApi;
import api.PoiFacilitiesApi;

import app.dispatch.DispatcherProvider;
import app.mapper.DataErrorMapper;

public final class TrackingRepositoryFactory implements Factory<PublicPlaceCategoriesRepositoryImpl> {
  private final Provider<ExploreApi> firstProvider;

  private final Provider<PoiFacilitiesApi> secondProvider;

  /**
   * Supplies the DispatcherProvider, the third constructor argument.
   */
  private final Provider<DispatcherProvider> thirdProvider;

  /**
   * Supplies the DataErrorMapper, the last constructor argument.
   */
  private final Provider<DataErrorMapper> schedulerProvider;

  public TrackingRepositoryFactory(Provider<ExploreApi> firstProvider,
      Provider<PoiFacilitiesApi> secondProvider, Provider<DispatcherProvider> thirdProvider,
      Provider<DataErrorMapper> schedulerProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static TrackingRepositoryFactory create(Provider<ExploreApi> firstProvider,
      Provider<PoiFacilitiesApi> secondProvider, Provider<DispatcherProvider> thirdProvider,
      Provider<DataErrorMapper> schedulerProvider) {
    return new TrackingRepositoryFactory(firstProvider, secondProvider, thirdProvider, schedulerProvider);
  }

  public static PublicPlaceCategoriesRepositoryImpl newInstance(ExploreApi first,
      PoiFacilitiesApi second, DispatcherProvider third, DataErrorMapper scheduler) {
    return new PublicPlaceCategoriesRepositoryImpl(first, second, third, scheduler);
  }

  @Override
  public PublicPlaceCategoriesRepositoryImpl get() {
    // Provider order here must match the constructor's parameter order.
    return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get(), schedulerProvider.get());
  }
}
