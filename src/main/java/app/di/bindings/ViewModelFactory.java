/*
 * Dagger factory for RouteGeometryViewModel: get() resolves three providers, AppAccessors,
 * RoutingResultSource and AppStateStore, in that order, and passes the results to provideInstance,
 * which constructs a new view model from them.
 */
package app.di.bindings;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.appstate.AppStateStore;
import app.component.AppAccessors;
import app.store2.RoutingResultSource;

public final class ViewModelFactory implements Factory<RouteGeometryViewModel> {
  /**
   * Providers are kept rather than values so each get() call asks them again; whether that yields
   * a shared or fresh object depends on how each provider is bound.
   */
  private final Provider<AppAccessors> firstProvider;

  private final Provider<RoutingResultSource> secondProvider;

  private final Provider<AppStateStore> thirdProvider;

  public ViewModelFactory(Provider<AppAccessors> firstProvider,
      Provider<RoutingResultSource> secondProvider, Provider<AppStateStore> thirdProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  @Override
  public RouteGeometryViewModel get() {
    return provideInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get());
  }

  public static ViewModelFactory create(Provider<AppAccessors> firstProvider,
      Provider<RoutingResultSource> secondProvider, Provider<AppStateStore> thirdProvider) {
    return new ViewModelFactory(firstProvider, secondProvider, thirdProvider);
  }

  public static RouteGeometryViewModel provideInstance(AppAccessors appAccessors,
      RoutingResultSource routingResultSource, AppStateStore appStateStore) {
    return new RouteGeometryViewModel(appAccessors, routingResultSource, appStateStore);
  }
}
