/*
 * Supplies PoiActor instances through Dagger's Factory interface from six providers: dispatcher,
 * contribution view model, search bundle repository, error mapper, navigation data source and
 * scope provider. These are the dependencies of the Search and Store factories together, plus
 * NavigationDataSource. create only stores the providers. get resolves all six on each call and
 * forwards them, in that order, to newPoiActor.
 */
package action.poi;

import app.core.ContributionViewModel;
import app.core.ErrorMapper;
import app.core.NavigationDataSource;
import app.core.SearchBundleRepository;
import app.core.StoreDispatcher;
import app.dispatch.ScopeProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AddEditMissingPlaceTaskFactory implements Factory<PoiActor> {
  private final Provider<StoreDispatcher> storeDispatcherProvider;

  private final Provider<ContributionViewModel> contributionViewModelProvider;

  private final Provider<SearchBundleRepository> searchBundleRepositoryProvider;

  private final Provider<ErrorMapper> errorMapperProvider;

  private final Provider<NavigationDataSource> navigationDataSourceProvider;

  /**
   * ScopeProvider comes from app.dispatch, while the other five dependency types come from
   * app.core.
   */
  private final Provider<ScopeProvider> scopeProviderProvider;

  public AddEditMissingPlaceTaskFactory(
      Provider<StoreDispatcher> storeDispatcherProvider,
      Provider<ContributionViewModel> contributionViewModelProvider,
      Provider<SearchBundleRepository> searchBundleRepositoryProvider,
      Provider<ErrorMapper> errorMapperProvider,
      Provider<NavigationDataSource> navigationDataSourceProvider,
      Provider<ScopeProvider> scopeProviderProvider) {
    this.storeDispatcherProvider = storeDispatcherProvider;
    this.contributionViewModelProvider = contributionViewModelProvider;
    this.searchBundleRepositoryProvider = searchBundleRepositoryProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.navigationDataSourceProvider = navigationDataSourceProvider;
    this.scopeProviderProvider = scopeProviderProvider;
  }

  @Override
  public PoiActor get() {
    // Six lookups, one per provider, then a new PoiActor; nothing is cached between calls.
    return newPoiActor(storeDispatcherProvider.get(), contributionViewModelProvider.get(), searchBundleRepositoryProvider.get(), errorMapperProvider.get(), navigationDataSourceProvider.get(), scopeProviderProvider.get());
  }

  /**
   * Wrapping only: no provider is read here, so it can be called before any dependency exists.
   */
  public static AddEditMissingPlaceTaskFactory create(
      Provider<StoreDispatcher> storeDispatcherProvider,
      Provider<ContributionViewModel> contributionViewModelProvider,
      Provider<SearchBundleRepository> searchBundleRepositoryProvider,
      Provider<ErrorMapper> errorMapperProvider,
      Provider<NavigationDataSource> navigationDataSourceProvider,
      Provider<ScopeProvider> scopeProviderProvider) {
    return new AddEditMissingPlaceTaskFactory(storeDispatcherProvider, contributionViewModelProvider, searchBundleRepositoryProvider, errorMapperProvider, navigationDataSourceProvider, scopeProviderProvider);
  }

  /**
   * Parameter order is dispatcher, contribution view model, search bundle repository, error
   * mapper, navigation data source, scope provider, and must match the PoiActor constructor call
   * below.
   */
  public static PoiActor newPoiActor(StoreDispatcher dispatcher,
      ContributionViewModel contributionViewModel,
      SearchBundleRepository searchBundleRepository, ErrorMapper errorMapper,
      NavigationDataSource navigationDataSource, ScopeProvider scopeProvider) {
    return new PoiActor(dispatcher, contributionViewModel, searchBundleRepository, errorMapper, navigationDataSource, scopeProvider);
  }
}
