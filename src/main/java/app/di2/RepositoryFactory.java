package app.di2;

import C2.e_2;
import C2.h_2;
import Ma.a_2;
import app.store2.ExploreFeedStore;
import app.store2.RouteStateProvider;

/**
 * Supplies RouteStateProvider by passing an ExploreFeedStore to
 * InstanceBindings.provideRouteStateProvider. The store is fetched from its provider on every
 * get() rather than held.
 */
public final class RepositoryFactory implements e_2<RouteStateProvider> {
  private final InstanceBindings module;

  private final a_2<ExploreFeedStore> dependencyProvider;

  public RepositoryFactory(InstanceBindings module,
      a_2<ExploreFeedStore> dependencyProvider) {
    this.module = module;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public RouteStateProvider get() {
    return provide(module, dependencyProvider.get());
  }

  public static RepositoryFactory create(InstanceBindings module,
      a_2<ExploreFeedStore> dependencyProvider) {
    return new RepositoryFactory(module, dependencyProvider);
  }

  public static RouteStateProvider provide(InstanceBindings instance, ExploreFeedStore dependency) {
    return h_2.e(instance.provideRouteStateProvider(dependency));
  }
}
