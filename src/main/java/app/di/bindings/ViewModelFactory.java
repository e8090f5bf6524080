package app.di.bindings;

import C2.e_2;
import Ma.a_2;
import app.appstate.AppStateStore;
import app.component.AppAccessors;
import app.store2.RoutingResultSource;

/**
 * Every get() builds a new RouteGeometryViewModel. All three providers are queried each time, in
 * field order.
 */
public final class ViewModelFactory implements e_2<RouteGeometryViewModel> {
  private final a_2<AppAccessors> firstProvider;

  private final a_2<RoutingResultSource> secondProvider;

  private final a_2<AppStateStore> thirdProvider;

  public ViewModelFactory(a_2<AppAccessors> firstProvider,
      a_2<RoutingResultSource> secondProvider, a_2<AppStateStore> thirdProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  @Override
  public RouteGeometryViewModel get() {
    return provideInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get());
  }

  public static ViewModelFactory create(a_2<AppAccessors> firstProvider,
      a_2<RoutingResultSource> secondProvider, a_2<AppStateStore> thirdProvider) {
    return new ViewModelFactory(firstProvider, secondProvider, thirdProvider);
  }

  /**
   * Static, so it works with values resolved elsewhere. Argument order must match the
   * RouteGeometryViewModel constructor.
   */
  public static RouteGeometryViewModel provideInstance(AppAccessors appAccessors,
      RoutingResultSource routingResultSource, AppStateStore appStateStore) {
    return new RouteGeometryViewModel(appAccessors, routingResultSource, appStateStore);
  }
}
