/*
 * Dagger factory for NavigationMusicViewModel. It holds four providers, for AppAccessors,
 * NavigationMusicActor, ReportStateProvider and NavigationConfigSource. The constructor and create
 * only keep the providers. get resolves each one and forwards the values to newInstance, which
 * calls the view model constructor in the same positional order. Because matching is by position
 * and type, the providers passed to create must follow that order.
 */
package app.di.navigation;

import app.action.navigation.NavigationMusicActor;
import app.component.AppAccessors;
import app.core.NavigationConfigSource;
import app.store2.ReportStateProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NavigationStateFactory implements Factory<NavigationMusicViewModel> {
  private final Provider<AppAccessors> appRepositoryProvider;

  private final Provider<NavigationMusicActor> navigationMusicActorProvider;

  private final Provider<ReportStateProvider> navigationStateProvider;

  /**
   * Supplies the NavigationConfigSource that becomes the view model's fourth constructor argument.
   */
  private final Provider<NavigationConfigSource>
      mapboxNavigationAnalyticsManagerProvider;

  public NavigationStateFactory(
      Provider<AppAccessors> appRepositoryProvider,
      Provider<NavigationMusicActor> navigationMusicActorProvider,
      Provider<ReportStateProvider> navigationStateProvider,
      Provider<NavigationConfigSource> mapboxNavigationAnalyticsManagerProvider
      ) {
    this.appRepositoryProvider = appRepositoryProvider;
    this.navigationMusicActorProvider = navigationMusicActorProvider;
    this.navigationStateProvider = navigationStateProvider;
    this.mapboxNavigationAnalyticsManagerProvider = mapboxNavigationAnalyticsManagerProvider;
  }

  @Override
  public NavigationMusicViewModel get() {
    // Each call pulls a value from all four providers and builds a new view model; sharing of the
    // dependencies depends only on the providers' own scoping.
    return newInstance(
        appRepositoryProvider.get(),
        navigationMusicActorProvider.get(),
        navigationStateProvider.get(),
        mapboxNavigationAnalyticsManagerProvider.get());
  }

  public static NavigationStateFactory create(
      Provider<AppAccessors> appRepositoryProvider,
      Provider<NavigationMusicActor> navigationMusicActorProvider,
      Provider<ReportStateProvider> navigationStateProvider,
      Provider<NavigationConfigSource> mapboxNavigationAnalyticsManagerProvider) {
    return new NavigationStateFactory(
        appRepositoryProvider,
        navigationMusicActorProvider,
        navigationStateProvider,
        mapboxNavigationAnalyticsManagerProvider);
  }

  /**
   * Usable without Dagger when the four dependencies are already at hand; it is also the single
   * place that calls the view model constructor.
   */
  public static NavigationMusicViewModel newInstance(
      AppAccessors appRepository,
      NavigationMusicActor navigationMusicActor,
      ReportStateProvider navigationState,
      NavigationConfigSource mapboxNavigationAnalyticsManager) {
    return new NavigationMusicViewModel(
        appRepository,
        navigationMusicActor,
        navigationState,
        mapboxNavigationAnalyticsManager);
  }
}
