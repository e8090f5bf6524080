/*
 * Supplies RouteProgressSource by passing a RouteProgressStore to
 * InstanceBindings.provideRouteProgressSource. get() resolves the store from dependencyProvider
 * and calls provide, which throws NullPointerException through
 * Preconditions.checkNotNullFromProvides if the module returns null. No instance is kept between
 * calls.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.store2.RouteProgressSource;
import app.store2.RouteProgressStore;

public final class ProvideRouteProgressSourceFactory implements Factory<RouteProgressSource> {
  private final InstanceBindings module;

  /**
   * Sole input, read once per get() and never stored here.
   */
  private final Provider<RouteProgressStore> dependencyProvider;

  public ProvideRouteProgressSourceFactory(InstanceBindings module,
      Provider<RouteProgressStore> dependencyProvider) {
    this.module = module;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public RouteProgressSource get() {
    return provide(module, dependencyProvider.get());
  }

  public static ProvideRouteProgressSourceFactory create(InstanceBindings module,
      Provider<RouteProgressStore> dependencyProvider) {
    return new ProvideRouteProgressSourceFactory(module, dependencyProvider);
  }

  public static RouteProgressSource provide(InstanceBindings instance,
      RouteProgressStore dependency) {
    return Preconditions.checkNotNullFromProvides(instance.provideRouteProgressSource(dependency));
  }
}
