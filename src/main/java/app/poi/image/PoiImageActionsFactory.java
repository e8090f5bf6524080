/*
 * Lets the dependency-injection graph build PoiImageActions from three providers. create stores
 * the providers. Each get() then resolves the contribution view model, the error mapper and the
 * store dispatcher, in that order, and passes them to the static newInstance, which calls the
 * constructor. Nothing is cached, so each get() yields a separate PoiImageActions.
 */
package app.poi.image;

import javax.inject.Provider;

import dagger.internal.Factory;

import app.core.ContributionViewModel;
import app.core.ErrorMapper;
import app.core.StoreDispatcher;

public final class PoiImageActionsFactory implements Factory<PoiImageActions> {
  private final Provider<ContributionViewModel> contributionViewModelProvider;

  private final Provider<ErrorMapper> errorMapperProvider;

  private final Provider<StoreDispatcher> storeDispatcherProvider;

  public PoiImageActionsFactory(Provider<ContributionViewModel> contributionViewModelProvider,
      Provider<ErrorMapper> errorMapperProvider, Provider<StoreDispatcher> storeDispatcherProvider) {
    this.contributionViewModelProvider = contributionViewModelProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.storeDispatcherProvider = storeDispatcherProvider;
  }

  public static PoiImageActionsFactory create(Provider<ContributionViewModel> contributionViewModelProvider,
      Provider<ErrorMapper> errorMapperProvider, Provider<StoreDispatcher> storeDispatcherProvider) {
    return new PoiImageActionsFactory(contributionViewModelProvider, errorMapperProvider, storeDispatcherProvider);
  }

  /**
   * Usable without providers when the three dependencies are already in hand.
   */
  public static PoiImageActions newInstance(ContributionViewModel contributionViewModel, ErrorMapper errorMapper,
      StoreDispatcher storeDispatcher) {
    return new PoiImageActions(contributionViewModel, errorMapper, storeDispatcher);
  }

  @Override
  public PoiImageActions get() {
    // If any provider throws, the call aborts before the constructor runs.
    return newInstance(contributionViewModelProvider.get(), errorMapperProvider.get(), storeDispatcherProvider.get());
  }
}
