package app.di2;

import C2.e_2;
import C2.h_2;
import Ma.a_2;
import app.store2.MapFeedbackStore;
import app.store2.PickedLocationState;

/**
 * Supplies PickedLocationState by passing a MapFeedbackStore to
 * InstanceBindings.providePickedLocationState.
 */
public final class ConfigFactory implements e_2<PickedLocationState> {
  private final InstanceBindings module;

  private final a_2<MapFeedbackStore> dependencyProvider;

  public ConfigFactory(InstanceBindings module, a_2<MapFeedbackStore> dependencyProvider) {
    this.module = module;
    this.dependencyProvider = dependencyProvider;
  }

  /**
   * The store is requested on every call, and no result is held here.
   */
  @Override
  public PickedLocationState get() {
    return provide(module, dependencyProvider.get());
  }

  public static ConfigFactory create(InstanceBindings module,
      a_2<MapFeedbackStore> dependencyProvider) {
    return new ConfigFactory(module, dependencyProvider);
  }

  public static PickedLocationState provide(InstanceBindings instance,
      MapFeedbackStore dependency) {
    return h_2.e(instance.providePickedLocationState(dependency));
  }
}
