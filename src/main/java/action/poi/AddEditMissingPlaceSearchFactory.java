/*
 * Supplies PoiQuestionActor instances through Dagger's Factory interface from three providers:
 * StoreDispatcher, ContributionViewModel and ErrorMapper. create wraps the providers without
 * reading them. get reads all three on each call and passes them in that order to
 * newPoiQuestionActor, which calls the constructor.
 */
package action.poi;

import app.core.ContributionViewModel;
import app.core.ErrorMapper;
import app.core.StoreDispatcher;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AddEditMissingPlaceSearchFactory implements Factory<PoiQuestionActor> {
  private final Provider<StoreDispatcher> storeDispatcherProvider;

  private final Provider<ContributionViewModel> contributionViewModelProvider;

  private final Provider<ErrorMapper> errorMapperProvider;

  public AddEditMissingPlaceSearchFactory(Provider<StoreDispatcher> storeDispatcherProvider,
      Provider<ContributionViewModel> contributionViewModelProvider,
      Provider<ErrorMapper> errorMapperProvider) {
    this.storeDispatcherProvider = storeDispatcherProvider;
    this.contributionViewModelProvider = contributionViewModelProvider;
    this.errorMapperProvider = errorMapperProvider;
  }

  @Override
  public PoiQuestionActor get() {
    // A new actor per call, with every provider asked again; no instance is kept.
    return newPoiQuestionActor(storeDispatcherProvider.get(), contributionViewModelProvider.get(), errorMapperProvider.get());
  }

  public static AddEditMissingPlaceSearchFactory create(
      Provider<StoreDispatcher> storeDispatcherProvider,
      Provider<ContributionViewModel> contributionViewModelProvider,
      Provider<ErrorMapper> errorMapperProvider) {
    return new AddEditMissingPlaceSearchFactory(storeDispatcherProvider, contributionViewModelProvider, errorMapperProvider);
  }

  /**
   * Argument order must match the PoiQuestionActor constructor: dispatcher, contribution view
   * model, error mapper.
   */
  public static PoiQuestionActor newPoiQuestionActor(StoreDispatcher dispatcher,
      ContributionViewModel contributionViewModel, ErrorMapper errorMapper) {
    return new PoiQuestionActor(dispatcher, contributionViewModel, errorMapper);
  }
}
