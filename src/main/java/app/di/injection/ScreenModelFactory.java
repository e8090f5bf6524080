/*
 * Dagger factory for NavigationPicInPicViewModel: each get() resolves the AppAccessors, PipState,
 * NavigationPipActor and NavigationDataSource providers in that order and passes them to
 * provideInstance, which builds a new view model. create() wraps the four providers once;
 * provideInstance can also be called directly with already resolved values.
 */
package app.di.injection;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.action.navigation.NavigationPipActor;
import app.component.AppAccessors;
import app.core.NavigationDataSource;
import app.store2.PipState;

public final class ScreenModelFactory implements Factory<NavigationPicInPicViewModel> {
  /**
   * Providers are stored unresolved so nothing is fetched until get() is called.
   */
  private final Provider<AppAccessors> firstProvider;

  private final Provider<PipState> secondProvider;

  private final Provider<NavigationPipActor> thirdProvider;

  private final Provider<NavigationDataSource> fourthProvider;

  public ScreenModelFactory(Provider<AppAccessors> firstProvider,
      Provider<PipState> secondProvider, Provider<NavigationPipActor> thirdProvider,
      Provider<NavigationDataSource> fourthProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
  }

  @Override
  public NavigationPicInPicViewModel get() {
    return provideInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get());
  }

  public static ScreenModelFactory create(Provider<AppAccessors> firstProvider,
      Provider<PipState> secondProvider, Provider<NavigationPipActor> thirdProvider,
      Provider<NavigationDataSource> fourthProvider) {
    return new ScreenModelFactory(firstProvider, secondProvider, thirdProvider, fourthProvider);
  }

  public static NavigationPicInPicViewModel provideInstance(AppAccessors appAccessors,
      PipState pipState, NavigationPipActor pipActor, NavigationDataSource dataSource) {
    // Constructor arguments follow the same order as the providers and parameters above.
    return new NavigationPicInPicViewModel(appAccessors, pipState, pipActor, dataSource);
  }
}
