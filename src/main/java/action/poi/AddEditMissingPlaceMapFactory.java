/*
 * Supplies PoiProductMenuActor instances through Dagger's Factory interface from three providers:
 * StoreDispatcher, PoiProductRepository and ErrorMapper. create only stores the providers. get
 * resolves all three on each call and forwards them in that order to newPoiProductMenuActor, which
 * invokes the constructor.
 */
package action.poi;

import app.core.ErrorMapper;
import app.core.PoiProductRepository;
import app.core.StoreDispatcher;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AddEditMissingPlaceMapFactory implements Factory<PoiProductMenuActor> {
  private final Provider<StoreDispatcher> storeDispatcherProvider;

  private final Provider<PoiProductRepository> poiProductRepositoryProvider;

  private final Provider<ErrorMapper> errorMapperProvider;

  public AddEditMissingPlaceMapFactory(Provider<StoreDispatcher> storeDispatcherProvider,
      Provider<PoiProductRepository> poiProductRepositoryProvider,
      Provider<ErrorMapper> errorMapperProvider) {
    this.storeDispatcherProvider = storeDispatcherProvider;
    this.poiProductRepositoryProvider = poiProductRepositoryProvider;
    this.errorMapperProvider = errorMapperProvider;
  }

  @Override
  public PoiProductMenuActor get() {
    // Each call makes a fresh actor and queries each of the three providers again.
    return newPoiProductMenuActor(storeDispatcherProvider.get(), poiProductRepositoryProvider.get(), errorMapperProvider.get());
  }

  public static AddEditMissingPlaceMapFactory create(
      Provider<StoreDispatcher> storeDispatcherProvider,
      Provider<PoiProductRepository> poiProductRepositoryProvider,
      Provider<ErrorMapper> errorMapperProvider) {
    return new AddEditMissingPlaceMapFactory(storeDispatcherProvider, poiProductRepositoryProvider, errorMapperProvider);
  }

  /**
   * Argument order must match the PoiProductMenuActor constructor: dispatcher, repository, error
   * mapper.
   */
  public static PoiProductMenuActor newPoiProductMenuActor(StoreDispatcher dispatcher,
      PoiProductRepository poiProductRepository, ErrorMapper errorMapper) {
    return new PoiProductMenuActor(dispatcher, poiProductRepository, errorMapper);
  }
}
