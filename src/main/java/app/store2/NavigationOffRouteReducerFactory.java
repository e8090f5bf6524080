package app.store2;

import C2.e_2;
import Ma.a_2;
import app.core.AnalyticsManager;
import app.core.StoreDispatcher;

/**
 * Builds a NavigationOffRouteReducer with the dispatcher and the analytics manager. A fresh
 * reducer comes from every get().
 */
public final class NavigationOffRouteReducerFactory implements e_2<NavigationOffRouteReducer> {
  private final a_2<StoreDispatcher> storeDispatcherProvider;

  private final a_2<AnalyticsManager> analyticsManagerProvider;

  public NavigationOffRouteReducerFactory(a_2<StoreDispatcher> storeDispatcherProvider,
      a_2<AnalyticsManager> analyticsManagerProvider) {
    this.storeDispatcherProvider = storeDispatcherProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public NavigationOffRouteReducer get() {
    // Both sources are re-read per call and passed dispatcher first, analytics manager second.
    return newInstance(storeDispatcherProvider.get(), analyticsManagerProvider.get());
  }

  public static NavigationOffRouteReducerFactory create(a_2<StoreDispatcher> storeDispatcherProvider,
      a_2<AnalyticsManager> analyticsManagerProvider) {
    return new NavigationOffRouteReducerFactory(storeDispatcherProvider, analyticsManagerProvider);
  }

  public static NavigationOffRouteReducer newInstance(StoreDispatcher storeDispatcher,
      AnalyticsManager analyticsManager) {
    return new NavigationOffRouteReducer(storeDispatcher, analyticsManager);
  }
}
