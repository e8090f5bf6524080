/*
 * Supplies PoiFacilitiesActor instances through Dagger's Factory interface from providers of
 * SearchBundleRepository, ScopeProvider and StoreDispatcher. create only keeps the providers. get
 * resolves them on each call and hands them to newPoiFacilitiesActor, which calls the constructor
 * with the dispatcher as the last argument.
 */
package action.poi;

import app.core.SearchBundleRepository;
import app.core.StoreDispatcher;
import app.dispatch.ScopeProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AddEditMissingPlaceStoreFactory implements Factory<PoiFacilitiesActor> {
  private final Provider<SearchBundleRepository> searchBundleRepositoryProvider;

  private final Provider<ScopeProvider> scopeProviderProvider;

  private final Provider<StoreDispatcher> storeDispatcherProvider;

  public AddEditMissingPlaceStoreFactory(
      Provider<SearchBundleRepository> searchBundleRepositoryProvider,
      Provider<ScopeProvider> scopeProviderProvider,
      Provider<StoreDispatcher> storeDispatcherProvider) {
    this.searchBundleRepositoryProvider = searchBundleRepositoryProvider;
    this.scopeProviderProvider = scopeProviderProvider;
    this.storeDispatcherProvider = storeDispatcherProvider;
  }

  @Override
  public PoiFacilitiesActor get() {
    // Providers are read in constructor order, with the dispatcher last, unlike sibling factories
    // such as AddEditMissingPlaceMapFactory, which pass it first; swapping positions here would
    // not compile, since the types differ.
    return newPoiFacilitiesActor(searchBundleRepositoryProvider.get(), scopeProviderProvider.get(), storeDispatcherProvider.get());
  }

  public static AddEditMissingPlaceStoreFactory create(
      Provider<SearchBundleRepository> searchBundleRepositoryProvider,
      Provider<ScopeProvider> scopeProviderProvider,
      Provider<StoreDispatcher> storeDispatcherProvider) {
    return new AddEditMissingPlaceStoreFactory(searchBundleRepositoryProvider, scopeProviderProvider, storeDispatcherProvider);
  }

  /**
   * Builds from ready instances; the parameter order follows the PoiFacilitiesActor constructor
   * exactly.
   */
  public static PoiFacilitiesActor newPoiFacilitiesActor(
      SearchBundleRepository searchBundleRepository, ScopeProvider scopeProvider,
      StoreDispatcher dispatcher) {
    return new PoiFacilitiesActor(searchBundleRepository, scopeProvider, dispatcher);
  }
}
