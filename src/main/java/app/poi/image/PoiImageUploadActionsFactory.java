/*
 * Lets the dependency-injection graph build PoiImageUploadActions. It takes the same three
 * provider types as PoiImageActionsFactory and differs only in the type it builds. create stores
 * the providers, and each get() resolves all three in declared order before calling the static
 * newInstance. No instance is kept, so repeated get() calls give separate upload-action objects.
 */
package app.poi.image;

import javax.inject.Provider;

import dagger.internal.Factory;

import app.core.ContributionViewModel;
import app.core.ErrorMapper;
import app.core.StoreDispatcher;

public final class PoiImageUploadActionsFactory implements Factory<PoiImageUploadActions> {
  private final Provider<ContributionViewModel> contributionViewModelProvider;

  private final Provider<ErrorMapper> errorMapperProvider;

  private final Provider<StoreDispatcher> storeDispatcherProvider;

  public PoiImageUploadActionsFactory(Provider<ContributionViewModel> contributionViewModelProvider,
      Provider<ErrorMapper> errorMapperProvider, Provider<StoreDispatcher> storeDispatcherProvider) {
    this.contributionViewModelProvider = contributionViewModelProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.storeDispatcherProvider = storeDispatcherProvider;
  }

  public static PoiImageUploadActionsFactory create(Provider<ContributionViewModel> contributionViewModelProvider,
      Provider<ErrorMapper> errorMapperProvider, Provider<StoreDispatcher> storeDispatcherProvider) {
    return new PoiImageUploadActionsFactory(contributionViewModelProvider, errorMapperProvider, storeDispatcherProvider);
  }

  /**
   * Builds the object directly from dependencies the caller already holds, bypassing the
   * providers.
   */
  public static PoiImageUploadActions newInstance(ContributionViewModel contributionViewModel, ErrorMapper errorMapper,
      StoreDispatcher storeDispatcher) {
    return new PoiImageUploadActions(contributionViewModel, errorMapper, storeDispatcher);
  }

  @Override
  public PoiImageUploadActions get() {
    // The providers are resolved left to right. One that throws prevents construction.
    return newInstance(contributionViewModelProvider.get(), errorMapperProvider.get(), storeDispatcherProvider.get());
  }
}
