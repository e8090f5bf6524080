/*
 * Supplies NavigationSettingsViewModel instances as a Dagger Factory built from fifteen
 * dependencies, from the Application and AppAccessors through routing, stop, snapshot, feedback
 * and navigation event collaborators. The constructor and create only store providers, and nothing
 * is resolved until get. get asks each provider once and feeds the results to newInstance, the one
 * place that calls the view model constructor. Code that already holds the instances can call
 * newInstance directly and skip the providers.
 */
package app.main;

import javax.inject.Provider;

import dagger.internal.Factory;

import android.app.Application;

import app.component.AppAccessors;
import app.core.NavigationConfigSource;
import app.core.NavigationDataSource;
import app.format.DistanceFormatter;
import app.mapui.LocalizedText;
import app.offline.SettingsInteractor;
import app.snapshot.SnapshotActions;
import app.stop.navigation.StopActions;
import app.store2.NavigationEventStore;
import app.store2.RoutingResultSource;
import app.action.navigation.NavigationRouteActor;

import ir.weldazo.NavigationSettingsViewModel;

import feedback.RouteFeedbackPresenter;

import navigation.RoutingActionPresenter;

import app.navigation.AppNavigationActionCreator;

public final class MainComponentFactory implements Factory<NavigationSettingsViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<AppAccessors> settingsProvider;

  private final Provider<LocalizedText> repoProvider;

  /**
   * Several field names do not reflect the types they supply: cacheProvider yields
   * RouteFeedbackPresenter and analyticsProvider yields AppNavigationActionCreator. Only the
   * position of each provider matters for wiring.
   */
  private final Provider<RouteFeedbackPresenter> cacheProvider;

  private final Provider<SnapshotActions> prefsProvider;

  private final Provider<SettingsInteractor> optionsProvider;

  private final Provider<AppNavigationActionCreator> analyticsProvider;

  private final Provider<DistanceFormatter> networkProvider;

  private final Provider<RoutingActionPresenter> routeProvider;

  private final Provider<StopActions> locationProvider;

  private final Provider<RoutingResultSource> layerProvider;

  private final Provider<NavigationDataSource> mapProvider;

  private final Provider<NavigationRouteActor> tileProvider;

  private final Provider<NavigationEventStore> featureProvider;

  private final Provider<NavigationConfigSource> userProvider;

  /**
   * The fifteen provider types are all distinct and Provider generics are invariant, so passing
   * providers here in the wrong order does not compile.
   */
  public MainComponentFactory(Provider<Application> applicationProvider,
      Provider<AppAccessors> settingsProvider,
      Provider<LocalizedText> repoProvider, Provider<RouteFeedbackPresenter> cacheProvider,
      Provider<SnapshotActions> prefsProvider,
      Provider<SettingsInteractor> optionsProvider,
      Provider<AppNavigationActionCreator> analyticsProvider,
      Provider<DistanceFormatter> networkProvider,
      Provider<RoutingActionPresenter> routeProvider,
      Provider<StopActions> locationProvider,
      Provider<RoutingResultSource> layerProvider,
      Provider<NavigationDataSource> mapProvider,
      Provider<NavigationRouteActor> tileProvider, Provider<NavigationEventStore> featureProvider,
      Provider<NavigationConfigSource> userProvider) {
    this.applicationProvider = applicationProvider;
    this.settingsProvider = settingsProvider;
    this.repoProvider = repoProvider;
    this.cacheProvider = cacheProvider;
    this.prefsProvider = prefsProvider;
    this.optionsProvider = optionsProvider;
    this.analyticsProvider = analyticsProvider;
    this.networkProvider = networkProvider;
    this.routeProvider = routeProvider;
    this.locationProvider = locationProvider;
    this.layerProvider = layerProvider;
    this.mapProvider = mapProvider;
    this.tileProvider = tileProvider;
    this.featureProvider = featureProvider;
    this.userProvider = userProvider;
  }

  /**
   * Static entry point that wraps the constructor and takes the same fifteen providers in the same
   * order.
   */
  public static MainComponentFactory create(Provider<Application> applicationProvider,
      Provider<AppAccessors> settingsProvider,
      Provider<LocalizedText> repoProvider, Provider<RouteFeedbackPresenter> cacheProvider,
      Provider<SnapshotActions> prefsProvider,
      Provider<SettingsInteractor> optionsProvider,
      Provider<AppNavigationActionCreator> analyticsProvider,
      Provider<DistanceFormatter> networkProvider,
      Provider<RoutingActionPresenter> routeProvider,
      Provider<StopActions> locationProvider,
      Provider<RoutingResultSource> layerProvider,
      Provider<NavigationDataSource> mapProvider,
      Provider<NavigationRouteActor> tileProvider, Provider<NavigationEventStore> featureProvider,
      Provider<NavigationConfigSource> userProvider) {
    return new MainComponentFactory(applicationProvider, settingsProvider, repoProvider, cacheProvider, prefsProvider, optionsProvider, analyticsProvider, networkProvider, routeProvider, locationProvider, layerProvider, mapProvider, tileProvider, featureProvider, userProvider);
  }

  /**
   * Arguments go by position into the NavigationSettingsViewModel constructor. Adding or
   * reordering a dependency therefore means changing this signature, the constructor, create, the
   * fields and get together.
   */
  public static NavigationSettingsViewModel newInstance(Application application,
      AppAccessors settings, LocalizedText repo, RouteFeedbackPresenter cache, SnapshotActions prefs,
      SettingsInteractor options, AppNavigationActionCreator analytics,
      DistanceFormatter network, RoutingActionPresenter route, StopActions location,
      RoutingResultSource layer, NavigationDataSource map, NavigationRouteActor tile,
      NavigationEventStore feature, NavigationConfigSource user) {
    return new NavigationSettingsViewModel(application, settings, repo, cache, prefs, options, analytics, network, route, location, layer, map, tile, feature, user);
  }

  @Override
  public NavigationSettingsViewModel get() {
    // Providers are resolved left to right in parameter order, so any side effects of one provider
    // happen before the next. Each call produces a new view model.
    return newInstance(applicationProvider.get(), settingsProvider.get(), repoProvider.get(), cacheProvider.get(), prefsProvider.get(), optionsProvider.get(), analyticsProvider.get(), networkProvider.get(), routeProvider.get(), locationProvider.get(), layerProvider.get(), mapProvider.get(), tileProvider.get(), featureProvider.get(), userProvider.get());
  }
}
