/*
 * Supplies RaldaTiaPresenter instances through Dagger's Factory interface from five providers:
 * dispatcher, contribution view model, error mapper, navigation data source and user account
 * repository. create stores the providers without resolving any of them. get resolves all five on
 * each call and passes them, in that order, to newRaldaTiaPresenter.
 */
package action.poi;

import app.core.ContributionViewModel;
import app.core.ErrorMapper;
import app.core.NavigationDataSource;
import app.core.StoreDispatcher;
import app.core.UserAccountRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies RaldaTiaPresenter instances. This is the only factory here that also injects a
 * UserAccountRepository.
 */
public final class AddEditMissingPlaceSubmitFactory implements Factory<RaldaTiaPresenter> {
  /**
   * Each provider field is read only inside get, never in the constructor, so a provider is first
   * used when a presenter is requested.
   */
  private final Provider<StoreDispatcher> storeDispatcherProvider;

  private final Provider<ContributionViewModel> contributionViewModelProvider;

  private final Provider<ErrorMapper> errorMapperProvider;

  private final Provider<NavigationDataSource> navigationDataSourceProvider;

  private final Provider<UserAccountRepository> userAccountRepositoryProvider;

  public AddEditMissingPlaceSubmitFactory(Provider<StoreDispatcher> storeDispatcherProvider,
      Provider<ContributionViewModel> contributionViewModelProvider,
      Provider<ErrorMapper> errorMapperProvider,
      Provider<NavigationDataSource> navigationDataSourceProvider,
      Provider<UserAccountRepository> userAccountRepositoryProvider) {
    this.storeDispatcherProvider = storeDispatcherProvider;
    this.contributionViewModelProvider = contributionViewModelProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.navigationDataSourceProvider = navigationDataSourceProvider;
    this.userAccountRepositoryProvider = userAccountRepositoryProvider;
  }

  @Override
  public RaldaTiaPresenter get() {
    // A new presenter on every call, with five provider lookups each time; this factory caches
    // nothing.
    return newRaldaTiaPresenter(storeDispatcherProvider.get(), contributionViewModelProvider.get(), errorMapperProvider.get(), navigationDataSourceProvider.get(), userAccountRepositoryProvider.get());
  }

  /**
   * Pure wrapping: no provider is read until get runs, so it is fine to call this before the
   * dependencies can be built.
   */
  public static AddEditMissingPlaceSubmitFactory create(
      Provider<StoreDispatcher> storeDispatcherProvider,
      Provider<ContributionViewModel> contributionViewModelProvider,
      Provider<ErrorMapper> errorMapperProvider,
      Provider<NavigationDataSource> navigationDataSourceProvider,
      Provider<UserAccountRepository> userAccountRepositoryProvider) {
    return new AddEditMissingPlaceSubmitFactory(storeDispatcherProvider, contributionViewModelProvider, errorMapperProvider, navigationDataSourceProvider, userAccountRepositoryProvider);
  }

  /**
   * Builds directly from instances. The parameter order must stay aligned with the
   * RaldaTiaPresenter constructor.
   */
  public static RaldaTiaPresenter newRaldaTiaPresenter(StoreDispatcher dispatcher,
      ContributionViewModel contributionViewModel, ErrorMapper errorMapper,
      NavigationDataSource navigationDataSource, UserAccountRepository userAccountRepository) {
    // A direct constructor call with no extra wiring or checks, so any null argument reaches the
    // presenter as is.
    return new RaldaTiaPresenter(dispatcher, contributionViewModel, errorMapper, navigationDataSource, userAccountRepository);
  }
}
