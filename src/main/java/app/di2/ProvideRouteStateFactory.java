/*
 * Supplies a RouteSourceProvider: get() reads an OfflineRoutingStore from its provider and returns
 * the answer InstanceBindings.provideRouteSourceProvider gives for it, after a null check. No
 * value is kept between calls.
 */
package app.di2;

import dagger.internal.Preconditions;
import app.store2.OfflineRoutingStore;
import app.store2.RouteSourceProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProvideRouteStateFactory implements Factory<RouteSourceProvider> {
  private final InstanceBindings module;

  /**
   * Yields the OfflineRoutingStore given to the module on each get().
   */
  private final Provider<OfflineRoutingStore> provider;

  public ProvideRouteStateFactory(InstanceBindings module,
      Provider<OfflineRoutingStore> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public RouteSourceProvider get() {
    return provideRouteState(module, provider.get());
  }

  public static ProvideRouteStateFactory create(InstanceBindings module,
      Provider<OfflineRoutingStore> provider) {
    return new ProvideRouteStateFactory(module, provider);
  }

  public static RouteSourceProvider provideRouteState(InstanceBindings module,
      OfflineRoutingStore store) {
    // A null from the module ends in a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideRouteSourceProvider(store));
  }
}
