/*
 * Supplies NavigationStatus by passing a LocationStateStore from its provider to
 * InstanceBindings.bindNavigationStatus. get() resolves the store on each call and delegates to
 * the static provide(), which also serves callers that already hold a store.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import app.store2.LocationStateStore;
import app.store2.NavigationStatus;

public final class BindNavigationStatusFactory implements Factory<NavigationStatus> {
  private final InstanceBindings module;

  private final Provider<LocationStateStore> locationStateStoreProvider;

  public BindNavigationStatusFactory(InstanceBindings module,
      Provider<LocationStateStore> locationStateStoreProvider) {
    this.module = module;
    this.locationStateStoreProvider = locationStateStoreProvider;
  }

  @Override
  public NavigationStatus get() {
    // Nothing is cached; repeated calls repeat the provider lookup and module call.
    return provide(module, locationStateStoreProvider.get());
  }

  public static BindNavigationStatusFactory create(InstanceBindings module,
      Provider<LocationStateStore> locationStateStoreProvider) {
    return new BindNavigationStatusFactory(module, locationStateStoreProvider);
  }

  public static NavigationStatus provide(InstanceBindings module,
      LocationStateStore locationStateStore) {
    // A null from the module throws NullPointerException.
    return Preconditions.checkNotNull(module.bindNavigationStatus(locationStateStore));
  }
}
