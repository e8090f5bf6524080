/*
 * Creates NavigationOffRouteReducer objects from a dispatcher and an AnalyticsManager. get()
 * resolves the dispatcher provider and then the analytics provider on each call, and newInstance
 * forwards both to the reducer constructor.
 */
package app.store2;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.core.AnalyticsManager;
import app.core.StoreDispatcher;

public final class NavigationOffRouteReducerFactory implements Factory<NavigationOffRouteReducer> {
  private final Provider<StoreDispatcher> storeDispatcherProvider;

  /**
   * Resolved second in get(), after the dispatcher.
   */
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public NavigationOffRouteReducerFactory(Provider<StoreDispatcher> storeDispatcherProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.storeDispatcherProvider = storeDispatcherProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public NavigationOffRouteReducer get() {
    return newInstance(storeDispatcherProvider.get(), analyticsManagerProvider.get());
  }

  public static NavigationOffRouteReducerFactory create(Provider<StoreDispatcher> storeDispatcherProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new NavigationOffRouteReducerFactory(storeDispatcherProvider, analyticsManagerProvider);
  }

  /**
   * Argument order mirrors the reducer constructor; the two types differ, so swapping them fails
   * to compile.
   */
  public static NavigationOffRouteReducer newInstance(StoreDispatcher storeDispatcher,
      AnalyticsManager analyticsManager) {
    return new NavigationOffRouteReducer(storeDispatcher, analyticsManager);
  }
}
