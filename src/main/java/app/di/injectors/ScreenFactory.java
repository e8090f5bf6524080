package app.di.injectors;

import C2.e_2;
import Ma.a_2;
import action.poi.PoiPhoneFeedbackActor;
import app.component.AppAccessors;
import app.core.NavigationDataSource;
import app.store2.PoiPhoneFeedbackStore;

/**
 * Every get() builds a new PoiPhoneFeedbackViewModel. All four providers are queried each time, in
 * field order.
 */
public final class ScreenFactory implements e_2<PoiPhoneFeedbackViewModel> {
  private final a_2<AppAccessors> firstProvider;

  private final a_2<PoiPhoneFeedbackStore> secondProvider;

  private final a_2<PoiPhoneFeedbackActor> thirdProvider;

  private final a_2<NavigationDataSource> fourthProvider;

  public ScreenFactory(a_2<AppAccessors> firstProvider,
      a_2<PoiPhoneFeedbackStore> secondProvider, a_2<PoiPhoneFeedbackActor> thirdProvider,
      a_2<NavigationDataSource> fourthProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
  }

  @Override
  public PoiPhoneFeedbackViewModel get() {
    return provideInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get());
  }

  public static ScreenFactory create(a_2<AppAccessors> firstProvider,
      a_2<PoiPhoneFeedbackStore> secondProvider, a_2<PoiPhoneFeedbackActor> thirdProvider,
      a_2<NavigationDataSource> fourthProvider) {
    return new ScreenFactory(firstProvider, secondProvider, thirdProvider, fourthProvider);
  }

  /**
   * The store arrives as stateProvider. Argument order must match the PoiPhoneFeedbackViewModel
   * constructor: accessors, store, actor, then data source.
   */
  public static PoiPhoneFeedbackViewModel provideInstance(AppAccessors appAccessors,
      PoiPhoneFeedbackStore stateProvider, PoiPhoneFeedbackActor actor, NavigationDataSource dataSource) {
    return new PoiPhoneFeedbackViewModel(appAccessors, stateProvider, actor, dataSource);
  }
}
