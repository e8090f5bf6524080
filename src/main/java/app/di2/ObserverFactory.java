/*
 * Supplies RouteRepository by resolving a RoutingRepositoryImpl and passing it through the static
 * provideObserver to NavigationBindingsModule.bindRouteRepository. A null from the module raises
 * an exception there. Each get() call repeats the lookup and the module call, since no value is
 * kept.
 */
package app.di2;

import app.core.RouteRepository;
import app.data.repository.RoutingRepositoryImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ObserverFactory implements Factory<RouteRepository> {
  private final NavigationBindingsModule module;

  private final Provider<RoutingRepositoryImpl> dependency;

  public ObserverFactory(
      NavigationBindingsModule module, Provider<RoutingRepositoryImpl> dependency) {
    this.module = module;
    this.dependency = dependency;
  }

  @Override
  public RouteRepository get() {
    return provideObserver(module, dependency.get());
  }

  public static ObserverFactory create(
      NavigationBindingsModule module, Provider<RoutingRepositoryImpl> dependency) {
    return new ObserverFactory(module, dependency);
  }

  public static RouteRepository provideObserver(
      NavigationBindingsModule instance, RoutingRepositoryImpl repository) {
    return Preconditions.checkNotNullFromProvides(
        instance.bindRouteRepository(repository));
  }
}
