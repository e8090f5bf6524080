/*
 * Dagger factory for PoiPhoneFeedbackViewModel, combining AppAccessors, the PoiPhoneFeedbackStore
 * state, a PoiPhoneFeedbackActor and a NavigationDataSource. get() resolves the four providers in
 * field order and forwards the values to provideInstance, which constructs a new view model on
 * every call.
 */
package app.di.injectors;

import dagger.internal.Factory;
import javax.inject.Provider;
import action.poi.PoiPhoneFeedbackActor;
import app.component.AppAccessors;
import app.core.NavigationDataSource;
import app.store2.PoiPhoneFeedbackStore;

public final class ScreenFactory implements Factory<PoiPhoneFeedbackViewModel> {
  private final Provider<AppAccessors> firstProvider;

  private final Provider<PoiPhoneFeedbackStore> secondProvider;

  private final Provider<PoiPhoneFeedbackActor> thirdProvider;

  private final Provider<NavigationDataSource> fourthProvider;

  public ScreenFactory(Provider<AppAccessors> firstProvider,
      Provider<PoiPhoneFeedbackStore> secondProvider, Provider<PoiPhoneFeedbackActor> thirdProvider,
      Provider<NavigationDataSource> fourthProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
  }

  @Override
  public PoiPhoneFeedbackViewModel get() {
    // Each call resolves all four providers again, so any provider bound without scoping hands
    // over a new object per view model.
    return provideInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get());
  }

  public static ScreenFactory create(Provider<AppAccessors> firstProvider,
      Provider<PoiPhoneFeedbackStore> secondProvider, Provider<PoiPhoneFeedbackActor> thirdProvider,
      Provider<NavigationDataSource> fourthProvider) {
    return new ScreenFactory(firstProvider, secondProvider, thirdProvider, fourthProvider);
  }

  public static PoiPhoneFeedbackViewModel provideInstance(AppAccessors appAccessors,
      PoiPhoneFeedbackStore stateProvider, PoiPhoneFeedbackActor actor, NavigationDataSource dataSource) {
    // Arguments keep the provider order: accessors, store, actor, data source.
    return new PoiPhoneFeedbackViewModel(appAccessors, stateProvider, actor, dataSource);
  }
}
