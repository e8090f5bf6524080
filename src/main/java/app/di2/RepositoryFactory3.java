package app.di2;

import C2.e_2;
import C2.h_2;
import Ma.a_2;
import app.store2.RouteProgressSource;
import app.store2.RouteProgressStore;

/**
 * Supplies RouteProgressSource by passing a RouteProgressStore to
 * InstanceBindings.provideRouteProgressSource.
 */
public final class RepositoryFactory3 implements e_2<RouteProgressSource> {
  private final InstanceBindings module;

  private final a_2<RouteProgressStore> dependencyProvider;

  public RepositoryFactory3(InstanceBindings module,
      a_2<RouteProgressStore> dependencyProvider) {
    this.module = module;
    this.dependencyProvider = dependencyProvider;
  }

  /**
   * The store is requested on each call, and no result is held here.
   */
  @Override
  public RouteProgressSource get() {
    return provide(module, dependencyProvider.get());
  }

  public static RepositoryFactory3 create(InstanceBindings module,
      a_2<RouteProgressStore> dependencyProvider) {
    return new RepositoryFactory3(module, dependencyProvider);
  }

  public static RouteProgressSource provide(InstanceBindings instance,
      RouteProgressStore dependency) {
    return h_2.e(instance.provideRouteProgressSource(dependency));
  }
}
