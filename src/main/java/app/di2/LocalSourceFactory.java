/*
 * Builds an OffRouteStateHolder out of a NavigationOffRouteReducer. get() takes the reducer from
 * its provider and forwards it, with the InstanceBindings module, to the static
 * provideLocalSource. That method returns what provideOffRouteStateHolder gives back, throwing if
 * it is null, and nothing is cached between calls.
 */
package app.di2;

import app.store2.NavigationOffRouteReducer;
import app.store2.OffRouteStateHolder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LocalSourceFactory implements Factory<OffRouteStateHolder> {
  private final InstanceBindings module;

  private final Provider<NavigationOffRouteReducer> dependency;

  public LocalSourceFactory(
      InstanceBindings module, Provider<NavigationOffRouteReducer> dependency) {
    this.module = module;
    this.dependency = dependency;
  }

  @Override
  public OffRouteStateHolder get() {
    return provideLocalSource(module, dependency.get());
  }

  public static LocalSourceFactory create(
      InstanceBindings module, Provider<NavigationOffRouteReducer> dependency) {
    return new LocalSourceFactory(module, dependency);
  }

  public static OffRouteStateHolder provideLocalSource(
      InstanceBindings instance, NavigationOffRouteReducer reducer) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideOffRouteStateHolder(reducer));
  }
}
