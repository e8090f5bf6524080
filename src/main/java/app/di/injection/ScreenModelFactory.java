package app.di.injection;

import C2.e_2;
import Ma.a_2;
import app.action.navigation.NavigationPipActor;
import app.component.AppAccessors;
import app.core.NavigationDataSource;
import app.store2.PipState;

/**
 * Every get() builds a new NavigationPicInPicViewModel. All four providers are queried each time,
 * in field order.
 */
public final class ScreenModelFactory implements e_2<NavigationPicInPicViewModel> {
  private final a_2<AppAccessors> firstProvider;

  private final a_2<PipState> secondProvider;

  private final a_2<NavigationPipActor> thirdProvider;

  private final a_2<NavigationDataSource> fourthProvider;

  public ScreenModelFactory(a_2<AppAccessors> firstProvider,
      a_2<PipState> secondProvider, a_2<NavigationPipActor> thirdProvider,
      a_2<NavigationDataSource> fourthProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
  }

  @Override
  public NavigationPicInPicViewModel get() {
    return provideInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get());
  }

  public static ScreenModelFactory create(a_2<AppAccessors> firstProvider,
      a_2<PipState> secondProvider, a_2<NavigationPipActor> thirdProvider,
      a_2<NavigationDataSource> fourthProvider) {
    return new ScreenModelFactory(firstProvider, secondProvider, thirdProvider, fourthProvider);
  }

  /**
   * Argument order must match the NavigationPicInPicViewModel constructor: accessors, pip state,
   * actor, then data source.
   */
  public static NavigationPicInPicViewModel provideInstance(AppAccessors appAccessors,
      PipState pipState, NavigationPipActor pipActor, NavigationDataSource dataSource) {
    return new NavigationPicInPicViewModel(appAccessors, pipState, pipActor, dataSource);
  }
}
