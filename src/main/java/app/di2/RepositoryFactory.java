/*
 * Supplies RouteStateProvider, built by InstanceBindings.provideRouteStateProvider from an
 * ExploreFeedStore. get() fetches the store on each call, and provide rejects a null module result
 * with NullPointerException.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.store2.ExploreFeedStore;
import app.store2.RouteStateProvider;

public final class RepositoryFactory implements Factory<RouteStateProvider> {
  private final InstanceBindings module;

  /**
   * Provides the ExploreFeedStore the module needs; it is queried afresh on each get().
   */
  private final Provider<ExploreFeedStore> dependencyProvider;

  public RepositoryFactory(InstanceBindings module,
      Provider<ExploreFeedStore> dependencyProvider) {
    this.module = module;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public RouteStateProvider get() {
    return provide(module, dependencyProvider.get());
  }

  public static RepositoryFactory create(InstanceBindings module,
      Provider<ExploreFeedStore> dependencyProvider) {
    return new RepositoryFactory(module, dependencyProvider);
  }

  public static RouteStateProvider provide(InstanceBindings instance, ExploreFeedStore dependency) {
    return Preconditions.checkNotNullFromProvides(instance.provideRouteStateProvider(dependency));
  }
}
