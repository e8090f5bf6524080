/*
 * Supplies the NavigationProgressTracker binding from a NavigationEngineImpl. get() resolves the
 * engine, and the static provideNavigator passes it to
 * NavigationBindingsModule.bindNavigationProgressTracker. The returned tracker is null-checked,
 * and because the factory stores no result, whether callers share one tracker depends on the
 * engine provider and the module.
 */
package app.di2;

import app.core.NavigationProgressTracker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ir.obredex.navigation.core.navigation.NavigationEngineImpl;
import javax.inject.Provider;

public final class NavigatorFactory implements Factory<NavigationProgressTracker> {
  private final NavigationBindingsModule module;

  private final Provider<NavigationEngineImpl> dependency;

  public NavigatorFactory(
      NavigationBindingsModule module, Provider<NavigationEngineImpl> dependency) {
    this.module = module;
    this.dependency = dependency;
  }

  @Override
  public NavigationProgressTracker get() {
    return provideNavigator(module, dependency.get());
  }

  public static NavigatorFactory create(
      NavigationBindingsModule module, Provider<NavigationEngineImpl> dependency) {
    return new NavigatorFactory(module, dependency);
  }

  public static NavigationProgressTracker provideNavigator(
      NavigationBindingsModule instance, NavigationEngineImpl navigationEngine) {
    return Preconditions.checkNotNullFromProvides(
        instance.bindNavigationProgressTracker(navigationEngine));
  }
}
