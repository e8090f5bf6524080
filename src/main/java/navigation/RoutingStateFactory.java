/*
 * Dagger factory for AlternativeRoutesActions. It keeps providers for the dispatcher, the error
 * mapper, a RouteDataProvider and a NavigationEventStore, and each get call reads them in
 * constructor order and builds a new action object.
 */
package navigation;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.core.ErrorMapper;
import app.core.StoreDispatcher;
import app.store2.NavigationEventStore;

public final class RoutingStateFactory implements Factory<AlternativeRoutesActions> {
  private final Provider<StoreDispatcher> storeDispatcherProvider;

  private final Provider<ErrorMapper> errorMapperProvider;

  /**
   * Supplies the RouteDataProvider the action receives as routeHelper.
   */
  private final Provider<RouteDataProvider> routeHelperProvider;

  private final Provider<NavigationEventStore> eventStoreProvider;

  /**
   * Only stores the providers; none is read until get.
   */
  public RoutingStateFactory(Provider<StoreDispatcher> storeDispatcherProvider,
      Provider<ErrorMapper> errorMapperProvider,
      Provider<RouteDataProvider> routeHelperProvider,
      Provider<NavigationEventStore> eventStoreProvider) {
    this.storeDispatcherProvider = storeDispatcherProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.routeHelperProvider = routeHelperProvider;
    this.eventStoreProvider = eventStoreProvider;
  }

  public static RoutingStateFactory create(Provider<StoreDispatcher> storeDispatcherProvider,
      Provider<ErrorMapper> errorMapperProvider,
      Provider<RouteDataProvider> routeHelperProvider,
      Provider<NavigationEventStore> eventStoreProvider) {
    return new RoutingStateFactory(storeDispatcherProvider, errorMapperProvider, routeHelperProvider, eventStoreProvider);
  }

  /**
   * Direct construction from resolved dependencies; get delegates here.
   */
  public static AlternativeRoutesActions newInstance(StoreDispatcher storeDispatcher,
      ErrorMapper errorMapper, RouteDataProvider routeHelper, NavigationEventStore eventStore) {
    return new AlternativeRoutesActions(storeDispatcher, errorMapper, routeHelper, eventStore);
  }

  @Override
  public AlternativeRoutesActions get() {
    // Every call yields a new AlternativeRoutesActions.
    return newInstance(storeDispatcherProvider.get(), errorMapperProvider.get(), routeHelperProvider.get(), eventStoreProvider.get());
  }
}
