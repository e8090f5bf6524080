/*
 * Supplies PickedLocationState by passing a MapFeedbackStore to
 * InstanceBindings.providePickedLocationState. Each get() fetches the store anew from
 * dependencyProvider, and provide throws NullPointerException if the module method returns null.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.store2.MapFeedbackStore;
import app.store2.PickedLocationState;

public final class ConfigFactory implements Factory<PickedLocationState> {
  private final InstanceBindings module;

  /**
   * The only input; whatever instance this provider returns on a call is what the module receives.
   */
  private final Provider<MapFeedbackStore> dependencyProvider;

  public ConfigFactory(InstanceBindings module, Provider<MapFeedbackStore> dependencyProvider) {
    this.module = module;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public PickedLocationState get() {
    return provide(module, dependencyProvider.get());
  }

  public static ConfigFactory create(InstanceBindings module,
      Provider<MapFeedbackStore> dependencyProvider) {
    return new ConfigFactory(module, dependencyProvider);
  }

  public static PickedLocationState provide(InstanceBindings instance,
      MapFeedbackStore dependency) {
    return Preconditions.checkNotNullFromProvides(instance.providePickedLocationState(dependency));
  }
}
