/*
 * Supplies a LocationSnapshot. Each get() takes a NavigationStore from provider and passes it to
 * InstanceBindings.provideLocationSnapshot through provide(), keeping nothing between calls.
 */
package app.di2;

import app.store2.LocationSnapshot;
import app.store2.NavigationStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SourceProvider implements Factory<LocationSnapshot> {
  private final InstanceBindings module;

  private final Provider<NavigationStore> provider;

  public SourceProvider(InstanceBindings module, Provider<NavigationStore> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static SourceProvider create(InstanceBindings module, Provider<NavigationStore> provider) {
    return new SourceProvider(module, provider);
  }

  public static LocationSnapshot provide(InstanceBindings module, NavigationStore store) {
    // A null snapshot from the module throws NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(module.provideLocationSnapshot(store));
  }

  @Override
  public LocationSnapshot get() {
    return provide(module, provider.get());
  }
}
