/*
 * Supplies PoiPhoneFeedbackActor instances through Dagger's Factory interface, using a
 * StoreDispatcher provider and a ContributionViewModel provider. get reads both providers and
 * passes the values to newPoiPhoneFeedbackActor, which calls the constructor with the dispatcher
 * first.
 */
package action.poi;

import app.core.ContributionViewModel;
import app.core.StoreDispatcher;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AddEditMissingPlaceFormFactory implements Factory<PoiPhoneFeedbackActor> {
  private final Provider<StoreDispatcher> storeDispatcherProvider;

  private final Provider<ContributionViewModel> contributionViewModelProvider;

  public AddEditMissingPlaceFormFactory(Provider<StoreDispatcher> storeDispatcherProvider,
      Provider<ContributionViewModel> contributionViewModelProvider) {
    this.storeDispatcherProvider = storeDispatcherProvider;
    this.contributionViewModelProvider = contributionViewModelProvider;
  }

  @Override
  public PoiPhoneFeedbackActor get() {
    // A new actor on every call, with both providers read again; nothing is cached.
    return newPoiPhoneFeedbackActor(storeDispatcherProvider.get(), contributionViewModelProvider.get());
  }

  public static AddEditMissingPlaceFormFactory create(Provider<StoreDispatcher> storeDispatcherProvider,
      Provider<ContributionViewModel> contributionViewModelProvider) {
    return new AddEditMissingPlaceFormFactory(storeDispatcherProvider, contributionViewModelProvider);
  }

  /**
   * Usable without providers when both dependencies are already at hand.
   */
  public static PoiPhoneFeedbackActor newPoiPhoneFeedbackActor(StoreDispatcher dispatcher,
      ContributionViewModel contributionViewModel) {
    return new PoiPhoneFeedbackActor(dispatcher, contributionViewModel);
  }
}
