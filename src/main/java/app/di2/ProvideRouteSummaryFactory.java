/*
 * Supplies a NavigationStateProvider: get() reads a PoiFacilitiesStore from its provider and
 * returns the result of InstanceBindings.provideNavigationStateProvider for it. Nothing is stored,
 * so each get() repeats the module call.
 */
package app.di2;

import dagger.internal.Preconditions;
import app.store2.NavigationStateProvider;
import app.store2.PoiFacilitiesStore;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProvideRouteSummaryFactory implements Factory<NavigationStateProvider> {
  private final InstanceBindings module;

  /**
   * Yields the PoiFacilitiesStore passed to the module on each get().
   */
  private final Provider<PoiFacilitiesStore> provider;

  public ProvideRouteSummaryFactory(InstanceBindings module,
      Provider<PoiFacilitiesStore> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public NavigationStateProvider get() {
    return provideRouteSummary(module, provider.get());
  }

  public static ProvideRouteSummaryFactory create(InstanceBindings module,
      Provider<PoiFacilitiesStore> provider) {
    return new ProvideRouteSummaryFactory(module, provider);
  }

  public static NavigationStateProvider provideRouteSummary(InstanceBindings module,
      PoiFacilitiesStore store) {
    // A null from the module ends in a NullPointerException instead of a null injection.
    return Preconditions.checkNotNullFromProvides(module.provideNavigationStateProvider(store));
  }
}
