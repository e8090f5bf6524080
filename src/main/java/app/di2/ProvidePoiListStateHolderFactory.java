/*
 * Supplies PoiListStateHolder from InstanceBindings.providePoiListStateHolder, fed by a
 * PoiListReducer that get() fetches from dependencyProvider on every call. provide throws
 * NullPointerException when the module returns null.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.store2.PoiListReducer;
import app.store2.PoiListStateHolder;

public final class ProvidePoiListStateHolderFactory implements Factory<PoiListStateHolder> {
  private final InstanceBindings module;

  private final Provider<PoiListReducer> dependencyProvider;

  public ProvidePoiListStateHolderFactory(InstanceBindings module,
      Provider<PoiListReducer> dependencyProvider) {
    this.module = module;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public PoiListStateHolder get() {
    return provide(module, dependencyProvider.get());
  }

  public static ProvidePoiListStateHolderFactory create(InstanceBindings module,
      Provider<PoiListReducer> dependencyProvider) {
    return new ProvidePoiListStateHolderFactory(module, dependencyProvider);
  }

  /**
   * Callable directly with a reducer already in hand, skipping the provider; the null check still
   * applies.
   */
  public static PoiListStateHolder provide(InstanceBindings instance, PoiListReducer dependency) {
    return Preconditions.checkNotNullFromProvides(instance.providePoiListStateHolder(dependency));
  }
}
