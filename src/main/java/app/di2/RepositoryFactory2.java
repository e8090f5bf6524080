package app.di2;

import C2.e_2;
import C2.h_2;
import Ma.a_2;
import app.store2.PoiListReducer;
import app.store2.PoiListStateHolder;

/**
 * Supplies PoiListStateHolder by passing a PoiListReducer to
 * InstanceBindings.providePoiListStateHolder.
 */
public final class RepositoryFactory2 implements e_2<PoiListStateHolder> {
  private final InstanceBindings module;

  private final a_2<PoiListReducer> dependencyProvider;

  public RepositoryFactory2(InstanceBindings module,
      a_2<PoiListReducer> dependencyProvider) {
    this.module = module;
    this.dependencyProvider = dependencyProvider;
  }

  /**
   * The reducer is requested from its provider on each call. This class keeps nothing between
   * calls.
   */
  @Override
  public PoiListStateHolder get() {
    return provide(module, dependencyProvider.get());
  }

  public static RepositoryFactory2 create(InstanceBindings module,
      a_2<PoiListReducer> dependencyProvider) {
    return new RepositoryFactory2(module, dependencyProvider);
  }

  public static PoiListStateHolder provide(InstanceBindings instance, PoiListReducer dependency) {
    return h_2.e(instance.providePoiListStateHolder(dependency));
  }
}
