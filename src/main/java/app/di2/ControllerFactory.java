/*
 * Yields a ParkingStateHolder by taking a ParkingReducer from its provider and letting
 * InstanceBindings.provideParkingStateHolder build the holder. The static provideController does
 * the work, so it can be called without a factory instance. A null from the module stops there
 * with an exception.
 */
package app.di2;

import app.store2.ParkingReducer;
import app.store2.ParkingStateHolder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ControllerFactory implements Factory<ParkingStateHolder> {
  private final InstanceBindings module;

  private final Provider<ParkingReducer> dependency;

  public ControllerFactory(
      InstanceBindings module, Provider<ParkingReducer> dependency) {
    this.module = module;
    this.dependency = dependency;
  }

  @Override
  public ParkingStateHolder get() {
    return provideController(module, dependency.get());
  }

  public static ControllerFactory create(
      InstanceBindings module, Provider<ParkingReducer> dependency) {
    return new ControllerFactory(module, dependency);
  }

  public static ParkingStateHolder provideController(
      InstanceBindings instance, ParkingReducer reducer) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideParkingStateHolder(reducer));
  }
}
