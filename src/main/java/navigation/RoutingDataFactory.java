/*
 * Dagger factory for RouteDataProvider, the object the routing presenters use for location
 * attempts and route Singles. It keeps seven providers: location snapshot, route store, app
 * config, route source, settings, route repository and a temp-state action creator. Each get call
 * reads all of them in constructor order and builds a new RouteDataProvider, so this factory never
 * shares one instance between callers itself.
 */
package navigation;

import dagger.internal.Factory;

import javax.inject.Provider;

import actioncreator.TempStateActionCreator;

import app.core.RouteRepository;
import app.core.SettingsRepository;
import app.store2.AppConfigProvider;
import app.store2.LocationSnapshot;
import app.store2.RouteSourceProvider;
import app.store2.RoutingResultSource;

public final class RoutingDataFactory implements Factory<RouteDataProvider> {
  /**
   * Supplies the LocationSnapshot passed first to the RouteDataProvider constructor.
   */
  private final Provider<LocationSnapshot> locationStoreProvider;

  private final Provider<RoutingResultSource> navigationRouteStoreProvider;

  private final Provider<AppConfigProvider> appConfigStoreProvider;

  /**
   * Named after the constructor parameter; it supplies a RouteSourceProvider.
   */
  private final Provider<RouteSourceProvider> offlineNavigationStoreProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<RouteRepository> routeRepositoryProvider;

  /**
   * Supplies the TempStateActionCreator, the last constructor argument.
   */
  private final Provider<TempStateActionCreator> tempStateActionCreatorProvider;

  /**
   * Only stores the providers; resolution is deferred to get.
   */
  public RoutingDataFactory(Provider<LocationSnapshot> locationStoreProvider,
      Provider<RoutingResultSource> navigationRouteStoreProvider,
      Provider<AppConfigProvider> appConfigStoreProvider,
      Provider<RouteSourceProvider> offlineNavigationStoreProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<RouteRepository> routeRepositoryProvider,
      Provider<TempStateActionCreator> tempStateActionCreatorProvider) {
    this.locationStoreProvider = locationStoreProvider;
    this.navigationRouteStoreProvider = navigationRouteStoreProvider;
    this.appConfigStoreProvider = appConfigStoreProvider;
    this.offlineNavigationStoreProvider = offlineNavigationStoreProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.routeRepositoryProvider = routeRepositoryProvider;
    this.tempStateActionCreatorProvider = tempStateActionCreatorProvider;
  }

  /**
   * Wraps the providers without reading them; it is the same as the constructor.
   */
  public static RoutingDataFactory create(Provider<LocationSnapshot> locationStoreProvider,
      Provider<RoutingResultSource> navigationRouteStoreProvider,
      Provider<AppConfigProvider> appConfigStoreProvider,
      Provider<RouteSourceProvider> offlineNavigationStoreProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<RouteRepository> routeRepositoryProvider,
      Provider<TempStateActionCreator> tempStateActionCreatorProvider) {
    return new RoutingDataFactory(locationStoreProvider, navigationRouteStoreProvider, appConfigStoreProvider, offlineNavigationStoreProvider, settingsRepositoryProvider, routeRepositoryProvider, tempStateActionCreatorProvider);
  }

  /**
   * Arguments keep the RouteDataProvider constructor's order. Every type differs, so a swap fails
   * to compile rather than silently miswiring.
   */
  public static RouteDataProvider newInstance(LocationSnapshot locationStore,
      RoutingResultSource navigationRouteStore, AppConfigProvider appConfigStore,
      RouteSourceProvider offlineNavigationStore, SettingsRepository settingsRepository,
      RouteRepository routeRepository, TempStateActionCreator tempStateActionCreator) {
    return new RouteDataProvider(locationStore, navigationRouteStore, appConfigStore, offlineNavigationStore, settingsRepository, routeRepository, tempStateActionCreator);
  }

  @Override
  public RouteDataProvider get() {
    // Reads all seven providers on each call and returns a new RouteDataProvider built from them.
    return newInstance(locationStoreProvider.get(), navigationRouteStoreProvider.get(), appConfigStoreProvider.get(), offlineNavigationStoreProvider.get(), settingsRepositoryProvider.get(), routeRepositoryProvider.get(), tempStateActionCreatorProvider.get());
  }
}
